/*
 * Shows a paged, two-column grid of photo posts for one course and batch, and lets the user add,
 * preview, save and delete photos. Visibility callbacks, pull-to-refresh and load-more all call
 * loadData, which asks the presenter for a page; the presenter answers through facePictureList,
 * which fills the shared mItemEntities list that ShowAdapter renders. ShowAdapter pads the item
 * count so the last row is full and a footer row follows, and ShowViewHolder draws a post, a blank
 * cell or that footer. Adding photos runs a permission request, then a picker, then
 * OfflineProjectCreateShowActivity, whose successful result forces a reload from page 1.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.OfflineProjectShowEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectShowItemEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.permissions.Permission;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.pictureselector.SelectDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.common.VideoTestActivity;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectShowPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectShowPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectShowView;
import net.ralrivel.project.volcano.function.project.offline.view.OfflineProjectCreateShowActivity;

/**
 * 面授课程-风采
 *
 */
public class CourseDetailPresenceFragment extends BaseLazyFragment<IOfflineProjectShowPresenter> implements IOfflineProjectShowView, ISignChangeListener {
    @BindView(R.id.tv_offline_project_show_list)
    BaseXRecyclerWrapperView mTvOfflineProjectShowList;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private OfflineProjectSummaryEntity mOfflineProjectSummaryEntity;

    /**
     * Last page number stored from a response. It is 0 before any page arrives and after a forced
     * reload, so the next request asks for page 1.
     */
    private int pageNo = 0;
    private int pageSize = 20;

    private ShowAdapter mShowAdapter;
    private GridLayoutManager mGridLayoutManager;

    private String mExtraActivityId;

    /**
     * Backing list handed to ShowAdapter in onCreateView. The reference never changes;
     * facePictureList only clears and appends its contents.
     */
    private final List<OfflineProjectShowItemEntity> mItemEntities = new ArrayList<>();

    /**
     * Request code passed to the image picker; onActivityResult matches it to read the selected
     * paths.
     */
    private static final int REQ_SELECT_IMAGES = 32769;
    /**
     * totalCount is shown in the footer text and totalPages bounds load-more in loadData. Both are
     * overwritten by each non-null response.
     */
    private int totalCount = 0;
    private int totalPages = 0;
    /**
     * Read once when the fragment is constructed, then sent with every list request.
     */
    private String mUserId = UserManager.getInstance().getCurrentUserId();
    private String mCourseId="";
    /**
     * Starts from the "batchId" argument and is replaced by onGetBatchId. Later list requests and
     * the create-post intent use the current value.
     */
    private String mBatchId="";
    /**
     * Copied from the summary entity argument when it is present, and stays 0 otherwise. It is
     * only forwarded to the create activity.
     */
    private int isActivityDoing;

