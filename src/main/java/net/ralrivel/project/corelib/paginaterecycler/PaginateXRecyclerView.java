/*
 * A FrameLayout that wraps a BaseXRecyclerView and pages through a JSON list service. setListInfo
 * names the service, version, request parameters, a ListPaser and a ViewHolderProvider, and
 * loadData must follow it to send a request. Each reply is parsed for pageNo, totalPages, pageSize
 * and totalCount, and its items are appended to mDataList, which the inner ListAdapter shows using
 * holders from the provider. Pull-to-refresh calls loadData(true), which starts again from the
 * server's first page, while load-more calls loadData(false), which asks for the page after the
 * last one received. A Listener hears each request start, succeed, fail and end.
 */
package net.ralrivel.project.corelib.paginaterecycler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有分页功能的RecyclerView
 */
public class PaginateXRecyclerView extends FrameLayout {
    /**
     * Paging state from the last reply: pageNo is the page last received, with 0 meaning none yet,
     * and a totalPages of 0 means unknown, so the end-of-list check in loadData is skipped until a
     * reply arrives. pageNo and pageSize can also be seeded from request parameters.
     */
    private int pageNo;
    private int totalPages;
    private int pageSize;
    private int totalCount;
    private ListAdapter mListAdapter;
    private ViewHolderProvider mViewHolderProvider;
    /**
     * The default listener shows and cancels the loading dialog only when
     * setShowLoadingDialog(true) was called. setListener replaces it wholesale, so a custom
     * listener loses that behaviour, and this one's onRequestError returning false lets the toast
     * appear.
     */
    private Listener mListener = new Listener() {
        @Override
        public void onRequestStart() {
            if(showLoadingDialog) {
                LoadingProgressDialog.showLoadingProgressDialog(getContext());
            }
        }

        @Override
        public void onRequestSucc() {

        }

        @Override
        public boolean onRequestError(String errorMessage) {
            return false;
        }

        @Override
        public void onRequestComplete() {
            if(showLoadingDialog) {
                LoadingProgressDialog.cancelLoadingDialog();
            }
        }
    };
    private View mEmptyView;
    /**
     * Handed to ListAdapter at construction, so the adapter reads this same list object; this
     * class only ever clears it and appends to it in place, never reassigns it.
     */
    private final List<Object> mDataList = new ArrayList<>();
    private String mServiceName;
    private String mServiceVersion;
    private Map<String, String> mRequestParams;
    private ListPaser mListPaser;
    private boolean isUseServerPageSize = true;
    /**
     * Tag passed with every request, defaulting to this class name; setRequestTag changes it for
     * later requests.
     */
    private String mRequestTag = getClass().getName();
    private BaseXRecyclerView mRecyclerView;
    private boolean showLoadingDialog;

