package pvvm.apk.ui.My.change;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.SettingBar;

import vvm.apk.R;

public class ChangeIFMTActivity_ViewBinding implements Unbinder {
    private ChangeIFMTActivity target;

    private View target1;
    private View target2;
    private View target3;
    private View target4;

    public ChangeIFMTActivity_ViewBinding(ChangeIFMTActivity source) {
        this(source, source.getWindow().getDecorView());
    }

    public ChangeIFMTActivity_ViewBinding(final ChangeIFMTActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.change_setting_name, "field 'changeSettingName' and method 'onViewClicked'");
        target.changeSettingName = Utils.castView(view, R.id.change_setting_name, "field 'changeSettingName'", SettingBar.class);
        target1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_pwd, "field 'changeSettingPwd' and method 'onViewClicked'");
        target.changeSettingPwd = Utils.castView(view, R.id.change_setting_pwd, "field 'changeSettingPwd'", SettingBar.class);
        target2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_email, "field 'changeSettingEmail' and method 'onViewClicked'");
        target.changeSettingEmail = Utils.castView(view, R.id.change_setting_email, "field 'changeSettingEmail'", SettingBar.class);
        target3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_phone, "field 'changeSettingPhone' and method 'onViewClicked'");
        target.changeSettingPhone = Utils.castView(view, R.id.change_setting_phone, "field 'changeSettingPhone'", SettingBar.class);
        target4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ChangeIFMTActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeSettingName = null;
        target.changeSettingPwd = null;
        target.changeSettingEmail = null;
        target.changeSettingPhone = null;

        target1.setOnClickListener(null);
        target1 = null;
        target2.setOnClickListener(null);
        target2 = null;
        target3.setOnClickListener(null);
        target3 = null;
        target4.setOnClickListener(null);
        target4 = null;
    }
}
