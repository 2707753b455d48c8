/*
 * Shows the resources of one category as a paged, pull-to-refresh list, and lets the user open a
 * resource or go to a category search screen. On creation it reads a category, a search flag and a
 * search name from the launching intent. It then asks the presenter for page mPageNo of mPageSize
 * items, filtered by that name and the category code. The presenter replies through fileList,
 * which either builds a new adapter or appends to the current one, and installs the refresh and
 * load-more listeners that change mPageNo and request again. Bus events change the support,
 * comment or view count of one row in place.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeBasePresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeBaseListFileItemAdapter;

/**
 * 分类列表页(分类详情)
 *
 */

public class KnowledgeClassifyNextActivity extends MainframeActivity<IKnowledgeBasePresenter> implements IKnowledgeBaseView, View.OnClickListener {

    @BindView(R.id.tv_knowledge_classify_next_name)
    TextView mClassifyName;

    @BindView(R.id.btn_knowledge_classify_next_search)
    ImageButton mSearchBtn; //搜索按钮

    @BindView(R.id.btn_knowledge_classify_next_finish)
    ImageButton mFinishImgBtn;//完成按钮

    /**
     * Receives refresh and load-more completion calls in fileList, and also shows the empty view.
     */
    @BindView(R.id.rc_knowledge_classify_next_content_list)
    BaseXRecyclerWrapperView mSearchResultListRv;//搜索结果列表

    /**
     * Taken from the "category" extra and possibly null. When it is null, name and code keep their
     * empty defaults, and the search button forwards the null.
     */
    private CategoryEntity mCurrentCategory;
    /**
     * When true, the next appending response for page 1 clears the adapter first. The flag is then
     * reset to false, so that clearing happens at most once.
     */
    private boolean isSearchingData;

    private KnowledgeBaseListFileItemAdapter mSearchResultAdapter;

    /**
     * getStringExtra gives null when the extra is absent, and that null replaces the empty default
     * and is sent to the presenter as it is.
     */
    private String mSearchResourceName = "";//搜索资源文件名称

    private String mResourceCategoryCode = "";//资源分类编码
    private String mResourceCategoryName = "";//资源分类名称

    /**
     * Reset to 1 by onRefresh and raised by onLoadMore, but never left above the total page count
     * of the latest response.
     */
    private int mPageNo = 1;//分页所需的的页码数

    private int mPageSize = 10;//分页所需的每页资源数

    /**
     * True until a response builds the adapter. onRefresh sets it back, so the next reply creates
     * a fresh adapter instead of appending.
     */
    private boolean isFirstLoadData = true;

