/*
 * Shows a paged, two-column grid of picture posts for one offline activity, and lets the user add,
 * preview, save or delete pictures. Paging starts in loadData, which asks the presenter for page
 * pageNo + 1. The presenter answers through onStudyProjectPictureListSucc or
 * onStudyProjectPictureListFail, and the success path fills mItemEntities, a list shared in place
 * with ShowAdapter. Adding pictures is a two-step chain: the image selector returns paths, which
 * go to the create activity, and a successful create reloads the first page. Every list call
 * checks the bound list view, so callbacks that arrive after onDestroyView returns do nothing.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.Manifest;
import android.app.Activity;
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
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.VideoTestActivity;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectShowPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectShowPresenter;

/**
 * 线下项目--项目风采
 *
 */
public class OfflineProjectShowFragment extends BaseLazyFragment<IOfflineProjectShowPresenter> implements IOfflineProjectShowView {
    private Unbinder mUnbinder;
    /**
     * Last page number the server reported; 0 means nothing is loaded yet, or a refresh is pending
     * and the list is cleared when its first page arrives.
     */
    private int     pageNo = 0;
    /**
     * Page size sent with every request; the server's reply, not this value, decides pageNo and
     * totalPages.
     */
    private int     pageSize = 20;
    private String  mExtraActivityId;
    private OfflineProjectSummaryEntity mOfflineProjectSummaryEntity;
    //列表
    @BindView(R.id.tv_offline_project_show_list)
    BaseXRecyclerWrapperView mTvOfflineProjectShowList;
    private ShowAdapter mShowAdapter;
    private final List<OfflineProjectShowItemEntity> mItemEntities = new ArrayList<>();
    private GridLayoutManager mGridLayoutManager;
    /**
     * Total post count from the last reply, shown in the footer cell as "共有%d条风采".
     */
    private int totalCount = 0;
    /**
     * Upper bound for load-more: loadData stops requesting once pageNo reaches this.
     */
    private int totalPages = 0;
    /**
     * Copied from the summary entity's getIsActivityDoing; it stays 0 when no summary was passed,
     * and then the create button does nothing.
     */
    private int isActivityDoing;
    @Override
    @NonNull
    protected IOfflineProjectShowPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // IOfflineProjectShowView callbacks below.
        return new OfflineProjectShowPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the container the base
        // class places it in.
        View view = inflater.inflate(R.layout.fragment_offline_project_show, null);
        // Bind before touching any @BindView field; onDestroyView releases this binder.
        mUnbinder = ButterKnife.bind(this, view);
        PiwikUtil.screen("线下活动/活动风采");

