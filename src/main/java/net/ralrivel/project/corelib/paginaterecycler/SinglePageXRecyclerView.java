/*
 * Wraps a BaseXRecyclerView in a FrameLayout and fills it with one page of items fetched by a
 * single POST request. setListInfo stores the service name, version, parser and holder provider.
 * loadData sends the request with mRequestParams, and its Handler reply parses the JSON into
 * mDataList, the same list the ListAdapter reads, and then notifies the adapter. Pull-to-refresh
 * replaces the list and load-more is switched off. A Listener, if set, hears onRequestStart, then
 * success or error, then onRequestComplete.
 */
package net.ralrivel.project.corelib.paginaterecycler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;

import org.json.JSONObject;

/**
 * <b>功能描述</b>：封装的只有一页的XRecyclerView<br>
 */
public class SinglePageXRecyclerView extends FrameLayout implements NestedScrollingChild {

    /**
     * Built over mDataList itself, so the adapter and this view share one list; changes to
     * mDataList appear only after notifyDataSetChanged.
     */
    private ListAdapter mListAdapter;

    /** 数据列表 **/
    private final List<Object> mDataList = new ArrayList<>();

    /** 请求的服务名称 **/
    private String mServiceName;
    /** 服务版本号 **/
    private String mServiceVersion;
    /** 列表解析 **/
    private ListPaser mListPaser;
    /** 列表Item布局 **/
    private ViewHolderProvider mViewHolderProvider;
    /** 请求参数 **/
    private Map<String, String> mRequestParams;
    /** 请求TAG **/
    private String mRequestTag = getClass().getName();

    /** RecyclerView **/
    private BaseXRecyclerView mRecyclerView;

    /** 监听器 **/
    private Listener mListener;

    /** emptyview **/
    private View mEmptyView;

    public SinglePageXRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SinglePageXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SinglePageXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mRecyclerView = new BaseXRecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //设置底部加载文字
        mRecyclerView.setFootViewText("正在加载...", "我是有底线的~");
        // With load-more off, the onLoadMore path below runs only if a caller enables it again
        // through getRecyclerView.
        mRecyclerView.setLoadingMoreEnabled(false);

