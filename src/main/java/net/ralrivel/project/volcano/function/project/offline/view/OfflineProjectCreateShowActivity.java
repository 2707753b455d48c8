/*
 * Lets the user pick up to nine images for an offline activity, upload them, and record them as
 * pictures of either a face-to-face course or a study project. Intent extras give the target ids
 * and any images already chosen. The permission screen and then the multi-image selector report
 * back through onActivityResult into mSelectedImages, which the grid, the selector and the upload
 * all share. Saving shows a loading dialog and asks the presenter to upload; the upload's success
 * callback joins the returned paths and asks for the picture record, whose result closes the
 * dialog and, on success, the screen.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectCreateShowPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectCreateShowPresenter;

public class OfflineProjectCreateShowActivity extends MainframeActivity<IOfflineProjectCreateShowPresenter>
        implements IOfflineProjectCreateShowView {

    /**
     * Request codes that onActivityResult uses to tell the image selector's result apart from the
     * permission screen's result.
     */
    private static final int REQ_SELECT_IMAGES = 0x08001;
    private static final int REQ_PIC_IMAGE = 0x8002;

    /**
     * Paths of the chosen images; the grid, the selector's preselection and the upload all read
     * this one list, so it is cleared and refilled rather than replaced.
     */
    private final ArrayList<String> mSelectedImages = new ArrayList<>();

    @BindView(R.id.image_list)
    ListImageGridView mImageGridView;
    private String mExtraActivityId;
    private boolean mIsFaceCourse = false;
    private String mCourseId = "";
    private String mBatchId = "";

    /**
     * Read from the intent with a default of 0; save refuses to upload when it equals 2.
     */
    private int isActivityDoing;

    @Override
    protected IOfflineProjectCreateShowPresenter createPresenter() {
        return new OfflineProjectCreateShowPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_offline_project_show_create);
        // Binding must follow setContentView, since it looks up views in the layout just inflated.
        ButterKnife.bind(this);
        PiwikUtil.screen("线下活动/添加风采");

        // The face-course flag decides which ids are used later: courseId and batchId for a face
        // course, extraActivityId otherwise; a missing string extra is stored as null.
        mExtraActivityId = getIntent().getStringExtra("extraActivityId");
        mIsFaceCourse = getIntent().getBooleanExtra("isFaceCourse", false);
        mCourseId = getIntent().getStringExtra("courseId");
        mBatchId = getIntent().getStringExtra("batchId");

        isActivityDoing = getIntent().getIntExtra("isActivityDoing", 0);
        // Images passed in as originList appear at start, because the grid is filled only after
        // this list.
        if (getIntent().hasExtra("originList")) {
            mSelectedImages.clear();
            mSelectedImages.addAll(getIntent().getStringArrayListExtra("originList"));
        }
        initImageGridView();
    }

    private void initImageGridView() {
        mImageGridView.setVisibility(View.VISIBLE);
        mImageGridView.setNumColumns(3);
        mImageGridView.setMaxCount(9);
        mImageGridView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button's tag holds the image's position in mSelectedImages, and
                // remove(int) drops that entry.
                int index = (int) v.getTag();
                mSelectedImages.remove(index);
                ArrayList<String> temp = new ArrayList<>();
                for (String path : mSelectedImages) {
                    if (!path.startsWith("file:///")) {
                        temp.add("file:///" + path);
                    } else {
                        temp.add(path);
                    }
                }
                mImageGridView.setNumColumns(3);
                // The listener registers itself again after each delete, so later deletes reach
                // the same handler.
                mImageGridView.setOnDeleteClickListener(this);
                mImageGridView.setImages(temp, false);
            }
        });
        mImageGridView.setOnImageSelectorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding an image first goes through the permission screen for camera and storage,
                // and its answer arrives under REQ_PIC_IMAGE.
                PermissionsActivity.startActivityForResult(OfflineProjectCreateShowActivity.this, OfflineProjectCreateShowActivity.REQ_PIC_IMAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        mImageGridView.setImages(mSelectedImages, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (OfflineProjectCreateShowActivity.REQ_SELECT_IMAGES == requestCode) {
            if (RESULT_OK == resultCode) {
                // Get the result list of select image paths
                List<String> path = data.getStringArrayListExtra("select_result");
                // The selector was started with the current list as its origin, so its result is
                // the whole new selection and replaces the old one; an empty or missing result
                // leaves no images.
                mSelectedImages.clear();
                if (path != null && path.size() > 0) {
                    mSelectedImages.addAll(path);
                }
                mImageGridView.setImages(mSelectedImages, false);
            }
        } else if (OfflineProjectCreateShowActivity.REQ_PIC_IMAGE == requestCode) {
            // The permission screen reports 0 when the permissions were granted
            if (resultCode == 0) {
                // Nine matches the grid's maximum, and the current list is passed as the
                // preselection.
                MultiImageSelector.create().origin(mSelectedImages).showCamera(true).count(9).multi().start(this, REQ_SELECT_IMAGES, false);
            } else {
                AeduToastUtil.show("权限申请失败");
            }
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                // A value of 2 blocks saving first, then an empty selection does; either case only
                // shows a toast and leaves the screen open.
                if (2 == isActivityDoing) {
                    AeduToastUtil.show("暂时不能发布");
                    return;
                }
                if(mSelectedImages.size() == 0){
                    AeduToastUtil.show("未选择上传图片");
                    return;
                }
                // The loading dialog stays open through both the upload and the record request,
                // and is closed in each failure callback or on final success.
                LoadingProgressDialog.showLoadingProgressDialog(this);
                if (mIsFaceCourse) {
                    getPresenter().uploadFaceImages(mSelectedImages);
                } else {
                    getPresenter().uploadImages(mSelectedImages);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadImagesSucc(ArrayList<String> result) {
        StringBuilder imagePaths = new StringBuilder();
        if (result != null) {
            for (String item : result) {
                imagePaths.append(item).append(",");
            }
        }
        // Paths are joined with commas and the trailing comma is stripped, e.g. [a, b] gives
        // "a,b," and then "a,b"; a null or empty result gives an empty string.
        imagePaths = new StringBuilder(imagePaths.toString().replaceAll(",$", ""));
        // The same flag that picked the upload call picks the record call: a face course is stored
        // against the course and batch, anything else against the extra activity id.
        if (mIsFaceCourse) {
            getPresenter().faceCoursePictureCreate(getCurrentUserId(), mCourseId, mBatchId, imagePaths.toString());
        } else {
            getPresenter().studyProjectPictureCreate(getCurrentUserId(), mExtraActivityId, imagePaths.toString());
        }
    }

    @Override
    public void onUploadImagesFail(String msg) {
        AeduToastUtil.show(msg);
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void onStudyProjectPictureCreateSucc() {
        LoadingProgressDialog.cancelLoadingDialog();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStudyProjectPictureCreateFail(String msg) {
        AeduToastUtil.show(msg);
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
