/*
 * Shows a project's memory wall, a paged two-column grid of photo and video posts, and lets the
 * user publish, preview, save and delete them. loadData asks the presenter for the next page, and
 * onStudyProjectPictureListSucc merges that page into mItemEntities, the one list shared with
 * ShowAdapter. ShowAdapter pads the grid so the last row is full and adds one footer cell after
 * it. ShowViewHolder routes taps to a video player or a picture preview, and each detail delete
 * posts to the server and then reloads from page one. Publishing goes through a picker or
 * recorder, is checked in onActivityResult and ends in ProjectMemoryCreateActivity, whose return
 * triggers a fresh load.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.MemoryListEntity;
import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ijkplayer.IjkPlayerCommonActivity;
import net.ralrivel.project.volcano.function.project.presenter.IProjectMemoryListPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectMemoryListPresenter;
import net.ralrivel.project.volcano.function.shortvideo.view.video.VideoRecorderActivity;

/**
 * 纪念墙
 */

public class ProjectMemoryListActivity extends MainframeActivity<IProjectMemoryListPresenter> implements IProjectMemoryListView {

    /**
     * 分页
     */
    private int pageNo = 0;
    /**
     * 每页条数
     */
    private int pageSize = 20;

    /**
     * Each request code has a distinct value so onActivityResult can tell which screen returned;
     * any new code must not reuse one of these values.
     */
    private static final int REQ_SELECT_IMAGES = 32769;
    private static final int REQUEST_CODE_SELECT_VIDEO = 28674;
    private static final int REQUEST_CODE_RECORD_VIDEO = 28675;
    /**
     * Used for every hand-off to ProjectMemoryCreateActivity, from both photos and videos, so that
     * returning from it reloads the list from page one.
     */
    private static final int REQ_CREATE_MEMORY = 28676;
    /**
     * 活动id
     */
    private String mExtraActivityId;
    /**
     * Both the grid's span lookup and the view holders read the adapter's padded count, so it has
     * to exist before the layout manager is set up.
     */
    private ShowAdapter mShowAdapter;
    /**
     * This is the same list the adapter was built with. Pages are appended to it, and it is
     * cleared only when a first-page response arrives.
     */
    private final List<ProjectTraineeEntity.MemoryList> mItemEntities = new ArrayList<>();
    /**
     * The wrapper view handles pull-to-refresh and load-more. Its callbacks lead into loadData,
     * and its completion state is reset after each response.
     */
    @BindView(R.id.tv_offline_project_show_list)
    BaseXRecyclerWrapperView mTvOfflineProjectShowList;
    /**
     * 总数
     */
    private int totalCount = 0;
    /**
     * 总页数
     */
    private int totalPages = 0;
    /**
     * Kept as a field because the adapter pads its count to this manager's span count and the span
     * lookup reads it too.
     */
    private GridLayoutManager mGridLayoutManager;

    @Override
    protected IProjectMemoryListPresenter createPresenter() {
        // The activity is passed as both arguments and implements IProjectMemoryListView, whose
        // two callbacks further down handle the list result.
        return new ProjectMemoryListPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // Everything below depends on the content view and the ButterKnife bindings, so the base
        // setup has to run first.
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_project_memory_list);
        ButterKnife.bind(this);
        setHeaderTitle("纪念墙");
        // Missing the extra gives -1, so the upload bar shows only when the caller passes exactly
        // 1.
        int uploadMemory = getIntent().getIntExtra("uploadMemory", -1);

        findViewById(R.id.layout_upload_memory_container).setVisibility(1 == uploadMemory ? View.VISIBLE : View.GONE);

        mShowAdapter = new ShowAdapter(this, mItemEntities);
        mTvOfflineProjectShowList.setAdapter(mShowAdapter);
        // The empty view appears when the adapter reports zero items, which getItemCount does for
        // an empty list.
        mTvOfflineProjectShowList.setEmptyView(new EmptyView(this, R.mipmap.res_app_offline_project_show_empty, R.string.res_app_extra_no_show));

        // Two columns. ShowAdapter.getItemCount rounds up to a multiple of this count, so changing
        // it changes the padding too.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mTvOfflineProjectShowList.setLayoutManager(mGridLayoutManager);//这个是关键

