/*
 * Shows the paged list of discussion posts for a course, project, extra or map module, and handles
 * liking, unliking, deleting and posting them through the presenter. The arguments read in
 * onViewCreated fix the module and ids. Each load goes through loadData, which turns the page
 * state held in mPageNo, mPageSize and mPageCount into a presenter request. The presenter answers
 * through the Succ and Failed callbacks, which update discussList and push it to the adapter. Row
 * holders read and change the fragment's fields directly, and bus events update reply counts and
 * switch which view is reported as scrollable.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussMainListEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.discuss.presenter.DiscussMainPresenter;
import net.ralrivel.project.volcano.function.discuss.presenter.IDiscussMainPresenter;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailFragment;

/**
 * 讨论功能主界面
 */

public class DiscussMainFragment extends BaseLazyFragment<IDiscussMainPresenter> implements IDiscussMainView, IProjectDetailFragment, HeaderScrollHelper.ScrollableContainer, ISignChangeListener {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_MINE = 1;
    /**
     * Backing list for the adapter. It is cleared on a first-page load, appended to on later
     * pages, and cut back by onDeleteDiscussSucc.
     */
    private List<DiscussMainListEntity.PaginateData> discussList = new ArrayList<>();
    private ListAdapter mAdapter;
    private String mProjectId;
    private String mOrgCode;//机构id
    private String mUserId;//用户id
    private int mIsSignUp;
    /**
     * Read from the arguments and only passed on to the reply screen opened by an item click.
     */
    private int mIsActivityDoing;//研修活动是否进行中标识
    @BindView(R.id.rv_discuss_main_list)
    BaseXRecyclerWrapperView mRecyclerView;
    /**
     * Paging state. mPageNo -1 means nothing has been loaded; loadData requests page mPageNo + 1,
     * so the first request asks for page 0. The success callback replaces all three values with
     * the values in the response.
     */
    private int mPageNo = -1;
    private int mPageSize = -1;
    private int mPageCount;
    private String mTrainId;
    private String mTrainTaskId;
    private ModuleTypeEnum mModuleType;
    private int mDiscussListType = TYPE_ALL;
    private View mRootView;
    /**
     * True while the list may take focus and is reported by getScrollableView. Bus events with
     * arg1 36 change it.
     */
    private boolean recyclerHafocus = true;

    public DiscussMainFragment() {
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Binding here fills mRecyclerView before onViewCreated uses it, and registering here is
        // paired with the unregister in onDestroyView.
        mRootView = inflater.inflate(R.layout.fragment_discuss_main, null);
        unbinder = ButterKnife.bind(this, mRootView);
        EventBusController.register(this);
        return mRootView;
    }

    Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must be set and must contain moduleType, because the module decides the
        // analytics names, which train ids are sent and who may like or delete.
        if (!bundle.containsKey("moduleType")) {
            throw new RuntimeException("moduleType is needed.");
        }
        mPageNo = -1;
        mPageSize = -1;
        mProjectId = bundle.getString("projectId");
        mTrainId = bundle.getString("trainId");
        mTrainTaskId = bundle.getString("trainTaskId");
        // The current mIsSignUp is the default, so a missing key keeps whatever value the field
        // already holds.
        mIsSignUp = bundle.getInt("isSignUp", mIsSignUp);
        mModuleType = (ModuleTypeEnum) bundle.getSerializable("moduleType");
        mIsActivityDoing = bundle.getInt("isActivityDoing", 0);

        // If there is no current user, mUserId and mOrgCode stay null. With a null mUserId, the
        // delete button shows only on rows with an empty creator.
        UserEntity userModel = UserManager.getInstance().getCurrentUser();
        if (userModel != null) {
            mUserId = userModel.getId();
            mOrgCode = userModel.getOrgCode();
        }

