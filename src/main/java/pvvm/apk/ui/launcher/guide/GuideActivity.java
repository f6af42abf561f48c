/*
 * Shows a three-page image banner and leaves it for a role-specific home screen, either when the
 * enter button is clicked or when the user swipes left on the last page by at least a fifth of the
 * screen width. initView reads the role id from the launching intent, and initData loads the
 * images and then attaches the touch listener. Both exits go through gohome. gohome checks GPS and
 * NFC, starts the screen for role 3, role 4 or any other role, and stores a preference flag for
 * that role.
 */
package pvvm.apk.ui.launcher.guide;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import me.jessyan.autosize.utils.ScreenUtils;

import pvvm.apk.common.MyActivity;
import pvvm.apk.helper.SPUtils;
import pvvm.apk.ui.home.FactorAdminActivity;
import pvvm.apk.ui.home.FactoryOperatorActivity;
import pvvm.apk.ui.vaccination.ReadingActivity;

import vvm.apk.R;

public class GuideActivity extends MyActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;


    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;

    /**
     * Role id from the intent: 3 and 4 select the admin and operator screens, and any other value
     * selects ReadingActivity.
     */
    private  int guideRoleId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which gohome treats like any role other than 3 or 4.
        guideRoleId = getIntent().getIntExtra("guideRoleId", 0);
    }

    @Override
    protected void initData() {
        processLogic();
        setListener();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


    private void setListener() {
        // The listener sits on the banner's inner ViewPager so it sees raw touch positions.
        // onTouch returns false, so paging still works as normal.
        bannerGuideBackground.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            float startX, endX;
            // Holds the x position of the first move event seen on the last page. A value of 0
            // means it has not been captured yet, and it is reset on release on the last page.
            private float startX2 = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        //第一次记录滑动的坐标
                        startX= motionEvent.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //当滑动至最后一张的时候，再记录一次坐标点
                        if (bannerGuideBackground.getCurrentItem()==(bannerGuideBackground.getItemCount()-1)) {
                            if (startX2==0){
                                startX2=motionEvent.getRawX();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // If no down position was stored and startX is still 0, the first move
                        // position on the last page is used as the start of the swipe.
                        if (startX==0){
                            startX=startX2;
                        }
                        endX= motionEvent.getRawX();
                        int widthPixels = ScreenUtils.getScreenSize(getApplicationContext())[0];
                        if (bannerGuideBackground.getCurrentItem()==(bannerGuideBackground.getItemCount()-1)) {
                            startX2=0;
                            // The threshold uses integer division. On a 1080-pixel-wide screen it
                            // is 216, so a start at 900 and a release at 600 (a distance of 300)
                            // on the last page goes home. Rightward swipes give negative distances
                            // and never qualify.
                            if ((startX-endX)>=widthPixels/5){
                            gohome();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    private void gohome() {


        // When checkGpsAndNfc, inherited from MyActivity, returns false, the user stays on the
        // guide. The button and the swipe both pass through this check.
        if (!this.checkGpsAndNfc()) {
            return;
        }

        // Written only after a successful hand-off, so the flag means the guide was passed for this role.
        if (guideRoleId == 3) {
            startActivityFinish(FactorAdminActivity.class);
            SPUtils.put("GUIDE_ADMIN",1);
        } else if (guideRoleId == 4) {
            startActivityFinish(FactoryOperatorActivity.class);
            SPUtils.put("GUIDE_OPERA",1);
        } else {
            startActivityFinish(ReadingActivity.class);
            SPUtils.put("GUIDE_DOCTOR",1);
        }
    }

    private void processLogic() {
        BGALocalImageSize bgaLocalImageSize = new BGALocalImageSize(1080, 1920, 320, 640);
        // Fills the banner with the three local drawables, cropped to fill. The size object gives
        // the library the bounds it uses for these images.
        bannerGuideBackground.setData(bgaLocalImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.index1, R.drawable.index2new, R.drawable.index3);

    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerGuideBackground.setBackgroundResource(android.R.color.white);
    }


    @OnClick(R.id.btn_guide_enter)
    public void onViewClicked() {
        gohome();

    }

}
