package cn.mellavan.cybiz.app.loadmore;

/**
 * Called by LoadMoreRecyclerView when the list is scrolled to its last row and more may be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
