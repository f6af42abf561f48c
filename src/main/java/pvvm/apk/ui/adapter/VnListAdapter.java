/*
 * Binds each VnListBean.DataBean to a row, showing its code and its datetime rewritten from
 * hyphen-separated to slash-separated year, month and day.
 */
package pvvm.apk.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import pvvm.apk.ui.bean.VnListBean;

import vvm.apk.R;

public class VnListAdapter extends BaseQuickAdapter<VnListBean.DataBean,BaseViewHolder> {
    public VnListAdapter(int layoutResId, List<VnListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VnListBean.DataBean item) {
            helper.setText(R.id.tv_vn_username, item.getCode());
            // The else branch sets an empty text so a recycled row never keeps the date of the
            // item it showed before.
            if (item.getDatetime() != null) {
                // Both formats are built per row; only the leading year-month-day is parsed, and
                // any text after it, such as a time, is ignored, so the shown value keeps just the
                // date with slashes.
                SimpleDateFormat bf = new SimpleDateFormat("yyyy/MM/dd");
                SimpleDateFormat be = new SimpleDateFormat("yyyy-MM-dd");
                String vnTime = "";
                try {
                    vnTime = bf.format(be.parse(item.getDatetime()));
                }catch (ParseException e){
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_vn_vnnum, vnTime);
            }else {
                helper.setText(R.id.tv_vn_vnnum, "");
            }
    }
}
