/*
 * Reuses AlarmWaringFragment for risk review items, changing only the list type it reports (2) and
 * the title set in initView.
 */
package pvvm.apk.ui.riskwaring;

import com.hjq.bar.TitleBar;

import pvvm.apk.ui.alarmwaring.AlarmWaringFragment;

/**
 * 风险复核提示：与报警列表相同，列表类型为 2
 */
public class RiskWaringFragment extends AlarmWaringFragment {

    public static RiskWaringFragment newInstance() {
        return new RiskWaringFragment();
    }

    @Override
    protected int listType() {
        return 2;
    }

    /** 与报警列表共用 alarm_fragment 布局，标题改为风险复核 */
    @Override
    protected void initView() {
        ((TitleBar) getView().findViewById(getTitleId())).setTitle("风险复核");
    }
}
