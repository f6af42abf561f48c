/*
 * Home screen with four pages, alarm, risk, report and my, held in a NoScrollViewPager and kept in
 * step with a bottom navigation bar. Tapping an item changes the pager page, and a page change
 * selects the matching item. The location lookup and permission checks come from the base
 * activity, and the upload-chip view callbacks have empty bodies. Key presses go to the current
 * page's fragment first. Back leaves the app only when DoubleClickHelper reports a double press;
 * otherwise it shows an exit hint.
 */
package pvvm.apk.ui.home;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import butterknife.BindView;

import com.hjq.base.BaseFragmentAdapter;
import com.hjq.widget.NoScrollViewPager;

import pvvm.apk.common.MyLazyFragment;
import pvvm.apk.helper.ActivityStackManager;
import pvvm.apk.helper.DoubleClickHelper;
import pvvm.apk.ui.My.MyFragment;
import pvvm.apk.ui.alarmwaring.AlarmWaringFragment;
import pvvm.apk.ui.bean.TokenBean;
import pvvm.apk.ui.bean.VnDetailBean;
import pvvm.apk.ui.home.uploadChip.UploadChipContract;
import pvvm.apk.ui.report.ReportvnFragment;
import pvvm.apk.ui.riskwaring.RiskWaringFragment;

import vvm.apk.R;

public class FactorAdminActivity extends BaseGPSActivity implements ViewPager.OnPageChangeListener, UploadChipContract.View,
        BottomNavigationView.OnNavigationItemSelectedListener {


    private BaseFragmentAdapter<MyLazyFragment> mPagerAdapter;

    /**
     * FactorAdminActivity_ViewBinding assigns these fields directly, so they must not become
     * private. They are null before binding and again after unbind.
     */
    @BindView(R.id.vp_adminhome_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.bv_adminhome_navigation)
    BottomNavigationView mBottomNavigationView;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        mViewPager.addOnPageChangeListener(this);

        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

    }

    @Override
    protected void initData() {

        // The order of these calls fixes the indexes 0 to 3 that onNavigationItemSelected and
        // onPageSelected use; inserting a fragment shifts all of them.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(AlarmWaringFragment.newInstance());
        mPagerAdapter.addFragment(RiskWaringFragment.newInstance());
        mPagerAdapter.addFragment(ReportvnFragment.newInstance());
        mPagerAdapter.addFragment(MyFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);

        // The offscreen limit equals the page count, 4, so every page stays alive once created and
        // switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the key first, and super handles it only when the fragment
        // returns false. This relies on initData having already set mPagerAdapter.
        return mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);


    }

    @Override
    public void onBackPressed() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            // moveTaskToBack(false) hides the app first. After 300 ms every activity tracked by
            // ActivityStackManager is finished and System.exit ends the process.
            moveTaskToBack(false);
            postDelayed(() -> {
                // 销毁所有的 Activity
                ActivityStackManager.getInstance().finishAllActivities();
                // 销毁进程
                System.exit(0);
            }, 300);
        } else {
            toast(getResources().getString(R.string.home_exit_hint));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_alarm:
                // The second argument turns on the scroll animation only for a move to a
                // neighbouring page. For example, going from page 1 to 0 animates, while going
                // from 3 to 0 jumps.
                mViewPager.setCurrentItem(0, mViewPager.getCurrentItem() == 1);
                return true;

            case R.id.home_risk:
                mViewPager.setCurrentItem(1, mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 2);
                return true;

            case R.id.home_reportvn:
                mViewPager.setCurrentItem(2, mViewPager.getCurrentItem() == 1 || mViewPager.getCurrentItem() == 3);
                return true;

            case R.id.home_me:
                mViewPager.setCurrentItem(3, mViewPager.getCurrentItem() == 2);
                return true;


        }
        // Returning false for an unknown item id leaves the bar's selection unchanged.
        return false;
    }


    @Override
    public void onPageSelected(int position) {
        // Selecting an item calls onNavigationItemSelected again, which asks for the page already
        // shown, so ViewPager ignores it and the two listeners do not loop.
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.home_alarm);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.home_risk);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.home_reportvn);
                break;
            case 3:
                mBottomNavigationView.setSelectedItemId(R.id.home_me);
                break;

        }

    }


    /////****************************** MVP call back  *******************************///

    @Override
    public void uploadChipSuccess(VnDetailBean detailBean) {
    }

    /**
     * These callbacks have empty bodies, so upload results and token failures that reach this
     * screen are dropped.
     */
    @Override
    public void uploadChipError(String errorMsg, boolean noNetRepeatFlag) {
    }

    @Override
    public void invalidToken(TokenBean bean) {
    }

    @Override
    public void invalidTokenError(String errorMsg) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_factor_admin;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


}
