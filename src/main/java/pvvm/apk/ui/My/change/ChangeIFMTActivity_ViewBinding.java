/*
 * Binds ChangeIFMTActivity's four setting rows. Each row is found by id, checked to be a
 * SettingBar, stored in the activity, and given a debouncing listener that hands the click to
 * onViewClicked. The same views are also kept here so unbind, which may run once, can detach their
 * listeners after clearing the activity's fields.
 */
package pvvm.apk.ui.My.change;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.SettingBar;

import vvm.apk.R;

public class ChangeIFMTActivity_ViewBinding implements Unbinder {
    private ChangeIFMTActivity target;

    private View viewChangeSettingName;
    private View viewChangeSettingPwd;
    private View viewChangeSettingEmail;
    private View viewChangeSettingPhone;

    public ChangeIFMTActivity_ViewBinding(ChangeIFMTActivity target) {
        // Binding from the window's decor view lets the lookups reach every view in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeIFMTActivity_ViewBinding(final ChangeIFMTActivity target, View source) {
        this.target = target;

        // The description string names the field and method in the error raised if the id is
        // missing or the view is not a SettingBar.
        View view = Utils.findRequiredView(source, R.id.change_setting_name, "field 'changeSettingName' and method 'onViewClicked'");
        target.changeSettingName = Utils.castView(view, R.id.change_setting_name, "field 'changeSettingName'", SettingBar.class);
        viewChangeSettingName = view;
        // The anonymous listener captures target. That is why unbind removes it: otherwise the row
        // would keep a reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_pwd, "field 'changeSettingPwd' and method 'onViewClicked'");
        target.changeSettingPwd = Utils.castView(view, R.id.change_setting_pwd, "field 'changeSettingPwd'", SettingBar.class);
        viewChangeSettingPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_email, "field 'changeSettingEmail' and method 'onViewClicked'");
        target.changeSettingEmail = Utils.castView(view, R.id.change_setting_email, "field 'changeSettingEmail'", SettingBar.class);
        viewChangeSettingEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_setting_phone, "field 'changeSettingPhone' and method 'onViewClicked'");
        target.changeSettingPhone = Utils.castView(view, R.id.change_setting_phone, "field 'changeSettingPhone'", SettingBar.class);
        viewChangeSettingPhone = view;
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
        // target is the bound flag: null means bindings were cleared, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.changeSettingName = null;
        target.changeSettingPwd = null;
        target.changeSettingEmail = null;
        target.changeSettingPhone = null;

        // Activity fields are cleared first, then each stored view loses its listener and is
        // nulled right after.
        viewChangeSettingName.setOnClickListener(null);
        viewChangeSettingName = null;
        viewChangeSettingPwd.setOnClickListener(null);
        viewChangeSettingPwd = null;
        viewChangeSettingEmail.setOnClickListener(null);
        viewChangeSettingEmail = null;
        viewChangeSettingPhone.setOnClickListener(null);
        viewChangeSettingPhone = null;
    }
}
