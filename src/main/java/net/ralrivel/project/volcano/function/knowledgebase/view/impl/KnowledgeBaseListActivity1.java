/*
 * Shows the top level of a knowledge-base resource list: a horizontal bar of the user's resource
 * categories, led by a "全部" entry, above a list fragment that is replaced whenever the selected
 * category code changes. On every start it asks the presenter for the user's tags, and the tag
 * callbacks rebuild the bar and reset the filter to all categories. The add-resource menu first
 * goes through a permission screen, then a file picker or a gallery picker. A pick that passes the
 * 100 MB and type checks goes to KnowledgeAddResourceActivity with the last clicked category.
 * Returns from the add-classify and add-resource screens re-show the fragment, and search input
 * opens a separate search-result screen by intent action.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity.UserResourceCategoryListBean;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.common.DocType;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeBasePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeBasePresenterImpl;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeBaseView;
import net.ralrivel.project.volcano.function.knowledgebase.view.KnowledgeListFragment;
import net.ralrivel.project.volcano.function.knowledgebase.view.ResouceAddMenu;
import net.ralrivel.project.volcano.function.knowledgebase.view.adapter.KnowledgeBaseListTopCategoryTagAdapter;

/**
 * 知识库一级列表
 */
public class KnowledgeBaseListActivity1 extends MainframeActivity<IKnowledgeBasePresenter> implements IKnowledgeBaseView, View.OnClickListener {
    /**
     * Request codes for onActivityResult; each flow in the add menu uses its own code so the
     * results below can be told apart.
     */
    private static final int REQ_SELECT_FILES = 0x7001;
    private static final int REQ_SELECT_IMAGES = 0x7002;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES = 0x7003;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES = 0x7004;
    private static final int REQ_ADD_RESOURCE_FILE = 0x7005;

    /**
     * Request code for the add-classify screen; only a result code of 2 from it triggers a
     * refresh.
     */
    private static final int KNOWLEDGE_REQUEST = 1;

    @BindView(R.id.rl_knowledge_base_menu_add)
    RelativeLayout mAddClassifyRl;

    @BindView(R.id.rc_knowledge_base_menu_list)
    RecyclerView mMenuListRv;

    @BindView(R.id.btn_knowledge_base_finish)
    ImageButton mFinishImgBtn;

    @BindView(R.id.tv_knowledge_result_count)
    TextView mTipRouseCountTv;

    @BindView(R.id.ll_knowledge_base_more)
    ImageButton mMoreImgBtn;

    @BindView(R.id.rl_knowledge_top_tag)
    RelativeLayout mTopTagRl;

    /**
     * Last search text submitted from the search box.
     */
    private String mResourceName = "";

    /**
     * Category filter handed to the list fragment; the empty string stands for the "全部" entry,
     * that is, no category filter.
     */
    private String mResourceCategoryCode = "";
    //用户已添加的资源分类列表
    private List<UserResourceCategoryListBean> userResourceCategoryList = new ArrayList<>();
    /**
     * Reused for each gallery image pick; it is cleared and refilled so it holds only the latest
     * chosen path.
     */
    private final ArrayList<String> mSelectedImageList = new ArrayList<>();

    private ArrayList<CategoryEntity> mCategoryList;

    @BindView(R.id.tv_knowledge_category_name)
    TextView mTipCategoryNameTv;

    @BindView(R.id.ll_knowledge_tip_panel)
    LinearLayout mTipFatherLl;

    @BindView(R.id.add_resource_menu_button)
    ResouceAddMenu mResouceAddMenuButton;

    private KnowledgeBaseListTopCategoryTagAdapter mMenuAdapter;

    @BindView(R.id.ll_knowledge_base_search)
    LinearLayout mllKnowledgebasesearch;

    @BindView(R.id.et_knowledge_base_search)
    EditText searchEt;
    /**
     * Bean behind the last clicked tag other than "全部"; source of toNextCategoryEntity.
     */
    private UserResourceCategoryListBean mCategoryBean;