    /**
     * Asks for camera and external storage write permission before offering the source choice.
     * Only onGranted does any work, so a denial leaves the screen unchanged.
     */
    @OnClick(R.id.btn_create_show)
    public void onCreateShow(View view) {
        Permission.request(getActivity(), new Permission.Callback() {
            @Override
            public void onResult(List<String> granted, List<String> rejected) {

            }

            @Override
            public void onGranted() {
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                // Position 0 is the first label ("拍照") and opens the camera at once; position 1
                // opens the picker's gallery. Both allow up to nine images in multi-select mode
                // with a camera tile shown.
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                MultiImageSelector.create()
                                        .showCamera(true)
                                        .count(9)
                                        .multi()
                                        .autoOpenCamera(true)
                                        .start(CourseDetailPresenceFragment.this, REQ_SELECT_IMAGES);
                                break;
                            case 1:
                                MultiImageSelector.create()
                                        .showCamera(true)
                                        .count(9)
                                        .multi()
                                        .autoOpenCamera(false)
                                        .start(CourseDetailPresenceFragment.this, REQ_SELECT_IMAGES);
                                break;
                            default:
                                break;
                        }
                    }
                }, list);
            }

            @Override
            public boolean onRejected(List<String> rejected) {
                return false;
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> list) {
        SelectDialog dialog = new SelectDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, list);
        // The dialog is shown only while the host activity is not finishing, but it is returned
        // either way.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28673 is the request code used below to start OfflineProjectCreateShowActivity, and -1
        // is Activity.RESULT_OK. A created post therefore triggers a forced reload, so the new
        // post appears from page 1.
        if (28673 == requestCode && -1 == resultCode) {
            loadData(true);
        } else if (REQ_SELECT_IMAGES == requestCode && -1 == resultCode) {
            // The picker returns the chosen file paths under "select_result"; with RESULT_OK, data
            // is assumed non-null. The paths are passed on as "originList" together with the
            // course, batch and activity context for the new post.
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(getActivity(), OfflineProjectCreateShowActivity.class);
            intent.putExtra("isFaceCourse",true);
            intent.putExtra("originList", path);
            intent.putExtra("extraActivityId", mExtraActivityId);
            intent.putExtra("isActivityDoing", isActivityDoing);
            intent.putExtra("courseId",mCourseId);
            intent.putExtra("batchId",mBatchId);
            startActivityForResult(intent, 28673);
        }
    }

    /**
     * isForce restarts from page 0. Without it, the call returns early once pageNo reaches
     * totalPages. Both paths first end any running refresh or load-more animation. The request
     * asks for the page after pageNo, the last page received (set from the response), so 0 means
     * page 1.
     */
    private void loadData(boolean isForce) {
        if (mTvOfflineProjectShowList == null) {
            return;
        }
        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();
        // The no-more flag is cleared on every call, even one that returns below at the last page.
        // facePictureList sets it again when a response is null or empty.
        mTvOfflineProjectShowList.setNoMore(false);
        if (!isForce) {
            if (pageNo >= totalPages) {
                return;
            }
        }
        if (isForce) {
            pageNo = 0;
        }
        // For example, after a response for page 2 of 5, pageNo is 2 and load-more requests page
        // 3. A forced reload sets pageNo to 0 and requests page 1.
        getPresenter().facePictureList(pageNo + 1,mUserId,mCourseId,mBatchId);
    }

    @Override
    @NonNull
    protected IOfflineProjectShowPresenter createPresenter() {
        return new OfflineProjectShowPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Needs fragment arguments "data" (the summary entity, which may be absent), "courseId",
        // "batchId" and "extraActivityId". If getArguments returned null, this method would throw.
        View v = inflater.inflate(R.layout.fragment_offline_project_show, null);
        mUnbinder = ButterKnife.bind(this, v);
        PiwikUtil.screen("面授课程/风采");
        mOfflineProjectSummaryEntity = (OfflineProjectSummaryEntity) getArguments().getSerializable("data");
        mCourseId= getArguments().getString("courseId");
        mBatchId= getArguments().getString("batchId");
        if (mOfflineProjectSummaryEntity != null) {
            isActivityDoing = mOfflineProjectSummaryEntity.getIsActivityDoing();
        }
        mShowAdapter = new ShowAdapter(getActivity(), mItemEntities);
        mTvOfflineProjectShowList.setAdapter(mShowAdapter);
        mTvOfflineProjectShowList.setEmptyView(new EmptyView(getActivity(), R.mipmap.res_app_offline_project_show_empty, R.string.res_app_extra_no_show));
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mTvOfflineProjectShowList.setLayoutManager(mGridLayoutManager);
        // The existing lookup is wrapped rather than replaced, so any span size other than 1 that
        // it returns is kept. A size-1 position gets the full span count only when it equals the
        // adapter's item count.
        final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = mGridLayoutManager.getSpanSizeLookup();
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = originSpanSizeLookup.getSpanSize(position);
                if (1 == spanSize) {
                    return position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                }
                return spanSize;
            }
        });
        // Pull-to-refresh restarts from page 1. Load-more asks for the next page and stops once
        // totalPages is reached.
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
        // Used only when building the create-post intent in onActivityResult.
        mExtraActivityId = getArguments().getString("extraActivityId");
        return v;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        onUserVisible();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind clears the bound view field. This is why loadData and
        // facePictureList check mTvOfflineProjectShowList for null before touching it.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStudyProjectPictureListSucc(OfflineProjectShowEntity entity) {
    }

    @Override
    public void onStudyProjectPictureListFail(String msg) {
        AeduToastUtil.show(msg);
    }


    @Override
    public void facePictureList(OfflineProjectShowEntity entity) {
        if (mTvOfflineProjectShowList == null) {
            return;
        }
        // Stops both loading animations, whichever kind of request produced this response.
        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();
        // The list is cleared only while pageNo is 0, so a forced reload replaces the items and a
        // later page is appended to them. The server's page number is then stored, and loadData
        // compares it with totalPages.
        if (pageNo == 0) {
            mItemEntities.clear();
        }
        // A null entity leaves the page counters unchanged and marks the end of data. If pageNo
        // was 0, the grid is now empty.
        if (entity == null) {
            mTvOfflineProjectShowList.setNoMore(true);
        } else {
            // pageNo, totalCount and totalPages are overwritten from every non-null response,
            // including forced reloads.
            pageNo = entity.getPageNo();
            totalCount = entity.getTotalCount();
            totalPages = entity.getTotalPages();
            // An empty page marks the end of data without appending anything. Otherwise the page's
            // items are added after those already shown.
            if (entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
                mTvOfflineProjectShowList.setNoMore(true);
            } else {
                mItemEntities.addAll(entity.getPaginateData());
            }
        }
        // The adapter is refreshed on every response, including the null and empty cases, so a
        // cleared list is redrawn.
        mShowAdapter.update(mItemEntities);
    }


    @Override
    public void onSignChanged(int isSignUp) {

    }

    @Override
    public void onGetBatchId(String batchId) {
        // Only stores the id; it takes effect on the next loadData call, which this method does
        // not trigger.
        mBatchId=batchId;
    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    /**
     * Binds one grid cell as a post (cover, picture count, author, time), a blank padding cell or
     * the footer. The click listener reads mData and mPosition, which update sets, so it acts on
     * the cell's latest binding.
     */
    class ShowViewHolder extends BaseRecyclerViewAdapter.ViewHolder<OfflineProjectShowItemEntity> {
        private RoundedImageView mIvCoverImage;
        private TextView mTvPicCount;
        private LinearLayout mLayoutPicCountCounter;
        private RelativeLayout mLayoutPicContainer;
        private TextView mTvCreateUser;
        private TextView mTvCreateTime;
        private View mItemLayout;
        private TextView mTvFooterCount;
        private View rootView;

        private OfflineProjectShowItemEntity mData;
        private int mPosition;

        public ShowViewHolder(@NonNull View rootView) {
            super(rootView);
            initView(rootView);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on cells with no data and on the last adapter position, the footer, are
                    // ignored.
                    if (mData == null || mPosition == (mShowAdapter.getItemCount() - 1)) {
                        return;
                    }

                    final List<String> list = new ArrayList<>();
                    for (OfflineProjectShowItemEntity.PictureList pictureList : mData.getUserCoursePictureDetailList()) {
                        list.add(pictureList.getImageUrl());
                    }
                    // The preview opens at the first picture. Later actions read
                    // dialog.getCurrentItem() to pick the picture that is on screen.
                    final PreviewDialog dialog = new PreviewDialog(mActivity, list, 0, true, "详情");
                    dialog.setOnMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bottom sheet offers save, delete and cancel for the picture
                            // currently shown in the preview.
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_offline_project_pic_delete, null);
                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
                            bottomSheetDialog.setContentView(contentView);
                            bottomSheetDialog.show();
                            contentView.findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Permission.request(getActivity(), new Permission.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            // The loading dialog is closed in onPostExecute
                                            // whether the save worked or not.
                                            LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                                            new AsyncTask<Object, Object, Object>() {
                                                @Override
                                                protected Object doInBackground(Object... params) {
                                                    try {
                                                        // Download and decode run on the thread pool. Any
                                                        // exception is returned instead of thrown, and
                                                        // onPostExecute treats a non-null result as failure.
                                                        OfflineProjectShowItemEntity.PictureList item = mData.getUserCoursePictureDetailList().get(dialog.getCurrentItem());
                                                        InputStream is = new URL(item.getImageUrl()).openStream();
                                                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                                                        is.close();
                                                        // The saved name comes from the picture's stored
                                                        // path, not its URL.
                                                        File file = new File(item.getImagePath());
                                                        String fileName = file.getName();

                                                        // The URL's MD5 hex is inserted before the last dot,
                                                        // so pictures sharing a file name get distinct
                                                        // files. For example, "a.jpg" becomes "a_", then 32
                                                        // hex digits, then ".jpg". A name without a dot is
                                                        // kept unchanged.
                                                        if (fileName.contains(".")) {
                                                            fileName = new StringBuilder(fileName).insert(fileName.lastIndexOf("."), "_" + md5(item.getImageUrl())).toString();
                                                        }
                                                        saveImageToGallery(mActivity, bitmap, fileName);
                                                        return null;
                                                    } catch (Exception e) {
                                                        return e;
                                                    }
                                                }

                                                @Override
                                                protected void onPostExecute(Object o) {
                                                    super.onPostExecute(o);
                                                    // On failure the sheet stays open, so the user can
                                                    // try again.
                                                    AeduToastUtil.show(o == null ? "保存成功" : "保存失败");
                                                    if (o == null) {
                                                        bottomSheetDialog.dismiss();
                                                    }
                                                    LoadingProgressDialog.cancelLoadingDialog();
                                                }
                                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            });
                            // Delete is shown only when the post's creator id equals the current
                            // user id.
                            contentView.findViewById(R.id.iv_delete).setVisibility(mData.getCreateUser().equals(UserManager.getInstance().getCurrentUserId()) ? View.VISIBLE : View.GONE);
                            contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final OfflineProjectShowItemEntity.PictureList item = mData.getUserCoursePictureDetailList().get(dialog.getCurrentItem());
                                    // The request names the picture on screen by both its detail
                                    // id and its picture id.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("id", item.getId());
                                    params.put("pictureId", item.getPictureId());
                                    VolcanoHttpUtil.sendAsyncPostRequest(VideoTestActivity.class.getSimpleName(),
                                            "volcano.volbeacon.offlinecourse.pictureDetailRemove",
                                            Configs.VERSION_1,
                                            params,
                                            new Handler(new Handler.Callback() {
                                                @Override
                                                public boolean handleMessage(Message msg) {
                                                    // An arg2 of 0 counts as success. The picture at the
                                                    // current preview index is removed from mData's
                                                    // local list, and the grid is reloaded from page 1.
                                                    if (msg.arg2 == 0) {
                                                        bottomSheetDialog.dismiss();
                                                        AeduToastUtil.show("删除成功");
                                                        mData.getUserCoursePictureDetailList().remove(dialog.getCurrentItem());
                                                        loadData(true);
                                                        // When the post has no pictures left, the preview is
                                                        // closed. Otherwise it is given the remaining URLs.
                                                        if (mData.getUserCoursePictureDetailList().size() == 0) {
                                                            dialog.dismiss();
                                                            return true;
                                                        } else {
                                                            List<String> list = new ArrayList<>();
                                                            for (OfflineProjectShowItemEntity.PictureList pictureList : mData.getUserCoursePictureDetailList()) {
                                                                list.add(pictureList.getImageUrl());
                                                            }
                                                            dialog.update(list);
                                                        }
                                                    } else {
                                                        AeduToastUtil.show("删除失败");
                                                    }
                                                    return false;

                                                }
                                            }),
                                            0,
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
        }

        @Override
        public void update(int position, OfflineProjectShowItemEntity data) {

            // Stored before any view work so the click listener sees the current binding,
            // including null for padding and footer cells.
            this.mPosition = position;
            this.mData = data;

            if (data != null) {
                mItemLayout.setVisibility(View.VISIBLE);
                mTvFooterCount.setVisibility(View.GONE);
                ImageUtil.loadHalf(mIvCoverImage, data.getFirstPictureUrl());
                // The count badge appears only for posts with more than one picture. Its text is
                // the count followed by "张", e.g. "3张".
                mLayoutPicCountCounter.setVisibility(data.getUserCoursePictureDetailList().size() > 1 ? View.VISIBLE : View.GONE);
                mTvPicCount.setText(String.format(Locale.getDefault(), "%d张", data.getUserCoursePictureDetailList().size()));
                mTvCreateUser.setText(data.getCreateUserName());
                mTvCreateTime.setText(data.getCreateTimeLabel());
            } else {
                // A null item at the last position is the footer and shows totalCount from the
                // latest response, e.g. "共有7条风采". Any other null item is a blank cell that fills
                // out the last row.
                if (position == (mShowAdapter.getItemCount() - 1)) {
                    mItemLayout.setVisibility(View.GONE);
                    mTvFooterCount.setVisibility(View.VISIBLE);
                    mTvFooterCount.setText(String.format(Locale.getDefault(), "共有%d条风采", totalCount));
                } else {
                    mItemLayout.setVisibility(View.GONE);
                    mTvFooterCount.setVisibility(View.GONE);
                }
            }
        }

        private void initView(View rootView) {
            mIvCoverImage = (RoundedImageView) rootView.findViewById(R.id.iv_cover_image);
            mTvPicCount = (TextView) rootView.findViewById(R.id.tv_pic_count);
            mLayoutPicCountCounter = (LinearLayout) rootView.findViewById(R.id.layout_pic_count_counter);
            mLayoutPicContainer = (RelativeLayout) rootView.findViewById(R.id.layout_pic_container);
            mTvCreateUser = (TextView) rootView.findViewById(R.id.tv_create_user);
            mTvCreateTime = (TextView) rootView.findViewById(R.id.tv_create_time);
            mItemLayout = rootView.findViewById(R.id.item_layout);
            mTvFooterCount = (TextView) rootView.findViewById(R.id.tv_footer_count);
        }
    }

    class ShowAdapter extends BaseRecyclerViewAdapter<OfflineProjectShowItemEntity> {

        public ShowAdapter(@NonNull Context context) {
            super(context);
        }

        public ShowAdapter(@NonNull Context context, @NonNull List<OfflineProjectShowItemEntity> data) {
            super(context, data);
        }

        /**
         * Pads the count to a full last row and adds one footer row. With span count 2, 4 items
         * give 5 (no padding, footer at 4), and 5 items give 5 + 1 + 1 = 7 (blank cell at 5,
         * footer at 6). With no items it returns 0, so no footer row exists.
         */
        @Override
        public int getItemCount() {
            int supperCount = super.getItemCount();
            if (supperCount == 0) {
                return 0;
            }
            if (supperCount % mGridLayoutManager.getSpanCount() == 0) {
                return supperCount + 1;
            } else {
                int unUsedSpanCount = mGridLayoutManager.getSpanCount() - (supperCount % mGridLayoutManager.getSpanCount());
                return supperCount + unUsedSpanCount + 1;
            }
        }

        @Override
        public ViewHolder<OfflineProjectShowItemEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            View v;
            // Both branches inflate the same item layout. ShowViewHolder decides at bind time
            // whether the cell is a post, a blank cell or the footer.
            if (viewType == (getItemCount() - 1)) {
                v = inflate(R.layout.layout_offline_project_show_item);
            } else {
                v = inflate(R.layout.layout_offline_project_show_item, null);
            }
            return new ShowViewHolder(v);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // When the list uses a GridLayoutManager, its current lookup is wrapped again with the
            // same rule as in onCreateView. Sizes other than 1 from the wrapped lookup pass
            // through unchanged.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int spanSize = originSpanSizeLookup.getSpanSize(position);
                        if (1 == spanSize) {
                            return position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                        }
                        return spanSize;
                    }
                });
            }
        }
    }


    /**
     * Hashes the string's UTF-8 bytes with MD5 and returns 32 upper-case hex characters. A checked
     * exception is rethrown unchecked, and the save task's catch turns it into a failure toast.
     */
    private String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("utf-8"));
            return toHex(hash);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Writes the high nibble, then the low nibble, of each byte. Masking with 0x0f after the shift
     * drops the sign bits of negative bytes: for byte -91, -91 >> 4 is -6 and -6 & 0x0f is 10,
     * giving "A"; the low nibble 5 gives "5".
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


    private void saveImageToGallery(Context context, Bitmap bmp, String fileName)
            throws Exception {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mActivity.getPackageName());
        // Files go into a folder named after the app's package under the public DCIM directory,
        // created on demand.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        // An existing file with the same name is replaced.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        // saved is set only after compress and flush return, so a write that throws leaves no
        // partial file behind. The exception still reaches the caller, which reports the save as
        // failed.
        boolean saved = false;
        try {
            // Written as JPEG at quality 100, whatever the source format.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            saved = true;
        } finally {
            fos.close();
            if (!saved) {
                file.delete();
            }
        }
        // 其次把文件插入到系统图库
        //保存图片后发送广播通知更新数据库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }
}