        // Holders are created only for items, and items arrive only through loadData, which
        // refuses to run until setListInfo has set mViewHolderProvider.
        mListAdapter = new ListAdapter(getContext(), mDataList);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh passes clear=true so the reply replaces the list; load-more passes false
                // so the reply is appended.
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

    }

    /**
     * Clears data already shown but does not request anything; call loadData(true) afterwards to
     * fill the list again.
     */
    public <T> void setListInfo(@NonNull String serviceName, @NonNull String serviceVersion, @Nullable Map<String, String> params, @NonNull ListPaser<T> parser, @NonNull ViewHolderProvider<T> provider) {
        mServiceName = serviceName;
        mServiceVersion = serviceVersion;
        mViewHolderProvider = provider;
        // The map is kept, not copied, so later setParam, removeParam and clearParam calls change
        // the caller's map too.
        mRequestParams = params;
        mListPaser = parser;
        mDataList.clear();
        mListAdapter.notifyDataSetChanged();
    }

    public void setParam(String key, String value) {
        // The map is created on first use, so parameters can be set before or without setListInfo.
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }
        mRequestParams.put(key, value);
    }

    public void removeParam(String key) {
        if (mRequestParams != null) {
            mRequestParams.remove(key);
        }
    }

    public void clearParam() {
        if (mRequestParams != null) {
            mRequestParams.clear();
        }
    }

    public BaseXRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRequestTag(String tag) {
        this.mRequestTag = tag;
    }

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public void addHeaderView(View view) {
        mRecyclerView.addHeaderView(view);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mRecyclerView.setPullRefreshEnabled(enabled);
    }

    /**
     * 设置emptyview
     *
     * @param view
     */
    public void setEmptyView(View view) {
        // Removing the previous empty view first keeps at most one empty view among this layout's
        // children.
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        // Added over the recycler view at full size; the recycler view is then given it as its
        // empty view.
        addView(mEmptyView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setEmptyView(mEmptyView);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view calls refresh on the recycler view.
                mRecyclerView.refresh();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    /**
     * Reports the scroll ability of whichever child is visible, the list first, then the empty
     * view, and false when neither is visible, so a scrolling parent asks the right child.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (mRecyclerView.getVisibility() == VISIBLE) {
            return mRecyclerView.canScrollVertically(direction);
        } else if (mRecyclerView.getEmptyView() != null && mRecyclerView.getEmptyView().getVisibility() == VISIBLE) {
            return mRecyclerView.getEmptyView().canScrollVertically(direction);
        }
        return false;
    }

    /**
     * Appends without clearing, the same as load-more.
     */
    public void loadData() {
        loadData(false);
    }

    /**
     * Does exactly what loadData(clear) does.
     */
    public void loadDataOffline(boolean clear) {
        loadData(clear);
    }

    public void loadData(final boolean clear) {
        // Without list info only a toast is shown: no request is sent and no Listener method is
        // called.
        if (mServiceName == null || mServiceVersion == null || mListPaser == null || mViewHolderProvider == null) {
            AeduToastUtil.show("Please use SinglePageXRecyclerView.setListInfo to set list info first.");
            return;
        }

        // Resets the footer's no-more state before each request.
        mRecyclerView.setNoMore(false);
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }

        if (mListener != null) {
            mListener.onRequestStart();
        }

        // The request id is the current time in milliseconds narrowed to its low 32 bits, so it
        // may be negative. The reply's arg1 is compared with it, and a message carrying any other
        // id is left unhandled.
        final int who = Long.valueOf(System.currentTimeMillis()).intValue();

        // Handler(Callback) binds to the calling thread's Looper, so loadData must be called on a
        // thread that has one, such as the main thread.
        VolcanoHttpUtil.sendAsyncPostRequest(mRequestTag, mServiceName, mServiceVersion, mRequestParams, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (who != msg.arg1) {
                    return false;
                }

                // Both the refresh and load-more indicators are stopped, whichever gesture started
                // the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();

                // Old items are cleared only when the reply arrives, so they stay on screen while
                // the request runs.
                if (clear) {
                    mDataList.clear();
                }

                // arg2 of 0 marks success with a JSONObject in obj; any other value marks failure
                // with an error string in obj.
                if (msg.arg2 == 0) {
                    JSONObject jsonObject = (JSONObject) msg.obj;

                    // A null result adds nothing, but the adapter is still notified, so a cleared
                    // list shows as empty.
                    List<Object> mResultList = mListPaser.parse(jsonObject);
                    if (mResultList != null) {
                        mDataList.addAll(mResultList);
                    }
                    // 刷新列表
                    mListAdapter.notifyDataSetChanged();

                    if (mListener != null) {
                        mListener.onRequestSucc();
                    }

                } else {
                    // On failure with clear, the emptied list must still be redrawn.
                    if (clear) {
                        mListAdapter.notifyDataSetChanged();
                    }
                    String errMsg = (String) msg.obj;
                    // The toast is shown unless a Listener returns true from onRequestError.
                    if (mListener == null || !mListener.onRequestError(errMsg)) {
                        AeduToastUtil.show(errMsg);
                    }
                }

                if (mListener != null) {
                    mListener.onRequestComplete();
                }

                // Returning true marks the message as handled.
                return true;
            }
        }), who, JSONObject.class);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListAdapter.setOnClickListener(listener);
    }

    /**
     * The cast is unchecked; asking for the wrong type fails with ClassCastException where the
     * result is used.
     */
    public <T> T getData(int position) {
        return (T) mListAdapter.getData(position);
    }

    public <T> List<T> getData() {
        return mListAdapter.getData();
    }

    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * <b>功能描述</b>： listener<br> <br>
     */
    public interface Listener {
        /**
         * Called just before the request is sent, not when loadData returns early for missing list
         * info.
         */
        void onRequestStart();

        /**
         * Return true to suppress the default error toast.
         */
        boolean onRequestError(String errMsg);

        void onRequestSucc();

        void onRequestComplete();
    }

    /**
     * <b>功能描述</b>：解析接口<br>
     */
    public interface ListPaser<T> {
        /**
         * May return null, which loadData treats as no items.
         */
        List<T> parse(JSONObject jo);
    }

    /**
     * <b>功能描述</b>：获取Holder的接口<br>
     */
    public interface ViewHolderProvider<T> {
        /**
         * Called whenever the adapter needs a new holder for the given view type.
         */
        ViewHolder<T> getHolder(RecyclerView parent, int viewType);
    }

    /**
     * <b>功能描述</b>： adapter<br> <br>
     */
    private class ListAdapter extends BaseRecyclerViewAdapter {
        ListAdapter(@NonNull Context context, @NonNull List data) {
            super(context, data);
        }

        /**
         * Holder creation is handed to the provider set by setListInfo.
         */
        @Override
        public ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            return mViewHolderProvider.getHolder(parent, viewType);
        }
    }
}
