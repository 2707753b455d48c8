// Stand-in for XRecyclerView's CustomFooterViewCallBack (com.jcodecraeer:xrecyclerview): the
// library is not served by Maven Central. XRecyclerView reports the load-more states of a custom
// footer view through it.
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