        // The summary is optional: a null value leaves isActivityDoing at 0.
        mOfflineProjectSummaryEntity = (OfflineProjectSummaryEntity)getArguments().getSerializable("data");
        if(mOfflineProjectSummaryEntity!=null){
            isActivityDoing = mOfflineProjectSummaryEntity.getIsActivityDoing();
        }
        // The adapter wraps the same list instance that onStudyProjectPictureListSucc clears and
        // refills, so no copy is handed over.
        mShowAdapter = new ShowAdapter(getActivity(), mItemEntities);
        mTvOfflineProjectShowList.setAdapter(mShowAdapter);
        mTvOfflineProjectShowList.setEmptyView(new EmptyView(getActivity(), R.mipmap.res_app_offline_project_show_empty, R.string.res_app_extra_no_show));
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mTvOfflineProjectShowList.setLayoutManager(mGridLayoutManager);
        // Keep the default lookup so the custom one below only changes positions that the default
        // would give a single column.
        final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = mGridLayoutManager.getSpanSizeLookup();
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = originSpanSizeLookup.getSpanSize(position);
                if (1 == spanSize) {
                    // Only the position equal to the adapter's item count is widened to the full
                    // span count; every other single-column position keeps one column.
                    spanSize = position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                }
                return spanSize;
            }
        });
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

        // Read here and used by every request, so the id must be in the arguments before the
        // fragment first becomes visible.
        mExtraActivityId = getArguments().getString("extraActivityId");
        return view;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        // The first showing reloads exactly like every later showing.
        onUserVisible();
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        // Each time the page becomes visible it reloads from the first page.
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound view references, which is why loadData and the success
        // callback check for null before using the list.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    private void loadData(boolean clear) {

        // The view is gone once onDestroyView has run; a late call must not touch it.
        if (mTvOfflineProjectShowList == null) {
            return;
        }
        // End both pull indicators and clear the no-more flag first, so an early return below does
        // not leave a spinner running.
        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();
        mTvOfflineProjectShowList.setNoMore(false);
        // Example: with totalPages 3, a load-more after page 2 requests page 3, and the next
        // load-more finds pageNo 3 >= 3 and stops.
        if (!clear && pageNo >= totalPages) {
            return;
        }

        if (clear) {
            // Resetting to 0 makes the request ask for page 1, and it tells the success callback
            // to clear the old items when that page arrives.
            pageNo = 0;
        }

        // The page number is 1-based on the wire: pageNo 0 requests page 1.
        getPresenter().studyProjectPictureList(pageNo + 1, pageSize, mExtraActivityId, null);

    }

    @OnClick(R.id.iv_create_show)
    public void onCreateShow(View v) {
        // Value 2 only shows a notice; value 1 asks for camera and storage permission before
        // offering a source; any other value does nothing.
        if(2==isActivityDoing){
            OffLineToastUtil toastUtil = new OffLineToastUtil(getActivity(), "您还未参与线下活动，不能进行互动", 1000);
            toastUtil.show();
        }else if(1==isActivityDoing){

            Permission.request( getActivity()
                    , new Permission.Callback() {
                        @Override
                        public void onResult(List<String> grantedList, List<String> rejectedList) {

                        }

                        @Override
                        public void onGranted() {

                            // Labels in menu order: index 0 opens the camera and index 1 opens the
                            // album, matching the switch below.
                            List<String> resArray = new ArrayList<>();
                            resArray.add("拍照");
                            resArray.add("相册");
                            showDialog(new SelectDialog.SelectDialogListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    switch (position) {
                                            case 0: // 拍照
                                                // Both branches open the same multi-select picker
                                                // for up to 9 images; only autoOpenCamera differs
                                                // between them.
                                                MultiImageSelector.create()
                                                        .showCamera(true) // show camera or not
                                                        .count(9) // max select image size
                                                        .multi() // multi mode
                                                        .autoOpenCamera(true)
                                                        .start(OfflineProjectShowFragment.this, REQ_SELECT_IMAGES);
                                                break;
                                            case 1: // 相册
                                                MultiImageSelector.create()
                                                        .showCamera(true) // show camera or not
                                                        .count(9) // max select image size
                                                        .multi() // multi mode
                                                        .autoOpenCamera(false)
                                                        .start(OfflineProjectShowFragment.this, REQ_SELECT_IMAGES);
                                                break;
                                            default:
                                                break;
                                        }
                                }
                            }, resArray);
                        }

                        @Override
                        public boolean onRejected(List<String> deniedList) {
                            return false;
                        }

                    }
                    , Manifest.permission.CAMERA
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }



    }


    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQ_SELECT_IMAGES     = 0x8001;
    private SelectDialog showDialog(SelectDialog.SelectDialogListener selectItemListener,
                                    List<String> mGridViewData) {
        // Returns the dialog even when it was not shown.
        final SelectDialog myDialog = new SelectDialog(getActivity(),
                R.style.transparentFrameWindowStyle, selectItemListener, mGridViewData);
        // Showing a dialog on a finishing activity is skipped.
        if (!getActivity().isFinishing()) {
            myDialog.show();
        }
        return myDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28673 is the request code the create activity is started with below; a successful create
        // reloads the list from the first page.
        if (28673 == requestCode && Activity.RESULT_OK == resultCode) {
            loadData(true);
        } else if (REQ_SELECT_IMAGES == requestCode && Activity.RESULT_OK == resultCode) {
            // The selected file paths go to the create activity as "originList", together with the
            // activity id and the isActivityDoing flag.
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(getActivity(), OfflineProjectCreateShowActivity.class);
            intent.putExtra("originList", path);
            intent.putExtra("extraActivityId", mExtraActivityId);
            intent.putExtra("isActivityDoing", isActivityDoing);
            // Started for a result, so its RESULT_OK comes back to the first branch above.
            startActivityForResult(intent, 28673);
        }
    }


    @Override
    public void onStudyProjectPictureListSucc(OfflineProjectShowEntity entity) {
        // A reply can arrive after the view is destroyed; it is then dropped.
        if (mTvOfflineProjectShowList == null) {
            return;
        }
        mTvOfflineProjectShowList.refreshComplete();
        mTvOfflineProjectShowList.loadMoreComplete();
        // pageNo is still 0 until the first page of a refresh has arrived. The list is cleared
        // only then, before the first page is added, so a refresh does not duplicate items.
        if (pageNo == 0) {
            mItemEntities.clear();
        }

        if (entity == null) {
            // A null reply keeps the current pagination state and only marks the list as having no
            // more pages.
            mTvOfflineProjectShowList.setNoMore(true);
        } else {
            // Take the page number from the server, so the next load-more asks for the page after
            // the one actually returned.
            pageNo = entity.getPageNo();
            totalCount = entity.getTotalCount();
            totalPages = entity.getTotalPages();
            if (entity.getPaginateData() != null && entity.getPaginateData().size() != 0) {
                mItemEntities.addAll(entity.getPaginateData());
            } else {
                // An empty page ends loading even if totalPages says more pages exist.
                mTvOfflineProjectShowList.setNoMore(true);
            }
        }
        // The adapter gets the same list instance back and redraws from it.
        mShowAdapter.update(mItemEntities);
    }

    @Override
    public void onStudyProjectPictureListFail(String msg) {
        // Failures only show a message; pageNo and the items stay as they were, so a retry asks
        // for the same page.
        AeduToastUtil.show(msg);
    }

    @Override
    public void facePictureList(OfflineProjectShowEntity entity) {
    }

    /**
     * Pads the grid to full rows and adds one footer cell after them; positions past the real data
     * are drawn as blanks or the footer by ShowViewHolder.update.
     */
    class ShowAdapter extends BaseRecyclerViewAdapter<OfflineProjectShowItemEntity> {

        public ShowAdapter(@NonNull Context context) {
            super(context);
        }

        public ShowAdapter(@NonNull Context context, @NonNull List<OfflineProjectShowItemEntity> data) {
            super(context, data);
        }

        @Override
        public int getItemCount() {
            // With no data the count is 0, so neither padding nor a footer is shown and the empty
            // view can appear.
            int supperCount = super.getItemCount();
            if (supperCount == 0) {
                return 0;
            }
            int count = supperCount;
            // Rounds up to whole rows: with 5 items and 2 columns, 5 % 2 = 1, so (5 / 2 + 1) * 2 =
            // 6 cells, plus the footer gives 7.
            if (supperCount % mGridLayoutManager.getSpanCount() != 0) {
                count = (supperCount / mGridLayoutManager.getSpanCount() + 1) * mGridLayoutManager.getSpanCount();
            }
            //有 footer 所以 Item + 1
            return count + 1;
        }

        @Override
        public ViewHolder<OfflineProjectShowItemEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            View item;
            // Both branches inflate the same item layout; they differ only in the inflate overload
            // used when the view type equals the last position.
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

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Same span rule as in onCreateView, applied again to the layout manager of the
                // RecyclerView this adapter is attached to.
                final GridLayoutManager.SpanSizeLookup originSpanSizeLookup = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int spanSize = originSpanSizeLookup.getSpanSize(position);
                        if (1 == spanSize) {
                            // Uses the fragment's adapter and layout manager fields rather than
                            // the manager passed in.
                            spanSize = position == mShowAdapter.getItemCount() ? mGridLayoutManager.getSpanCount() : 1;
                        }
                        return spanSize;
                    }
                });
            }

        }
    }

    class ShowViewHolder extends BaseRecyclerViewAdapter.ViewHolder<OfflineProjectShowItemEntity> {

        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Padding cells have no data and the last cell is the footer; neither opens a
                    // preview.
                    if (mData == null || mPosition == mShowAdapter.getItemCount() - 1) {
                        return;
                    }

                    // The preview shows every picture of this post, starting at index 0.
                    List<String> pics = new ArrayList<>();

                    for (OfflineProjectShowItemEntity.PictureList pictureList : mData.getPictureList()) {
                        pics.add(pictureList.getImageUrl());
                    }

                    // The more button of the preview opens a bottom sheet with save, delete and
                    // cancel actions for the picture currently shown.
                    final PreviewDialog dialog = new PreviewDialog(mActivity, pics, 0, true, "详情");
                    dialog.setOnMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_offline_project_pic_delete, null);

                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
                            bottomSheetDialog.setContentView(contentView);
                            bottomSheetDialog.show();

                            contentView.findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saving needs external storage write permission; nothing
                                    // happens until it is granted.
                                    Permission.request(getActivity()
                                            , new Permission.SimpleCallback() {
                                                @Override
                                                public void onGranted() {
                                                    LoadingProgressDialog.showLoadingProgressDialog(getActivity());
                                                    // The download and file writing run on the thread
                                                    // pool, off the main thread; onPostExecute reports
                                                    // back on the main thread.
                                                    new AsyncTask<Object, Object, Object>() {

                                                        @Override
                                                        protected Object doInBackground(Object... params) {
                                                            try {
                                                                // The picture saved is the one shown in the preview
                                                                // at the time the task runs.
                                                                OfflineProjectShowItemEntity.PictureList item = mData.getPictureList().get(dialog.getCurrentItem());
                                                                InputStream is = new URL(item.getImageUrl()).openStream();
                                                                Bitmap bitmap = BitmapFactory.decodeStream(is);
                                                                is.close();
                                                                // Only the file name of the image path is used; the
                                                                // file is written into the gallery folder built in
                                                                // saveImageToGallery.
                                                                File file = new File(item.getImagePath());
                                                                String fileName = file.getName();
                                                                if (fileName.contains(".")) {
                                                                    // The URL's MD5 goes in before the last dot, so
                                                                    // pictures with the same name but different URLs get
                                                                    // different files, for example a.jpg becomes a_<32
                                                                    // hex chars>.jpg.
                                                                    fileName = new StringBuilder(fileName).insert(fileName.lastIndexOf("."), "_" + md5(item.getImageUrl())).toString();
                                                                }
                                                                saveImageToGallery(mActivity, bitmap, fileName);
                                                                return null;
                                                            } catch (Exception exception) {
                                                                // The exception is returned as the task result: null
                                                                // means success and any non-null value means
                                                                // failure.
                                                                return exception;
                                                            }
                                                        }

                                                        @Override
                                                        protected void onPostExecute(Object o) {
                                                            super.onPostExecute(o);
                                                            // The sheet stays open after a failure, so the user
                                                            // can try again.
                                                            AeduToastUtil.show(o == null ? "保存成功" : "保存失败");
                                                            if (o == null) {
                                                                bottomSheetDialog.dismiss();
                                                            }
                                                            LoadingProgressDialog.cancelLoadingDialog();
                                                        }
                                                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                }
                                            }

                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            });
                            // Delete is offered only when the post's creator equals the current
                            // user id.
                            contentView.findViewById(R.id.iv_delete).setVisibility(mData.getCreateUser().equals(UserManager.getInstance().getCurrentUserId()) ? View.VISIBLE : View.GONE);
                            contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The picture to delete is read when the button is pressed, so
                                    // it is whichever picture the preview shows then.
                                    final OfflineProjectShowItemEntity.PictureList item = mData.getPictureList().get(dialog.getCurrentItem());

                                    Map<String, String> params = new HashMap<>();
                                    // The server identifies the picture by both its id and its
                                    // pictureId.
                                    params.put("id", item.getId());
                                    params.put("pictureId", item.getPictureId());

                                    VolcanoHttpUtil.sendAsyncPostRequest(VideoTestActivity.class.getSimpleName(),
                                            "volcano.volbeacon.study.activity.extra.studyProjectPictureDetailRemove", Configs.VERSION_1,
                                            params, new Handler(new Handler.Callback() {
                                                @Override
                                                public boolean handleMessage(Message msg) {
                                                    // An arg2 of 0 counts as success; any other value
                                                    // only shows a failure message.
                                                    if (msg.arg2 == 0) {
                                                        bottomSheetDialog.dismiss();
                                                        AeduToastUtil.show("删除成功");
                                                        // Drop the picture locally so the preview can update
                                                        // at once; loadData(true) then refetches the grid
                                                        // from page 1.
                                                        mData.getPictureList().remove(dialog.getCurrentItem());
                                                        loadData(true);
                                                        // When the post has no pictures left, the preview is
                                                        // closed instead of updated.
                                                        if (mData.getPictureList().size() == 0) {
                                                            dialog.dismiss();
                                                            return true;
                                                        }
                                                        List<String> pics = new ArrayList<String>();

                                                        for (OfflineProjectShowItemEntity.PictureList pictureList : mData.getPictureList()) {
                                                            pics.add(pictureList.getImageUrl());
                                                        }

                                                        // The preview is rebuilt from the remaining URLs.
                                                        dialog.update(pics);
                                                    } else {
                                                        AeduToastUtil.show("删除失败");
                                                    }

                                                    return false;
                                                }
                                            }), 0, CommonEntity.class);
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

        /**
         * Set on every update call; null for padding and footer cells.
         */
        private OfflineProjectShowItemEntity mData;
        /**
         * Adapter position from the last update, compared with the last index to recognise the
         * footer.
         */
        private int mPosition;
        //封面图片
        private RoundedImageView mIvCoverImage;
        //图片数量
        private TextView mTvPicCount;
        //底部图片数量统计
        private LinearLayout mLayoutPicCountCounter;
        //多个图片背景
        private RelativeLayout mLayoutPicContainer;
        //上传人
        private TextView mTvCreateUser;
        //创建时间
        private TextView mTvCreateTime;

        private View mItemLayout;
        private TextView mTvFooterCount;

        /**
         * The same views serve real items, padding cells and the footer; update toggles which ones
         * are visible.
         */
        private void initView(View v) {
            this.mIvCoverImage = (RoundedImageView) v.findViewById(R.id.iv_cover_image);
            this.mTvPicCount = (TextView) v.findViewById(R.id.tv_pic_count);
            this.mLayoutPicCountCounter = (LinearLayout) v.findViewById(R.id.layout_pic_count_counter);
            this.mLayoutPicContainer = (RelativeLayout) v.findViewById(R.id.layout_pic_container);
            this.mTvCreateUser = (TextView) v.findViewById(R.id.tv_create_user);
            this.mTvCreateTime = (TextView) v.findViewById(R.id.tv_create_time);
            this.mItemLayout = v.findViewById(R.id.item_layout);
            this.mTvFooterCount = (TextView) v.findViewById(R.id.tv_footer_count);

        }

        private View rootView;

        @Override
        public void update(int position, OfflineProjectShowItemEntity data) {
            this.mPosition = position;
            this.mData = data;
            // A real item shows the cover, uploader and time; the picture-count badge appears only
            // when the post has more than one picture.
            if (data != null) {
                mItemLayout.setVisibility(View.VISIBLE);
                mTvFooterCount.setVisibility(View.GONE);
                ImageUtil.loadHalf(this.mIvCoverImage, data.getFirstPictureUrl());
                mLayoutPicCountCounter.setVisibility(data.getPictureList().size() > 1 ? View.VISIBLE : View.GONE);
                // Uses the default locale's digits, so the count matches the user's number format.
                mTvPicCount.setText(String.format(Locale.getDefault(), "%d张", data.getPictureList().size()));
                mTvCreateUser.setText(data.getCreateUserName());
                mTvCreateTime.setText(data.getCreateTimeLabel());
            } else if (position == mShowAdapter.getItemCount() - 1) {
                mItemLayout.setVisibility(View.GONE);
                mTvFooterCount.setVisibility(View.VISIBLE);
                mTvFooterCount.setText(String.format(Locale.getDefault(), "共有%d条风采", totalCount));
            } else {
                // Any other cell without data is padding that fills the last grid row, with both
                // layouts hidden.
                mItemLayout.setVisibility(View.GONE);
                mTvFooterCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as uppercase hex; any checked failure is rethrown
     * unchecked.
     */
    private String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("utf-8"));
            return toHex(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two characters per byte, high nibble first, so a 16-byte digest gives 32 characters.
     */
    private String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The mask is needed because bytes are signed: byte -1 shifted right by 4 stays -1,
            // and & 0x0f turns it into 15, which is 'F'.
            ret.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    private void saveImageToGallery(Context context, Bitmap bmp, String fileName) throws Exception {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mActivity.getPackageName());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File file = new File(appDir, fileName);
        // An existing file of the same name is replaced, so saving the same picture twice leaves
        // one file.
        if (file.exists()) {
            file.delete();
        }

        file.createNewFile();

        FileOutputStream fos = new FileOutputStream(file);
        // The flag tells the finally block whether compression finished; if not, the partial file
        // is deleted after the stream is closed.
        boolean saved = false;
        try {
            // Written as JPEG at quality 100, whatever the source image format was.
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
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                file.getAbsolutePath(), fileName, null);

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

}
