/*
 * Lets a user choose preference labels after the screen opens with a user id and a role id in its
 * intent. initView asks the presenter for the role's label list. getLikeListSuccess then fills the
 * LineBreakLayout with label names and ids. The confirm button sends the chosen ids as one
 * comma-separated string to savaLikes, and a successful save asks the user to log in and closes
 * the screen.
 */
package pvvm.apk.ui.launcher;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pvvm.apk.mvp.MvpActivity;
import pvvm.apk.ui.bean.LikeBean;
import pvvm.apk.ui.bean.VerificationCodeBean;
import pvvm.apk.ui.launcher.like.LikeContract;
import pvvm.apk.ui.launcher.like.LikePresenter;
import pvvm.apk.widget.LineBreakLayout;
import pvvm.apk.widget.RoundRectLayout;

import vvm.apk.R;

public class LikeActivity extends MvpActivity<LikePresenter> implements LikeContract.View {
    @BindView(R.id.likes_tv_genju)
    TextView likesTvGenju;
    @BindView(R.id.likes_tv_tuijian)
    TextView likesTvTuijian;
    @BindView(R.id.like_lineBreakLayout)
    LineBreakLayout likeLineBreakLayout;
    @BindView(R.id.likesbg)
    RoundRectLayout likesbg;
    @BindView(R.id.like_btn_true)
    Button likeBtnTrue;
    /**
     * 标签
     */
    private List<String> selectedLables;
    /**
     * 标签ID
     */
    private List<String> selectedLablesid;
    /**
     * Read from the LikeUserId extra and sent with the saved label ids.
     */
    private String likeUserId;


    @Override
    public void onRightClick(View v) {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        likeUserId = intent.getStringExtra("LikeUserId");
        // The role id only selects which label list to fetch and is not stored.
        String LikeRoleId = intent.getStringExtra("LikeRoleId");
        getPresenter().getLikeList(LikeRoleId);
    }

    private void initLael(List<LikeBean.DataBean> data) {
        List<String> labelNames = new ArrayList<>();
        List<String> labelIds = new ArrayList<>();

        // Names and ids are built in the same order, so the name at index i pairs with the id at
        // index i when passed to setLables.
        for (int i = 0; i < data.size(); i++) {
            labelNames.add(data.get(i).getName());
        }
        for (int j = 0; j < data.size(); j++) {
            labelIds.add(data.get(j).getId() + "");
        }
        likeLineBreakLayout.setLables(labelNames, true, labelIds);
        selectedLables = likeLineBreakLayout.getSelectedLables();
        selectedLablesid = likeLineBreakLayout.getSelectedLablesid();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    protected int getTitleId() {
        return R.id.like_title;
    }

    @OnClick(R.id.like_btn_true)
    public void onViewClicked() {
        // A null list (labels never loaded) and an empty list both count as no choice.
        if (selectedLables == null || selectedLables.size() < 1) {
            toast("请选择个人喜好");
        } else {
            getPresenter().savaLikes(likeUserId, listToString(selectedLablesid));
        }

    }

    @Override
    protected LikePresenter createPresenter() {
        return new LikePresenter();
    }

    @Override
    public void getLikeListError(String msg) {
        toast(msg);
    }

    @Override
    public void getLikeListSuccess(List<LikeBean.DataBean> data) {
        // With no labels, initLael is skipped, so the selection lists stay null and confirming
        // only shows the prompt.
        if (data.size() == 0) {
            toast("暂无喜好信息");
            return;
        }
        initLael(data);
    }

    @Override
    public void savaLikesError(String msg) {
        toast(msg);
    }

    @Override
    public void savaLikesSuccess(VerificationCodeBean bean) {
        toast("喜好已设置，请进行登录");
        finish();
    }

    /**
     * Joins with commas and no spaces: ["3","7","12"] gives "3,7,12", an empty list gives an empty
     * string, and null gives null.
     */
    public String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接","
        for (String item : list) {
            if (first) {
                first = false;
            } else {
                result.append(",");
            }
            result.append(item);
        }
        return result.toString();
    }
}
