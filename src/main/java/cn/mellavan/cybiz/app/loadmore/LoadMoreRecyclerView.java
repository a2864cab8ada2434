/*
 * Extends RecyclerView with paging. setAdapter wraps the screen's adapter in FooterAdapter, which
 * adds one LoadMoreFooter row after the data rows and passes on data changes. A scroll listener
 * calls checkLoadMore on downward scrolls and when scrolling stops; checkLoadMore starts one load
 * at a time by setting loading, showing the footer's loading state and calling the
 * LoadMoreListener. loading stays set until the screen calls loadMoreComplete, loadMoreError,
 * loadMoreEnd or refreshComplete, so one of them must follow every load. For grids,
 * setLayoutManager makes the footer span a whole row.
 */
package cn.mellavan.cybiz.app.loadmore;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * RecyclerView that shows a LoadMoreFooter after the adapter's rows and calls its LoadMoreListener
 * when the last row is scrolled into view, while loading more is enabled and no load is running.
 * The screen reports the outcome with loadMoreComplete, loadMoreError or loadMoreEnd.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * The same footer view serves for the whole life of the list; FooterAdapter moves it into each
     * footer holder it creates.
     */
    private LoadMoreFooter footer;
    private LoadMoreListener loadMoreListener;
    /**
     * Set through setCanloadMore. While it is false, scrolling starts no load, but the footer
     * keeps whatever state it last had.
     */
    private boolean canLoadMore = true;
    /**
     * True from the start of a load until an outcome call. While it is true, checkLoadMore returns
     * at once, so loads never overlap.
     */
    private boolean loading = false;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footer = new LoadMoreFooter(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a positive dy, a scroll towards the end of a vertical list, triggers a
                // check. A horizontal list reports dy 0 and is checked only when scrolling stops.
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The idle check catches a fling that ends at the bottom, and a list whose last
                // row was already visible when scrolling stopped.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** A tap on the failed footer starts a load: no scroll loads more until its outcome is reported. */
    public void setOnClickReloadListener(final LoadMoreFooter.OnClickReloadListener listener) {
        // The wrapper sets loading before calling the screen's listener. A null listener clears
        // the footer's listener, so taps on the error footer then do nothing.
        footer.setOnClickReloadListener(listener == null ? null : new LoadMoreFooter.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                loading = true;
                listener.onClickReload();
            }
        });
    }

    public void setCanloadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** More rows arrived: the footer hides and the next scroll to the end may load again. */
    public void loadMoreComplete() {
        loading = false;
        footer.setState(LoadMoreFooter.STATE_NORMAL);
    }

    /** Loading failed: the footer offers a retry by tap. */
    public void loadMoreError() {
        loading = false;
        footer.setState(LoadMoreFooter.STATE_ERROR);
    }

    /** Nothing more to load: the footer says so. */
    public void loadMoreEnd() {
        loading = false;
        footer.setState(LoadMoreFooter.STATE_END);
    }

    /** A refresh ended: no load is running any more. */
    public void refreshComplete() {
        // The footer's state is left unchanged here.
        loading = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Afterwards getAdapter returns the wrapper, so its count includes the footer. Changes
        // reported on the screen's own adapter still reach the list through the wrapper's
        // forwarding observer.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The grid must be passed through this method for the footer to span the full width. A
        // span lookup set on the grid later replaces this wrapper.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Adapter adapter = getAdapter();
                    // The wrapper's last position is the footer. With 3 columns and 7 data rows,
                    // position 7 gets span 3, and every other position keeps the grid's earlier
                    // lookup.
                    if (adapter != null && position == adapter.getItemCount() - 1) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    private void checkLoadMore() {
        // Any one of these ends the check: loading more is disabled, a load is running, there is
        // no listener, or there is no adapter.
        if (!canLoadMore || loading || loadMoreListener == null || getAdapter() == null) {
            return;
        }
        int last = lastVisiblePosition();
        // The footer is the adapter's last row; reaching the last data row is enough.
        if (last >= getAdapter().getItemCount() - 2 && getAdapter().getItemCount() > 1) {
            // Example: 10 data rows plus the footer make a count of 11, so the check passes once
            // position 9 is visible. With only the footer (count 1) nothing loads. loading is set
            // before the listener runs, so an outcome call made inside onLoadMore still clears it.
            loading = true;
            footer.setState(LoadMoreFooter.STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too. The
        // position counted includes partly visible rows.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One last position per span; the largest is the furthest row shown. Passing null
            // makes the manager allocate the array.
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        // Any other layout manager gives -1, which never meets the threshold, so such lists never
        // load more.
        return -1;
    }

    /**
     * Wraps the screen's adapter and adds the footer as one more row; changes of the wrapped
     * adapter are passed on.
     */
    private class FooterAdapter extends Adapter<ViewHolder> {

        /**
         * The wrapped adapter must not use this value as a view type, or its rows would be built
         * as the footer.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
        private final Adapter inner;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter adapter) {
            this.inner = adapter;
            // Positions pass through unchanged, because the footer comes after every data row.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full change instead of being forwarded as a move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The position equal to the data count is the one extra row: the footer.
            if (position == inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // A view can have only one parent, so the single footer is removed from any
                // earlier parent before it is wrapped in a new holder.
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer's position is skipped; only setState sets how the footer looks.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Always one more than the data count, so even an empty list has the footer row, which
            // stays hidden in the normal state.
            return inner.getItemCount() + 1;
        }
    }
}
