package pvvm.apk.ui.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vvm.apk.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    private View target1;
    private View target2;
    private View target3;
    private View target4;
    private View target5;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.my_img_head, "field 'myImgHead' and method 'onViewClicked'");
        target.myImgHead = Utils.castView(view, R.id.my_img_head, "field 'myImgHead'", ImageView.class);
        target1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.myTvName = Utils.findRequiredViewAsType(source, R.id.my_tv_name, "field 'myTvName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.my_sb_information, "method 'onViewClicked'");
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_explain, "method 'onViewClicked'");
        target3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onViewClicked'");
        target4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_exit, "method 'onViewClicked'");
        target5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myImgHead = null;
        target.myTvName = null;

        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;
        target3.setOnClickListener(null);
        target3 = null;
        target4.setOnClickListener(null);
        target4 = null;
        target5.setOnClickListener(null);
        target5 = null;
    }
}
