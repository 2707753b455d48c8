/*
 * Runs the screen for publishing a knowledge item. It is prefilled from intent extras with either
 * one document file or a list of images, an optional category and the user's default visibility
 * scope. The user can then change the category, scope and images before everything is sent to the
 * presenter. Category data is fetched once through the presenter and cached in fields, then handed
 * to the category picker, whose callback writes the chosen entry back. After a successful add, the
 * presenter's reply type decides between a review notice, a reminder dialog for videos, or
 * returning to the caller with the chosen category code.
 */
package net.ralrivel.project.volcano.function.knowledgebase.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.category.view.Category;
import net.ralrivel.project.volcano.function.category.view.CategoryActivity;
import net.ralrivel.project.volcano.function.common.DocType;
import net.ralrivel.project.volcano.function.common.DocTypeViewKnowledge;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.IKnowledgeAddResourcePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.presenter.impl.KnowledgeAddResourcePresenter;
import net.ralrivel.project.volcano.function.knowledgebase.view.IKnowledgeAddResourceView;
import net.ralrivel.project.volcano.function.knowledgebase.view.ShareTypeSelectorDialog;

public class KnowledgeAddResourceActivity extends MainframeActivity<IKnowledgeAddResourcePresenter> implements IKnowledgeAddResourceView {

    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    private static final int REQ_SELECT_IMAGES = 28673;

    @BindView(R.id.et_resource_name)
    EditText mResourceNameEdit;
    @BindView(R.id.et_resource_description)
    EditText mResourceDescriptionEdit;
    @BindView(R.id.tv_category_name)
    TextView mCategoryNameText;
    @BindView(R.id.tv_share_type_name)
    TextView mShareTypeNameText;
    @BindView(R.id.tv_price)
    EditText mPriceEdit;
    @BindView(R.id.doc_type_Container)
    View mDocTypeContainerView;
    @BindView(R.id.doc_type_view)
    DocTypeViewKnowledge mDocTypeView;
    @BindView(R.id.doc_name)
    TextView mDocNameView;
    @BindView(R.id.image_list_view)
    ListImageGridView mImageListView;

    @BindView(R.id.btn_select_share_type)
    View mShareSelectView;

    /**
     * Origin module from the intent. When it equals MODULE_PROJECT the scope selector is hidden.
     * It is passed to the presenter unchanged, together with mProjectId.
     */
    private ModuleTypeEnum mFromModule;
    private String mProjectId;

    private CategoryEntity mCurrentCategory;

    private RemindDialog mRemindDialog;

    /**
     * Category sent with the upload and returned to the caller by backToList. checkThrough makes
     * sure it is non-null before anything is published.
     */
    private CategoryEntity mSelectedCategoryEntity;
    /**
     * Cached category response. Once it is set, later category clicks skip the presenter request.
     */
    private KnowledgeCategoryEntity1 mKnowledgeCategoryEntity1;

    /**
     * Picker entries built from the first category response and reused on every later open.
     */
    private ArrayList<CategoryEntity> mCategoryList;

    /**
     * Kind of content chosen in onCreateAfter. Publishing itself decides only by whether
     * mResourceFile is set.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_FILE = 1;
    private static final int TYPE_IMAGE = 2;

    private static final int TYPE_PRIVATE = 2;
    private static final int TYPE_SHARED = 1;
    private static final int TYPE_ALL_MEMBER_SHARED = 3;
    /**
     * Visibility scope sent with the upload. onCreateAfter overwrites it with the user's default,
     * and the scope selector can change it again.
     */
    private int scopeType = TYPE_PRIVATE;
    /**
     * Image paths shown in the grid and uploaded when no single file was given. The list is
     * cleared and refilled in place rather than reassigned.
     */
    private final ArrayList<String> mSelectedImageList = new ArrayList<>();
    // 1 共享, 2 私有
    private int mShareType = TYPE_SHARED;
    private int mResourceType = TYPE_NONE;
    /**
     * Set only for a file_path extra that is not an image. When non-null it is the single file
     * uploaded, and the image list is ignored.
     */
    private File mResourceFile = null;
    /**
     * When true, a success that needs no review shows a reminder dialog before returning, instead
     * of a toast.
     */
    private boolean isVideo;
    private String mPageSource = "";

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