        // Wraps the existing lookup rather than replacing it, so any span the default lookup
        // already widens (not 1) is kept as is.
        final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = mGridLayoutManager.getSpanSizeLookup();
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only spans of 1 are rewritten. The position equal to mShowAdapter.getItemCount()
                // takes the whole row and every other one stays a single cell.
                // ShowAdapter.onAttachedToRecyclerView installs the same rule again on top of this
                // one.
                int spanSize = originSpanSizeLookup.getSpanSize(position);
                if (1 == spanSize) {
                    spanSize = position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                }
                return spanSize;
            }
        });

        // Refresh resets paging to page one, and load-more requests the page after pageNo. Both
        // paths end in the presenter call inside loadData.
        mTvOfflineProjectShowList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        // Read before the first load because loadData and every hand-off to
        // ProjectMemoryCreateActivity forward this id.
        mExtraActivityId = getIntent().getStringExtra("projectId");

        // The initial load runs as a refresh, so pageNo starts at 0 and the first request asks for
        // page 1.
        loadData(true);
    }

    @OnClick({R.id.publish_photo, R.id.publish_video})
    public void onPublishClick(View view) {

        // Photos and videos each get a two-option sheet. The option position chosen decides which
        // screen starts, and every result returns through onActivityResult.
        if (view.getId() == R.id.publish_photo) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");

            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // Option 0: the selector opens straight into the camera. Like option 1, it
                        // allows up to 9 images and returns them under REQ_SELECT_IMAGES.
                        MultiImageSelector.create()
                                .showCamera(true)
                                .count(9)
                                .multi()
                                .autoOpenCamera(true)
                                .start(ProjectMemoryListActivity.this, REQ_SELECT_IMAGES, false);
                    } else {
                        // Option 1: gallery only, with the camera tile hidden and no auto camera.
                        // The same 9-image cap and request code apply.
                        MultiImageSelector.create()
                                .showCamera(false)
                                .count(9)
                                .multi()
                                .autoOpenCamera(false)
                                .start(ProjectMemoryListActivity.this, REQ_SELECT_IMAGES, false);
                    }
                }
            }, names);
        } else {
            List<String> names = new ArrayList<>();
            names.add("相册选择");
            names.add("录制视频");

            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // Picks one video from the shared video store. onActivityResult resolves
                        // the returned content Uri into a file path.
                        Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(getAlbum, REQUEST_CODE_SELECT_VIDEO);
                    } else if (1 == position) {
                        // Records in-app. The "time" extra of 60 matches the 60-second limit
                        // checked later on both video paths.
                        Intent intent = new Intent(ProjectMemoryListActivity.this, VideoRecorderActivity.class);
                        intent.putExtra("time", 60);
                        startActivityForResult(intent, REQUEST_CODE_RECORD_VIDEO);
                    }
                }
            }, names);
        }
    }

    /**
     * The dialog is always built and returned, but it is shown only while the activity is not
     * finishing. Showing a window for a finishing activity would fail.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers can return null data, so every branch below returns early on null
        // before reading extras.
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_SELECT_IMAGES == requestCode) {
            if (null == data) {
                return;
            }
            // Only a confirmed selection moves on. The image paths go to the create screen as type
            // 1, while videos use type 2 in onVideoGot.
            if (RESULT_OK == resultCode) {
                ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(this, ProjectMemoryCreateActivity.class);
                intent.putExtra("selectedImages", selectedImages);
                intent.putExtra("type", 1);
                intent.putExtra("projectId", mExtraActivityId);
                startActivityForResult(intent, REQ_CREATE_MEMORY);
            }
        } else if (REQUEST_CODE_SELECT_VIDEO == requestCode || REQUEST_CODE_RECORD_VIDEO == requestCode) {
            if (null == data) {
                return;
            }
            // Gallery videos come back as a content Uri and must be resolved to a path through the
            // media DATA column. Recorded videos already carry a "recorderPath" extra.
            if (REQUEST_CODE_SELECT_VIDEO == requestCode) {
                try {
                    /**
                     * 选择完成后的逻辑
                     */
                    String path = null;
                    Uri uri = data.getData();
                    if (uri != null) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            // If the cursor is empty, path stays null and the duration lookup
                            // below fails into the "file fetch failed" toast.
                            if (cursor.moveToFirst()) {
                                int column_index = cursor.getColumnIndex(proj[0]);
                                path = cursor.getString(column_index);
                            }
                            cursor.close();

                            try {
                                // Duration is in milliseconds and the division truncates to whole
                                // seconds. For example, 60999 ms gives 60 and passes, 61000 gives
                                // 61 and is rejected, and 800 ms gives 0 and is rejected by the
                                // greater-than-zero test.
                                int mediaLength = (int) getMediaLength(path) / 1000;
                                Log.i("mediaLength", "mediaLength == " + mediaLength);
                                // The size check comes first and shows its own toast when it
                                // fails, so the duration toast appears only for videos within the
                                // size limit.
                                if (releaseVideoSize(path)) {
                                    if (mediaLength > 0 && mediaLength <= 60) {
                                        onVideoGot(path);
                                    } else {
                                        AeduToastUtil.show("视频最大时长60秒");
                                    }
                                }
                            } catch (Exception e) {
                                e.fillInStackTrace();
                                AeduToastUtil.show("文件获取失败");
                            }


                        }
                    }
                } catch (Exception e) {
                    AeduToastUtil.show("文件获取失败");
                }
            } else {

                try {
                    // Same rule as the gallery path: whole seconds in the range 1 to 60 are
                    // accepted, and a failure in reading the file or its metadata ends in the
                    // failure toast.
                    int mediaLength = (int) (getMediaLength(data.getStringExtra("recorderPath")) / 1000);
                    Log.i("mediaLength", "mediaLength == " + mediaLength);
                    if (releaseVideoSize(data.getStringExtra("recorderPath"))) {
                        if (mediaLength > 0 && mediaLength <= 60) {
                            onVideoGot(data.getStringExtra("recorderPath"));
                        } else {
                            AeduToastUtil.show("视频最大时长60秒");
                        }
                    }
                } catch (Exception e) {
                    e.fillInStackTrace();
                    AeduToastUtil.show("文件获取失败");
                }

            }
        } else if (REQ_CREATE_MEMORY == requestCode) {
            // Returning from the create screen, whatever its result code, reloads from page one so
            // a new post shows up.
            loadData(true);
        }
    }

    /**
     * 获取时长
     *
     * @param strMediaPath
     */
    public long getMediaLength(String strMediaPath) {
        // The retriever holds native resources, so release runs in finally whether or not parsing
        // succeeds. The caller's catch handles any failure to open or parse.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(strMediaPath);

            String sDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a decimal string of milliseconds. A missing value makes
            // parseLong throw, which reaches the caller's catch.
            return Long.parseLong(sDuration);
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 104857600 bytes is 100 × 1024 × 1024, so a file of exactly that size is still accepted. An
     * exception while reading the size returns false without a toast.
     */
    private boolean releaseVideoSize(String videoPath) {
        try {
            //如果文件大于100M,提示
            if (AeduFileUtils.getFileSize(videoPath) <= 104857600L) {
                return true;
            } else {
                AeduToastUtil.show("视频文件不能大于100M");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Wraps the single video path in a list so the create screen gets the same "selectedImages"
     * extra as for photos, with type 2 marking it as a video.
     */
    private void onVideoGot(String path) {
        ArrayList<String> selectedFile = new ArrayList<>();
        selectedFile.add(path);
        Intent intent = new Intent(this, ProjectMemoryCreateActivity.class);
        intent.putExtra("selectedImages", selectedFile);
        intent.putExtra("type", 2);
        intent.putExtra("projectId", mExtraActivityId);
        startActivityForResult(intent, REQ_CREATE_MEMORY);
    }

    /**
     * The refresh and load-more indicators are stopped and "no more" is cleared before any early
     * return, so a skipped request does not leave a spinner running.
     */
    private void loadData(boolean clear) {

        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();
        mTvOfflineProjectShowList.setNoMore(false);

        if (null == mTvOfflineProjectShowList) {
            return;
        }
        // pageNo holds the last page the server returned. Load-more stops once it reaches
        // totalPages; for example, with totalPages 3 and pageNo 3 nothing is requested.
        if (!clear && pageNo >= totalPages) {
            return;
        }
        if (clear) {
            pageNo = 0;
        }

        // Pages are requested 1-based, so pageNo 0 after a refresh asks for page 1. The trailing
        // null is passed through to the presenter as is.
        getPresenter().studyProjectPictureList(pageNo + 1, pageSize, mExtraActivityId, null);
    }

    @Override
    public void onStudyProjectPictureListSucc(MemoryListEntity entity) {
        if (null == mTvOfflineProjectShowList) {
            return;
        }

        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();


        // pageNo is still below 1 only when this response answers a refresh, so the old items are
        // dropped before the first page is added. It is updated from the entity after this check.
        if (pageNo < 1) {
            mItemEntities.clear();
        }
        if (null == entity) {
            mTvOfflineProjectShowList.setNoMore(true);
        } else {
            // The server's paging values replace the local ones, and the next loadData decides
            // from them whether another page exists.
            pageNo = entity.getPageNo();
            totalCount = entity.getTotalCount();
            totalPages = entity.getTotalPages();

            // An empty or missing page turns on "no more" and leaves the list as it is.
            if (null == entity.getPaginateData() || entity.getPaginateData().size() == 0) {
                mTvOfflineProjectShowList.setNoMore(true);
            } else {
                mItemEntities.addAll(entity.getPaginateData());
            }
        }

        // The shared list is handed back to the adapter after every response, even when nothing
        // was added, so a cleared list is redrawn as empty.
        mShowAdapter.update(mItemEntities);
    }

    @Override
    public void onStudyProjectPictureListFail(String msg) {
        // Only a toast is shown. The indicators are not stopped here, but the next loadData stops
        // them when it starts.
        AeduToastUtil.show(msg);
    }

    /**
     * Displays mItemEntities as grid cells, with blank cells that fill the last row and one footer
     * cell after them.
     */
    class ShowAdapter extends BaseRecyclerViewAdapter<ProjectTraineeEntity.MemoryList> {

        public ShowAdapter(@NonNull Context context) {
            super(context);
        }

        public ShowAdapter(@NonNull Context context, @NonNull List<ProjectTraineeEntity.MemoryList> data) {
            super(context, data);
        }

        @Override
        public int getItemCount() {
            // Zero items returns zero, so the empty view shows and no padding or footer appears.
            int supperCount = super.getItemCount();
            if (supperCount == 0) {
                return 0;
            }
            // Rounds up to a full row and then adds the footer. With 2 columns, 5 items give
            // (5/2+1)×2 = 6 cells plus 1 = 7, and 4 items give 4 + 1 = 5.
            int count = supperCount % mGridLayoutManager.getSpanCount() == 0 ? supperCount : (supperCount / mGridLayoutManager.getSpanCount() + 1) * mGridLayoutManager.getSpanCount();
            return count + 1;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<ProjectTraineeEntity.MemoryList> onCreateViewHolder(RecyclerView parent, int viewType) {
            View item;
            // Compares viewType with the footer's index. When they match, the layout is inflated
            // with the base adapter's one-argument form instead of the two-argument form with a
            // null root.
            if (viewType == getItemCount() - 1) {
                item = inflate(R.layout.layout_offline_project_show_item);
            } else {
                item = inflate(R.layout.layout_offline_project_show_item, null);
            }
            return new ShowViewHolder(item);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Installs the same full-row rule as onCreateAfter when a grid manager is already
            // attached, layered over whatever lookup that manager had.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int spanSize = originSpanSizeLookup.getSpanSize(position);
                        if (1 == spanSize) {
                            // Uses mShowAdapter and the activity's mGridLayoutManager rather than
                            // this adapter and its local manager, so the result follows those
                            // fields.
                            spanSize = position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                        }
                        return spanSize;
                    }
                });
            }
        }

    }

    /**
     * A single holder type serves real items, padding cells and the footer. mData is null for the
     * last two, and every click handler checks for that.
     */
    class ShowViewHolder extends BaseRecyclerViewAdapter.ViewHolder<ProjectTraineeEntity.MemoryList> {

        /**
         * Set by update. The click and long-click listeners are created once in the constructor
         * and read it each time, so they always act on the item bound most recently.
         */
        private ProjectTraineeEntity.MemoryList mData;
        private View rootView;
        private View mItemLayout;
        private TextView mTvCreateTime;
        private TextView mTvCreateUser;
        private RoundedImageView mIvCoverImage;
        private TextView mTvPicCount;
        private LinearLayout mLayoutPicCountCounter;
        private RelativeLayout mLayoutPicContainer;
        private TextView mTvFooterCount;
        /**
         * Compared with the last adapter index so the footer cell ignores taps.
         */
        private int mPosition;
        private View mPlayButton;

        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Padding cells have no data, and the footer is the last position, so neither
                    // opens anything.
                    if (null == mData || mPosition == mShowAdapter.getItemCount() - 1) {
                        return;
                    }

                    //播放器
                    if (isVideo(mData)) {
                        // A video post holds exactly one detail (see isVideo), and that detail's
                        // file URL is what the player opens.
                        Intent it = new Intent(ProjectMemoryListActivity.this, IjkPlayerCommonActivity.class);
                        it.putExtra("url", mData.getMemoryDetailList().get(0).getFileUrl());
                        it.putExtra("scaleType", "fillParent");
                        it.putExtra("fullScreenOnly", false);
                        it.putExtra("fromTag", true);
                        ProjectMemoryListActivity.this.startActivity(it);
                        return;
                    }

                    // Photos are previewed by cover URL, starting at the first one. The preview's
                    // current index is later used to pick the detail to save or delete.
                    List<String> pics = new ArrayList<>();
                    for (ProjectTraineeEntity.MemoryDetailList pictureList : mData.getMemoryDetailList()) {
                        pics.add(pictureList.getCoverUrl());
                    }
                    final PreviewDialog dialog = new PreviewDialog(ProjectMemoryListActivity.this, pics, 0, true, "详情");
                    dialog.setOnMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // The "more" sheet offers save, delete and cancel for whichever
                            // picture the preview shows when a button is tapped.
                            final View contentView = LayoutInflater.from(ProjectMemoryListActivity.this).inflate(R.layout.dialog_offline_project_pic_delete, null);
                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ProjectMemoryListActivity.this);
                            bottomSheetDialog.setContentView(contentView);
                            bottomSheetDialog.show();

                            contentView.findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Saving needs storage write permission. Without it nothing
                                    // happens here and the sheet stays open.
                                    Permission.request(ProjectMemoryListActivity.this, new Permission.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            LoadingProgressDialog.showLoadingProgressDialog(ProjectMemoryListActivity.this);

                                            // Downloading and writing the image run on the thread
                                            // pool. The result is null on success or the caught
                                            // exception, and onPostExecute reads it on the main
                                            // thread.
                                            new AsyncTask<Object, Object, Object>() {
                                                @Override
                                                protected Object doInBackground(Object... params) {
                                                    try {
                                                        ProjectTraineeEntity.MemoryDetailList item = mData.getMemoryDetailList().get(dialog.getCurrentItem());
                                                        // The bitmap comes from the cover URL, while the
                                                        // file name below is taken from the file URL.
                                                        InputStream is = new URL(item.getCoverUrl()).openStream();
                                                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                                                        is.close();

                                                        File file = new File(item.getFileUrl());

                                                        String fileName = file.getName();
                                                        // The MD5 of the file URL is inserted before the
                                                        // last dot so different posts with the same base
                                                        // name don't overwrite each other. For example,
                                                        // "a.jpg" becomes "a_<32 hex chars>.jpg", and a name
                                                        // with no dot keeps its name as is.
                                                        if (fileName.contains(".")) {
                                                            fileName = new StringBuilder(fileName).insert(fileName.lastIndexOf("."), "_" + md5(item.getFileUrl())).toString();
                                                        }
                                                        saveImageToGallery(ProjectMemoryListActivity.this, bitmap, fileName);
                                                        return null;
                                                    } catch (Exception e) {
                                                        return e;
                                                    }

                                                }

                                                @Override
                                                protected void onPostExecute(Object o) {
                                                    super.onPostExecute(o);

                                                    // The sheet closes only on success, so after a
                                                    // failure the user can retry. The loading dialog
                                                    // closes either way.
                                                    AeduToastUtil.show(null == o ? "保存成功" : "保存失败");
                                                    if (null == o) {
                                                        bottomSheetDialog.dismiss();
                                                    }

                                                    LoadingProgressDialog.cancelLoadingDialog();
                                                }
                                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                        }
                                    }, "android.permission.WRITE_EXTERNAL_STORAGE");

                                }
                            });


                            // Only the creator of the memory sees the delete button. The server
                            // call below sends the current detail's id together with the memory
                            // id.
                            contentView.findViewById(R.id.iv_delete).setVisibility(UserManager.getInstance().getCurrentUserId().equals(mData.getCreateUser()) ? View.VISIBLE : View.GONE);

                            contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ProjectTraineeEntity.MemoryDetailList item = mData.getMemoryDetailList().get(dialog.getCurrentItem());

                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    params.put("memoryId", mData.getMemoryId());

                                    VolcanoHttpUtil.sendAsyncPostRequest("ProjectMemory", "volcano.volbeacon.project.memory.removeDetail", Configs
                                                    .VERSION_1, params, new Handler(new Handler.Callback() {
                                                public boolean handleMessage(Message msg) {
                                                    // arg2 of 0 is taken as success. The local detail
                                                    // list is updated at the same time as the full
                                                    // reload, so the preview can refresh without waiting
                                                    // for the server.
                                                    if (msg.arg2 == 0) {
                                                        bottomSheetDialog.dismiss();
                                                        AeduToastUtil.show("删除成功");
                                                        mData.getMemoryDetailList().remove(dialog.getCurrentItem());
                                                        loadData(true);
                                                        // Deleting the last picture closes the preview,
                                                        // because there is nothing left to show.
                                                        if (mData.getMemoryDetailList().size() == 0) {
                                                            dialog.dismiss();
                                                            return true;
                                                        }
                                                        List<String> pics = new ArrayList<>();
                                                        for (ProjectTraineeEntity.MemoryDetailList pictureList : mData.getMemoryDetailList()) {
                                                            pics.add(pictureList.getCoverUrl());
                                                        }

                                                        // Otherwise the preview is rebuilt from the
                                                        // remaining cover URLs, in the same order as the
                                                        // detail list.
                                                        dialog.update(pics);


                                                    } else {
                                                        AeduToastUtil.show("删除失败");
                                                    }
                                                    return false;
                                                }
                                            }), 0,
                                            CommonEntity.class);
                                }
                            });

                            contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomSheetDialog.dismiss();
                                }
                            });


                        }
                    });
                    dialog.show();

                }
            });


            // A long press offers delete only for the user's own video posts. Other users' posts
            // get a toast, and the user's own photo posts do nothing here, since photos are
            // deleted from the preview.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 填充位和底部项没有数据
                    if (null == mData) {
                        return false;
                    }
                    //或本人的，视频
                    if (UserManager.getInstance().getCurrentUserId().equals(mData.getCreateUser())) {

                        if (isVideo(mData)) {
                            final View contentView = LayoutInflater.from(ProjectMemoryListActivity.this).inflate(R.layout.dialog_offline_project_pic_delete, null);
                            // The save option is hidden here, so this sheet can only delete or
                            // cancel.
                            contentView.findViewById(R.id.iv_save).setVisibility(View.GONE);
                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ProjectMemoryListActivity.this);
                            bottomSheetDialog.setContentView(contentView);
                            bottomSheetDialog.show();

                            contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A video post has one detail, so index 0 is the whole post.
                                    ProjectTraineeEntity.MemoryDetailList item = mData.getMemoryDetailList().get(0);

                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    params.put("memoryId", mData.getMemoryId());

                                    VolcanoHttpUtil.sendAsyncPostRequest("ProjectMemory", "volcano.volbeacon.project.memory.removeDetail", Configs
                                                    .VERSION_1, params, new Handler(new Handler.Callback() {
                                                public boolean handleMessage(Message msg) {
                                                    if (msg.arg2 == 0) {
                                                        bottomSheetDialog.dismiss();
                                                        AeduToastUtil.show("删除成功");
                                                        // The local removal is followed by a full reload
                                                        // from page one, which redraws the grid.
                                                        mData.getMemoryDetailList().remove(0);
                                                        loadData(true);
                                                    } else {
                                                        AeduToastUtil.show("删除失败");
                                                    }
                                                    return false;
                                                }
                                            }), 0,
                                            CommonEntity.class);
                                }
                            });

                            contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomSheetDialog.dismiss();
                                }
                            });
                            // Returning true consumes the long press so no normal click follows.
                            // Every other path returns false.
                            return true;
                        }


                    } else {
                        AeduToastUtil.show("只能删除自己发布的视频");
                    }
                    return false;
                }
            });
        }


        @Override
        public void update(int position, ProjectTraineeEntity.MemoryList data) {
            // Position and data are stored before anything else so the listeners set up in the
            // constructor act on this binding.
            mPosition = position;
            mData = data;
            // isVideo accepts null, so the play overlay is hidden on padding and footer cells too.
            mPlayButton.setVisibility(isVideo(data) ? View.VISIBLE : View.GONE);
            if (null != data) {
                mItemLayout.setVisibility(View.VISIBLE);
                mTvFooterCount.setVisibility(View.GONE);

                ImageUtil.loadHalf(mIvCoverImage, data.getCoverUrl());
                // The count badge appears only for posts with more than one picture, which also
                // excludes videos.
                mLayoutPicCountCounter.setVisibility(data.getMemoryDetailList().size() > 1 ? View.VISIBLE : View.GONE);
                mTvPicCount.setText(String.format(Locale.getDefault(), "%d张", data.getMemoryDetailList().size
                        ()));

                mTvCreateUser.setText(data.getUserRealName());
                mTvCreateTime.setText(data.getCreateTimeLabel());
            } else {
                // Null data at the last index is the footer, which shows only its text. Any other
                // null cell is padding and is left blank.
                if (position == mShowAdapter.getItemCount() - 1) {
                    mItemLayout.setVisibility(View.GONE);
                    mTvFooterCount.setVisibility(View.VISIBLE);
                } else {
                    mItemLayout.setVisibility(View.GONE);
                    mTvFooterCount.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Looks up child views by id once per holder. Each lookup must match an id in the item
         * layout, or the field stays null.
         */
        private void initView(View rootView) {
            mIvCoverImage = (RoundedImageView) rootView.findViewById(R.id.iv_cover_image);
            mTvPicCount = (TextView) rootView.findViewById(R.id.tv_pic_count);
            mLayoutPicCountCounter = (LinearLayout) rootView.findViewById(R.id.layout_pic_count_counter);
            mLayoutPicContainer = (RelativeLayout) rootView.findViewById(R.id.layout_pic_container);
            mTvCreateUser = (TextView) rootView.findViewById(R.id.tv_create_user);
            mTvCreateTime = (TextView) rootView.findViewById(R.id.tv_create_time);
            mItemLayout = rootView.findViewById(R.id.item_layout);
            mTvFooterCount = (TextView) rootView.findViewById(R.id.tv_footer_count);
            mPlayButton = rootView.findViewById(R.id.play_button);
        }
    }

    /**
     * A post is a video only when it has exactly one detail whose extension, case-insensitive, is
     * one of the listed types. For example, "x/clip.MP4" gives "mp4" and matches, while
     * "x/clip.mp" gives "mp" and does not.
     */
    private static boolean isVideo(ProjectTraineeEntity.MemoryList data) {


        if (null != data && null != data.getMemoryDetailList() && 1 == data.getMemoryDetailList().size()) {

            String url = data.getMemoryDetailList().get(0).getFileUrl();
            // With no dot, the whole URL is checked as the extension, which matches only if it is
            // exactly one of the listed words.
            if (url.contains(".")) {
                url = url.substring(url.lastIndexOf(".") + 1);
            }
            url = url.toLowerCase();
            // Whole-entry match on the joined string, so only a complete extension matches.
            return "|mp4|avi|flv|m3u8|".contains("|" + url + "|");
        }
        return false;
    }


    /**
     * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex characters. Any failure is rethrown
     * unchecked, which the save task catches and reports.
     */
    private String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // An explicit charset makes the same string hash the same way whatever the platform
            // default is.
            digest.update(s.getBytes("utf-8"));
            byte messageDigest[] = digest.digest();
            return toHex(messageDigest);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes two characters per byte, high nibble first. The masks drop sign extension: byte 0xAB
     * (-85) shifted right 4 is -6, and masking gives 0xA, so it prints "AB".
     */
    private String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    /**
     * 保存图片至相册
     *
     * @param context
     * @param bmp
     * @throws Exception
     */
    private void saveImageToGallery(Context context, Bitmap bmp, String fileName) throws Exception {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), this.getApplication().getPackageName());
        // Creates the DCIM subfolder named after the package the first time. Any existing file
        // with the same name is deleted first so the new image replaces it.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName);
        if (file.exists()) {
            file.delete();
        }

        file.createNewFile();


        // Written as JPEG at full quality. The saved flag ensures a failed write deletes the
        // partial file before the exception goes back to the save task.
        FileOutputStream fos = new FileOutputStream(file);
        boolean saved = false;
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            saved = true;
        } finally {
            fos.close();
            // Skipped on success, so the file remains for the gallery insert and the media scan
            // that follow.
            if (!saved) {
                file.delete();
            }
        }
        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
    }
}
