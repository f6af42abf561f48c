package pvvm.apk.ui.riskwaring;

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
}