    /**
     * Copy of the loaded categories without the "全部" entry, sent to the add-classify screen; it
     * stays null until tags have been loaded once.
     */
    private List<UserResourceCategoryListBean> mSendList;

    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        return new KnowledgeBasePresenterImpl(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // The view is bound only here. Listeners, the layout manager and the first fragment wait
        // for the permission answer below.
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base);
        getLayoutHeaderView().setVisibility(View.GONE);
        ButterKnife.bind(this);
        // showFragment runs only from onGranted. If any of these permissions is refused, no list
        // fragment is shown, but initView still wires the clicks and search.
        Permission.request(this, new Permission.Callback() {

            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }

            @Override
            public void onGranted() {
                // The view must be wired before showFragment so the tag strip and click handlers
                // exist when the first list appears.
                initView();
                showFragment();
            }

            @Override
            public boolean onRejected(List<String> rejected) {
                initView();
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 初始化界面数据
     */
    private void initView() {
        // The category bar scrolls sideways; its adapter is set later in the tag callbacks.
        mMenuListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initSearch();
        initOnClick();
    }

    private void initOnClick(){
        mFinishImgBtn.setOnClickListener(this);
        mAddClassifyRl.setOnClickListener(this);
        mMoreImgBtn.setOnClickListener(this);
        mllKnowledgebasesearch.setOnClickListener(this);
        searchEt.setOnClickListener(this);
        mResouceAddMenuButton.setOnAddFileListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file picker does not open here: it opens in onActivityResult once
                // PermissionsActivity answers with this request code.
                PermissionsActivity.startActivityForResult(KnowledgeBaseListActivity1.this, REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            }
        });
        mResouceAddMenuButton.setOnAddImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the file path, but the answer opens the gallery picker instead.
                PermissionsActivity.startActivityForResult(KnowledgeBaseListActivity1.this, REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            }
        });
    }

    /**
     * 请求数据
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, including returns from the screens this activity opens, so the tag
        // request is repeated every time the screen comes back.
        getPresenter().getKnowledgeTags(getCurrentUserId());
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while the add menu animates; an expanded menu is collapsed
        // instead of leaving the screen.
        if (mResouceAddMenuButton.isAnimating()) {
            return;
        }
        if (mResouceAddMenuButton.isExpanded()) {
            mResouceAddMenuButton.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示已经添加的标签
     *
     * @param entity 每一项标签实体
     */
    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity entity) {
        // The loading dialog is closed before the null checks so it also goes away when no usable
        // data arrives.
        LoadingProgressDialog.cancelLoadingDialog();
        if (entity == null) {
            return;
        }
        if (entity.getUserResourceCategoryList() == null) {
            return;
        }
        //解决传值跳转问题，建立两个不一样的对象
        mSendList = new ArrayList<>();
        // This is the entity's own list, and the insert at index 0 below changes it. mSendList is
        // copied first, so it holds only real categories and bar position p matches mSendList
        // index p-1. Example: server returns [A, B], the bar shows [全部, A, B], mSendList is [A,
        // B], and tapping position 2 selects B.
        userResourceCategoryList = entity.getUserResourceCategoryList();
        for(int i=0;i<userResourceCategoryList.size();i++){
            mSendList.add(userResourceCategoryList.get(i));
        }
        //添加一列全部
        UserResourceCategoryListBean AllCategoryEntity = new UserResourceCategoryListBean();
        AllCategoryEntity.setResourceCategoryname("全部");
        userResourceCategoryList.add(0, AllCategoryEntity);
        mMenuAdapter = new KnowledgeBaseListTopCategoryTagAdapter(KnowledgeBaseListActivity1.this, userResourceCategoryList);
        mMenuListRv.setAdapter(mMenuAdapter);
        // Each tag reload resets the filter to all categories, so a tag chosen before leaving the
        // screen is not kept after onStart reloads.
        mResourceCategoryCode = "";
        showFragment();
        mMenuAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                try {
                    mMenuAdapter.getFlag(position, 1);
                    // For position 0 the code read here is overwritten with the empty string
                    // below, so the fragment lists all categories.
                    mResourceCategoryCode = userResourceCategoryList.get(position).getResourceCategorycode();
                    if(position == 0){
                        mResourceCategoryCode = "";
                    }else {
                        // toNextCategoryEntity is rebuilt only when code and name are both
                        // non-null; otherwise, and after tapping "全部", it keeps its previous
                        // value.
                        mCategoryBean = userResourceCategoryList.get(position);
                        if (null != mCategoryBean && null != mCategoryBean.getResourceCategorycode() && null != mCategoryBean.getResourceCategoryname()) {
                            toNextCategoryEntity = new CategoryEntity(mCategoryBean.getResourceCategorycode(), mCategoryBean.getResourceCategoryname());
                        }
                    }

                    showFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });
    }

    /**
     * 还没有标签时的处理
     */
    @Override
    public void NoYetAddedTags() {
        // The bar then shows only "全部". mSendList is emptied rather than set to null, so a list
        // loaded earlier is no longer sent to the add-classify screen.
        LoadingProgressDialog.cancelLoadingDialog();
        UserResourceCategoryListBean AllCategoryEntity = new UserResourceCategoryListBean();
        AllCategoryEntity.setResourceCategoryname("全部");
        List<UserResourceCategoryListBean> noResourceCategoryList = new ArrayList<>();
        noResourceCategoryList.add(0, AllCategoryEntity);
        mMenuAdapter = new KnowledgeBaseListTopCategoryTagAdapter(KnowledgeBaseListActivity1.this, noResourceCategoryList);
        mMenuListRv.setAdapter(mMenuAdapter);
        if(mSendList!=null) {
            mSendList.clear();
        }
        mResourceCategoryCode = "";
        showFragment();
        mMenuAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                mMenuAdapter.getFlag(position, 1);
                if (userResourceCategoryList != null && userResourceCategoryList.size() > 0) {
                    mResourceCategoryCode = userResourceCategoryList.get(position).getResourceCategorycode();
                }
                if (position == 0) {
                    mResourceCategoryCode = "";
                }
                showFragment();
            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });
    }

    @Override
    public void showError(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void yetAddedClassify(KnowledgeTagEntity entity) {

    }

    @Override
    public void fileList(KnowledgeFileListEntity entity) {
        // Only closes the loading dialog; this activity draws no list itself, the fragment does.
        LoadingProgressDialog.cancelLoadingDialog();
    }


    /**
     * Builds a fresh KnowledgeListFragment on every call, passing the current filter under
     * "resourceCategoryCode", and swaps it into the container, so each tag change or refresh
     * reloads the list from scratch.
     */
    private void showFragment() {
        KnowledgeListFragment fragment = new KnowledgeListFragment();

        //创建bundle
        Bundle bundle = new Bundle();
        bundle.putString("resourceCategoryCode", mResourceCategoryCode);
        //fragment添加传值
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets the swap go through even when it runs after the activity's
        // state was saved, for example from onActivityResult or a late presenter callback.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_resource_list_container, fragment)
                .commitAllowingStateLoss();
    }

    private void initSearch() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press, on key release, so a press and its release do not
                // submit twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //收起键盘
                    hideSoftKeyboard(KnowledgeBaseListActivity1.this);
                    String searchContext = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContext)) {
                        AeduToastUtil.show("输入框为空，请输入");
                    } else {
                        mResourceName = searchContext;
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_SEARCH_RESULT);
                        intent.putExtra("resourceSearchName", mResourceName);
                        startActivity(intent);
                        // The box is cleared after launching so the text is not submitted again on
                        // return.
                        searchEt.setText("");
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
    }
    /**
     * 处理页面点击事件
     *
     */
    @Override
    public void onClick(View v) {
        // Each of the five listened views has its own case here; no other view registers this
        // listener.
        switch (v.getId()) {
            case R.id.btn_knowledge_base_finish:
                finish();
                break;
            case R.id.et_knowledge_base_search:
            case R.id.ll_knowledge_base_search:
                Intent intentStart = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_SEARCH_RESULT);
                // A tap on the search bar opens the search screen with an empty name rather than
                // searching in place.
                intentStart.putExtra("resourceSearchName", "");
                startActivity(intentStart);
                break;
            case R.id.ll_knowledge_base_more:
                // The getter is created once and reused on later taps.
                if (mCategoryGetter == null) {
                    mCategoryGetter = new CategoryGetter(this, 2);
                }
                mCategoryGetter.start();
                break;
            case R.id.rl_knowledge_base_menu_add:
                //  更多分类，更多标签
                Intent intent = new Intent(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_ADD_CLASSIFY));
                //向下个页面传递参数
                if(mSendList!=null) {
                    // Omitted until tags have loaded, so the add-classify screen then gets no
                    // "tags" extra at all.
                    intent.putExtra("tags", (Serializable) mSendList);
                }
                startActivityForResult(intent,KNOWLEDGE_REQUEST);
                break;
            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the add-classify screen only re-shows the fragment; the bar itself is
        // rebuilt when onStart requests tags again.
        if (requestCode == KNOWLEDGE_REQUEST && resultCode == 2) {
            showFragment();
        } else if (REQ_ADD_RESOURCE_FILE == requestCode && Activity.RESULT_OK == resultCode) {
            String categoryCode = data.getStringExtra("categoryCode");
            // The list is refreshed only when it shows all categories or the category the new
            // resource was added to; another active filter would not show it anyway.
            if (TextUtils.isEmpty(mResourceCategoryCode) || mResourceCategoryCode.equals(categoryCode)) {
                showFragment();
            }
        } else if (requestCode == REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES) {
            // A result code of 0 from PermissionsActivity is treated as granted here; any other
            // code shows the failure toast.
            if (resultCode == 0) {
                String fileTypes = "doc|docx|ppt|pptx|xls|xlsx|pdf|mp3|mp4|avi|rm|rmvb|mov|mkv|flv|rar|zip|wmv|mpeg|mpg";
                // split takes a regex, so the pipe must be escaped; unescaped it would act as
                // alternation of empty patterns and split between every character.
                String[] fileTypeAry = fileTypes.split("\\|");
                // Lets the user pick one file limited to the listed extensions.
                new XFilePicker.Builder()
                        .setActivity(KnowledgeBaseListActivity1.this)
                        .setRequestCode(REQ_SELECT_FILES)
                        .setTitle("选择文件")
                        .setTitleColor("#222222")
                        .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                        .setBackIcon(R.mipmap.res_lib_gray_back).setHeaderBackgroundColor("#FFFFFF")
                        .setFolderIcon(R.mipmap.folder_style_yellow)
                        .setFileIcon(R.mipmap.file_style_blue)
                        .setHeaderBackgroundColor(R.color.white)
                        .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                        .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                        .setMaxNum(1)
                        .isGreater(true)
                        .setFileTypes(fileTypeAry)
                        .builder()
                        .start();

            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (REQ_SELECT_FILES == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // Only the first returned path is used, matching the picker's limit of one.
                ArrayList<String> filePaths = data.getStringArrayListExtra("paths");
                if (null == filePaths || filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                if (null != realPath) {
                    File file = new File(realPath);
                    // The limit is 100 * 1024 * 1024 = 104857600 bytes; a 150 MB file (157286400
                    // bytes) gets the size toast. File.length returns 0 for a file that does not
                    // exist, so such a path passes this check and falls to the type check.
                    if (file.length() > (100 * 1024 * 1024)) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                    } else if (DocType.isDefinedType(file) || DocType.isImageFile(realPath)) {
                        Intent intent = new Intent(KnowledgeBaseListActivity1.this, KnowledgeAddResourceActivity.class);
                        // The video flag comes from the file name's extension only.
                        if (realPath.endsWith(".mp4")||realPath.endsWith(".3gp")||realPath.endsWith(".wmv")||realPath.endsWith(".mkv")||realPath.endsWith(".mov")){ //根据文件后缀判读文件类型
                            intent.putExtra("isVideo",true);
                        }else{
                            intent.putExtra("isVideo",false);
                        }
                        // Tells KnowledgeAddResourceActivity which screen started it.
                        intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                        intent.putExtra("file_path", realPath);
                        // The category from the last clicked tag is passed only when one exists;
                        // with none set, the extra is left out.
                        if (toNextCategoryEntity != null) {
                            intent.putExtra("category", toNextCategoryEntity);
                        }
                        startActivityForResult(intent, REQ_ADD_RESOURCE_FILE);
                    } else {
                        AeduToastUtil.show("文件格式不支持");
                    }
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        } else if (requestCode == REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES) {
            if (resultCode == 0) {

                // Opens the gallery for one item of any media type, compressed and without camera,
                // crop or GIFs; the answer comes back with request code 188.
                PictureSelector.create(KnowledgeBaseListActivity1.this)
                        .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.selectThemPic)//主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(2)// 单选或多选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .compressGrade(3)
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .compressMode(2)//系统自带 or 鲁班压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .hideBottomControls(false)// 显示底部控件
                        .isGif(false)// 是否显示gif
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .forResult(188);
            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (188 == requestCode && Activity.RESULT_OK == resultCode) {
            // Keeps the latest gallery result in the field; an empty or null result ends handling
            // without a message.
            selectList = PictureSelector.obtainMultipleResult(data);
            if (null == selectList) {
                return;
            }
            if (selectList.size() == 0) {
                return;
            }
            boolean isPic;
            // Only the first item's picture type decides the path: a type containing "image" goes
            // to the image branch, anything else to the file branch.
            if (selectList.get(0).getPictureType().contains("image")) {
                isPic = true;
            } else {
                isPic = false;
            }
            if (isPic) {
                List<String> paths = new ArrayList<>();
                paths.add(selectList.get(0).getPath());
                if (paths.size() > 0) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(paths);
                    Intent intent = new Intent(KnowledgeBaseListActivity1.this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("image_paths", mSelectedImageList);
                    intent.putExtra("isVideo",false);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    if (toNextCategoryEntity != null) {
                        intent.putExtra("category", toNextCategoryEntity);
                    }
                    // Started without a result, so adding an image never triggers the
                    // REQ_ADD_RESOURCE_FILE refresh above.
                    startActivity(intent);
                } else {
                    AeduToastUtil.show("未选择任何图片");
                }
            } else {
                // Gallery picks that are not images take the same size and type checks as the file
                // picker.
                ArrayList<String> filePaths = new ArrayList<>();
                filePaths.add(selectList.get(0).getPath());
                if (filePaths.size() == 0) {
                    return;
                }
                String realPath = filePaths.get(0);
                if (null != realPath) {
                    File file = new File(realPath);
                    if (file.length() > (100 * 1024 * 1024)) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                    } else if (DocType.isDefinedType(file) || DocType.isImageFile(realPath)) {
                        Intent intent = new Intent(KnowledgeBaseListActivity1.this, KnowledgeAddResourceActivity.class);
                        intent.putExtra("file_path", realPath);
                        // Here isVideo is always true, whatever the extension, unlike the file
                        // picker path, which checks the extension.
                        intent.putExtra("isVideo",true);
                        intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                        if (toNextCategoryEntity != null) {
                            intent.putExtra("category", toNextCategoryEntity);
                        }
                        // Started for a result so a successful add can refresh the list above.
                        startActivityForResult(intent, REQ_ADD_RESOURCE_FILE);
                    } else {
                        AeduToastUtil.show("文件格式不支持");
                    }
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        }
    }

    /**
     * Built lazily on the first tap of the more button.
     */
    private CategoryGetter mCategoryGetter = null;
    /**
     * Category forwarded to KnowledgeAddResourceActivity, set by tag clicks in yetAddedTags.
     */
    private CategoryEntity toNextCategoryEntity;
    /**
     * Holds the latest gallery selection returned under request code 188.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
}
