/*
 * A shared paging helper that wires an XRecyclerView, an empty-state view, a layout manager and an
 * adapter. It tracks the current page and turns pull-to-refresh, load-more and taps on the empty
 * state into calls to the subclass's load. Screens forward presenter callbacks to
 * dismissProgressDialog, showNoData and shown, which end the spinners, swap the list for the empty
 * view, and detect the last page.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * 排行与模块“全部”共用的分页列表：下拉刷新回到第 1 页，加载更多翻页，点无数据界面重新加载
 */
abstract class PagedList implements XRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * The page size every subclass sends with its requests.
     */
    static final int PAGE_SIZE = 10;

    private final XRecyclerView mRc;
    private final View mNoDataLayout;
    /**
     * Package-visible so that subclasses' load read the page just chosen here.
     */
    int mPageNo = 1;
    /** 已显示的条数，加载更多后没有增加则没有更多 */
    private int mShownCount;

    PagedList(XRecyclerView rc, View noDataLayout, RecyclerView.LayoutManager layout, RecyclerView.Adapter adapter) {
        mRc = rc;
        mNoDataLayout = noDataLayout;
        rc.setLayoutManager(layout);
        rc.setPullRefreshEnabled(true);
        rc.setLoadingMoreEnabled(true);
        rc.setAdapter(adapter);
        rc.setLoadingListener(this);
        noDataLayout.setOnClickListener(this);
    }

    /** 请求第 mPageNo 页 */
    abstract void load(boolean isMore);

    /** 是否还有下一页；默认先翻页，由 {@link #shown} 判断 */
    boolean hasMore() {
        return true;
    }

    @Override
    public void onRefresh() {
        mPageNo = 1;
        // Clearing no-more re-enables load-more after an earlier end of list.
        mRc.setNoMore(false);
        load(false);
    }

    @Override
    public void onLoadMore() {
        // When hasMore returns false, no request is made and the page number stays the same.
        if (!hasMore()) {
            mRc.setNoMore(true);
            return;
        }
        // The page number goes up before load, so load reads the new page.
        mPageNo++;
        load(true);
    }

    @Override
    public void onClick(View v) {
        // A tap on the empty state reloads from page 1, like a refresh, but does not clear the
        // no-more flag.
        mPageNo = 1;
        load(false);
    }

    void dismissProgressDialog() {
        // Closes the loading dialog and stops both the refresh and load-more animations, whichever
        // was running.
        LoadingProgressDialog.cancelLoadingDialog();
        mRc.refreshComplete();
        mRc.loadMoreComplete();
    }

    void showNoData(boolean isShow) {
        mRc.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** 显示了 size 条：加载更多后没有增加则退回原页，没有更多 */
    void shown(int size) {
        // Example: page 2 delivers 10 rows after 10 were shown, so mPageNo drops back to 1 and
        // load-more stops. A delivery on page 1 only records the count.
        if (mPageNo > 1 && size <= mShownCount) {
            mPageNo--;
            mRc.setNoMore(true);
        }
        mShownCount = size;
    }
}
