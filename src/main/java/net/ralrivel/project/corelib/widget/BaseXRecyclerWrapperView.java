/*
 * Holds a BaseXRecyclerView in a FrameLayout so an empty view can be layered over it, and passes
 * most list calls straight through. The inner list fills the frame and gets a vertical
 * LinearLayoutManager and footer texts at construction. setEmptyView adds a full-size view on top,
 * gives it to the list and makes a tap on it start a refresh. Vertical scroll checks go to
 * whichever of the two is visible, and scroll requests are posted so they run after the current
 * call.
 */
package net.ralrivel.project.corelib.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class BaseXRecyclerWrapperView extends FrameLayout{
    /**
     * Created in init, so it is set from construction on.
     */
    private BaseXRecyclerView recyclerView;
    /**
     * Last view given to setEmptyView, kept so it can be removed when replaced.
     */
    private View mEmptyView;

    public BaseXRecyclerWrapperView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseXRecyclerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseXRecyclerWrapperView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        recyclerView = new BaseXRecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Added first, so an empty view added later is drawn above it.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setFootViewText("正在加载...","我是有底线的~");
    }

    /**
     * 获取默认的FootView
     */
    public LoadingMoreFooter getDefaultFootView(){
        return recyclerView.getDefaultFootView();
    }

    /**
     * 设置用于开始自动触发获取更多的逻辑的条数
     * @param limitNumberToCallLoadMore 低于这个值的时候开始触发获取更多
     */
    public void setLimitNumberToCallLoadMore(int limitNumberToCallLoadMore){
        recyclerView.setLimitNumberToCallLoadMore(limitNumberToCallLoadMore);
    }

    public View getFootView(){
        return recyclerView.getFootView();
    }

    public void setFootViewText(String loading,String noMore){
        recyclerView.setFootViewText(loading ,noMore);
    }

    public void addHeaderView(View view){
        recyclerView.addHeaderView(view);
    }

    public void setFootView(@NonNull View view, @NonNull CustomFooterViewCallBack footerViewCallBack){
        recyclerView.setFootView(view, footerViewCallBack);
    }

    public void loadMoreComplete(){
        recyclerView.loadMoreComplete();
    }

    public void setNoMore(boolean noMore){
        recyclerView.setNoMore(noMore);
    }

    /**
     * 主动触发下拉刷新
     */
    public void refresh(){
        recyclerView.refresh();
    }

    public void reset() {
        recyclerView.reset();
    }

    public void refreshComplete(){
        recyclerView.refreshComplete();
    }

    public void setRefreshHeader(ArrowRefreshHeader refreshHeader){
        recyclerView.setRefreshHeader(refreshHeader);
    }

    /**
     * 设置当前是否可以下拉
     * @param enabled true: 可以下拉刷新；false:不可以下拉刷新
     */
    public void setPullRefreshEnabled(boolean enabled){
        recyclerView.setPullRefreshEnabled(enabled);
    }

    /**
     * 设置是否可以自动获取更多
     */
    public void setLoadingMoreEnabled(boolean enabled){
        recyclerView.setLoadingMoreEnabled(enabled);
    }

    /**
     * 设置头部刷新控件展示样式
     */
    public void setRefreshProgressStyle(int style){
        recyclerView.setRefreshProgressStyle(style);
    }

    /**
     * 设置底部刷新控件展示样式
     */
    public void setLoadingMoreProgressStyle(int style){
        recyclerView.setLoadingMoreProgressStyle(style);
    }

    /**
     * 设置下拉刷新头部刷新箭头图标
     * @param resId 箭头图标的资源id
     */
    public void setArrowImageView(int resId){
        recyclerView.setArrowImageView(resId);
    }

    public void setEmptyView(View view){
        if(mEmptyView != null){
            // Only one empty view sits in the frame at a time.
            removeView(mEmptyView);
        }
        mEmptyView = view;

        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The same view is registered with the inner list as its empty view.
        recyclerView.setEmptyView(mEmptyView);

        // Tapping the empty view calls refresh, so it doubles as a retry.
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    public View getEmptyView(){
        return recyclerView.getEmptyView();
    }


    public void setAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView.Adapter getAdapter(){
        return recyclerView.getAdapter();
    }

    /**
     * Replaces the vertical linear manager set in init.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public <T> void notifyItemRemoved(List<T> listData, int position){
        recyclerView.notifyItemRemoved(listData, position);
    }

    public <T> void notifyItemInserted(List<T> listData, int position){
        recyclerView.notifyItemInserted(listData, position);
    }

    public void notifyItemChanged(int position){
        recyclerView.notifyItemChanged(position);
    }

    public void notifyItemChanged(int position, Object payload){
        recyclerView.notifyItemChanged(position, payload);
    }

    public void setLoadingListener(XRecyclerView.LoadingListener listener){
        recyclerView.setLoadingListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // While the list is not visible the empty view answers instead, so scroll checks follow
        // what is on screen.
        return recyclerView.getVisibility() == VISIBLE ? recyclerView.canScrollVertically(direction) :
                recyclerView.getEmptyView().canScrollVertically(direction);
    }

    public void smoothScrollToPosition(final int position){
        // Posted to the message queue, so the scroll runs after the caller returns rather than
        // during it.
        post(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        });
    }

    public void scrollToPosition(final int position){
        // Deferred the same way as smoothScrollToPosition, but jumps without animation.
        post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(position);
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        return recyclerView.getLayoutManager();
    }
}
