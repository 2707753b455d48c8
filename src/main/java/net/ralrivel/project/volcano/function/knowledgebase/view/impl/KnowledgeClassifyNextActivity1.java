/*
 * Lists the knowledge-base resources of one category passed in the launching intent, with an
 * optional horizontal strip of subcategories, and lets the user add a file or a gallery item to
 * that category. Loading is paged: loadResourceList sends the current search name, category code,
 * page number and page size to the presenter, which answers through fileList or showError.
 * mPageNo, isFirstLoadData and mResourceCategoryCode are the state shared between the subcategory
 * clicks, pull-to-refresh, load-more and fileList, and fileList uses isFirstLoadData to decide
 * whether to rebuild or append. Adding content is a chain of results: a permission screen, then a
 * file picker or the gallery, then size and type checks, then KnowledgeAddResourceActivity.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.DocType;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeBasePresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeBaseListFileItemAdapter;
import net.ralrivel.project.volcano.function.search.adapter.CourseOrKnowledgeNextCategoryAdapter;

/**
 * The activity is its own presenter view, receiving list pages and errors, and its own click
 * listener for the finish and search buttons.
 */
public class KnowledgeClassifyNextActivity1 extends MainframeActivity<IKnowledgeBasePresenter>
        implements IKnowledgeBaseView, View.OnClickListener {

    /**
     * Request code for KnowledgeAddResourceActivity when it is started with a file path. The
     * request codes differ so that onActivityResult can tell the results apart.
     */
    private static final int REQ_ADD_RESOURCE_FILE = 28677;

    /**
     * Request codes for the two permission requests, so that a granted result opens either the
     * file picker or the gallery.
     */
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES = 28675;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES = 28676;
    /**
     * Request code given to the file picker; its result carries the chosen paths in the "paths"
     * extra.
     */
    private static final int REQ_SELECT_FILES = 28673;

    @BindView(R.id.add_resource_menu_button_classify_next)
    ResouceAddMenu mResouceAddMenuButton;
    @BindView(R.id.btn_knowledge_classify_next_search)
    ImageButton mSearchBtn;
    @BindView(R.id.tv_knowledge_classify_next_name)
    TextView mClassifyName;
    @BindView(R.id.btn_knowledge_classify_next_finish)
    ImageButton mFinishImgBtn;
    @BindView(R.id.rc_knowledge_classify_next_content_list)
    BaseXRecyclerWrapperView mSearchResultListRv;
    @BindView(R.id.rc_resource_category_next_top)
    RecyclerView mTopResourceListRv;

    /**
     * Created only when the intent carries a subcategory list, and null otherwise.
     */
    CourseOrKnowledgeNextCategoryAdapter mAdapter;

    /**
     * Replaced by each gallery result; only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cleared and refilled with one image path before it is passed as the "image_paths" extra.
     */
    private final ArrayList<String> mSelectedImageList = new ArrayList<>();
    /**
     * Null until the first page with data arrives, so onBusEvent and later pages depend on that
     * first response. It is rebuilt on every first load or refresh.
     */
    private KnowledgeBaseListFileItemAdapter mSearchResultAdapter;
    private CategoryEntity mCurrentCategory;
    /**
     * Read from the intent and cleared once the first page is shown.
     */
    private boolean isSearchingData;
    /**
     * Overwritten from the "resourceSearchName" extra, so it is null when that extra is absent,
     * and is passed to the presenter unchanged.
     */
    private String mSearchResourceName = "";
    /**
     * Starts empty, then takes the category's code and later the code of whichever subcategory is
     * tapped.
     */
    private String mResourceCategoryCode = "";
    private String mResourceCategoryName = "";
    /**
     * Page numbers start at 1 and are reset to 1 whenever the list restarts; the page size stays
     * 10.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * When true, the next fileList call builds a fresh adapter instead of appending. Subcategory
     * taps and pull-to-refresh set it again.
     */
    private boolean isFirstLoadData = true;
    /**
     * Holds only the latest page, not the accumulated list.
     */
    private List<KnowledgeFileListEntity.PaginateDataBean> mResourceList = new ArrayList<>();
    /**
     * Replaced by the intent extra, which then gets a "全部" entry inserted at index 0.
     */
    private List<CourseOrKnowledgeCategoryEntity> resourceNextCategoryList = new ArrayList<>();//横行分类列表
    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        // The activity is passed for both constructor arguments.
        return new KnowledgeBasePresenterImpl(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife binds the fields. initView
        // installs the layout managers before initIntent attaches adapters and starts the first
        // load. The base header is hidden because this layout has its own finish and search
        // buttons.
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_classify_next1);
        getLayoutHeaderView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        initView();
        initIntent();
        initOnClick();
    }

    private void initOnClick() {
        // Adding a file first asks for storage, camera and phone-state permissions; the picker
        // itself is opened from onActivityResult.
        mResouceAddMenuButton.setOnAddFileListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限申请
                PermissionsActivity.startActivityForResult(KnowledgeClassifyNextActivity1.this,
                        REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");

            }
        });

        // Same permissions as the file path, but with a separate request code so that the result
        // opens the gallery instead.
        mResouceAddMenuButton.setOnAddImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限申请
                PermissionsActivity.startActivityForResult(KnowledgeClassifyNextActivity1.this,
                        REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
            }
        });
    }

    private void initView() {

        // The result list is vertical; its adapter is attached only when the first page arrives.
        mSearchResultListRv.setLayoutManager(new LinearLayoutManager(KnowledgeClassifyNextActivity1.this, LinearLayoutManager.VERTICAL, false));
        mFinishImgBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);

        //顶部小分类，横向排列
        mTopResourceListRv.setLayoutManager(new LinearLayoutManager(KnowledgeClassifyNextActivity1.this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initIntent() {
        // The category can be absent. It is null-checked before its name and code are read below,
        // but not when the "全部" entry is built.
        mCurrentCategory = getIntent().getParcelableExtra("category");
        isSearchingData = getIntent().getBooleanExtra("isSearchingData", false);
        mSearchResourceName = getIntent().getStringExtra("resourceSearchName");
        // Unchecked cast of the Serializable extra; the result is null when the extra is missing,
        // which hides the strip.
        resourceNextCategoryList = (List<CourseOrKnowledgeCategoryEntity>) getIntent().getSerializableExtra("resourceNextCategoryList");
        if (resourceNextCategoryList != null) {

            // Visibility is decided from the size before "全部" is inserted. An empty list therefore
            // keeps the strip hidden even though its adapter will hold one entry.
            if (resourceNextCategoryList.size() == 0) {
                mTopResourceListRv.setVisibility(View.GONE);
            } else {
                mTopResourceListRv.setVisibility(View.VISIBLE);
            }

            //“全部”项，使用当前分类的code
            CourseOrKnowledgeCategoryEntity entity = new CourseOrKnowledgeCategoryEntity();
            // The "全部" entry carries the parent category's own code, so tapping it reloads the
            // whole category.
            entity.setEcode(mCurrentCategory.getCode());
            entity.setEname("全部");
            int index = 0;
            // Inserting at 0 shifts every subcategory by one, so adapter positions p index this
            // list including the "全部" entry.
            resourceNextCategoryList.add(index, entity);

            mAdapter = new CourseOrKnowledgeNextCategoryAdapter(KnowledgeClassifyNextActivity1.this, resourceNextCategoryList);
            mTopResourceListRv.setAdapter(mAdapter);

            mAdapter.setClick(new CourseOrKnowledgeNextCategoryAdapter.TopClickListClick() {
                @Override
                public void topicListClick(int p) {
                    // A tap restarts paging: page 1 plus isFirstLoadData makes fileList build a
                    // new adapter rather than append. The query code switches to the tapped
                    // entry's code.
                    mAdapter.getFlag(p, 1);
                    isFirstLoadData = true;
                    mResourceCategoryCode = mAdapter.getData().get(p).getEcode();
                    mPageNo = 1;
                    loadResourceList();
                }

                @Override
                public void saveFocus(int p) {
                }
            });
        } else {
            mTopResourceListRv.setVisibility(View.GONE);
        }
        // The name and the code are checked separately. The code replaces the empty default only
        // when present, so the first load queries the category's own code.
        if (mCurrentCategory != null) {
            if (mCurrentCategory.getName() != null) {
                mResourceCategoryName = mCurrentCategory.getName();
                mClassifyName.setText(mResourceCategoryName);
            }
            if (mCurrentCategory.getCode() != null) {
                mResourceCategoryCode = mCurrentCategory.getCode();
            }
        }

        // The first load always runs here, even without a category; in that case the code is
        // empty.
        loadResourceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the loading dialog, which fileList or showError dismisses. Every query uses the
     * current name, code, page and size fields, so callers set those fields before calling.
     */
    private void loadResourceList() {
        LoadingProgressDialog.showLoadingProgressDialog(KnowledgeClassifyNextActivity1.this);
        getPresenter().getKnowledgeContentList(mSearchResourceName, mResourceCategoryCode, mPageNo, mPageSize);
    }

    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity entity) {

    }

    @Override
    public void NoYetAddedTags() {

    }

    @Override
    public void showError(String desc) {
        // Dismisses the loading dialog first, so a failed request does not leave it on screen.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(desc);
    }

    @Override
    public void yetAddedClassify(KnowledgeTagEntity entity) {

    }

    @Override
    public void fileList(final KnowledgeFileListEntity entity) {
        // The dialog and both list indicators are stopped before the response is inspected, so
        // they stop on every outcome.
        try {
            LoadingProgressDialog.cancelLoadingDialog();
            mSearchResultListRv.refreshComplete();
            mSearchResultListRv.loadMoreComplete();
            // With no response the shown rows are cleared, the adapter is notified and the empty
            // view is set.
            if (entity == null) {
                if (mSearchResultAdapter != null && mSearchResultAdapter.getData().size() > 0) {
                    mSearchResultAdapter.getData().clear();
                    mSearchResultAdapter.notifyDataSetChanged();
                }
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                return;
            }
            // Unlike a null response, a response without page data shows the empty view but keeps
            // any rows already shown.
            if (entity.getPaginateData() == null) {
                mSearchResultListRv.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_no_search, R.string.res_app_knowledge_no_search_result));
                return;
            }
            if (entity.getPaginateData() != null) {
                // The held list is replaced by every page, so an empty page leaves mResourceList
                // empty.
                mResourceList = entity.getPaginateData();
            }
            // A first load or refresh replaces the adapter with one built on this page, discarding
            // earlier rows.
            if (isFirstLoadData) {
                mSearchResultAdapter = new KnowledgeBaseListFileItemAdapter(this, mResourceList);
                mSearchResultListRv.setAdapter(mSearchResultAdapter);
                isFirstLoadData = false;
                isSearchingData = false;
            } else {
                // A list opened as search results drops its flag once its first page is shown,
                // so later pages keep appending to it.
                searchingData();
                // Later pages are appended to the existing adapter's data.
                mSearchResultAdapter.addData(mResourceList);
            }
            // The listener is reinstalled on every response so that onLoadMore reads the total
            // page count from the latest entity.
            mSearchResultListRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh returns to page 1 and marks a first load. setNoMore receives 1 > 1,
                    // which is false, so load-more is enabled again.
                    mPageNo = 1;
                    isFirstLoadData = true;
                    mSearchResultListRv.setNoMore(mPageNo > 1);
                    loadResourceList();
                }

                @Override
                public void onLoadMore() {
                    // Example with 3 total pages: on page 3, load-more makes mPageNo 4, which is
                    // more than 3. It is set back to 3, setNoMore(true) is called, and nothing is
                    // fetched. On page 2 it becomes 3 and the next page is loaded.
                    mPageNo = mPageNo + 1;
                    if (mPageNo > entity.getTotalPages()) {
                        mPageNo = entity.getTotalPages();
                        mSearchResultListRv.setNoMore(mPageNo > 1);
                        return;
                    }
                    mSearchResultListRv.setNoMore(false);
                    loadResourceList();
                }
            });
            // Reinstalled on every response on the current adapter. The clicked row's file type
            // picks one of two preview actions, and its id, position, type and upload flag are
            // passed as extras.
            mSearchResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    Intent intent;

                    //文件类型 24：mp3文件
                    intent = new Intent(

                            24 == mSearchResultAdapter.getData().get(position).getFileType()
                                    ? IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_MP3_PREVIEW
                                    : IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_FILE_PREVIEW
                    );

                    intent.putExtra("resourceId", mSearchResultAdapter.getData().get(position).getResourceId());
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
        } catch (Exception e) {
        }
    }

    /**
     * Clears the adapter's rows once while the search flag is set, then drops the flag so that
     * later pages are not cleared.
     */
    private void searchingData() {
        if (isSearchingData && mSearchResultAdapter.getData() != null) {
            mSearchResultAdapter.getData().clear();
            isSearchingData = false;
        }
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Events that arrive before the first page exist are ignored, since there are no rows to
        // update.
        if (mSearchResultAdapter == null) {
            return;
        }
        // arg1 selects the counter, arg2 is a row index checked against the list bounds, and arg3
        // is added to the count. For example, arg1 7, arg2 2 and arg3 1 raise row 2's comment
        // count by one. Values 5 and 6 both change the support count, and 12 changes the view
        // count.
        if ((event.arg1 == 5
                || event.arg1 == 6) && event.arg2 >= 0 && event.arg2 < mSearchResultAdapter.getData().size()) {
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
        // Finish closes the screen. Search opens the search-result action for the same category,
        // with isSearchingData false.
        switch (v.getId()) {
            case R.id.btn_knowledge_classify_next_finish:
                finish();
                break;
            case R.id.btn_knowledge_classify_next_search:
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_CLASSIFY_SEARCH_RESULT);
                intent.putExtra("category", mCurrentCategory);
                intent.putExtra("isSearchingData", false);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_ADD_RESOURCE_FILE == requestCode && RESULT_OK == resultCode) {
            String categoryCode = data.getStringExtra("categoryCode");
            if (!TextUtils.isEmpty(mResourceCategoryCode)) {
                if (mResourceCategoryCode.equals(categoryCode)) {
                }
            }
        } else if (requestCode == REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES) {
            //权限申请页返回0表示已授权
            if (resultCode == 0) {
                // A granted permission opens a picker limited to one file of the listed
                // extensions, and its result comes back under REQ_SELECT_FILES.
                XFilePicker.Builder builder = new XFilePicker.Builder();
                String types = "doc|docx|ppt|pptx|xls|xlsx|pdf|mp3|mp4|avi|rm|rmvb|mov|mkv|flv|rar|zip|wmv|mpeg|mpg";
                // split takes a regex, so the pipe must be escaped; an unescaped "|" would match
                // the empty string and split the text into single characters.
                String[] typeArray = types.split("\\|");
                builder.setActivity(KnowledgeClassifyNextActivity1.this)
                        .setRequestCode(REQ_SELECT_FILES)
                        .setTitle("选择文件")
                        .setTitleColor("#222222")
                        .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                        .setBackIcon(R.mipmap.res_lib_gray_back)
                        .setHeaderBackgroundColor("#FFFFFF")
                        .setFolderIcon(R.mipmap.folder_style_yellow)
                        .setFileIcon(R.mipmap.file_style_blue)
                        .setHeaderBackgroundColor(R.color.white)
                        .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                        .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                        .setMaxNum(1)
                        .isGreater(true)
                        .setFileTypes(typeArray).builder()
                        .start();
            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (REQ_SELECT_FILES == requestCode) {
            if (RESULT_OK == resultCode) {
                // Only the first chosen path is used; a missing or empty list ends the handling
                // silently.
                List<String> filePaths = data.getStringArrayListExtra("paths");
                if (filePaths == null || filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                Intent intent = null;
                if (realPath != null) {
                    File file = new File(realPath);
                    // The limit is 100 * 1024 * 1024 = 104,857,600 bytes. File.length() returns 0
                    // for a path that does not exist, so such a path passes this check.
                    if (file.length() > 100 * 1024 * 1024) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                        return;
                    }
                    // The file is rejected only when neither DocType check accepts it; an image
                    // file passes even if it is not a defined document type.
                    if (!DocType.isDefinedType(file) && !DocType.isImageFile(realPath)) {
                        AeduToastUtil.show("文件格式不支持");
                        return;
                    }
                    intent = new Intent(this, KnowledgeAddResourceActivity.class);
                    //文件扩展名为视频扩展名，就认为是视频文件
                    if (realPath.endsWith(".mp4") || realPath.endsWith(".3gp") || realPath.endsWith(".wmv") || realPath.endsWith(".mkv") || realPath.endsWith(".mov")) {
                        intent.putExtra("isVideo", true);
                    } else {
                        intent.putExtra("isVideo", false);
                    }
                    intent.putExtra("file_path", realPath);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    intent.putExtra("category", mCurrentCategory);
                    // Started for a result under REQ_ADD_RESOURCE_FILE, which is handled by the
                    // first branch above.
                    startActivityForResult(intent, REQ_ADD_RESOURCE_FILE);
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        } else if (requestCode == REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES) {
            //权限申请页返回0表示已授权
            if (resultCode == 0) {
                // A granted permission opens the gallery for exactly one image or video, with
                // compression on and cropping and camera off; the result returns under request
                // code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(true)
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)
                        .isCamera(false)
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(2)
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(188);
            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (188 == requestCode
                && RESULT_OK == resultCode) {
            // Only the first selected item is used; a null or empty selection ends the handling
            // without a message.
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null) {
                return;
            }
            if (selectList.size() == 0) {
                return;
            }
            boolean isPic = false;
            // 图片or视频
            if (selectList.get(0).getPictureType().contains("image")) {
                isPic = true;
            }
            if (isPic) {
                // 图片选择结果回调
                List<String> resultImageList = new ArrayList<>();
                resultImageList.add(selectList.get(0).getPath());
                if (resultImageList.size() > 0) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(resultImageList);
                    Intent intent = new Intent(this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("image_paths", mSelectedImageList);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    intent.putExtra("isVideo", false);
                    intent.putExtra("category", mCurrentCategory);
                    // Unlike the file branches, the image path is started without requesting a
                    // result, so no REQ_ADD_RESOURCE_FILE result comes back for it.
                    startActivity(intent);
                } else {
                    AeduToastUtil.show("未选择任何图片");
                }
            } else {
                // A non-image gallery item goes through the same size and type checks as a picked
                // file, but is always sent with isVideo true.
                List<String> filePaths = new ArrayList<>();
                filePaths.add(selectList.get(0).getPath());
                if (filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                Intent intent = null;
                if (realPath != null) {
                    File file = new File(realPath);
                    if (file.length() > 100 * 1024 * 1024) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                        return;
                    }
                    if (!DocType.isDefinedType(file) && !DocType.isImageFile(realPath)) {
                        AeduToastUtil.show("文件格式不支持");
                        return;
                    }
                    intent = new Intent(this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("file_path", realPath);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    intent.putExtra("isVideo", true);
                    intent.putExtra("category", mCurrentCategory);
                    startActivityForResult(intent, REQ_ADD_RESOURCE_FILE);
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the add menu animates. An expanded menu is collapsed
        // first, and only a closed menu lets the activity go back.
        if (mResouceAddMenuButton.isAnimating()) {
            return;
        }
        if (mResouceAddMenuButton.isExpanded()) {
            mResouceAddMenuButton.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
