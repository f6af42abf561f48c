/*
 * Shows a paged list of reports filtered by chip number, name, status and a date range, driving
 * ReportVnPresenter and rendering its replies. The filter dialogs only write text into their
 * TextViews. The search button turns those texts into the stored query fields, resets to page 1
 * and searches. Pull to refresh and load more reuse the stored fields. searchSuccess and
 * searchError then use the page and the refresh layout state to decide whether to replace the
 * list, append to it or roll the page back. Tapping a row opens VnReportDetailActivity with that
 * row's chip number.
 */
package pvvm.apk.ui.report;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.DateDialog;

import java.util.ArrayList;
import java.util.List;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.helper.basepicker.DataPickerDialog;
import pvvm.apk.mvp.MvpLazyFragment;
import pvvm.apk.ui.adapter.VnListAdapter;
import pvvm.apk.ui.bean.VnListBean;
import pvvm.apk.ui.bean.VnNameBean;
import pvvm.apk.ui.report.vndetail.VnReportDetailActivity;

import vvm.apk.R;

/**
 * 类描述：检测页面
 */
public class ReportvnFragment extends MvpLazyFragment<ReportVnPresenter> implements ReportVnContract.View {


    @BindView(R.id.rl_reportvn)
    RecyclerView rlReportvn;
    @BindView(R.id.tb_test_a_bar)
    TitleBar tbTestABar;
    @BindView(R.id.tv_report_search)
    EditText tvReportSearch;
    @BindView(R.id.tv_report_gosearch)
    TextView tvReportGosearch;
    @BindView(R.id.report_easylayout)
    EasyRefreshLayout reportEasylayout;
    @BindView(R.id.tv_vn_name)
    TextView tvVnName;
    @BindView(R.id.tv_vn_status)
    TextView tvVnStatus;
    @BindView(R.id.tv_vn_begintime)
    TextView tvVnBegintime;
    @BindView(R.id.tv_vn_endtime)
    TextView tvVnEndtime;
    /**
     * Read from SPUtils once in initView and sent as the userFactoryId of every search.
     */
    private String user_factory_id;
    private VnListAdapter vnListAdapter;
    /**
     * Holds the rows shown, in adapter order. The item click handler indexes it by position, so it
     * must change in step with the adapter's data.
     */
    private List<VnListBean.DataBean> vnDataList = new ArrayList<>();

    /**
     * These query fields change only on a search click, so refresh and load more keep the last
     * searched filters even after the dialogs show new values. Null marks a filter with nothing
     * chosen.
     */
    private String chipNumber;  // 芯片号
    private String vaccineCategoryId;   // 名称id
    private String status;  // 状态id
    private String beginTime; //开始时间
    private String endTime; // 结束时间
    /**
     * page starts at 1 and size is a fixed page length of 10. page is reset to 1 on refresh and
     * search, increased on load more, and stepped back when a load more fails or returns nothing.
     */
    private int page = 1;
    private int size = 10;
    private int nameIdByName;
    private int statusByString;

    public static ReportvnFragment newInstance() {
        return new ReportvnFragment();
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.report_fragment;
    }

