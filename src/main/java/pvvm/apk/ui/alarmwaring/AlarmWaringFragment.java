/*
 * Shows a paged, pull-to-refresh list of review records for the stored role and factory, asking
 * AlarmPresenter for pages with listType(). Replies go to AlarmSuccess, which replaces the list on
 * page 1 and appends on later pages, or to AlarmError, which ends the active refresh or load
 * indicator. page is the shared state: refresh and matching events reset it to 1, and load more
 * increments it. Tapping a row opens VnToreViewActivity with that row's chip number, id and list
 * type.
 */
package pvvm.apk.ui.alarmwaring;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pvvm.apk.helper.SPUtils;
import pvvm.apk.mvp.MvpLazyFragment;
import pvvm.apk.ui.event.ReviewEvent;
import pvvm.apk.ui.toreview.VnToreViewActivity;
import pvvm.apk.ui.toreview.adapter.NoToreAdapter;
import pvvm.apk.ui.toreview.bean.ToreviewBean;

import vvm.apk.R;

/**
 * 不正常复核提示
 */

public class AlarmWaringFragment extends MvpLazyFragment<AlarmPresenter> implements AlarmContract.View{

    /**
     * Both views are filled in by AlarmWaringFragment_ViewBinding, which needs these fields to be
     * non-private.
     */
    @BindView(R.id.alarm_rv)
    RecyclerView alarmRv;
    @BindView(R.id.alarm_easylayout)
    EasyRefreshLayout alarmEasylayout;

    private NoToreAdapter noToreAdapter;
    /**
     * Kept in step with the adapter's data so a click position indexes the same record the row
     * shows.
     */
    private List<ToreviewBean.DataBean> rvDataList = new ArrayList<>();
    /**
     * Pages are 1-based; page 1 means a fresh list, any higher page an append.
     */
    private int page = 1;
    private int size = 10;

    private String user_roleId,user_factory_id;

    public static AlarmWaringFragment newInstance() {
        return new AlarmWaringFragment();
    }

    /**
     * 列表类型：1 报警（本页），2 风险（RiskWaringFragment）
     */
    protected int listType() {
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Role and factory ids are read once here and reused for every later request from this
        // fragment.
        user_factory_id = (String) SPUtils.get("USER_FACTORY_ID","");
        user_roleId = (String) SPUtils.get("USER_ROLEID","");

        getPresenter().AlarmList(page,size,user_roleId ,user_factory_id,listType());
        noToreAdapter = new NoToreAdapter(R.layout.notoreviewlist,rvDataList);
        alarmRv.setAdapter(noToreAdapter);
        alarmRv.setLayoutManager(new LinearLayoutManager(getBindingActivity()));
        noToreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getBindingActivity(), VnToreViewActivity.class);
                // Chip number and id are passed as strings by concatenation, while rsReviewType
                // stays an int.
                intent.putExtra("VnchipNumber",""+rvDataList.get(position).getChipNumber());
                intent.putExtra("toreviewid",""+rvDataList.get(position).getId());
                intent.putExtra("rsReviewType",listType());
                startActivity(intent);
            }
        });

        alarmEasylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // page moves forward before the request; a failed request or an empty page moves it
                // back, so the next load more asks for that page again.
                page++;
                getPresenter().AlarmList(page,size,user_roleId,user_factory_id,listType());
            }

            @Override
            public void onRefreshing() {
                // Refresh always restarts from the first page, which makes AlarmSuccess replace
                // rather than append.
                page = 1;
                getPresenter().AlarmList(page,size,user_roleId,user_factory_id,listType());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.alarm_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.id.tb_alarm_title;
    }

    /**
     * The state callbacks from the base class are left empty; this screen shows its states through
     * toasts and the refresh layout instead.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onLoading() {
    }

    @Override
    protected AlarmPresenter createPresenter() {
        return new AlarmPresenter();
    }

    @Override
    public void AlarmSuccess(List<ToreviewBean.DataBean> list) {
        // An empty first page still clears both lists and ends the refresh, so stale rows do not
        // stay on screen after the notice.
        if (page == 1 && list.size() == 0){
            toast("暂无不正常复核信息");
            rvDataList.clear();
            rvDataList.addAll(list);
            noToreAdapter.setNewData(list);
            noToreAdapter.notifyDataSetChanged();
            alarmEasylayout.refreshComplete();
            return;
        }
        if (page == 1){//下拉刷新
            rvDataList.clear();
            rvDataList.addAll(list);
            // setNewData hands the reply list itself to the adapter, so rvDataList is a separate
            // copy and must be filled too.
            noToreAdapter.setNewData(list);
            noToreAdapter.notifyDataSetChanged();
            alarmEasylayout.refreshComplete();

        }else {//加载更多
            // An empty later page only shows a notice and is asked for again next time.
            if (list.size() == 0){
                toast("没有更多啦");
                page--;
            }
            rvDataList.addAll(list);
            // Appending to the adapter's own list and to rvDataList keeps both the same length, so
            // click positions stay valid.
            noToreAdapter.getData().addAll(list);
            noToreAdapter.notifyDataSetChanged();
            alarmEasylayout.loadMoreComplete();
        }
    }


    @Override
    public void AlarmError(String msg) {
        // Only the indicator that is running is ended; page is moved back only for a failed load
        // more, since a failed refresh is already on page 1.
        if (alarmEasylayout.isRefreshing()){
            alarmEasylayout.refreshComplete();
        }
        if (alarmEasylayout.isLoading()){
            page--;
            alarmEasylayout.loadMoreComplete();
        }
        toast(msg);
    }

    /*----EventBus（注册） action------*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ReviewEvent event) {
        // Only this list's type reloads from page 1; the event is sticky, so one posted before registration
        // is still delivered.
        if (event.type == listType()){
            page = 1;
            getPresenter().AlarmList(page,size,user_roleId,user_factory_id,listType());
        }
    }
}
