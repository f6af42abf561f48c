/*
 * Collects a registered user's area, company, role, name, ID card number, email and up to three
 * photos, then submits them through AttctPresenter. Area and company lists come from a second
 * presenter, CityPresenter, for which this activity is also the view; it is attached by hand in
 * initView and detached in onDestroy. Choosing an area enables the company list, and choosing a
 * new area clears the company. On success the user and role ids are passed on to LikeActivity and
 * this screen closes.
 */
package pvvm.apk.ui.login;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pvvm.apk.helper.basepicker.DataPickerDialog;
import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.CityBean;
import pvvm.apk.ui.bean.CompanyBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.launcher.LikeActivity;
import pvvm.apk.ui.login.authentication.AttctContract;
import pvvm.apk.ui.login.authentication.AttctPresenter;
import pvvm.apk.ui.login.city.CityContract;
import pvvm.apk.ui.login.city.CityPresenter;

import vvm.apk.R;

/**
 * desc   : 完善信息（身份认证）
 */
public class AuthenticationActivity extends MvpActivity<AttctPresenter> implements AttctContract.View, CityContract.View {

    /**
     * Marks the photo picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 777;
    // 角色：2 医生，3 厂家管理员，4 厂家操作员
    private static final List<String> ROLE_NAMES = Arrays.asList("医生", "厂家管理员", "厂家操作员");

    @BindView(R.id.authentication_tv_area)
    TextView authenticationTvArea;
    @BindView(R.id.authentication_tv_company)
    TextView authenticationTvCompany;
    @BindView(R.id.authentication_et_name)
    EditText authenticationEtName;
    @BindView(R.id.authentication_et_idcard)
    EditText authenticationEtIdcard;
    @BindView(R.id.authentication_et_email)
    EditText authenticationEtEmail;
    @BindView(R.id.authentication_tv_role)
    TextView authenticationTvRole;
    @BindView(R.id.authentication_tv_photo)
    TextView authenticationTvPhoto;
    @BindView(R.id.authentication_btn_commit)
    Button authenticationBtnCommit;

    private CityPresenter cityPresenter;
    /**
     * Stays 0 when the registerUserId extra is missing or not a number, because the parse failure
     * in initData is only printed.
     */
    private int userId;
    private int areaId;
    /**
     * Each of areaId, companyId and roleId is 0 until the user chooses one, and commit checks
     * that.
     */
    private int companyId;
    private int roleId;
    private ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_authentication_title;
    }

    @Override
    protected void initView() {
        // This presenter does not come from createPresenter, so it is attached and started by
        // hand.
        cityPresenter = new CityPresenter();
        cityPresenter.attach(this);
        cityPresenter.start();
    }

    @Override
    protected void initData() {
        try {
            userId = Integer.parseInt(getIntent().getStringExtra("registerUserId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.authentication_tv_area, R.id.authentication_tv_company, R.id.authentication_tv_role,
            R.id.authentication_tv_photo, R.id.authentication_btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authentication_tv_area:
                cityPresenter.getCity(0);
                break;
            case R.id.authentication_tv_company:
                if (areaId == 0) {
                    toast("请先选择地区");
                    return;
                }
                cityPresenter.getCompany(areaId);
                break;
            case R.id.authentication_tv_role:
                showPicker("选择角色", ROLE_NAMES, new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        // The role id is the list index plus 2, so 厂家管理员 at index 1 gives 3.
                        roleId = ROLE_NAMES.indexOf(itemValue) + 2;
                        authenticationTvRole.setText(itemValue);
                    }
                });
                break;
            case R.id.authentication_tv_photo:
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                        .maxChooseCount(3)
                        .build();
                startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
                break;
            case R.id.authentication_btn_commit:
                commit();
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows one toast and stops. A companyId of
     * 0 also covers a missing area, because choosing an area resets the company.
     */
    private void commit() {
        String userName = authenticationEtName.getText().toString().trim();
        String idCard = authenticationEtIdcard.getText().toString().trim();
        String email = authenticationEtEmail.getText().toString().trim();
        if (companyId == 0) {
            toast("请选择地区和单位");
        } else if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(email)) {
            toast("请填写完整信息");
        } else if (roleId == 0) {
            toast("请选择角色");
        } else if (photoPaths.isEmpty()) {
            toast("请选择认证照片");
        } else {
            // The loading state shown here is ended by either attctSuccess or attctError.
            showLoading();
            getPresenter().attct(userId, "" + companyId, userName, idCard, email, "" + roleId, 2,
                    Build.BRAND + " " + Build.MODEL, photoPaths);
        }
    }

    private void showPicker(String title, List<String> names, DataPickerDialog.OnDataSelectedListener listener) {
        // An empty list shows a toast instead of an empty dialog.
        if (names.isEmpty()) {
            toast("暂无数据");
            return;
        }
        new DataPickerDialog.Builder(this)
                .setData(names)
                .setSelection(0)
                .setTitle(title)
                .setOnDataSelectedListener(listener)
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier selection in place; a successful pick replaces the
        // whole list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            photoPaths = BGAPhotoPickerActivity.getSelectedPhotos(data);
            authenticationTvPhoto.setText("已选择" + photoPaths.size() + "张照片");
        }
    }

    @Override
    protected AttctPresenter createPresenter() {
        return new AttctPresenter();
    }

    @Override
    public void attctSuccess(VerificationCodeBean verificationCodeBean) {
        showComplete();
        toast("提交成功，请等待审核");
        Intent intent = new Intent(this, LikeActivity.class);
        intent.putExtra("LikeUserId", "" + userId);
        intent.putExtra("LikeRoleId", "" + roleId);
        // The ids go to LikeActivity as strings, and this activity finishes.
        startActivityFinish(intent);
    }

    @Override
    public void attctError(String msg) {
        showComplete();
        toast(msg);
    }

    @Override
    public void getCitySuccess(final CityBean cityBean) {
        final List<String> names = new ArrayList<>();
        for (CityBean.DataBean area : cityBean.getData()) {
            names.add(area.getName());
        }
        showPicker("选择地区", names, new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String itemValue) {
                // The names were built in data order, so a name's index maps back to its entry.
                // With duplicate names, indexOf picks the first one.
                areaId = cityBean.getData().get(names.indexOf(itemValue)).getId();
                authenticationTvArea.setText(itemValue);
                // 换了地区，单位需重新选择
                companyId = 0;
                authenticationTvCompany.setText("");
            }
        });
    }

    @Override
    public void getCityError(String msg) {
        toast(msg);
    }

    @Override
    public void getCompanySuccess(final CompanyBean companyBean) {
        final List<String> names = new ArrayList<>();
        for (CompanyBean.DataBean company : companyBean.getData()) {
            names.add(company.getName());
        }
        showPicker("选择单位", names, new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String itemValue) {
                companyId = companyBean.getData().get(names.indexOf(itemValue)).getId();
                authenticationTvCompany.setText(itemValue);
            }
        });
    }

    @Override
    public void getCompanyError(String msg) {
        toast(msg);
    }

    @Override
    protected void onDestroy() {
        // The extra presenter is detached before super.onDestroy detaches the main one.
        cityPresenter.detach();
        super.onDestroy();
    }
}
