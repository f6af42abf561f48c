/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * stores the head image and name label in the fragment's fields, and gives five views a debouncing
 * click listener that forwards to MyFragment.onViewClicked. The clickable views are kept in
 * private fields so unbind can detach those listeners later. unbind may run only once: it clears
 * the fragment's view fields and the listeners, and throws on a second call.
 */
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

    private View viewMyImgHead;
    private View viewMySbInformation;
    private View viewSbSettingExplain;
    private View viewSbSettingAbout;
    private View viewMyBtnExit;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // The description string names the field and method in the error raised when the id is
        // absent from the layout. One lookup serves both the field and the click handler.
        View view = Utils.findRequiredView(source, R.id.my_img_head, "field 'myImgHead' and method 'onViewClicked'");
        target.myImgHead = Utils.castView(view, R.id.my_img_head, "field 'myImgHead'", ImageView.class);
        viewMyImgHead = view;
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a quick double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name label has no click handler, so it is found and type-checked in one call and
        // never kept for unbinding.
        target.myTvName = Utils.findRequiredViewAsType(source, R.id.my_tv_name, "field 'myTvName'", TextView.class);

        view = Utils.findRequiredView(source, R.id.my_sb_information, "method 'onViewClicked'");
        viewMySbInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_explain, "method 'onViewClicked'");
        viewSbSettingExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_setting_about, "method 'onViewClicked'");
        viewSbSettingAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_btn_exit, "method 'onViewClicked'");
        viewMyBtnExit = view;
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
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myImgHead = null;
        target.myTvName = null;

        // Each anonymous listener captured the fragment through target. Removing the listeners
        // lets the views stop holding it.
        viewMyImgHead.setOnClickListener(null);
        viewMyImgHead = null;
        viewMySbInformation.setOnClickListener(null);
        viewMySbInformation = null;
        viewSbSettingExplain.setOnClickListener(null);
        viewSbSettingExplain = null;
        viewSbSettingAbout.setOnClickListener(null);
        viewSbSettingAbout = null;
        viewMyBtnExit.setOnClickListener(null);
        viewMyBtnExit = null;
    }
}
