/*
 * Shows a knowledge-base resource list that the user can filter by their own categories, and lets
 * them search, manage categories and add files or images. Each onStart asks the presenter for the
 * user's categories. Its callbacks yetAddedTags or NoYetAddedTags rebuild a horizontal category
 * strip whose first entry has an empty code, reset the filter and redraw the list. Tapping an
 * entry stores its code in mResourceCategoryCode, and showFragment swaps in a fresh list fragment
 * carrying that code. Adding a resource goes from the menu button through a permission screen, a
 * file picker or image selector, and size and type checks, to the add-resource screen; some
 * returning results redraw the list.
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeFileListEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeTagEntity;
import net.ralrivel.project.corelib.entity.knowledge.KnowledgeYetAddedTagEntity;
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
 * 知识库列表
 */

public class KnowledgeBaseListActivity extends MainframeActivity<IKnowledgeBasePresenter> implements IKnowledgeBaseView, View.OnClickListener {

    /**
     * Request code for the add-category screen, which the onClick handler also starts with the
     * literal 1; only a result code of 2 from it triggers a list redraw.
     */
    private static final int KNOWLEDGE_REQUEST = 1;
    /**
     * Holds the last non-empty, trimmed search text entered before launching the search-result
     * screen.
     */
    private String mResourceName = "";
    /**
     * Current category filter passed to each new list fragment; an empty string is used for the
     * strip's first entry and after each strip rebuild.
     */
    private String mResourceCategoryCode = "";
    @BindView(R.id.et_knowledge_base_search)
    EditText searchEt;
    @BindView(R.id.rc_knowledge_base_menu_list)
    RecyclerView mMenuListRv;
    @BindView(R.id.tv_knowledge_category_name)
    TextView mTipCategoryNameTv;
    @BindView(R.id.tv_knowledge_result_count)
    TextView mTipRouseCountTv;
    @BindView(R.id.btn_knowledge_base_finish)
    ImageButton mFinishImgBtn;
    @BindView(R.id.rl_knowledge_base_menu_add)
    RelativeLayout mAddClassifyRl;
    @BindView(R.id.ll_knowledge_tip_panel)
    LinearLayout mTipFatherLl;
    @BindView(R.id.ll_knowledge_base_more)
    ImageButton mMoreImgBtn;

    @BindView(R.id.rl_knowledge_top_tag)
    RelativeLayout mTopTagRl;

    @BindView(R.id.add_resource_menu_button)
    ResouceAddMenu mResouceAddMenuButton;

    private ArrayList<CategoryEntity> mCategoryList;
    private KnowledgeBaseListTopCategoryTagAdapter mMenuAdapter;
    /**
     * Copy of the user's categories taken before the leading entry is inserted, so the
     * add-category screen gets only real categories; null until the first successful fetch.
     */
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> mSendList;
    /**
     * List backing the category strip, so an adapter position is also an index into it; starts
     * empty so the size check in NoYetAddedTags does not meet a null.
     */
    private List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> userResourceCategoryList = new ArrayList<>();

    /**
     * Distinct request codes route each returning screen to its own branch in onActivityResult.
     */
    private static final int REQ_SELECT_FILES = 0x7001;
    private static final int REQ_SELECT_IMAGES = 0x7002;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES = 0x7003;
    private static final int REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES = 0x7004;
    private static final int REQ_ADD_RESOURCE_FILE = 0x7005;
    /**
     * Reused for every image selection; it is cleared before each fill so only the latest pick is
     * sent on.
     */
    private final ArrayList<String> mSelectedImageList = new ArrayList<>();
    /**
     * Created lazily on the first tap of the more-categories button and then reused.
     */
    private CategoryGetter mCategoryGetter = null;

