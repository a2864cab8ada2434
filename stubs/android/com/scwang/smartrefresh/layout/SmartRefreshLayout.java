// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout. Plain Android: the support
// library's SwipeRefreshLayout around the content; pulling down calls the OnRefreshListener, and
// scrolling the content to its end calls the OnLoadMoreListener (once, until finishLoadMore()).
// autoRefresh()/autoLoadMore() do the same when asked. finishRefresh()/finishLoadMore() stop the
// indicator. Header/footer heights (in dp) set the distance the pull must travel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            if (content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    public RefreshLayout setHeaderHeight(float heightDp) {
        setDistanceToTriggerSync((int) (heightDp * getResources().getDisplayMetrics().density));
        return this;
    }

    public RefreshLayout setFooterHeight(float heightDp) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /** Shows the indicator and calls the OnRefreshListener, as a pull would. */
    public boolean autoRefresh() {
        if (isRefreshing() || refreshListener == null) {
            return false;
        }
        setRefreshing(true);
        refreshListener.onRefresh(this);
        return true;
    }

    /** Calls the OnLoadMoreListener, as scrolling to the end would; not again until finishLoadMore(). */
    public boolean autoLoadMore() {
        if (loadingMore || isRefreshing() || loadMoreListener == null) {
            return false;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }
}