    public PaginateXRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PaginateXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PaginateXRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 @AttrRes int defStyleAttr) {
        // Builds the inner vertical list filling this layout and wires pull-to-refresh to a
        // clearing reload. The adapter asks mViewHolderProvider for holders only when rows are
        // created, so setListInfo must run before any data arrives.
        super(context, attrs, defStyleAttr);
        mRecyclerView = new BaseXRecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        addView(mRecyclerView, new LayoutParams(-1, -1));
        mRecyclerView.setFootViewText("正在加载...","我是有底线的~");
        mListAdapter = new ListAdapter(getContext(), mDataList);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more is dropped while onlyLoadMoreOnce is false, that is from one load-more
                // request until any reply comes back, so repeated triggers at the bottom send a
                // single request; refresh has no such gate.
                if(onlyLoadMoreOnce) {
                    onlyLoadMoreOnce = false;
                    loadData(false);
                }
                Log.e("LoadMore","loadMore---");
            }
        });
    }
    public void setFootView(@NonNull View view, @NonNull CustomFooterViewCallBack customFooterViewCallBack){
        mRecyclerView.setFootView(view,customFooterViewCallBack);
    }
    public void setFootViewText(String loadingText,String noMoreText){
        mRecyclerView.setFootViewText(loadingText, noMoreText);
    }

    /**
     * Sets what to request and how to parse and show it, and empties the shown list at once, but
     * sends no request itself. A pageNo or pageSize entry in params seeds the counters through
     * Integer.parseInt, which throws NumberFormatException on non-numeric text; for example,
     * pageNo "2" makes the next load ask for page 3.
     */
    public <T> void setListInfo(@NonNull String serviceName, @NonNull String serviceVersion,
                                @Nullable Map<String, String> params, @NonNull ListPaser<T> parser,
                                @NonNull ViewHolderProvider<T> holderProvider) {
        mServiceName = serviceName;
        mServiceVersion = serviceVersion;
        mViewHolderProvider = holderProvider;
        mRequestParams = params;
        mListPaser = parser;
        mDataList.clear();
        mListAdapter.notifyDataSetChanged();
        if (params != null) {
            if (params.containsKey("pageNo")) {
                pageNo = Integer.parseInt(params.get("pageNo"));
                Log.e("paageNo",pageNo+"  153");

            }
            if (params.containsKey("pageSize")) {
                pageSize = Integer.parseInt(params.get("pageSize"));
            }
        }
        // Records the first visible position whenever the scroll state changes, for
        // getFirstVisileItemPos; only a LinearLayoutManager or one of its subclasses updates it.
        // Each setListInfo call adds another such listener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if(layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearManager = (LinearLayoutManager)layoutManager;
                    firstItemPosition= linearManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * With true, refresh clears pageSize so the first request sends none, and the server's
     * pageSize is then kept; with false, a pageSize the caller set is kept and sent on every
     * request.
     */
    public void setUseServerPageSize(boolean b) {
        isUseServerPageSize = b;
    }
    public interface ViewHolderProvider<T> {
        ViewHolder<T> getHolder(RecyclerView recyclerView, int viewType);
    }

    /**
     * Turns a reply object into rows and paging numbers. The four number methods run only for a
     * non-null reply, while parse is called even with null, and any JSONException they throw is
     * reported as a request error.
     */
    public interface ListPaser<T> {
        List<T> parse(JSONObject jsonObject);

        int parsePageNo(JSONObject jsonObject) throws JSONException;

        int parseTotalPages(JSONObject jsonObject) throws JSONException;

        int parsePageSize(JSONObject jsonObject) throws JSONException;

        int parseTotalCount(JSONObject jsonObject) throws JSONException;
    }

    /**
     * Reads pageNo, totalPages, pageSize and totalCount as top-level integers of the reply, so a
     * subclass only supplies parse; JSONObject.getInt throws JSONException when a key is missing
     * or not numeric.
     */
    public abstract static class SimpleListPaser<T> implements ListPaser<T> {
        @Override
        public int parsePageNo(JSONObject jsonObject) throws JSONException {
            return jsonObject.getInt("pageNo");
        }

        @Override
        public int parseTotalPages(JSONObject jsonObject) throws JSONException {
            return jsonObject.getInt("totalPages");
        }

        @Override
        public int parsePageSize(JSONObject jsonObject) throws JSONException {
            return jsonObject.getInt("pageSize");
        }

        @Override
        public int parseTotalCount(JSONObject jsonObject) throws JSONException {
            return jsonObject.getInt("totalCount");
        }
    }

    public interface Listener {
        void onRequestStart();

        void onRequestSucc();

        /**
         * 请求失败
         *
         * @param errorMessage
         * @return true 自行处理结果，false交给默认的组件处理
         */
        boolean onRequestError(String errorMessage);

        void onRequestComplete();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * 设置Header
     *
     * @param view 要显示的View
     */
    public void addHeaderView(View view) {
        mRecyclerView.addHeaderView(view);
    }

    /**
     * 设置是否开启下拉刷新
     *
     * @param pullRefreshEnabled true 可以下拉刷新
     */
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mRecyclerView.setPullRefreshEnabled(pullRefreshEnabled);
    }

    /**
     * 设置是否开启上拉刷新
     *
     * @param loadingMoreEnabled true 可以上拉刷新
     */
    public void setLoadingMoreEnabled(boolean loadingMoreEnabled) {
        mRecyclerView.setLoadingMoreEnabled(loadingMoreEnabled);
    }

    public void setEmptyView(View emptyView) {
        setEmptyView(emptyView, true);
    }

    /**
     * 设置空布局
     *
     * @param emptyView 空布局
     * @param attch     true:将emptyView add到当前布局中
     */
    public void setEmptyView(View emptyView, boolean attch) {
        setEmptyView(emptyView, null, attch);
    }

    /**
     * 设置空布局
     *
     * @param emptyView 空布局
     * @param params    空布局add到当前布局时使用的布局参数，为空时使用MATCH_PARENT
     * @param attch     true:将emptyView add到当前布局中
     */
    public void setEmptyView(View emptyView, ViewGroup.LayoutParams params, boolean attch) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (attch) {
            addView(mEmptyView, new LayoutParams(params));
        }
        mRecyclerView.setEmptyView(mEmptyView);
        mEmptyView.setClickable(true);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.refresh();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * 设置是否支持嵌套滚动
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mRecyclerView.setNestedScrollingEnabled(enabled);
    }

    /**
     * 设置布局分割线
     *
     * @param itemDecoration 布局分割线
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 根据当前显示的列表或空布局判断能否纵向滑动。
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            return mRecyclerView.canScrollVertically(direction);
        } else {
            if (getEmptyView() != null && getEmptyView().getVisibility() == View.VISIBLE) {
                return getEmptyView().canScrollVertically(direction);
            }
        }
        return super.canScrollVertically(direction);
    }

    public void loadData() {
        loadData(false);
    }

    private int firstItemPosition;

    private int mCurrentWho;

    /**
     * Sends one request, for the next page or, with clear true, for the first page, and handles
     * the reply on the Handler built below. The loading dialog is shown at the start of every call
     * and cancelled on each early return and on each reply.
     */
    public void loadData(final boolean clear) {
        LoadingProgressDialog.showLoadingProgressDialog(getContext());
        // Entries named serviceName or serviceVersion in the request parameters take precedence
        // over the values from setListInfo, and they are also sent as ordinary parameters.
        if (mRequestParams != null && mRequestParams.containsKey("serviceName")) {
            mServiceName = mRequestParams.get("serviceName");
        }
        if (mRequestParams != null && mRequestParams.containsKey("serviceVersion")) {
            mServiceVersion = mRequestParams.get("serviceVersion");
        }
        // Without setListInfo there is nothing to request or parse, so only a toast is shown.
        if (mServiceName == null || mServiceVersion == null || mListPaser == null ||
                mViewHolderProvider == null) {
            AeduToastUtil.show("Please use PaginateXRecyclerView.setListInfo to set list info first.");
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        // Stops before sending when the last reply was the final page: after a reply with pageNo 3
        // and totalPages 3, a load-more ends here with the no-more footer. A refresh always passes
        // this check.
        if (!clear && totalPages > 0 && pageNo >= totalPages) {
            mRecyclerView.setNoMore(true);
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mRecyclerView.setNoMore(false);
        // Refresh resets the counters now but leaves the shown rows until the reply, where they
        // are cleared.
        if (clear) {
            pageNo = 0;
            totalPages = 0;
            if(isUseServerPageSize) {
                pageSize = 0;
            }
            totalCount = 0;
        }
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }
        // pageNo holds the page last received, so the following page is asked for: after a reply
        // with pageNo 1 this sends pageNo 2. At 0 the key is removed, and the server picks its
        // first page.
        if (pageNo > 0) {
            Log.e("paageNo",pageNo+"  337");
            mRequestParams.put("pageNo", String.valueOf(pageNo + 1));
        } else {
            mRequestParams.remove("pageNo");
        }
        // A pageSize of 0 means none was chosen, so the key is dropped and the server's default
        // applies.
        if (pageSize > 0) {
            mRequestParams.put("pageSize", String.valueOf(pageSize));
        } else {
            mRequestParams.remove("pageSize");
        }
        if (mListener != null) {
            mListener.onRequestStart();
        }
        // The time in milliseconds cut to int tags this request; a reply whose arg1 differs from
        // the latest request's tag belongs to an older request and is ignored.
        final int who = Long.valueOf(System.currentTimeMillis()).intValue();
        mCurrentWho = who;
        VolcanoHttpUtil.sendAsyncPostRequest(mRequestTag, mServiceName, mServiceVersion,
                mRequestParams, new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The load-more gate reopens and the dialog closes for every reply, stale
                        // ones included, before the stale check below.
                        onlyLoadMoreOnce = true;
                        LoadingProgressDialog.cancelLoadingDialog();
                        if (mCurrentWho != msg.arg1)
                            return false;
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Old rows are cleared only now, once a refresh reply arrives, even when
                        // that reply is an error.
                        if (clear) {
                            mRecyclerView.scrollToPosition(0);
                            mDataList.clear();
                            mListAdapter.notifyDataSetChanged();
                        }
                        // An arg2 of 0 means success with the JSONObject in obj; any other arg2
                        // means failure with the message text in obj.
                        if (msg.arg2 == 0) {
                            try {
                                final JSONObject jsonObject = (JSONObject) msg.obj;
                                // A null reply keeps the previous paging numbers but is still
                                // passed to parse.
                                if (jsonObject != null) {
                                    pageNo = mListPaser.parsePageNo(jsonObject);
                                    Log.e("paageNo",pageNo+"  369");
                                    totalPages = mListPaser.parseTotalPages(jsonObject);
                                    if(isUseServerPageSize) {
                                        pageSize = mListPaser.parsePageSize(jsonObject);
                                    }
                                    totalCount = mListPaser.parseTotalCount(jsonObject);
                                }
                                List<Object> mResultList = mListPaser.parse(jsonObject);
                                if (mResultList != null) {
                                    mDataList.addAll(mResultList);
                                }
                                // When a load-more reaches the last page, the footer shows no
                                // more. For a single-page list, with pageNo 1 and totalPages 1, it
                                // is set to false, so no end marker appears. After a refresh this
                                // check is skipped, and the flag stays as it was reset before
                                // sending.
                                if(!clear && pageNo >= totalPages){
                                    Log.e("paageNo",pageNo+"  380");
                                    mRecyclerView.setNoMore(pageNo > 1 ? true : false);
                                }
                                mListAdapter.notifyDataSetChanged();
                                if(mListener != null){
                                    mListener.onRequestSucc();
                                }
                            } catch (JSONException e) {
                                String errorMessage = e.getMessage();
                                // A listener returning true has handled the error; otherwise, or
                                // with no listener, the message is shown as a toast.
                                if(mListener == null || (!mListener.onRequestError(errorMessage))){
                                    AeduToastUtil.show(errorMessage);
                                }
                            }
                        } else {
                            String errorMessage = (String) msg.obj;
                            if(mListener == null || (!mListener.onRequestError(errorMessage))){
                                AeduToastUtil.show(errorMessage);
                            }
                        }

                        if(mListener != null){
                            mListener.onRequestComplete();
                        }
                        return true;
                    }
                }), who, JSONObject.class);

    }

    public BaseXRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public View getEmptyView() {
        return mRecyclerView.getEmptyView();
    }

    /**
     * 重新设置列表的值
     *
     * @see RecyclerView.Adapter#notifyDataSetChanged()
     */
    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Adapter over mDataList whose holders come from the provider given to setListInfo; the view
     * type it passes is the row position, as BaseRecyclerViewAdapter defines it.
     */
    private class ListAdapter extends BaseRecyclerViewAdapter {

        ListAdapter(@NonNull Context context, @NonNull List data) {
            super(context, data);
        }

        @Override
        public ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
            return mViewHolderProvider.getHolder(recyclerView, viewType);
        }
    }

    /**
     * Affects only the default listener; loadData shows its own dialog on every call regardless.
     */
    public void setShowLoadingDialog(boolean showLoadingDialog){
        this.showLoadingDialog= showLoadingDialog;
    }
    public boolean getShowLoadingDialog(){
        return this.showLoadingDialog;
    }

    public void scrollToPositions(int pos){
        mRecyclerView.smoothScrollToPosition(pos);
    }
    public int getFirstVisileItemPos(){
        return firstItemPosition;
    }
    public void setRequestTag(String requestTag) {
        mRequestTag = requestTag;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListAdapter.setOnClickListener(onItemClickListener);
    }

    /**
     * Returns null for a position at or past the end; the cast to T is unchecked, so a wrong T
     * fails only where the result is used.
     */
    public <T> T getData(int position) {
        return  mListAdapter.getData(position);
    }

    public <T> List<T> getData() {
        return mListAdapter.getData();
    }
    public RecyclerView.Adapter getAdapter(){
        return mRecyclerView.getAdapter();
    }
    /**
     * Each entry goes through setParam, so pageNo and pageSize keys also update the counters, and
     * null values remove keys.
     */
    public void setParams(Map<String, String> params) {
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }
        for (String key : params.keySet()) {
            setParam(key, params.get(key));
        }
    }

    /**
     * A null value removes the key. A pageNo or pageSize value also sets its counter, so pageNo
     * "1" makes the next loadData ask for page 2.
     */
    public void setParam(@NonNull String key, String value) {
        if (mRequestParams == null) {
            mRequestParams = new HashMap<>();
        }
        if (value == null) {
            mRequestParams.remove(key);
        } else {
            if ("pageNo".equals(key)) {
                pageNo = Integer.parseInt(value);
                Log.e("paageNo",pageNo+"  200");
            }
            if ("pageSize".equals(key)) {
                pageSize = Integer.parseInt(value);
            }
            mRequestParams.put(key, value);
        }
    }

    /**
     * Only the map changes, not the counters: after removing pageNo, loadData puts the key back
     * whenever the counter is above zero.
     */
    public void removeParam(String key) {
        if (mRequestParams != null) {
            mRequestParams.remove(key);
        }
    }

    /**
     * As with removeParam, the paging counters are kept, and a serviceName or serviceVersion taken
     * from earlier parameters stays in effect.
     */
    public void clearParam() {
        if (mRequestParams != null) {
            mRequestParams.clear();
        }
    }
    /**
     * True when a load-more may send a request; onLoadMore clears it and every reply sets it
     * again.
     */
    private boolean onlyLoadMoreOnce = true;
}