    @Override
    protected IKnowledgeBasePresenter createPresenter() {
        // Passes this activity as both constructor arguments.
        return new KnowledgeBasePresenterImpl(KnowledgeBaseListActivity.this, KnowledgeBaseListActivity.this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_knowledge_base);
        getLayoutHeaderView().setVisibility(View.GONE);

        ButterKnife.bind(this);

        // The list is built only after all four permissions are granted. A refusal returns false
        // from onRejected but still sets up the click handlers and search.
        Permission.request(this, new Permission.Callback() {
            @Override
            public void onResult(List<String> grantedList, List<String> rejectedList) {

            }

            @Override
            public void onGranted() {
                initView();
                showFragment();
            }

            @Override
            public boolean onRejected(List<String> grantedList) {
                initView();
                return false;
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }


    private void initView() {
        // Horizontal so the category entries scroll sideways as a strip.
        mMenuListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initSearch();//搜索框
        initOnClick();//添加分类，完成，更多分类

    }


    private void initOnClick() {
        mFinishImgBtn.setOnClickListener(this);
        mAddClassifyRl.setOnClickListener(this);
        mMoreImgBtn.setOnClickListener(this);

        // Both add actions first open PermissionsActivity for the same four permissions; what
        // happens next depends on which request code comes back in onActivityResult.
        mResouceAddMenuButton.setOnAddFileListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsActivity.startActivityForResult(KnowledgeBaseListActivity.this, REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            }
        });
        mResouceAddMenuButton.setOnAddImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PermissionsActivity.startActivityForResult(KnowledgeBaseListActivity.this, REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this screen, so the category strip and list are rebuilt after
        // the user changes categories elsewhere.
        getPresenter().getKnowledgeTags(getCurrentUserId());//获取已添加的分类
    }


    @Override
    public void onBackPressed() {
        // A back press while the add menu animates is swallowed, and an expanded menu is collapsed
        // before back can leave the screen.
        if (mResouceAddMenuButton.isAnimating()) {
            return;
        }

        if (mResouceAddMenuButton.isExpanded()) {
            mResouceAddMenuButton.dismiss();
            return;
        }

        super.onBackPressed();
    }


    @Override
    public void yetAddedTags(KnowledgeYetAddedTagEntity entity) {
        // Cancels the loading dialog before the null checks, so it is dismissed even when there is
        // nothing to show.
        LoadingProgressDialog.cancelLoadingDialog();
        if (entity == null) {
            return;
        }
        if (entity.getUserResourceCategoryList() == null){
            return;
        }
        mSendList = new ArrayList<>();
        // The entity's own list becomes the strip's backing list, and the entry added at index 0
        // below goes into that same list.
        userResourceCategoryList = entity.getUserResourceCategoryList();
        for (int i = 0; i < userResourceCategoryList.size(); i++) {
            mSendList.add(userResourceCategoryList.get(i));
        }

        // Leading entry with a display name but no category code; it selects the whole knowledge
        // base.
        KnowledgeYetAddedTagEntity.UserResourceCategoryListBean AllCategoryEntity = new KnowledgeYetAddedTagEntity.UserResourceCategoryListBean();
        AllCategoryEntity.setResourceCategoryname("全部");
        userResourceCategoryList.add(0, AllCategoryEntity);
        mMenuAdapter = new KnowledgeBaseListTopCategoryTagAdapter(this, userResourceCategoryList);
        mMenuListRv.setAdapter(mMenuAdapter);
        // A rebuild always resets to the leading entry, because the new adapter starts fresh.
        mResourceCategoryCode="";
        showFragment();
        mMenuAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                mMenuAdapter.getFlag(position, 1);
                // Position maps straight to userResourceCategoryList because the adapter was built
                // on that list; for position 0 the code read here is replaced by an empty string.
                mResourceCategoryCode = userResourceCategoryList.get(position).getResourceCategorycode();
                if (position == 0) {
                    mResourceCategoryCode = "";
                }
                showFragment();
            }

            @Override
            public boolean onLongClick(int position, View view) {
                return false;
            }


        });
    }

    @Override
    public void NoYetAddedTags() {
        LoadingProgressDialog.cancelLoadingDialog();
        // With no categories the strip holds only the leading entry, and the add-category screen
        // gets an emptied list instead of stale ones.
        KnowledgeYetAddedTagEntity.UserResourceCategoryListBean AllCategoryEntity = new KnowledgeYetAddedTagEntity.UserResourceCategoryListBean();
        AllCategoryEntity.setResourceCategoryname("全部");
        List<KnowledgeYetAddedTagEntity.UserResourceCategoryListBean> noResourceCategoryList = new ArrayList<>();
        noResourceCategoryList.add(0, AllCategoryEntity);
        mMenuAdapter = new KnowledgeBaseListTopCategoryTagAdapter(this, noResourceCategoryList);
        mMenuListRv.setAdapter(mMenuAdapter);
        if (mSendList != null) {
            mSendList.clear();
        }
        mResourceCategoryCode="";
        showFragment();
        mMenuAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                mMenuAdapter.getFlag(position, 1);
                // The strip here has a single entry, so a tap is at position 0 and ends with an
                // empty filter whatever was read from userResourceCategoryList.
                if (userResourceCategoryList != null && userResourceCategoryList.size() > 0) {
                    mResourceCategoryCode = userResourceCategoryList.get(position).getResourceCategorycode();
                }
                if (position == 0) {
                    mResourceCategoryCode = "";
                }
                showFragment();
            }

            @Override
            public boolean onLongClick(int position, View view) {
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
        // Only dismisses the loading dialog; the entries are shown by the list fragment.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    private void showFragment() {
        // A new fragment is built on each call rather than updating the old one, and the category
        // code reaches it only through the arguments bundle.
        KnowledgeListFragment fragment = new KnowledgeListFragment();
        Bundle args = new Bundle();
        args.putString("resourceCategoryCode", mResourceCategoryCode);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets this run from onActivityResult and permission callbacks,
        // which can arrive after the activity state is saved, without throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_resource_list_container, fragment).commitAllowingStateLoss();
    }

    private void initSearch() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up of Enter, so one press launches the search screen once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideSoftKeyboard(KnowledgeBaseListActivity.this);
                    String searchContext = searchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContext)) {
                        AeduToastUtil.show("输入框为空，请输入");
                    } else {
                        mResourceName = searchContext;
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_SEARCH_RESULT);
                        intent.putExtra("resourceSearchName", mResourceName);
                        startActivity(intent);
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling as well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_knowledge_base_finish://完成
                finish();
                break;
            case R.id.rl_knowledge_base_menu_add://添加分类
                // The category screen receives the current categories when they have loaded; on
                // return, KNOWLEDGE_REQUEST with result 2 redraws the list.
                Intent intent = new Intent(new Intent(IntentActionContants.INTENT_ACTION_KNOWLEDGE_BASE_ADD_CLASSIFY));
                if (mSendList != null) {
                    intent.putExtra("tags", (Serializable) mSendList);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_knowledge_base_more://更多分类
                if (mCategoryGetter == null) {
                    mCategoryGetter = new CategoryGetter(this, 2);
                }
                mCategoryGetter.start();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tried in order and each matches only its own request code, so one result
        // triggers at most one action.
        if (requestCode == KNOWLEDGE_REQUEST && resultCode == 2) {
            showFragment();//更新列表
        } else if (REQ_ADD_RESOURCE_FILE == requestCode && Activity.RESULT_OK == resultCode) {
            String categoryCode = data.getStringExtra("categoryCode");
            // Redraws only when the list is unfiltered or the new resource's category equals the
            // current filter; e.g. with filter "A", a resource added to "B" leaves the list as is.
            if (TextUtils.isEmpty(mResourceCategoryCode) || mResourceCategoryCode.equals(categoryCode)) {
                showFragment();
            }
        } else if (requestCode == REQ_REQUEST_PERMISSIONS_FOR_ADD_FILES) {
            // A result code of 0 from PermissionsActivity opens the picker here; any other code
            // shows a permission failure toast.
            if (resultCode == 0) {
                // Pipe-separated extensions split into the array of types the picker may show; the
                // backslashes make the regex match a literal pipe.
                String[] types = "doc|docx|ppt|pptx|xls|xlsx|pdf|mp3|mp4|avi|rm|rmvb|mov|mkv|flv|rar|zip|wmv|mpeg|mpg".split("\\|");
                XFilePicker.Builder builder = new XFilePicker.Builder()
                        .setActivity(this)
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
                        .setFileTypes(types);

                builder.builder().start();
            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (REQ_SELECT_FILES == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                ArrayList<String> files = data.getStringArrayListExtra("paths");
                // A cancelled pick or an empty list ends here without a toast.
                if(files==null || files.size()==0){
                    return;
                }
                String realPath = files.get(0);
                if (realPath != null) {
                    File file = new File(realPath);
                    // Limit is 100 × 1024 × 1024 = 104,857,600 bytes; a file one byte larger is
                    // refused before the type check runs.
                    if (file.length() > 100 * 1024 * 1024) {
                        AeduToastUtil.show("文件大小超过限制(最大100M)");
                        return;
                    }
                    // A file outside DocType's defined types is still accepted when its path is an
                    // image, so images can be added through the file picker too.
                    if(!DocType.isDefinedType(file)){
                        if(!DocType.isImageFile(realPath)){//特殊化处理图片文件
                            AeduToastUtil.show("文件格式不支持");
                            return;
                        }
                    }
                    Intent intent = new Intent(KnowledgeBaseListActivity.this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("file_path", realPath);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    // Started for a result so REQ_ADD_RESOURCE_FILE can redraw the list when the
                    // new resource fits the current filter.
                    startActivityForResult(intent, REQ_ADD_RESOURCE_FILE);
                } else {
                    AeduToastUtil.show("文件获取失败");
                }
            }
        } else if (REQ_REQUEST_PERMISSIONS_FOR_ADD_IMAGES == requestCode) {
            if (resultCode == 0) {
                // Opens the image selector with camera capture and a limit of one picture; paths
                // return under "select_result".
                MultiImageSelector.create()
                        .showCamera(true)
                        .count(1)
                        .multi()
                        .start(this, REQ_SELECT_IMAGES, true);
            } else {
                AeduToastUtil.show("权限申请失败！");
            }
        } else if (REQ_SELECT_IMAGES == requestCode) {
            if(Activity.RESULT_OK == resultCode){
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    mSelectedImageList.clear();
                    mSelectedImageList.addAll(pathList);
                    Intent intent = new Intent(KnowledgeBaseListActivity.this, KnowledgeAddResourceActivity.class);
                    intent.putExtra("image_paths", mSelectedImageList);
                    intent.putExtra("pageSource", "fromKnowledgeBaseListAc");
                    // Started without a result code, so no branch here runs when the add-resource
                    // screen closes after an image upload.
                    startActivity(intent);
                } else {
                    AeduToastUtil.show("未选择任何图片");
                }
            }
        }
    }

}
