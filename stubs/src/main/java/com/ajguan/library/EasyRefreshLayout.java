// Stand-in for com.ajguan.library.EasyRefreshLayout: pull to refresh is the support
// SwipeRefreshLayout's; "load more" is reported when the RecyclerView inside reaches its end.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on the support SwipeRefreshLayout, so it shows that layout's spinner and no load-more
 * footer, unlike the library's layout, which draws its own header and footer views.
 */
public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {

        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> mEvents = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private float mDownY, mLastY;
    private boolean mPulled;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPulled) {
                    mPulled = false;
                    return;
                }
                notifyRefreshing();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        mLastY = ev.getY();
        boolean was = isRefreshing();
        boolean handled = super.dispatchTouchEvent(ev);
        // A pull released past the threshold starts refreshing; the support layout only reports it at the
        // end of a view animation, which Robolectric never ends.
        if (!was && isRefreshing()) {
            mPulled = true;
            notifyRefreshing();
        }
        return handled;
    }

    private void notifyRefreshing() {
        for (EasyEvent event : new ArrayList<>(mEvents)) {
            event.onRefreshing();
        }
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(this);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    private boolean mMoved;

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0) {
                            checkLoadMore();
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // A list too short to scroll still gets a drag; its end counts as reached.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && mMoved && mLastY < mDownY) {
                            checkLoadMore();
                        }
                        mMoved = newState != RecyclerView.SCROLL_STATE_IDLE;
                    }
                });
            }
        }
    }

    private void checkLoadMore() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (mLoading || isRefreshing() || mEvents.isEmpty() || adapter == null || adapter.getItemCount() == 0
                || mRecyclerView.canScrollVertically(1)) {
            return;
        }
        mLoading = true;
        for (EasyEvent event : new ArrayList<>(mEvents)) {
            event.onLoadMore();
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
