/*
 * Search screen for one knowledge-base category that keeps a per-user history of query strings and
 * pages through matching files. Startup binds the views, reads the history JSON from
 * SharedPreferences and shows it as tappable tags, then reads the category from the intent. A
 * search from the keyboard or a history tag moves the query to the front of the history, saves it
 * and asks the presenter for page 1. The presenter answers through fileList(), which builds or
 * extends the list adapter and reinstalls the refresh, load-more and item-click handlers. At any
 * time only one of three panels is shown: results, history, or no-data.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeBasePresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeBaseListFileItemAdapter;

/**
 * 知识库分类搜索内容列表页面
 */

public class KnowledgeClassifySearchResultActivity extends MainframeActivity<IKnowledgeBasePresenter>
        implements IKnowledgeBaseView,View.OnClickListener{

    /**
     * History is stored under this key in a preferences file named after the package name with the
     * current user id appended, so each user keeps a separate history.
     */
    private static final String KEY_SEARCH_HISTORY = "KnowledgeClassifySearchResultActivity.KEY_SEARCH_HISTORY";
    @BindView(R.id.btn_knowledge_classify_search_result_finish)
    ImageButton mFinishImgBtn;
    @BindView(R.id.et_knowledge_classify_search_result_search)
    EditText searchEt;
    @BindView(R.id.tv_knowledge_classify_search_result_cancel_input)
    TextView mCancelInputTv;
    @BindView(R.id.rc_knowledge_classify_search_result_content_list)
    BaseXRecyclerWrapperView mSearchResultListRv;

    @BindView(R.id.tab_search_knowledge_classify_history_list)
    TagFlowLayout mFlowLayout;
    /**
     * Created only when the stored history is non-empty at startup; otherwise it stays null.
     */
    private TagAdapter mTagAdapter;
    /**
     * Ordered most recent first; the tag adapter, the tag click handler, the clear-all button and
     * the keyboard search all read or change this one list.
     */
    private List<String> historyList;

    @BindView(R.id.ll_search_base_history_layout)
    ScrollView mLlSearchBaseHistoryLayout;
    @BindView(R.id.rl_search_knowledge_classify_no_data_layout)
    RelativeLayout mNoDataRl;

    /**
     * The search text, category code and category name start as empty strings, so the presenter
     * gets "" rather than null when the intent carries no category.
     */
    private String mSearchResourceName = "";
    private String mResourceCategoryCode = "";
    private String mResourceCategoryName = "";
    /**
     * Pages are numbered from 1: every new search or refresh resets this to 1, and load-more
     * increments it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * While true, the next fileList() builds a fresh adapter from the page it received; once
     * false, later pages are appended to the existing adapter.
     */
    private boolean isFirstLoadData = true;
    private List<KnowledgeFileListEntity.PaginateDataBean> mResourceList = new ArrayList<>();
    private KnowledgeBaseListFileItemAdapter mSearchResultAdapter;
    private CategoryEntity mCurrentCategory;
    private static final int KNOWLEDGE_REQUEST = 1;
    /**
     * When set, the next appending fileList() first empties the adapter's rows, so results of a
     * new query are not mixed with the old ones.
     */
    private boolean isSearchingData;

    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        return new KnowledgeBasePresenterImpl(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in it.
        // initView and initData use those bound fields. The category code is filled in only by
        // initIntent at the end, and each request reads it when it is sent.
        setContentView(R.layout.activity_knowledge_classify_search_result);
        getLayoutHeaderView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        initView();
        initData();
        initIntent();
    }

    private void initView() {
        mSearchResultListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mFinishImgBtn.setOnClickListener(this);
        mCancelInputTv.setOnClickListener(this);
        initSearch();

    }

    private void initData() {
        try{
            // Same file and key as saveList(): for package "p" and user 42, the file is "p42".
            SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), Context.MODE_PRIVATE);
            // A missing key defaults to "[]", which parses to an empty list and leads to the
            // no-data panel.
            String historyJson = sp.getString(getHistoryJsonKey(), "[]");
            historyList = GsonUtil.fromJson(historyJson, new TypeToken<ArrayList<String>>() {
            });
            // A null or empty history shows the no-data panel and returns before any tag adapter
            // or click handler is set up.
            if (historyList == null) {
                showSearchNoDataView();
                return;
            }

            if (historyList.size() <=0) {
                showSearchNoDataView();
                return;
            }


            // Each tag inflates a label view and gives it equal margins on all four sides, taken
            // from the common_2_dp dimension. getDimension returns pixels as a float, and the cast
            // truncates them.
            mTagAdapter = new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {

                    View view = LayoutInflater.from(KnowledgeClassifySearchResultActivity.this).inflate(R.layout.item_flowlayout_search_question, parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_item_find_ask_question_label_content);

                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(

                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = (int) KnowledgeClassifySearchResultActivity.this.getResources().getDimension(R.dimen.common_2_dp);
                    lp.rightMargin = (int) KnowledgeClassifySearchResultActivity.this.getResources().getDimension(R.dimen.common_2_dp);
                    lp.topMargin = (int) KnowledgeClassifySearchResultActivity.this.getResources().getDimension(R.dimen.common_2_dp);
                    lp.bottomMargin = (int) KnowledgeClassifySearchResultActivity.this.getResources().getDimension(R.dimen.common_2_dp);
                    view.setLayoutParams(lp);
                    textView.setText(historyList.get(position));
                    return view;
                }
            };
            mFlowLayout.setAdapter(mTagAdapter);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Moves the tapped entry to the front: tapping "c" in [a, b, c] gives [c, a,
                    // b]. The list is saved, and then "c" is put in the box and searched.
                    String item = historyList.remove(position);
                    historyList.add(0, item);
                    saveList();
                    searchEt.setText(item);
                    doSearch(item);
                    //隐藏键盘
                    hideSoftKeyboard(KnowledgeClassifySearchResultActivity.this);
                    return false;
                }
            });
            //清空搜索历史
            findViewById(R.id.tv_search_base_history_remove_all)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the list in place and saving writes "[]" to preferences, so
                            // the next start also shows the no-data panel.
                            historyList.clear();
                            saveList();
                            showSearchNoDataView();

                        }
                    });
            showSearchHistoryView();

        }catch (Exception e){
            // Any failure while building the history is only printed, leaving the panels as they
            // were at that point.
            e.printStackTrace();
        }
    }

    /**
     * Tag searches use this path: it shows the results panel and requests page 1 with the current
     * category code, without the loading dialog that loadResourceList() shows.
     */
    private void doSearch(String item) {
        showSearchContentView();

        mSearchResourceName = item;
        mPageNo = 1;
        getPresenter().getKnowledgeContentList(item, mResourceCategoryCode, mPageNo, mPageSize);


    }
    /**
     * Loading and saving both read the key from here, so overriding it changes both together.
     */
    protected String getHistoryJsonKey() {
        return KEY_SEARCH_HISTORY;
    }

    private void saveList() {
        final SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), Context.MODE_PRIVATE);
        // apply() saves the JSON in the background, so the caller does not wait for the disk.
        sp.edit().putString(getHistoryJsonKey(), GsonUtil.toJson(historyList)).apply();
    }

    /**
     * Each of the three show methods makes exactly one of the results, history and no-data panels
     * visible and hides the other two.
     */
    protected void showSearchContentView(){
        mSearchResultListRv.setVisibility(View.VISIBLE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.GONE);
    }

    protected void showSearchHistoryView(){
        mSearchResultListRv.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.VISIBLE);
        mNoDataRl.setVisibility(View.GONE);

    }
    protected void showSearchNoDataView(){
        mSearchResultListRv.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.VISIBLE);

    }

    private void initIntent() {
        // The "category" extra may be absent; the null checks below then keep the empty-string
        // defaults for the code and the name.
        mCurrentCategory = getIntent().getParcelableExtra("category");
        isSearchingData = getIntent().getBooleanExtra("isSearchingData",false);

        if (mCurrentCategory != null) {
            if (mCurrentCategory.getName() != null) {
                mResourceCategoryName = mCurrentCategory.getName();
            }
            if (mCurrentCategory.getCode() != null) {
                mResourceCategoryCode = mCurrentCategory.getCode();
            }
        }

    }

    private void initSearch() {

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false and
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so input of only spaces counts as empty and just shows
                    // the toast.
                    String searchContext = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchContext)) {
                        if (historyList == null) {
                            historyList = new ArrayList<>();
                        }
                        // A repeated query is moved to the front instead of added twice: with [x,
                        // y], searching "y" gives [y, x], and searching "z" gives [z, y, x]. The
                        // list has no size limit.
                        int pos = -1;
                        for (int i = 0;i < historyList.size();i++) {
                            if (historyList.get(i).equals(searchContext)) {
                                pos = i;
                                break;
                            }
                        }

                        if (pos >= 0) {
                            String item = historyList.remove(pos);
                            historyList.add(0, item);

                        } else {
                            historyList.add(0, searchContext);
                        }
                        saveList();
                        showSearchContentView();
                        mSearchResourceName = searchContext;
                        mPageNo = 1;
                        // Setting this makes the next fileList() clear the old rows before it adds
                        // page 1 of the new query, once an adapter exists.
                        isSearchingData = true;
                        loadResourceList();

                        //隐藏键盘
                        hideSoftKeyboard(KnowledgeClassifySearchResultActivity.this);

                    } else {
                        AeduToastUtil.show("输入框为空，请输入");
                    }

                    // Returning true consumes the search action even when the input was empty.
                    return true;
                }
                return false;
            }
        });
    }

    private void loadResourceList() {

        // The dialog shown here is cancelled first thing in fileList(); refresh and load-more also
        // send their requests through this method.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().getKnowledgeContentList(mSearchResourceName,mResourceCategoryCode,mPageNo,mPageSize);

    }

    /**
     * This screen does nothing with the tag and classify callbacks of the shared view interface.
     */
    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity yetAddedTags) {

    }

    @Override
    public void NoYetAddedTags() {

    }

    @Override
    public void showError(String error_msg) {
        AeduToastUtil.show(error_msg);
    }

    @Override
    public void yetAddedClassify(KnowledgeTagEntity knowledgeTagEntity) {

    }

    @Override
    public void fileList(final KnowledgeFileListEntity knowledgeBaseFileListEntity) {
        try{
            // The loading dialog and the refresh and load-more spinners are stopped before any
            // checks, so they end even on an empty or failed response.
            LoadingProgressDialog.cancelLoadingDialog();
            mSearchResultListRv.refreshComplete();
            mSearchResultListRv.loadMoreComplete();
            // A null response clears any rows shown and sets the empty view; a response whose page
            // data is null sets the empty view but keeps the rows.
            if (knowledgeBaseFileListEntity == null) {
                if (mSearchResultAdapter != null && mSearchResultAdapter.getData().size() > 0) {
                    mSearchResultAdapter.getData().clear();
                    mSearchResultAdapter.update(mSearchResultAdapter.getData());
                }
                mSearchResultListRv.setEmptyView(new EmptyView(this,R.mipmap.res_app_empty_no_search,
                        R.string.res_app_knowledge_no_search_result));
                return;
            }
            if(knowledgeBaseFileListEntity.getPaginateData() == null){
                mSearchResultListRv.setEmptyView(new EmptyView(this,R.mipmap.res_app_empty_no_search,
                        R.string.res_app_knowledge_no_search_result));
                return;
            }
            // An empty page replaces mResourceList with an empty list, so the append below adds no
            // rows.
            if(knowledgeBaseFileListEntity.getPaginateData() != null && knowledgeBaseFileListEntity.getPaginateData().size() > 0){
                mResourceList = knowledgeBaseFileListEntity.getPaginateData();
            } else {
                mResourceList = new ArrayList<>();
            }

            // Example: the first search builds the adapter from page 1. Load-more then appends
            // page 2, since isSearchingData is false. A new keyboard search sets isSearchingData,
            // so searchingData() clears the rows and page 1 of the new query is appended.
            if (isFirstLoadData) {
                mSearchResultAdapter = new KnowledgeBaseListFileItemAdapter(this, mResourceList);
                mSearchResultListRv.setAdapter(mSearchResultAdapter);
                isFirstLoadData = false;
                isSearchingData = false;
            } else {
                searchingData();
                mSearchResultAdapter.addData(mResourceList);
            }
            // The listener is replaced on every response, so onLoadMore always checks the total
            // page count of the latest response.
            mSearchResultListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Resetting isFirstLoadData makes the next response replace the adapter. With
                    // mPageNo just set to 1, setNoMore receives false.
                    mPageNo = 1;
                    isFirstLoadData = true;
                    mSearchResultListRv.setNoMore(mPageNo > 1);
                    loadResourceList();
                }

                @Override
                public void onLoadMore() {
                    // With 3 total pages, load-more from page 3 makes 4, which is put back to 3;
                    // setNoMore(true) is called and no request is sent. With 1 total page, mPageNo
                    // goes back to 1 and setNoMore(false) is called without a request.
                    mPageNo++;
                    if (mPageNo > knowledgeBaseFileListEntity.getTotalPages()) {
                        mPageNo = knowledgeBaseFileListEntity.getTotalPages();
                        mSearchResultListRv.setNoMore(mPageNo > 1);
                    } else {
                        mSearchResultListRv.setNoMore(false);
                        loadResourceList();
                    }
                }
            });

            // The item click handler is also set again on each response. Rows with fileType 24
            // open the MP3 preview action; every other type opens the file preview action. The
            // row's id, position, type and upload flag go along as extras.
            mSearchResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    Intent intent = new Intent(
                            24 == mSearchResultAdapter.getData().get(position).getFileType()? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW:IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                    intent.putExtra("resourceId",mSearchResultAdapter.getData().get(position).getResourceId());
                    intent.putExtra("clickedPosition",position);
                    intent.putExtra("fileType",mSearchResultAdapter.getData().get(position).getFileType());
                    intent.putExtra("isUploadUrlExist",mSearchResultAdapter.getData().get(position).getIsUploadUrlExist());
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 搜索改变 清空原数据
     */
    private void searchingData() {
        // Clears the rows only once per new search and resets the flag, so the pages that follow
        // are appended.
        if (isSearchingData && mSearchResultAdapter.getData() != null) {
            mSearchResultAdapter.getData().clear();
            isSearchingData = false;
        }
    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        // arg1 selects the counter: 5 or 6 the support count, 7 the comment count, 12 the view
        // count. arg2 is a row index, checked against the adapter's size, and arg3 is added to the
        // counter. For example, arg1 7, arg2 2 and arg3 1 raise row 2's comment count by one and
        // refresh the list.
        if ((event.arg1 == 5 || event.arg1 == 6) && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {
            mSearchResultAdapter.getData().get(event.arg2).setSupportNum(mSearchResultAdapter.getData().get(event.arg2).getSupportNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        if (event.arg1 == 7 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {
            mSearchResultAdapter.getData().get(event.arg2).setCommentNum(mSearchResultAdapter.getData().get(event.arg2).getCommentNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        if (event.arg1 == 12 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {
            mSearchResultAdapter.getData().get(event.arg2).setViewNum(mSearchResultAdapter.getData().get(event.arg2).getViewNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }
    }

    @Override
    public void onClick(View v) {
        // The finish button closes the screen. The cancel text clears the search box only when it
        // has text, and hides the keyboard in both cases.
        int id = v.getId();
        if (id == R.id.btn_knowledge_classify_search_result_finish) {
            finish();
        } else if (id == R.id.tv_knowledge_classify_search_result_cancel_input) {
            if (!StringUtil.isEmpty(searchEt.getText().toString())) {
                searchEt.setText("");
            }
            //隐藏键盘
            hideSoftKeyboard(KnowledgeClassifySearchResultActivity.this);
        }
    }
}
