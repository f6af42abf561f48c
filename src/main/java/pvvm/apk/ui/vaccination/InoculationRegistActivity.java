/*
 * Registers a person by hand. The commit button checks the name and phone, packs the six inputs
 * into fields in the order icltreg takes them, and calls the presenter. On success the same six
 * values are joined into one record and stored under "INOCULATOR_LIST" as a one-element JSON
 * array, and the screen moves on to ReadingActivity. On error the message is shown as a toast.
 * fields is filled before the request, so the success callback stores exactly what was sent.
 */
package pvvm.apk.ui.vaccination;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.vaccination.icltregist.IcltregistContract;
import pvvm.apk.ui.vaccination.icltregist.IctregisterPresenter;

import vvm.apk.R;

/**
 * @summary 手动添加接种人
 */
public class InoculationRegistActivity extends MvpActivity<IctregisterPresenter> implements IcltregistContract.View {

    @BindView(R.id.inoculation_et_name)
    EditText inoculationEtName;
    @BindView(R.id.inoculation_rg_sex)
    RadioGroup inoculationRgSex;
    @BindView(R.id.inoculation_et_birthday)
    EditText inoculationEtBirthday;
    @BindView(R.id.inoculation_et_email)
    EditText inoculationEtEmail;
    @BindView(R.id.inoculation_et_idcard)
    EditText inoculationEtIdcard;
    @BindView(R.id.inoculation_et_phone)
    EditText inoculationEtPhone;
    @BindView(R.id.inoculation_btn_commit)
    Button inoculationBtnCommit;

    // 提交的六项，顺序同 icltreg 的参数
    private String[] fields;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inoculation_regist;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_inoculation_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.inoculation_btn_commit)
    public void onViewClicked() {
        String name = inoculationEtName.getText().toString().trim();
        String telephone = inoculationEtPhone.getText().toString().trim();
        // The name is trimmed before this check, so a name of only spaces is rejected.
        if (TextUtils.isEmpty(name)) {
            toast("请输入姓名");
            return;
        }
        // Only the length is checked: any 11 characters pass, while 10 or 12 are rejected.
        if (telephone.length() != 11) {
            toast(getString(R.string.common_phone_input_error));
            return;
        }
        // Every state other than the female button being checked, including nothing checked, is
        // sent as "男".
        String sex = inoculationRgSex.getCheckedRadioButtonId() == R.id.inoculation_rb_female ? "女" : "男";
        // Birthday, email and ID card are sent trimmed and unchecked, so they may be empty.
        fields = new String[]{name, sex, inoculationEtBirthday.getText().toString().trim(),
                inoculationEtEmail.getText().toString().trim(), inoculationEtIdcard.getText().toString().trim(), telephone};
        showLoading();
        getPresenter().icltreg(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]);
    }

    @Override
    protected IctregisterPresenter createPresenter() {
        return new IctregisterPresenter();
    }

    @Override
    public void icltregSuccess(VerificationCodeBean verificationCodeBean) {
        showComplete();
        // 与扫码结果一样存储：一条以"▇"分隔的记录
        JSONArray jsonArray = new JSONArray();
        // All six values become one string, for example name▇男▇birthday▇email▇idcard▇phone; an
        // empty field leaves an empty segment between two separators.
        jsonArray.put(TextUtils.join("\u2587", fields));
        // Replaces any stored list with an array that holds only this record.
        SPUtils.put("INOCULATOR_LIST", jsonArray.toString());
        startActivityFinish(ReadingActivity.class);
    }

    @Override
    public void icltregError(String msg) {
        showComplete();
        toast(msg);
    }
}
