/*
 * Binds each review item to one row of the given layout, showing the labelled chip number, the
 * vaccine name and the time. The layout must contain the three text view ids used in convert.
 */
package pvvm.apk.ui.toreview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pvvm.apk.ui.toreview.bean.ToreviewBean;

import vvm.apk.R;

/**
 * 待复核列表
 */
public class NoToreAdapter extends BaseQuickAdapter<ToreviewBean.DataBean, BaseViewHolder> {
    public NoToreAdapter(int layoutResId, List<ToreviewBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToreviewBean.DataBean item) {
        // Only the chip number gets a label prefix; the other two values are set as received.
        helper.setText(R.id.tv_toreview_chipnumber, "芯片编号：" + item.getChipNumber());
        helper.setText(R.id.tv_toreview_vaccine, item.getVaccineName());
        helper.setText(R.id.tv_toreview_date, item.getDatetime());
    }
}