    @Override
    protected void initView() {
        user_factory_id = (String) SPUtils.get("USER_FACTORY_ID","");
        vnListAdapter = new VnListAdapter(R.layout.vnlistitem, vnDataList);
        rlReportvn.setAdapter(vnListAdapter);
        rlReportvn.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        vnListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(getBindingActivity(), VnReportDetailActivity.class);
                intent.putExtra("VnchipNumber",""+vnDataList.get(position).getChipNumber());
                startActivity(intent);
            }
        });


        //上拉加载 下拉刷新
        reportEasylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load more advances the page before searching; the result handlers step it back
                // if that page fails or is empty, so the next load more asks for it again.
                page++;
                search(page, size);
            }

            @Override
            public void onRefreshing() {
                // Refresh goes back to page 1 with the filters from the last search click.
                page = 1;
                search(page, size);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected ReportVnPresenter createPresenter() {
        return new ReportVnPresenter();
    }

    @Override
    public void getnameError(String msg) {
        toast("" + msg);

    }

    /**
     * Names from the last non-empty name reply, used to turn the chosen name back into its id. It
     * stays empty until the name dialog has been opened once, so a search before that sends no
     * name filter.
     */
    List<VnNameBean.DataBean> nameIdList = new ArrayList<>();

    @Override
    public void getnameSuccess(VnNameBean vnNameBean) {
        List<VnNameBean.DataBean> data = vnNameBean.getData();
        // An empty reply neither opens the picker nor clears nameIdList, so the previous names
        // stay usable.
        if (data.size() == 0) {
            return;
        }
        nameIdList.clear();
        nameIdList.addAll(data);
        showDownPicker(data);

    }

    @Override
    public void searchError(String msg) {

        // Closes the loading state that a search click opened with showLoading.
        showComplete();
        toast(msg);
        if (reportEasylayout.isRefreshing()) {
            reportEasylayout.refreshComplete();
        }
        if (reportEasylayout.isLoading()) {
            // the failed page is asked for again on the next load more
            page--;
            reportEasylayout.loadMoreComplete();
        }
    }

    @Override
    public void searchSuccess(VnListBean vnListBean) {
        showComplete();
        List<VnListBean.DataBean> data = vnListBean.getData();


        // An empty reply outside load more, that is a button search or a refresh, empties the
        // list, shows a no-reports toast and stops; the page stays as it was.
        if (data.size() == 0 && reportEasylayout.isLoading()== false) {
            toast("该类疫苗暂无报告");
            vnDataList.clear();
            vnDataList.addAll(data);
            vnListAdapter.setNewData(data);
            vnListAdapter.notifyDataSetChanged();
            reportEasylayout.refreshComplete();
            return;
        }
        // Page 1 replaces the rows: vnDataList gets a copy of the reply, and the adapter is handed
        // the reply list itself.
        if (page == 1) {
            vnDataList.clear();
            vnDataList.addAll(data);
            vnListAdapter.setNewData(data);
            vnListAdapter.notifyDataSetChanged();
            reportEasylayout.refreshComplete();
        } else {
            // Example: page is 3 and the reply is empty, so the toast shows, page drops back to 2
            // and nothing is appended. The next load more then asks for page 3 again.
            if (data.size() == 0) {
                toast("没有更多啦");
                page--;
            }
            // Rows are appended to both vnDataList and the adapter's own list, keeping positions
            // in step for the click handler.
            vnDataList.addAll(data);
            vnListAdapter.getData().addAll(data);
            vnListAdapter.notifyDataSetChanged();
            reportEasylayout.loadMoreComplete();
        }

    }

    private void showDownPicker(List<VnNameBean.DataBean> data) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getBindingActivity());
        List<String> nameList = new ArrayList<>();
        // The first entry, "全部", has no match in nameIdList, so choosing it makes the search send
        // no name filter.
        nameList.add("全部");
        for (int i = 0; i < data.size(); i++) {
            nameList.add(data.get(i).getName());
        }

        // Selection 0 preselects "全部". The picked text is only written to tvVnName and takes
        // effect on the next search click.
        builder.setData(nameList)
                .setSelection(0)
                .setTitle("全部")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selected) {
                        tvVnName.setText("" + selected);

                    }
                })
                .create().show();

    }



    private void search(int page, int size) {
        getPresenter().searchVnList(chipNumber, vaccineCategoryId, user_factory_id, status, beginTime, endTime, page, size);
    }

    @OnClick({R.id.tv_vn_name, R.id.tv_vn_status, R.id.tv_vn_begintime, R.id.tv_vn_endtime, R.id.tv_report_gosearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vn_name:
                getPresenter().getName();
                break;
            case R.id.tv_vn_status:

                DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getBindingActivity());
                List<String> nameL = new ArrayList<>();
                // These labels must match strings in getStatusByString; "全部" matches none and so
                // becomes no status filter.
                nameL.add("全部");
                nameL.add("报警");
                nameL.add("正常已使用");
                nameL.add("风险已使用");
                nameL.add("报警已使用");

                builder.setData(nameL)
                        .setSelection(0)
                        .setTitle("全部")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String selected) {
                                tvVnStatus.setText("" + selected);
                            }
                        })
                        .create().show();
                break;
            case R.id.tv_vn_begintime:
                DateDialog.Builder builder2 = new DateDialog.Builder(getBindingActivity());
                builder2.setTitle("请选择日期")
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // The date is written as year-month-day, using the numbers as the
                                // dialog passes them with no zero padding. This text is what the
                                // search sends as beginTime.
                                tvVnBegintime.setText(year + "-" + month + "-" + day);

                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_vn_endtime:
                DateDialog.Builder builder3 = new DateDialog.Builder(getBindingActivity());
                builder3.setTitle("请选择日期")
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                               tvVnEndtime.setText(year + "-" + month + "-" + day);

                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;

            case R.id.tv_report_gosearch:
                showLoading();

                page =1;
                nameIdByName = getNameIdByName(tvVnName.getText().toString());
                statusByString = getStatusByString(tvVnStatus.getText().toString());
                // Each empty text becomes null, so that filter is left out. For example, status
                // "风险已使用" gives 7 and is sent as "7", while "全部" gives -1 and so null.
                chipNumber = (tvReportSearch.getText().toString().equals(""))? null: tvReportSearch.getText().toString();
                vaccineCategoryId =(nameIdByName == -1)? null:String.valueOf(nameIdByName);
                status =(statusByString == -1)? null:String.valueOf(statusByString);
                beginTime =(tvVnBegintime.getText().toString().equals(""))? null: tvVnBegintime.getText().toString();
                endTime = (tvVnEndtime.getText().toString().equals(""))? null: tvVnEndtime.getText().toString();
                search(page,size);
                break;
        }
    }

    /**
     * Maps a status label to its numeric code, 0 to 8, by exact match. Any other text, including
     * "全部", returns -1.
     */
    private int getStatusByString(String s) {
        if("未用".equals(s)){
            return 0;
        }
        if("正常".equals(s)){
            return 1;
        }
        if("删除".equals(s)){
            return 2;
        }
        if("风险".equals(s)){
            return 3;
        }
        if("报警".equals(s)){
            return 4;
        }
        if("废弃".equals(s)){
            return 5;
        }
        if("正常已使用".equals(s)){
            return 6;
        }
        if("风险已使用".equals(s)){
            return 7;
        }
        if("报警已使用".equals(s)){
            return 8;
        }
     return -1;
    }

    /**
     * Searches nameIdList in order for an exact name match. The first match wins, so duplicate
     * names resolve to the earliest entry, and no match gives -1.
     */
    private int getNameIdByName(String name) {
        for (VnNameBean.DataBean dataBean : nameIdList) {
            if(dataBean.getName().equals(name)){
                return dataBean.getId();
            }
        }
        return -1;
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }
}