    /**
     * Holds only the latest page received, not every row shown so far.
     */
    private List<KnowledgeFileListEntity.PaginateDataBean> mResourceList = new ArrayList<>();

    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        return new KnowledgeBasePresenterImpl(this, this);
    }

    /**
     * Order matters here: the layout must exist before ButterKnife.bind finds the annotated views.
     * initView and initIntent then use those views, and initIntent issues the first request.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_classify_next);
        getLayoutHeaderView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        initView();
        initIntent();
    }

    private void initView() {
        // A layout manager is needed before the adapter set in fileList can show any rows.
        mSearchResultListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFinishImgBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
    }

    private void initIntent() {
        // The search button below reuses the "category" and "isSearchingData" keys when it
        // launches the search screen.
        mCurrentCategory = getIntent().getParcelableExtra("category");
        isSearchingData = getIntent().getBooleanExtra("isSearchingData", false);
        mSearchResourceName = getIntent().getStringExtra("resourceSearchName");
        if ((mSearchResourceName != null) && !("".equals(mSearchResourceName))) {

        }
        // Name and code are copied only when non-null; missing values leave empty strings in the
        // request.
        if (mCurrentCategory != null) {
            if (mCurrentCategory.getName() != null) {
                mResourceCategoryName = mCurrentCategory.getName();
                mClassifyName.setText(mResourceCategoryName);
            }
            if (mCurrentCategory.getCode() != null) {
                mResourceCategoryCode = mCurrentCategory.getCode();
            }
        }
        loadResourceList();
    }

    /**
     * 加载文件资源列表
     *
     */
    private void loadResourceList() {
        // The dialog is closed at the start of fileList.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        // For example, the first call asks for page 1 with 10 items, and after two successful
        // load-more gestures it asks for page 3.
        getPresenter().getKnowledgeContentList(mSearchResourceName, mResourceCategoryCode, mPageNo, mPageSize);
    }

    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity entity) {

    }

    @Override
    public void NoYetAddedTags() {

    }

    @Override
    public void showError(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void yetAddedClassify(KnowledgeTagEntity entity) {

    }

    /**
     * Closes the dialog and ends any refresh or load-more animation. It then shows the empty view,
     * or builds or extends the adapter. Any exception inside is caught and dropped, which leaves
     * the list in whatever state it had reached.
     */
    @Override
    public void fileList(final KnowledgeFileListEntity entity) {
        try {
            LoadingProgressDialog.cancelLoadingDialog();
            mSearchResultListRv.refreshComplete();
            mSearchResultListRv.loadMoreComplete();
            // A null response clears rows already shown, so they do not stay visible beside the
            // empty view.
            if (entity == null) {
                if (mSearchResultAdapter != null) {
                    if (mSearchResultAdapter.getData().size() > 0) {
                        mSearchResultAdapter.getData().clear();
                        mSearchResultAdapter.update(mSearchResultAdapter.getData());
                    }
                }
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                return;
            }
            // A response without a page list shows the empty view but keeps the current rows and
            // listeners.
            if (entity.getPaginateData() == null) {
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
            } else {
                if (entity != null) {
                    if (entity.getPaginateData() != null) {
                        // An empty page replaces mResourceList as well, so the previous page's
                        // items are not reused below.
                        mResourceList = entity.getPaginateData();
                    }
                }
                // On the first response, or the first after a refresh, a new adapter replaces the
                // old one and the rows of earlier pages are dropped.
                if (isFirstLoadData) {
                    mSearchResultAdapter = new KnowledgeBaseListFileItemAdapter(this, mResourceList);
                    mSearchResultListRv.setAdapter(mSearchResultAdapter);
                    isFirstLoadData = false;
                } else {
                    // Runs before appending so that, in search mode, a first-page response clears
                    // the old items once and only the new page remains.
                    searchingData();
                    mSearchResultAdapter.addData(mResourceList);
                }
                // Reinstalled on every response with a page list, so onLoadMore always reads the
                // total page count from the newest entity.
                mSearchResultListRv.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        mPageNo = 1;
                        isFirstLoadData = true;
                        // mPageNo was just set to 1, so this always passes false and allows
                        // loading more again.
                        mSearchResultListRv.setNoMore(mPageNo > 1 ? true : false);
                        loadResourceList();
                    }

                    @Override
                    public void onLoadMore() {
                        // With 3 total pages and mPageNo at 3, this gives 4, which is above 3.
                        // mPageNo is set back to 3 and the end marker is shown. With a single page
                        // it returns to 1, no request is made, and the marker is set to false.
                        mPageNo++;
                        if (mPageNo > entity.getTotalPages()) {
                            mPageNo = entity.getTotalPages();
                            mSearchResultListRv.setNoMore(mPageNo > 1 ? true : false);
                            return;
                        }
                        // Cleared before requesting, so the footer can load again after an earlier
                        // end.
                        mSearchResultListRv.setNoMore(false);
                        loadResourceList();
                    }
                });

                //设置点击监听
                mSearchResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(int position, View v) {
                        //跳转到文件详情
                        Intent intent;
                        //判断文件类型为mp3还是其他类型文本
                        if (24 == mSearchResultAdapter.getData().get(position).getFileType()) {
                            intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW);
                        } else {
                            intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW);
                        }
                        intent.putExtra("resourceId", mSearchResultAdapter.getData().get(position).getResourceId());
                        // This is the adapter index; onBusEvent treats arg2 as an index into the
                        // same adapter data.
                        intent.putExtra("clickedPosition", position);
                        intent.putExtra("fileType", mSearchResultAdapter.getData().get(position).getFileType());
                        intent.putExtra("isUploadUrlExist", mSearchResultAdapter.getData().get(position).getIsUploadUrlExist());
                        startActivity(intent);
                    }

                    @Override
                    public boolean onLongClick(int position, View v) {
                        return false;
                    }

                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 过滤搜索到数据
     *
     */
    private void searchingData() {
        // Clears only when the search flag is set, the request was for page 1 and data exists.
        // Resetting the flag keeps later pages appending.
        if (isSearchingData && mPageNo == 1 && mSearchResultAdapter.getData() != null) {
            mSearchResultAdapter.getData().clear();
            isSearchingData = false;
        }
    }

    /**
     * arg1 selects the counter: 5 or 6 change the support count, 7 the comment count and 12 the
     * view count. arg2 is the row index and arg3 a signed change. For example, 6, 2 and -1 lower
     * row 2's support count by one. Indexes outside the data are ignored, and each change redraws
     * the list through update.
     */
    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        if ((event.arg1 == 5 || event.arg1 == 6) && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {//点赞或者取消赞
            mSearchResultAdapter.getData().get(event.arg2).setSupportNum(mSearchResultAdapter.getData().get(event.arg2).getSupportNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        if (event.arg1 == 7 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {//评论
            mSearchResultAdapter.getData().get(event.arg2).setCommentNum(mSearchResultAdapter.getData().get(event.arg2).getCommentNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }

        if (event.arg1 == 12 && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {//浏览
            mSearchResultAdapter.getData().get(event.arg2).setViewNum(mSearchResultAdapter.getData().get(event.arg2).getViewNum() + event.arg3);
            mSearchResultAdapter.update(mSearchResultAdapter.getData());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_knowledge_classify_next_finish: {//点击完成搜索
                finish();
            }
            break;

            case R.id.btn_knowledge_classify_next_search: {//点击进入搜索页面
                // isSearchingData is sent as false whatever this screen's own flag holds, and the
                // category goes along as it is, possibly null.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_SEARCH_RESULT);
                intent.putExtra("category", mCurrentCategory);
                intent.putExtra("isSearchingData", false);
                startActivity(intent);
            }
            break;

            default:
                break;
        }
    }
}
