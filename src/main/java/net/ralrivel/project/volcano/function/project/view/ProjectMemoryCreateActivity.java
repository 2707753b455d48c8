/*
 * Lets the user put together one project memory, either a set of images or a single video, and
 * submit it through the presenter. The "type" extra picks the mode, and an optional
 * "selectedImages" extra seeds mSelectedImages, the list that GridAdapter draws and that every
 * picker result replaces. The grid's add cell opens the multi-image selector or the video source
 * dialog. Their results come back through onActivityResult, and through onVideoGot for video,
 * which rewrite the list and push it back to the adapter. Publishing shows a loading dialog and
 * calls uploadFiles, and each of the three presenter callbacks dismisses that dialog.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.base.adapter.BaseListViewAdapter;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.project.presenter.IProjectMemoryCreatePresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectMemoryCreatePresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;

public class ProjectMemoryCreateActivity extends BaseActivity<IProjectMemoryCreatePresenter> implements IProjectMemoryCreateView, View.OnClickListener {
    //回忆录类型 1图片，否则视频
    private int type = -1;

    /**
     * The request codes are distinct so onActivityResult can tell image-selector results from
     * gallery-video and recorder-video results.
     */
    private static final int REQ_SELECT_IMAGES = 0x8001;
    private static final int REQUEST_CODE_SELECT_VIDEO = 0x7002;
    private static final int REQUEST_CODE_RECORD_VIDEO = 0x7003;

    protected TextView tvCancel;

    protected TextView tvPublish;

    protected GridView gvAttachmentList;

    private GridAdapter mGridAdapter;

    /**
     * The activity and GridAdapter share this list: picker results, onVideoGot and the delete
     * button all change it and then hand it to mGridAdapter.update. In image mode the entries
     * carry only fileUrl, and the selector caps a pick at 9. In video mode the list holds at most
     * one entry, with fileUrl and ename.
     */
    private final ArrayList<ProjectTraineeEntity.MemoryDetailList> mSelectedImages = new ArrayList<>();

    @Override
    protected IProjectMemoryCreatePresenter createPresenter() {
        return new ProjectMemoryCreatePresenter(this, this);
    }

    @Override
    protected void onCreateAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_project_memory_create);

        // A missing extra leaves -1, which every "1 == type" check treats as video mode.
        type = getIntent().getIntExtra("type", -1);
        ArrayList<String> selectedImages = getIntent().getStringArrayListExtra("selectedImages");

        // The list is seeded before initView, so the adapter is built with the preselected images
        // already in place.
        if (selectedImages != null) {
            for (String imagePath : selectedImages) {
                ProjectTraineeEntity.MemoryDetailList list = new ProjectTraineeEntity.MemoryDetailList();
                list.setFileUrl(imagePath);
                mSelectedImages.add(list);
            }
        }

        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        } else if (v.getId() == R.id.tv_publish) {
            // An empty list blocks publishing with a prompt that depends on the mode: at least one
            // image when type is 1, otherwise a video.
            if (mSelectedImages.size() <= 0) {
                AeduToastUtil.show("请选择" + (1 == type ? "至少一张图片" : "一个视频"));
                return;
            }

            // The loading dialog stays up until onUploadError, onCreateMemorySucc or
            // onCreateMemoryFail cancels it.
            LoadingProgressDialog.showLoadingProgressDialog(this);
            getPresenter().uploadFiles(getIntent().getStringExtra("projectId"), mSelectedImages);
        }
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        tvPublish = findViewById(R.id.tv_publish);
        tvPublish.setOnClickListener(this);

        gvAttachmentList = findViewById(R.id.gv_attachment_list);
        // With at most 9 images, getCount never goes past 9 cells, so the grid is at most three
        // rows of three.
        gvAttachmentList.setNumColumns(3);
        mGridAdapter = new GridAdapter(this, type, mSelectedImages);
        gvAttachmentList.setAdapter(mGridAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selector received the current paths as its origin, so "select_result" is the whole
        // new selection, and the old list is cleared rather than added to.
        if (REQ_SELECT_IMAGES == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
                mSelectedImages.clear();
                for (String imagePath : selectedImages) {
                    ProjectTraineeEntity.MemoryDetailList list = new ProjectTraineeEntity.MemoryDetailList();
                    list.setFileUrl(imagePath);
                    mSelectedImages.add(list);
                }
                mGridAdapter.update(mSelectedImages);
            }
        } else if (REQUEST_CODE_SELECT_VIDEO == requestCode || REQUEST_CODE_RECORD_VIDEO == requestCode) {
            // For both video request codes only a null Intent ends handling here; the result code
            // itself is not checked.
            if (null == data) {
                return;
            }

            if (REQUEST_CODE_SELECT_VIDEO == requestCode) {
                String picturePath = null;
                try {
                    Uri videoUri = data.getData();
                    if (videoUri != null) {
                        // The picked content Uri is turned into a file path by reading its DATA
                        // column. If the cursor has no row, picturePath stays null and is still
                        // passed to onVideoGot.
                        String[] filePathColomn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(videoUri, filePathColomn, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(filePathColomn[0]);
                                picturePath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                            // onVideoGot is reached only when the query returns a cursor. Any
                            // exception that escapes the query or onVideoGot is swallowed, and the
                            // list is left as it was.
                            onVideoGot(picturePath);
                        }
                    }
                } catch (Exception e) {
                    return;
                }
            } else {
                String filePath = data.getStringExtra("recorderPath");
                onVideoGot(filePath);
            }
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        dialog.show();

        return dialog;
    }

    /**
     * Storage, microphone and camera permissions are requested together, and the two video sources
     * are offered only once they are granted.
     */
    private void inputVideo() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        Permission.request(this, new Permission.Callback() {
            @Override
            public void onGranted() {
                List<String> names = new ArrayList<>();
                names.add("相册选择");
                names.add("录制视频");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Row 0 picks an existing video from external media and row 1 opens the
                        // in-app recorder, in the order the names were added above.
                        if (i == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
                        } else if (1 == i) {
                            Intent intent = new Intent(ProjectMemoryCreateActivity.this, VideoRecorderActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_RECORD_VIDEO);
                        }
                    }
                }, names);
            }

            @Override
            public boolean onRejected(List<String> list) {
                return false;
            }

            @Override
            public void onResult(List<String> list, List<String> list1) {

            }
        }, permissions);
    }

    /**
     * Makes a video path the single entry of mSelectedImages. A frame is grabbed and written as a
     * full-quality JPEG, named after the current millisecond time, into the external cache
     * directory. The list is then replaced by one entry whose fileUrl is the path and whose ename
     * is the file name: "/sdcard/a/clip.mp4" gives ename "clip.mp4".
     */
    private void onVideoGot(String filePath) {
        FileOutputStream fos = null;
        Bitmap bitmap = null;

        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(filePath);
            java.io.File localFile = new File(getExternalCacheDir(), System.currentTimeMillis() + "_homework_video_cover.jpg");
            // getFrameAtTime with no argument picks a representative frame. It can return null, in
            // which case the cover file stays empty and no JPEG is written.
            bitmap = media.getFrameAtTime();
            media.release();
            if (localFile.exists()) {
                localFile.delete();
            }
            localFile.createNewFile();
            if (null != bitmap) {
                fos = new FileOutputStream(localFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            }

            File localFile1 = new File(filePath);
            ProjectTraineeEntity.MemoryDetailList list = new ProjectTraineeEntity.MemoryDetailList();
            list.setFileUrl(filePath);
            list.setEname(localFile1.getName());
            // Clearing first keeps a video memory at exactly one entry and replaces any earlier
            // pick.
            mSelectedImages.clear();
            mSelectedImages.add(list);
            mGridAdapter.update(mSelectedImages);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block frees the bitmap and closes the stream on every path; a repeated
            // close of a FileOutputStream does nothing.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUploadError(String errorMsg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(errorMsg);
    }

    @Override
    public void onCreateMemorySucc() {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show("发布成功");
        // RESULT_OK tells the launching screen that a memory was created.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateMemoryFail(String errorMsg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(errorMsg);
    }

    /**
     * Draws mSelectedImages as grid cells and adds a trailing add cell in image mode; its own type
     * field mirrors the activity's mode.
     */
    private class GridAdapter extends BaseListViewAdapter<ProjectTraineeEntity.MemoryDetailList> {
        private final int type;

        /**
         * @param type 1图片，否则视频
         */
        public GridAdapter(@NonNull Context context, int type) {
            super(context);

            this.type = type;
        }

        /**
         * @param type 1图片，否则视频
         */
        public GridAdapter(@NonNull Context context, int type, @NonNull List<ProjectTraineeEntity.MemoryDetailList> data) {
            super(context, data);

            this.type = type;
        }

        /**
         * Image mode reports one extra cell for adding until 9 items are present: 4 images give 5
         * cells, 9 give 9. Video mode always reports exactly one cell, whether or not a video has
         * been chosen.
         */
        @Override
        public int getCount() {
            if (1 == type) {
                int count = super.getCount();
                return count >= 9 ? count : (count + 1);
            }
            return 1;
        }

        @Override
        @NonNull
        protected ViewHolder<ProjectTraineeEntity.MemoryDetailList> createViewHolder(int position, ViewGroup parent) {
            return new ListViewHolder(inflate(R.layout.project_memory_detail_grid_item));
        }

        class ListViewHolder extends ViewHolder<ProjectTraineeEntity.MemoryDetailList> {
            private View mAddFileView;
            private View mDocTypeView;
            private ImageView mPreviewImageView;
            private ImageView mPlayImageView;
            private ImageView mDeleteImageView;

            public ListViewHolder(@NonNull View itemView) {
                super(itemView);

                mAddFileView = itemView.findViewById(R.id.add_file_view);
                mDocTypeView = itemView.findViewById(R.id.doc_type_view);
                mPreviewImageView = itemView.findViewById(R.id.iv_preview);
                mPlayImageView = itemView.findViewById(R.id.iv_play);
                mDeleteImageView = itemView.findViewById(R.id.iv_delete);

                // In image mode the add cell reopens the selector preloaded with the current paths
                // and capped at 9 to match getCount, with the camera tile shown but not opened by
                // itself. In video mode it runs the permission and source dialog instead.
                mAddFileView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (1 == type) {
                            ArrayList<String> selectedImages = new ArrayList<>();
                            for (ProjectTraineeEntity.MemoryDetailList data : mSelectedImages) {
                                selectedImages.add(data.getFileUrl());
                            }
                            MultiImageSelector.create()
                                    .showCamera(true)
                                    .count(9)
                                    .multi()
                                    .origin(selectedImages)
                                    .autoOpenCamera(false)
                                    .start(ProjectMemoryCreateActivity.this, REQ_SELECT_IMAGES, false);
                        } else {
                            inputVideo();
                        }
                    }
                });
            }

            @Override
            public void update(int position, ProjectTraineeEntity.MemoryDetailList data) {
                // Cell views are reused, so animations and visibility are reset here to keep a
                // reused view from showing the previous cell's state.
                mAddFileView.clearAnimation();
                mDocTypeView.clearAnimation();

                // A null entry is the add cell; a real entry hides the add view and shows the
                // content view instead.
                if (data == null) {
                    mAddFileView.setVisibility(View.VISIBLE);
                    mDocTypeView.setVisibility(View.GONE);
                } else {
                    mAddFileView.setVisibility(View.GONE);
                    mDocTypeView.setVisibility(View.VISIBLE);

                    File file = new File(data.getFileUrl());
                    String filename = file.getName();
                    String suffix = "";
                    // The suffix is the text after the last dot and is case-sensitive. "a.b.mp4"
                    // gives "mp4", while "clip.MP4" gives "MP4" and is shown as an image.
                    if (filename.contains(".")) {
                        suffix = filename.substring(filename.lastIndexOf(".") + 1);
                    }

                    // The suffix is matched as a whole entry of the pattern, so a file with no
                    // extension (empty suffix) or a fragment such as "p4" is not treated as video.
                    final boolean isVideo = "|mp4|mkv|mov|avi|".contains("|" + suffix + "|");
                    mPlayImageView.setVisibility(isVideo ? View.VISIBLE : View.GONE);

                    if (isVideo) {
                        Bitmap bitmap = null;
                        File coverFile = null;
                        FileOutputStream fos = null;
                        try {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(data.getFileUrl());
                            bitmap = media.getFrameAtTime();
                            media.release();
                            // Each bind extracts a frame into a new temp JPEG. createTempFile
                            // already makes the file, so coverFile is non-null from here on and
                            // the load below runs even if compressing fails later. Every exception
                            // in this block is swallowed.
                            coverFile = File.createTempFile("net.ralrivel.volcano", ".jpg");
                            if (coverFile.exists()) {
                                coverFile.delete();
                            }
                            coverFile.createNewFile();

                            fos = new FileOutputStream(coverFile);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                        } catch (Exception e) {
                        } finally {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (null != coverFile) {
                            ImageUtil.load(mPreviewImageView, coverFile);
                        }
                    } else {
                        ImageUtil.load(mPreviewImageView, file);
                    }

                    // Listeners are attached again on every bind, so the captured position and
                    // data match the entry now shown; delete removes that index and refreshes the
                    // grid.
                    mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectedImages.remove(position);
                            mGridAdapter.update(mSelectedImages);
                        }
                    });

                    // Tapping a video opens the player with the local path, fill-parent scaling
                    // and no forced fullscreen; tapping an image opens a one-page preview starting
                    // at index 0.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isVideo) {
                                Intent intent = new Intent(ProjectMemoryCreateActivity.this, IjkPlayerCommonActivity.class);
                                intent.putExtra("url", data.getFileUrl());
                                intent.putExtra("scaleType", "fillParent");
                                intent.putExtra("fullScreenOnly", false);
                                startActivity(intent);
                            } else {
                                new PreviewDialog(ProjectMemoryCreateActivity.this, Arrays.asList(data.getFileUrl()), 0).show();
                            }
                        }
                    });
                }
            }
        }
    }
}
