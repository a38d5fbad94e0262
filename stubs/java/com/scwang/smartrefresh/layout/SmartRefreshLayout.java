/* Replacement written for this project: a pull-down-to-refresh (SwipeRefreshLayout) and pull-up-to-load-more layout around one content view. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener; // the simple name means SwipeRefreshLayout's here
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        mNoMoreData = false;
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    /** An upward drag while the content can't scroll further down starts a load-more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY - ev.getY() > mTouchSlop) {
            View content = getChildAt(1); // child 0 is SwipeRefreshLayout's progress circle
            if (mLoadMoreListener != null && !mLoading && !mNoMoreData && !isRefreshing()
                    && content != null && !content.canScrollVertically(1)) {
                mLoading = true;
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        mHandler.postDelayed(() -> {
            if (isRefreshing()) return;
            setRefreshing(true);
            refresh();
        }, delayed);
        // Always true, even when a refresh is already running and the posted task will skip;
        // SmartRefreshLayout returns false unless the layout is idle.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored, whereas SmartRefreshLayout passes it to the header so that a failed
        // refresh can be shown.
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here too, because this layout has no footer to show it.
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            mLoading = false;
            mNoMoreData = noMoreData;
        };
        if (delayed > 0) mHandler.postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }
}
