/*
 * Binds each VnNameBean.DataBean to a row by putting its name into tv_rvnameitem; the row layout
 * comes from the constructor's layoutResId.
 */
package pvvm.apk.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pvvm.apk.ui.bean.VnNameBean;

import vvm.apk.R;

public class ReportVnAdapter extends BaseQuickAdapter<VnNameBean.DataBean,BaseViewHolder>{
    public ReportVnAdapter(int layoutResId, List<VnNameBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VnNameBean.DataBean item) {
        // Only the name is shown; no other field of the item reaches the row.
        helper.setText(R.id.tv_rvnameitem,item.getName());
    }

}