        if (ModuleTypeEnum.MODULE_COURSE.equals(mModuleType)) {
            PiwikUtil.screen("课程详情/讨论");
            PiwikUtil.event("course_detail_discuss_click");
        } else if (ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType)) {
            PiwikUtil.screen("项目详情/讨论");
            PiwikUtil.event("project_detail_discuss_click");
        } else if (ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)) {
            PiwikUtil.screen("线下活动/讨论");
            PiwikUtil.event("extra_detail_discuss_click");
        } else if (ModuleTypeEnum.MODULE_MAP.equals(mModuleType)) {
            PiwikUtil.screen("学习地图/讨论");
            PiwikUtil.event("study_map_discuss_click");
        }

        // Applies a focus state that may already have been changed by a bus event, because the
        // registration in onCreateView comes before this method runs.
        if(recyclerHafocus){
            mRecyclerView.setFocusable(true);
        }else{
            mRecyclerView.setFocusable(false);
        }


        mRecyclerView.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_discuss_list, R.string.res_app_discuss_list_no_discuss));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets all paging state and reloads the current list type from
                // the first page.
                mPageNo = -1;
                mPageSize = -1;
                mPageCount = -1;
                loadData(mDiscussListType, false);
            }

            @Override
            public void onLoadMore() {
                // Stops loading when the last received page is the total page count or beyond it.
                // The "no more" footer is shown only past page 1: with mPageNo 3 and mPageCount 3
                // it is set to true, with 1 and 1 it is set to false. Straight after a refresh
                // both values are -1, so a load-more call does nothing until the refresh answers.
                if (mPageNo >= mPageCount) {
                    mRecyclerView.setNoMore(!(mPageNo <= 1));
                    return;
                }
                loadData(mDiscussListType, true);
            }
        });
        mAdapter = new ListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Opens the reply screen for the tapped post. The "orgCode" extra carries the
                // post's org name as the code does, and the clicked position is sent so that a
                // later bus event can update this row's reply count.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_REPLY);
                intent.putExtra("commentId", mAdapter.getData(position).getCommonId());
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("orgCode", mAdapter.getData(position).getOrgName());
                intent.putExtra("clickedPosition", position);
                intent.putExtra("moduleType", mModuleType);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("trainTaskId", mTrainTaskId);
                intent.putExtra("isSignUp", mIsSignUp);
                intent.putExtra("isActivityDoing", mIsActivityDoing);
                startActivity(intent);
            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });


        // Runs the sign-state hook with the value just read from the arguments.
        onSignChanged(mIsSignUp);
    }

    @Override
    public void onFirstUserVisible() {
        onUserVisible();
    }

    /**
     * Each time the fragment becomes visible, the list is reloaded from the start with the current
     * list type, so posts added or changed elsewhere show up.
     */
    @Override
    public void onUserVisible() {
        mPageNo = -1;
        mPageSize = -1;
        mPageCount = -1;
        loadData(mDiscussListType, false);
    }

    @Override
    public View getScrollableView() {
        // Returns the root view instead of the list while a bus event has taken focus away from
        // the list.
        if(recyclerHafocus){

        return mRecyclerView;
        }else {
            return mRootView;
        }

    }

    @NonNull
    @Override
    protected IDiscussMainPresenter createPresenter() {
        return new DiscussMainPresenter(getActivity(), this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        loadData(mDiscussListType, isLoadMore);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(int type, boolean isLoadmore) {
        mDiscussListType = type;
        if (!isLoadmore) {
            mPageNo = -1;
            mPageSize = -1;
        }

        // 讨论区部分请求接口不需要传递trainId或者trainTaskId参数--项目，地图
        String trainTaskId = mTrainTaskId;
        String trainId = mTrainId;
        // Only the course and extra modules send the train ids.
        if (ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType) || ModuleTypeEnum.MODULE_MAP.equals(mModuleType)) {
            trainTaskId = null;
            trainId = null;
        }

        getPresenter().getDiscussList(mModuleType, type == TYPE_ALL, mProjectId, mUserId,
                trainId, trainTaskId,
                mPageNo + 1, mPageSize);
    }

    @Override
    public void onGetDiscussListSucc(DiscussMainListEntity data) {
        // Cancels any loading dialog even if the view is gone. The mRecyclerView check skips the
        // rest once unbinding has cleared the view.
        LoadingProgressDialog.cancelLoadingDialog();
        if (mRecyclerView == null) {// 视图可能已被销毁
            return;
        }
        mRecyclerView.setNoMore(false);
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();

        // At this point mPageNo still holds the previous page, so a value of 0 or below means this
        // response is for a fresh load and replaces the list.
        if (mPageNo <= 0) {
            discussList.clear();
        }
        if (data == null) {
            // With no data the paging state stays unchanged. The "no more" footer is set only past
            // page 1.
            mRecyclerView.setNoMore(!(mPageNo <= 1));
        } else {
            if (data.getPaginateData() != null && data.getPaginateData().size() != 0) {
                discussList.addAll(data.getPaginateData());
            } else {
                mRecyclerView.setNoMore(mPageNo > 1);
            }

            // Compares the previous page with the total. Example: after page 2 of 3, the response
            // for page 3 does not set "no more" here; mPageNo then becomes 3, and the next
            // onLoadMore sees 3 >= 3 and sets it.
            if (mPageNo > 0 && (mPageNo >= data.getTotalPages())) {
                mRecyclerView.setNoMore(!(mPageNo <= 1));
            }
            mPageNo = data.getPageNo();
            mPageSize = data.getPageSize();
            mPageCount = data.getTotalPages();
        }
        mAdapter.update(discussList);
    }

    @Override
    public void onThumbUpForDiscussSucc(int position) {
        if (ModuleTypeEnum.MODULE_COURSE.equals(mModuleType)) {
            PiwikUtil.event("course_discuss_support");
        } else if (ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType)) {
            PiwikUtil.event("project_discuss_support");
        } else if (ModuleTypeEnum.MODULE_MAP.equals(mModuleType)) {
            PiwikUtil.event("map_discuss_support");
        } else if (ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)) {
            PiwikUtil.event("extra_discuss_support");
        }
        DiscussMainListEntity.PaginateData data = discussList.get(position);
        data.setSupportNum(data.getSupportNum() + 1);
        data.setIsSupport(BooleanEnum.True.getValue());
        mAdapter.update(discussList);
    }

    @Override
    public void onThumbUpForDiscussFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onDeleteDiscussSucc(CommonUseAlertDialog dialog, int position, String msg) {
        dialog.dismiss();
        // Works out which page holds the deleted item and cuts the list back to the items before
        // that page, then reloads from that page. Example with mPageSize 10 and position 14:
        // needPage = 14 / 10 + 1 = 2 and lastPosition = 1 * 10 = 10. mPageSize must be above 0,
        // which holds only after a successful load; a value of -1 would make needPage negative.
        int needPage = position / mPageSize + 1;//需要刷新到哪页
        int lastPosition = 0;//该页之前保留的数据条数
        if (1 == needPage) {
            lastPosition = 0;
        } else {
            lastPosition = (needPage - 1) * mPageSize;
        }
        if (lastPosition >= 0) {
            discussList = discussList.subList(0, lastPosition);
        }
        // loadData requests mPageNo + 1, so this makes the reload fetch needPage. Example: for
        // needPage 2, mPageNo becomes 1; the success callback sees 1 > 0, keeps the trimmed items
        // and appends page 2. For needPage 1, mPageNo becomes 0 and the list is cleared instead.
        mPageNo = needPage - 1;
        loadData(true);
    }

    @Override
    public void onCommitDiscussSucc() {
        AeduToastUtil.show(getString(R.string.res_app_discuss_success_committed));
        // A new post reloads the list from the first page.
        loadData(false);
    }

    @Override
    public void onDeleteDiscussFailed(CommonUseAlertDialog dialog, String msg) {
        AeduToastUtil.show(msg);
        dialog.dismiss();
    }

    @Override
    public void onCommitDiscussFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetDiscussListFailed(String msg) {
        // On failure only the spinners are stopped; the list and the paging state stay as they
        // were, so a load-more can repeat the same page.
        if (mRecyclerView == null) {// 视图可能已被销毁
            return;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelThumbUpForDiscussSucc(int position) {
        // Mirrors the like success: the count is lowered locally and the post is marked not liked.
        DiscussMainListEntity.PaginateData data = discussList.get(position);
        data.setSupportNum(data.getSupportNum() - 1);
        data.setIsSupport(BooleanEnum.False.getValue());
        mAdapter.update(discussList);
    }

    @Override
    public void onCancelThumbUpForDiscussFailed(String msg) {
        AeduToastUtil.show(msg);
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so bus events no longer reach mRecyclerView
        // after it has been unbound.
        EventBusController.unregister(this);
        super.onDestroyView();
        // A second unbind throws IllegalStateException; the catch swallows that and any other
        // failure.
        try {
            unbinder.unbind();
        } catch (Exception ignored) {
        }
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // 回复数变化
        if (event.arg1 == 0 && event.arg2 >= 0 && event.arg2 < discussList.size()) {
            discussList.get(event.arg2).setReplyNum(event.arg3);
            mAdapter.update(discussList);
        }
        if(event.arg1 == 36){
            Log.e("isScroll","change");
            if(2 == event.arg2){
                recyclerHafocus = false;
                mRecyclerView.setFocusable(false);
                mRecyclerView.setFocusableInTouchMode(false);
            }else {
                recyclerHafocus = true;
                mRecyclerView.setFocusable(true);
                mRecyclerView.setFocusableInTouchMode(true);
            }
        }
    }


    /**
     * Adapter that creates one ListViewHolder per row from the list item layout; the rows receive
     * their data through the holder's update.
     */
    private class ListAdapter extends BaseRecyclerViewAdapter<DiscussMainListEntity.PaginateData> {
        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        public ListAdapter(@NonNull Context context, @NonNull List<DiscussMainListEntity.PaginateData> data) {
            super(context, data);
        }

        @Override
        public ViewHolder<DiscussMainListEntity.PaginateData> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new ListViewHolder(inflate(R.layout.fragment_project_detail_discuss_list_item));
        }
    }

    /**
     * Callback passed through to the presenter with a new post.
     */
    public interface OnCommitDiscussListener {
        void onCommitSuccess();

        void onCommitFailed(String msg);
    }

    /**
     * Rejects empty text, and text longer than 200 characters, with a toast before anything is
     * sent. The list is reloaded afterwards through onCommitDiscussSucc.
     */
    public void commitDiscuss(String content, @Nullable OnCommitDiscussListener listener) {
        if (TextUtils.isEmpty(content)) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_cannot_be_empty));
            return;
        }
        if (content.length() > 200) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_too_long));
            return;
        }

        // 讨论区部分请求接口不需要传递trainId或者trainTaskId参数--项目，地图
        String trainId = mTrainId;
        String trainTaskId = mTrainTaskId;
        if (ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType) || ModuleTypeEnum.MODULE_MAP.equals(mModuleType)) {
            trainId = null;
            trainTaskId = null;
        }

        getPresenter().commitDiscuss(mModuleType, mProjectId, mUserId, mOrgCode, content, trainId, trainTaskId, listener);
    }

    /**
     * Inner holder for one post row. It reads the fragment's list, user id, sign-up state and
     * presenter directly, so it only works inside this fragment.
     */
    class ListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<DiscussMainListEntity.PaginateData> {
        @BindView(R.id.iv_project_detail_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_detail_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_detail_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment;
        @BindView(R.id.iv_project_detail_discuss_list_content)
        TextView mIvProjectDiscussListContent;
        @BindView(R.id.iv_project_detail_discuss_list_time)
        TextView mIvProjectDiscussListTime;
        @BindView(R.id.iv_project_detail_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_count)
        TextView mIvProjectDiscussListCount;
        @BindView(R.id.iv_project_detail_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_avtar_container)
        RelativeLayout mIvProjectDiscussListAvtarContainer;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_image)
        ImageView mIvProjectDiscussListCommentCountImage;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count)
        TextView mIvProjectDiscussListCommentCount;
        @BindView(R.id.iv_project_detail_discuss_list_comment_count_container)
        LinearLayout mIvProjectDiscussListCommentCountContainer;
        @BindView(R.id.iv_project_detail_discuss_list_time_container)
        RelativeLayout mIvProjectDiscussListTimeContainer;
        /**
         * 删除讨论
         */
        @BindView(R.id.iv_project_detail_discuss_list_delete)
        ImageView mDeleteButton;
        /**
         * 删除讨论
         */
        @BindView(R.id.rl_project_detail_discuss_list_delete)
        RelativeLayout mDeleteRl;

        /**
         * Post shown by this row, set on each update. Some click paths use it instead of a fresh
         * lookup in discussList.
         */
        private DiscussMainListEntity.PaginateData mData;

        ListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills the fields below and attaches the click listeners that send taps to
            // onViewCLick.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, DiscussMainListEntity.PaginateData data) {
            mData = data;
            ImageUtil.loadHalf(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getUserId());
            mIvProjectDiscussListName.setText(data.getUserName());
            mIvProjectDiscussListApartment.setText(data.getOrgName());
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());
            // The like icon's selected state shows whether the current user has liked the post.
            mIvProjectDiscussListCountImage.setSelected(data.getIsSupport() == BooleanEnum.True.getValue());
            mIvProjectDiscussListCount.setText(String.valueOf(data.getSupportNum()));
            mIvProjectDiscussListCommentCount.setText(String.valueOf(data.getReplyNum()));

            //如果是自己的讨论，则可以删除
            mDeleteButton.setVisibility(!TextUtils.isEmpty(data.getCreateUser()) && !data.getCreateUser().equals(mUserId) ? View.GONE : View.VISIBLE);
        }

        @OnClick({R.id.iv_project_detail_discuss_list_count_container, R.id.iv_project_detail_discuss_list_delete,
                R.id.rl_project_detail_discuss_list_delete})
        public void onViewCLick(View view) {
            if (view.getId() == R.id.iv_project_detail_discuss_list_count_container) {
                // Likes are allowed only for signed-up users or in the extra module; otherwise the
                // tap does nothing. The current like flag picks between liking and unliking.
                if (BooleanEnum.True.getValue() == mIsSignUp || ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)) {
                    DiscussMainListEntity.PaginateData data = discussList.get(getLayoutPosition());
                    //如果没有点赞，则点赞
                    if (BooleanEnum.False.getValue() == data.getIsSupport()) {
                        getPresenter().thumbUpForDiscuss(mModuleType, getLayoutPosition(), data.getCommonId(), getCurrentUserId());
                    } else {//取消点赞
                        getPresenter().cancelThumbUpForComment(mModuleType, getLayoutPosition(), mData.getCommonId(), getCurrentUserId());
                    }
                }
            } else if (view.getId() == R.id.iv_project_detail_discuss_list_delete || view.getId() == R.id.rl_project_detail_discuss_list_delete) {
                // Deleting is also allowed when the current user's role type is 1. This check
                // needs a current user, because getCurrentUser is called without a null test.
                if (BooleanEnum.True.getValue() == mIsSignUp || ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType) ||
                        1 == UserManager.getInstance().getCurrentUser().getRoleType()) {
                    final CommonUseAlertDialog dialog = new CommonUseAlertDialog(mActivity);
                    dialog.setTitleText(R.string.prompt);
                    dialog.setContentText(R.string.are_you_sure_to_delete_this_comment);
                    dialog.setTwoBtnText(R.string.cancel, R.string.confirm);
                    dialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The post is looked up again when the user confirms, using the row's
                            // position at that moment. The dialog is passed on so that the delete
                            // callbacks can dismiss it.
                            DiscussMainListEntity.PaginateData data = discussList.get(getLayoutPosition());
                            getPresenter().deleteDiscuss(dialog, mModuleType, getLayoutPosition(), data.getCommonId());
                        }
                    });
                    dialog.show();
                }
            } else if (view.getId() == R.id.iv_project_detail_discuss_list_comment_count_container) {
                //跳转回复
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DISCUSS_REPLY);
                intent.putExtra("commentId", mData.getCommonId());
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("orgCode", mData.getOrgName());
                intent.putExtra("clickedPosition", getLayoutPosition());
                intent.putExtra("moduleType", mModuleType);
                intent.putExtra("trainId", mTrainId);
                intent.putExtra("trainTaskId", mTrainTaskId);
                intent.putExtra("isSignUp", mIsSignUp);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onSignChanged(int isSignUp) {
        // Updates the sign-up state that gates liking and deleting in each row and that is passed
        // to the reply screen.
        mIsSignUp = isSignUp;
    }

    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    @Override
    public String getTitle() {
        return "讨论";
    }

    /**
     * 活动详情改变
     */
    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity changedData) {
        // Missing activity data is treated as not signed up.
        if (null == changedData) {
            mIsSignUp = BooleanEnum.False.getValue();
            return;
        }
        mIsSignUp = changedData.getIsSignUp();
    }
}