        return super.onCreateView (parent, name, context, attrs);
    }

    @Override
    protected IKnowledgeAddResourcePresenter createPresenter() {
        return new KnowledgeAddResourcePresenter (this, this);
    }

    /**
     * Reads the launch extras in this order: page source, video flag, module, project, optional
     * category, then at most one source of content. A file_path extra takes precedence over
     * image_paths. An image path becomes a one-item image list, and anything else becomes a
     * document preview.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter (savedInstanceState);

        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_knowledge_add_resource);
        // Binding must come after setContentView because the annotated views are looked up in that
        // layout. Every field access below depends on it.
        ButterKnife.bind(this);

        setHeaderTitle("上传知识");

        mPageSource = getIntent().getStringExtra("pageSource");
        isVideo = getIntent().getBooleanExtra("isVideo", false);

        mFromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("fromModule");
        mProjectId = getIntent().getStringExtra("projectId");
        // A category passed by the caller becomes the preselected one, so the user can publish
        // without opening the picker.
        if (getIntent().getParcelableExtra("category") != null) {
            mCurrentCategory = getIntent().getParcelableExtra("category");
            mSelectedCategoryEntity = mCurrentCategory;
            mCategoryNameText.setText(mSelectedCategoryEntity.getName());
        }
        mShareSelectView.setVisibility(ModuleTypeEnum.MODULE_PROJECT.equals(mFromModule) ? View.GONE : View.VISIBLE);

        // Both preview areas start hidden so that only the one matching the extras becomes
        // visible.
        mDocTypeContainerView.setVisibility(View.GONE);
        mImageListView.setVisibility(View.GONE);
        if (getIntent().hasExtra("file_path")) {
            String path = getIntent().getStringExtra("file_path");
            if (DocType.isImageFile(path)) {
                // 图片
                mResourceType = TYPE_IMAGE;

                mSelectedImageList.clear();
                mSelectedImageList.add(path);
                initImageGridView();
            } else {
                // 文件
                mResourceType = TYPE_FILE;

                mResourceFile = new File(path);
                mDocTypeView.setFile(true, new String[]{path});
                mDocNameView.setText(mResourceFile.getName());
                mDocTypeContainerView.setVisibility(View.VISIBLE);
            }
        } else if (getIntent().hasExtra("image_paths")) {
            mResourceType = TYPE_IMAGE;

            ArrayList<String> paths = getIntent().getStringArrayListExtra("image_paths");
            mSelectedImageList.clear();
            mSelectedImageList.addAll(paths);
            initImageGridView();
        }

        // Starts from the current user's default scope, so a current user must be available when
        // the screen opens.
        scopeType = UserManager.getInstance().getCurrentUser().getResourceUploadDefaultScopeType();
        // Scope 1 is labelled "全员可见" and scope 3 "设为私有". Every other default is shown as "部门资料".
        mShareTypeNameText.setText(1 == scopeType ? "全员可见" : (TYPE_ALL_MEMBER_SHARED == scopeType ? "设为私有" : "部门资料"));
    }

    /**
     * Shows the image grid with four columns. Its selector click opens the multi-image picker,
     * with the current selection passed as the origin. The picker's result comes back through
     * onActivityResult under REQ_SELECT_IMAGES.
     */
    private void initImageGridView() {
        mImageListView.setVisibility(View.VISIBLE);
        mImageListView.setNumColumns(4);
        mImageListView.setMaxCount(1);
        mImageListView.setOnImageSelectorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiImageSelector.create()
                        .origin(mSelectedImageList)
                        .showCamera(true)
                        .count(Integer.MAX_VALUE)
                        .multi()
                        .start(KnowledgeAddResourceActivity.this, REQ_SELECT_IMAGES, false);
            }
        });
        mImageListView.setImages(mSelectedImageList, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the image picker is handled. Other requests and cancelled
        // picks leave the list untouched.
        if (REQ_SELECT_IMAGES == requestCode && RESULT_OK == resultCode) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // A missing or empty selection keeps the previous images. The grid is refreshed in
            // either case.
            if (path != null && path.size() > 0) {
                mSelectedImageList.clear();
                mSelectedImageList.addAll(path);
            }
            mImageListView.setImages(mSelectedImageList, false);
        }
    }

    @OnClick(R.id.tv_finish_activity)
    public void onFinishClicked() {

        onBackPressed ();
    }

    // 发布知识
    @OnClick(R.id.tv_publish_resource)
    public void onPublishResourceClicked() {
        // Steps run in order: validate, collect the files, parse the price, then make one
        // presenter call.
        if (checkThrough()) {
            // Example: a document from file_path gives a one-element list, while three picked
            // images give three File objects in selection order.
            List<File> files = new ArrayList<>();
            if (mResourceFile != null) {
                files.add(mResourceFile);
            } else {
                for (String path : mSelectedImageList) {
                    files.add(new File(path));
                }
            }

            // An empty price field is sent as -1. Non-numeric or overflowing text shows a toast
            // and ends the click.
            int price;
            if (TextUtils.isEmpty(mPriceEdit.getText())) {
                price = -1;
            } else {
                try {
                    price = Integer.parseInt(mPriceEdit.getText().toString());
                } catch (NumberFormatException e) {
                    AeduToastUtil.show("请输入正确的价格");
                    mPriceEdit.requestFocus();
                    return;
                }
            }
            // The category code comes from mSelectedCategoryEntity, which checkThrough has just
            // confirmed is non-null.
            getPresenter().addResource(getCurrentUserId(), mFromModule, mProjectId, mResourceNameEdit.getText().toString(), mResourceDescriptionEdit.getText().toString(), mSelectedCategoryEntity.getCode(), mShareType, price, files, scopeType);
        }
    }

    /**
     * Reminder whose button resends the same add request with the given price and files, then
     * dismisses the dialog.
     */
    private void showRemindDialog(String msg, final int price, final List<File> files) {
        mRemindDialog = new RemindDialog(this, true);
        // Outside touches are ignored, so the button is the only way to trigger the follow-up
        // action.
        mRemindDialog.setCanceledOnTouchOutside(false);
        mRemindDialog.setTitle("提示");
        mRemindDialog.setContent(msg);
        mRemindDialog.setBtnText("知道了");

        mRemindDialog.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().addResource(getCurrentUserId(), mFromModule, mProjectId, mResourceNameEdit.getText().toString(), mResourceDescriptionEdit.getText().toString(), mSelectedCategoryEntity.getCode(), mShareType, price, files, scopeType);
                mRemindDialog.dismiss();
            }
        });

        mRemindDialog.show();
    }

    /**
     * Reminder whose button returns to the caller through backToList. It is used after a video
     * upload that needs no review.
     */
    private void showRemindDialog(String msg) {
        mRemindDialog = new RemindDialog(this, true);
        mRemindDialog.setCanceledOnTouchOutside(false);
        mRemindDialog.setTitle("提示");
        mRemindDialog.setContent(msg);
        mRemindDialog.setBtnText("知道了");

        mRemindDialog.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToList();
                mRemindDialog.dismiss();
            }
        });

        mRemindDialog.show();
    }

    /**
     * Requires a non-empty name and then a chosen category. The first failure shows a toast and
     * stops the check. Description and price are not checked here.
     */
    private boolean checkThrough() {

        if (TextUtils.isEmpty(mResourceNameEdit.getText())) {
            AeduToastUtil.show("请输入知识名称");
            mResourceNameEdit.requestFocus();
            return false;
        }

        if (mSelectedCategoryEntity == null) {
            AeduToastUtil.show("请选择分类");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_select_categoty)
    public void onSelectCategoryClicked() {
        loadCategoryData();
    }

    @OnClick(R.id.btn_select_share_type)
    public void onSelectShareTypeClicked() {
        ShareTypeSelectorDialog dialog = new ShareTypeSelectorDialog(this);
        dialog.setOnTypeClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                String type = "";
                if (which == 0) {
                    type = "部门资料";
                    scopeType = TYPE_PRIVATE;
                } else if (1 == which) {
                    type = "全员可见";
                    scopeType = TYPE_SHARED;
                } else if (2 == which) {
                    type = "设为私有";
                    scopeType = TYPE_ALL_MEMBER_SHARED;
                }

                mShareTypeNameText.setText(type);
            }
        });
        dialog.show();
    }

    private void loadCategoryData() {
        // 已缓存分类时直接使用
        if (mKnowledgeCategoryEntity1 == null) {
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().getKnowledgeCategory();
        } else {
            updateCategorySucc(mKnowledgeCategoryEntity1);
        }
    }

    /**
     * Called by the presenter and also by loadCategoryData's cached path. It stores the response
     * and opens the category picker with mCategoryCallback.
     */
    @Override
    public void updateCategorySucc(KnowledgeCategoryEntity1 entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mKnowledgeCategoryEntity1 = entity;
        if (mCategoryList == null) {
            mCategoryList = CategoryEntity.fromKnowledge(entity);
        }
        Category.start(this, getString(R.string.res_app_category), mCategoryList, mCategoryCallback);
    }

    @Override
    public void onCategoryGetFailure(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();

        AeduToastUtil.show(msg);
    }

    @Override
    public void onUploadFileError(String msg) {
        // Like the other failure callbacks, it closes any loading dialog and shows the presenter's
        // message.
        LoadingProgressDialog.cancelLoadingDialog();

        AeduToastUtil.show(msg);
    }

    @Override
    public void onAddResourceError(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();

        AeduToastUtil.show(msg);
    }

    /**
     * type is the presenter's reply code. TYPE_SHARED (1) means the item awaits review, so the
     * notice is shown. Any other value finishes at once, except a video upload, which first shows
     * the upload reminder.
     */
    @Override
    public void onAddResourceSucc(int type) {
        if (TYPE_SHARED == type) {
            // 需要审核，提示
            showCheckDialog();
        } else {
            if (isVideo) {
                showRemindDialog(getResources().getString(R.string.knowledge_upload_tip));
            } else {
                backToList();
                AeduToastUtil.show("知识上传成功");
            }
        }
    }

    /**
     * Single-button notice. Closing it also returns to the caller, so a review-pending upload
     * still leaves the screen.
     */
    private void showCheckDialog() {
        final CommonUseAlertDialog dialog = new CommonUseAlertDialog(this);
        dialog.setTitleText(R.string.prompt);
        dialog.setContentText(R.string.res_app_speak_release_tip);
        dialog.setAloneBtnText("我知道了");
        dialog.getAloneButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog .dismiss();
                backToList();
            }
        });
        dialog.show();
    }

    @Override
    public void getConfigSucc(int type) {
    }

    /**
     * Returns RESULT_OK with the chosen category code so the caller can show that category. It
     * needs mSelectedCategoryEntity to be set, which a successful publish ensures.
     */
    private void backToList() {
        Intent intent = new Intent();
        intent.putExtra("categoryCode", mSelectedCategoryEntity.getCode());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * All three menu levels are handled the same way, so any entry, top-level or nested, can
     * become the upload category.
     */
    private Category.CategoryCallback mCategoryCallback = new Category.CategoryCallback() {

        @Override
        public void onMainMenuClick(CategoryActivity activity, CategoryEntity entity) {
            onCategorySelected(activity, entity);
        }

        @Override
        public void onSectionMenuClick(CategoryActivity activity, CategoryEntity entity) {
            onCategorySelected(activity, entity);
        }

        @Override
        public void onSubMenuClick(CategoryActivity activity, CategoryEntity entity) {
            onCategorySelected(activity, entity);
        }

        // Closes the picker screen first, then records the entry and updates the category label.
        private void onCategorySelected(CategoryActivity activity, CategoryEntity entity) {
            activity.finish();
            mSelectedCategoryEntity = entity;
            String categoryName = entity.getName();
            mCategoryNameText.setText(categoryName);
        }
    };
}
