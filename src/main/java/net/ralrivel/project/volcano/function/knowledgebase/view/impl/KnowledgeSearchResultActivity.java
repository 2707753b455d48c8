/*
 * Search screen for knowledge-base resources. A query confirmed with Enter, or picked from the tag
 * cloud of earlier searches, is recorded in a persisted history list and sent to the presenter
 * together with the category code taken from the launching intent. Results come back through
 * fileList, which either replaces the list adapter or appends a page depending on isFirstLoadData,
 * and fills a header with the category name and total count. Pull-to-refresh and load-more go back
 * through loadResourceList with an adjusted mPageNo. Bus events change the like, comment and view
 * counts of listed items in place.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.common.function.view.SearchHistoryAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeBasePresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeBaseListFileItemAdapter;

public class KnowledgeSearchResultActivity extends MainframeActivity<IKnowledgeBasePresenter> implements IKnowledgeBaseView ,View.OnClickListener{

    private static final int KNOWLEDGE_REQUEST = 1;
    // 当前分类
    private CategoryEntity mCurrentCategory;
    //无数据布局
    private RelativeLayout mNoDataRl;
    //搜索内容，分类名称，分类code
    private String mSearchResourceName="",mResourceCategoryCode="",mResourceCategoryName="";
    //分页参数
    private int mPageNo = 1, mPageSize = 10;

    // 是否在加载数据
    private boolean isFirstLoadData =true,isSearchingData;
    // 资源列表
    private List<KnowledgeFileListEntity.PaginateDataBean> mResourceList = new ArrayList<KnowledgeFileListEntity.PaginateDataBean>();

    //搜索结果Adapter与搜索历史
    private KnowledgeBaseListFileItemAdapter mSearchResultAdapter;
    /**
     * Tag cloud of past searches; initData, initAdapter and the clear-history click set one of it
     * and mSearchResultListRv VISIBLE and the other GONE.
     */
    private TagFlowLayout mSearchHistoryListRv;
    /**
     * Search history, held newest first in memory while the copy saved under KEY_SAVE_CONTENT_OLD
     * is kept oldest first; initAdapter and loadResourceList reverse it in place to switch between
     * the two orders.
     */
    private List<String> mSaveList;
    private SearchHistoryAdapter historyAdapter;
    //搜索历史列表
    private LinearLayout mSearchHistoryLl;
    private TagAdapter mTagAdapter;
    private TextView mTvRemoveAllHistory,mTvCancelOrSearch;
    public static final String KEY_SAVE_CONTENT_OLD = "mKnowledgeSaveListSave"; //搜索历史记录

    //顶部提示的分类
    @BindView(R.id.ll_knowledge_search_result_tip_panel)
    LinearLayout mTipPanelLl;
    @BindView(R.id.tv_knowledge_search_result_category_name)
    TextView mTipCategoryNameTv;
    @BindView(R.id.tv_knowledge_search_result_result_count)
    TextView mTipRouseCountTv;

    @BindView(R.id.rc_knowledge_base_search_result_content_list)
    BaseXRecyclerWrapperView mSearchResultListRv;

    @BindView(R.id.btn_knowledge_base_search_result_finish)
    ImageButton mFinishImgBtn;
    @BindView(R.id.et_knowledge_base_search_result_search)
    EditText searchEt;
    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        return new KnowledgeBasePresenterImpl(this,this);
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind and the findViewById calls in
     * initView, and initView must run before initIntent and initData, which write into searchEt,
     * mTipPanelLl and the history views.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base_search_result);
        getLayoutHeaderView().setVisibility(View.GONE);

        ButterKnife.bind(this);
        initView();
        initIntent();
        initData();
    }

    private void initView(){
        mSearchResultListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFinishImgBtn.setOnClickListener(this);
        mNoDataRl = (RelativeLayout) findViewById(R.id.rl_search_no_data_layout);
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.ll_search_history_layout);
        mSearchHistoryListRv = (TagFlowLayout) findViewById(R.id.rv_search_history);
        mTvRemoveAllHistory = (TextView) findViewById(R.id.tv_search_base_history_remove_all);
        mTvRemoveAllHistory.setOnClickListener(this);
        initSearch1();
    }

    /**
     * 显示历史记录
     */
    private void showHistory(){
        mSearchHistoryLl.setVisibility(View.VISIBLE);
        initAdapter(false,mSaveList);
    }

    /**
     * Starts a new search when Enter is released: the text is trimmed and an empty query only
     * shows a toast. Otherwise paging restarts at page 1 and isFirstLoadData is set, so the first
     * response replaces the current results instead of being appended.
     */
    private void initSearch1(){
        searchEt.setEnabled(true);
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    // Enter sends both a down and an up event to this listener; acting only on
                    // ACTION_UP keeps one key press from starting two searches.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        KnowledgeSearchResultActivity.this.hideSoftKeyboard(KnowledgeSearchResultActivity.this);
                        String searchContext=searchEt.getText().toString().trim();
                        if (TextUtils.isEmpty(searchContext)) {
                            AeduToastUtil.show("输入框为空，请输入");
                        } else {
                            mSearchResourceName = searchContext;
                            mPageNo = 1;
                            isSearchingData = true;
                            isFirstLoadData = true;
                            loadResourceList(mSearchResourceName);
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // it.
                return false;
            }
        });
    }

    /**
     * Loads the saved history. When none is stored, a new empty list is created so later adds
     * work, and the results list with its empty view is shown instead of the tag cloud. Nothing
     * happens when mPreference is null.
     */
    private void initData(){
        if(mPreference!=null){
            // The stored list is in oldest-first order; initAdapter flips it.
            mSaveList = mPreference.getStringList(KEY_SAVE_CONTENT_OLD, null);
            if(mSaveList == null || mSaveList.size() == 0){
                mSaveList = new ArrayList<>();

                mNoDataRl.setVisibility(View.GONE);
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                mSearchResultListRv.setVisibility(View.VISIBLE);
                mSearchHistoryListRv.setVisibility(View.GONE);
                return;
            }
            // mSaveList itself is passed, so the reversal and the tag positions in initAdapter
            // refer to mSaveList.
            initAdapter(false,mSaveList);

        }
    }

    private void initAdapter(boolean isEven,List<String> list){
        if(null == list  || list.size() == 0){
            mNoDataRl.setVisibility(View.GONE);
            mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
            mSearchResultListRv.setVisibility(View.VISIBLE);
            mSearchHistoryListRv.setVisibility(View.GONE);
        } else {
            mNoDataRl.setVisibility(View.GONE);
            mSearchResultListRv.setVisibility(View.GONE);
            mSearchHistoryListRv.setVisibility(View.VISIBLE);

            // Reverses the stored oldest-first order to newest first in place, which also reorders
            // the caller's list; a stored [a, b, c] shows as the tags c, b, a.
            Collections.reverse(list);
            mTagAdapter = new TagAdapter<String>(list){
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag view is given the common_2_dp dimension as its margin on all four
                    // sides and shows the term at its position in list.
                    View view = LayoutInflater.from(KnowledgeSearchResultActivity.this).inflate(R.layout.item_flowlayout_search_question, parent, false);
                    TextView textView1 = ((TextView) view.findViewById(R.id.tv_item_find_ask_question_label_content));
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    view.setLayoutParams(layoutParams);
                    textView1.setText(list.get(position));
                    return view;
                }
            };
            mSearchHistoryListRv.setAdapter(mTagAdapter);
            mSearchHistoryListRv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Moves the tapped term to the front and then searches for it; position
                    // indexes mSaveList, the same list the adapter reads when initAdapter is
                    // called from initData. For [c, b, a], tapping b gives [b, c, a], and
                    // loadResourceList keeps b first.
                    final String item = mSaveList.remove(position);
                    mSaveList.add(0, item);
                    searchEt.setText(item);

                    mSearchResourceName = item;
                    mPageNo = 1;
                    isSearchingData = true;
                    isFirstLoadData = true;
                    loadResourceList(mSearchResourceName);
                    KnowledgeSearchResultActivity.this.hideSoftKeyboard(KnowledgeSearchResultActivity.this);

                    return false;
                }
            });

        }
    }

    /**
     * 获取启动当前activity意图传递的数据
     */
    private void initIntent(){
        // Reads the launch extras: an optional category, whose name and code stay empty strings
        // when absent, and a search term that is only copied into the search box, so no search
        // starts until the user confirms one.
        mCurrentCategory = (CategoryEntity) getIntent().getParcelableExtra("category");
        isSearchingData = getIntent().getBooleanExtra("isSearchingData", false);
        mSearchResourceName =  getIntent().getStringExtra("resourceSearchName");
        if(null!=mSearchResourceName && !"".equals(mSearchResourceName)){
            searchEt.setText(mSearchResourceName);
        }
        //如果分类不为空
        if (mCurrentCategory != null){
            if(mCurrentCategory.getName() != null){
                mResourceCategoryName = mCurrentCategory.getName();
            }
            if(mCurrentCategory.getCode() != null){
                mResourceCategoryCode = mCurrentCategory.getCode();
            }
        } else {
            // Without a category, the header that shows the category name and result count is
            // hidden.
            mTipPanelLl.setVisibility(View.GONE);
        }
    }

    private void initSearch(){
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        KnowledgeSearchResultActivity.this.hideSoftKeyboard(KnowledgeSearchResultActivity.this);
                        String searchContext=searchEt.getText().toString().trim();
                        if (TextUtils.isEmpty(searchContext)) {
                            AeduToastUtil.show("输入框为空，请输入");
                        } else {
                            mSearchResourceName = searchContext;
                            mPageNo = 1;
                            isSearchingData = true;
                            isFirstLoadData = true;
                            loadResourceList(mSearchResourceName);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Records the term in history, persists it and asks the presenter for page mPageNo of
     * mPageSize items, filtered by mResourceCategoryCode. Refresh and load-more also come through
     * here, so each page request saves the term again as the newest entry.
     */
    private void loadResourceList(String mSearchResourceName){

        // fileList and showError cancel this loading dialog.
        LoadingProgressDialog.showLoadingProgressDialog(KnowledgeSearchResultActivity.this);
        // The history panel is hidden as soon as a search request starts.
        mSearchHistoryLl.setVisibility(View.GONE);

        // The history is reversed before editing so new terms are appended at the end, saved, and
        // reversed back to newest first; with a list of [a, b, c], searching b leaves [b, a, c].
        if(mSaveList != null && mSaveList.size() != 0){
            Collections.reverse(mSaveList);
            if(mSaveList.contains(mSearchResourceName)){
                for(int i = 0;i < mSaveList.size();i++){
                    String str = mSaveList.get(i);
                    if(str.equals(mSearchResourceName)){
                        mSaveList.remove(i);
                        mSaveList.add(mSearchResourceName);
                    }
                }
            } else {
                mSaveList.add(mSearchResourceName);
            }
            mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
            Collections.reverse(mSaveList);
        } else {
            // With an empty history, the single term needs no reversal, so it is added and saved
            // directly.
            mSaveList.add(mSearchResourceName);
            mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
        }
        getPresenter().getKnowledgeContentList(mSearchResourceName,mResourceCategoryCode,mPageNo,mPageSize);
    }


    @Override
    public void showError(String s) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(s);
    }

    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity entity) {

    }

    @Override
    public void NoYetAddedTags() {

    }

    @Override
    public void yetAddedClassify(KnowledgeTagEntity entity) {

    }

    /**
     * Handles one page of results. The method first ends the loading dialog and the list's refresh
     * and load-more indicators. Any exception raised in the body is caught here and the method
     * simply returns.
     */
    @Override
    public void fileList(final KnowledgeFileListEntity entity) {
        try {
            LoadingProgressDialog.cancelLoadingDialog();
            mSearchResultListRv.refreshComplete();
            mSearchResultListRv.loadMoreComplete();

            // A null response empties whatever the adapter still holds and reports a count of 0;
            // when no adapter exists yet, only the empty view and the header are set.
            if (null == entity) {
                if (null != mSearchResultAdapter && mSearchResultAdapter.getData().size() > 0) {
                    mSearchResultAdapter.getData().clear();
                    mSearchResultAdapter.update(mSearchResultAdapter.getData());
                }
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                mTipCategoryNameTv.setText(mResourceCategoryName);
                mTipRouseCountTv.setText("0");
                mSearchResultListRv.setVisibility(View.VISIBLE);
                return;
            }
            mNoDataRl.setVisibility(View.GONE);
            mSearchResultListRv.setVisibility(View.VISIBLE);
            // Unlike the null case, missing page data leaves the adapter's items in place and only
            // updates the empty view and the count.
            if (entity.getPaginateData() == null) {
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                mTipCategoryNameTv.setText(mResourceCategoryName);
                mTipRouseCountTv.setText("0");
                return;
            }

            // Each page is taken as it comes: an empty first page clears the earlier results, and
            // an empty later page adds nothing.
            mResourceList = entity.getPaginateData();

            // isFirstLoadData is true after a new search or a refresh: a new adapter replaces the
            // list, and clearing the flag makes later pages append via addData.
            if (isFirstLoadData){
                mSearchResultAdapter = new KnowledgeBaseListFileItemAdapter(KnowledgeSearchResultActivity.this,mResourceList);
                mSearchResultListRv.setAdapter(mSearchResultAdapter);
                isFirstLoadData = false;
                // The header is only written when a category name is set; without a category,
                // initIntent has already hidden it.
                if(!AeduStringUtil.isEmpty(mResourceCategoryName)&&""!=mResourceCategoryName){
                    mTipCategoryNameTv.setText(mResourceCategoryName);
                    mTipRouseCountTv.setText(entity.getTotalCount()+"");
                }
            } else {
                if(!AeduStringUtil.isEmpty(mResourceCategoryName)&&""!=mResourceCategoryName){
                    mTipCategoryNameTv.setText(mResourceCategoryName);
                    mTipRouseCountTv.setText(entity.getTotalCount()+"");
                }
                mSearchResultAdapter.addData(mResourceList);
            }
            // The listener is set again on each response, so onLoadMore compares against
            // totalPages of the latest entity.
            mSearchResultListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts at page 1 and replaces the list; setNoMore is passed false
                    // here because mPageNo is 1.
                    mPageNo = 1;
                    isFirstLoadData = true;
                    mSearchResultListRv.setNoMore(mPageNo > 1 );
                    loadResourceList(mSearchResourceName);
                }

                @Override
                public void onLoadMore() {
                    // A step past the last page is undone. With totalPages 3 and mPageNo 3, the
                    // increment gives 4, which is set back to 3, and the list is marked as having
                    // no more. With a single page, 2 is set back to 1 and setNoMore gets false,
                    // since 1 > 1 is false.
                    mPageNo = mPageNo + 1;
                    if(mPageNo > entity.getTotalPages()) {
                        mPageNo = entity.getTotalPages();
                        mSearchResultListRv.setNoMore(mPageNo > 1 );
                        return;
                    }
                    mSearchResultListRv.setNoMore(false);
                    loadResourceList(mSearchResourceName);
                }
            });

            // Each click reads the item at that position from the adapter's current data and opens
            // the preview chosen by fileType. It passes the item's id, position, type and
            // upload-url flag as extras.
            mSearchResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    Intent intent;
                    // 文件类型24为音频，进入音频预览
                    if(24 == mSearchResultAdapter.getData().get(position).getFileType()){
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                    } else {
                        intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    }
                    intent.putExtra("resourceId", mSearchResultAdapter.getData().get(position).getResourceId());
                    intent.putExtra("clickedPosition",position);
                    intent.putExtra("fileType",mSearchResultAdapter.getData().get(position).getFileType());
                    intent.putExtra("isUploadUrlExist",mSearchResultAdapter.getData().get(position).getIsUploadUrlExist());
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View view) {
                    return false;
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * 搜索时清空当前资源列表
     */
    private void searchingData(){
        if(isSearchingData  && mSearchResultAdapter.getData() != null){
            mSearchResultAdapter.getData().clear();
            isSearchingData = false;
        }
    }

    /**
     * Changes one listed item's counters in place. arg1 picks the counter: 5 or 6 for supportNum,
     * 7 for commentNum and 12 for viewNum. arg2 is the item's index in the adapter data, and arg3
     * is added as a delta, so a supportNum of 10 with an arg3 of -1 becomes 9. An index outside
     * the data changes nothing.
     */
    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // 刷新点赞数
        if( (event.arg1 == 5||event.arg1 == 6)&& event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()){
            mSearchResultAdapter.getData().get(event.arg2).setSupportNum(mSearchResultAdapter.getData().get(event.arg2).getSupportNum() + (event.arg3));
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        // 刷新评论数
        if( event.arg1 == 7 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()){
            mSearchResultAdapter.getData().get(event.arg2).setCommentNum(mSearchResultAdapter.getData().get(event.arg2).getCommentNum() + (event.arg3));
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        // 浏览数管理
        if(event.arg1 == 12 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()){
            mSearchResultAdapter.getData().get(event.arg2).setViewNum(mSearchResultAdapter.getData().get(event.arg2).getViewNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }
    }


    @Override
    //be called when click view
    public void onClick(View view) {
        // The finish button closes the screen; the clear-history text empties the history and
        // shows the results list in place of the tag cloud.
        switch (view.getId()){
            case R.id.btn_knowledge_base_search_result_finish:
                finish();
                break;
            case R.id.tv_search_base_history_remove_all:
                // Clearing the same list object keeps it non-null, so the next search takes the
                // empty-history branch of loadResourceList and saves a one-item list.
                mSaveList.clear();
                mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
                mNoDataRl.setVisibility(View.GONE);
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                mSearchResultListRv.setVisibility(View.VISIBLE);
                mSearchHistoryListRv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
