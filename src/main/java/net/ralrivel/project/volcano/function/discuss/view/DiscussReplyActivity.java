/*
 * Shows the replies under one discussion comment and lets the user post, delete and like replies.
 * onCreateAfter reads the module type and the comment and project ids from the intent, decides
 * whether the input panel is shown, wires the list and the input box, and requests the reply list
 * from the presenter. The presenter answers through the IDiscussView callbacks, which cancel the
 * loading dialog, show toasts, and either reload the whole list or update one item in place.
 * Posting, deleting and liking share one permission rule: allowed when the user signed up or the
 * module is the extra type, otherwise only for role type 1.
 */
package net.ralrivel.project.volcano.function.discuss.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.DiscussReplyListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.discuss.presenter.DiscussReplyPresenter;
import net.ralrivel.project.volcano.function.discuss.presenter.IDiscussReplyPresenter;

/**
 * 讨论回复列表
 */
public class DiscussReplyActivity extends MainframeActivity<IDiscussReplyPresenter> implements IDiscussView {
    @BindView(R.id.rv_project_discuss_list)
    BaseXRecyclerWrapperView mRvDiscussList;
    @BindView(R.id.rv_project_discuss_input_content)
    EditText mRvProjectDiscussInputContent;
    @BindView(R.id.rv_project_discuss_send_button)
    TextView mRvProjectDiscussSendButton;

    /**
     * Adapter whose data is replaced wholesale on each reload and edited in place on like and
     * unlike.
     */
    private DiscussListAdapter mAdapter;
    private ModuleTypeEnum mModuleType;
    private String mCommentId;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    /**
     * Latest non-empty text of the input box; the send handler reads this field instead of the
     * EditText, and it is set to null after a successful post.
     */
    private String mContent = "";
    private String mmCurrentUserId;
    /**
     * Set from the intent; a value of 2 makes the input box unfocusable.
     */
    private int mIsActivityDoing;
    /**
     * Compared with BooleanEnum.True's value to decide whether the user has signed up; 2 is the
     * default when the intent lacks the extra.
     */
    private int mIsSignUp = 2;
    private String mOrgCode = "";

    @Override
    protected IDiscussReplyPresenter createPresenter() {
        return new DiscussReplyPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated fields'
        // views in it.
        setContentView(R.layout.activity_discuss_reply);
        setHeaderTitle(R.string.activity_project_discuss_title);
        mTvHeaderTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ButterKnife.bind(this);

        mModuleType = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        mCommentId = getIntent().getStringExtra("commentId");
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mIsActivityDoing = getIntent().getIntExtra("isActivityDoing", 0);
        mIsSignUp = getIntent().getIntExtra("isSignUp", 2);
        // Both values come from the current user and are sent with every new reply.
        mmCurrentUserId = UserManager.getInstance().getCurrentUser().getId();
        mOrgCode = UserManager.getInstance().getCurrentUser().getOrgCode();
        // Same rule as the send and row click handlers: signed-up users or the extra module can
        // always post, otherwise only role type 1 sees the panel. Hiding the panel does not by
        // itself stop the handlers, which is why they repeat the check.
        if(BooleanEnum.True.getValue() == mIsSignUp || ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)){
            //报名线下活动，可以评论
            findViewById(R.id.layout_input_panel).setVisibility(View.VISIBLE);
        }else {
            //有权限的角色可以讨论，无权限的角色不可以讨论
            if (1 == UserManager.getInstance().getCurrentUser().getRoleType()) {
                //学生，有权限
                findViewById(R.id.layout_input_panel).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.layout_input_panel).setVisibility(View.GONE);
            }
        }

        mAdapter = new DiscussListAdapter(this);
        mRvDiscussList.setAdapter(mAdapter);
        mRvDiscussList.setLoadingMoreProgressStyle(ProgressStyle.SysProgress);
        // Only pull-to-refresh is used; getCommentList takes no page argument, so onLoadMore is
        // left empty.
        mRvDiscussList.setLoadingMoreEnabled(false);
        mRvDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getPresenter().getCommentList(mModuleType, mCommentId);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The dialog is cancelled in updateDiscussCheckList or onError when this first request
        // returns.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().getCommentList(mModuleType, mCommentId);

        // With the value 2 the box cannot take focus, so the keyboard does not open for typing and
        // each tap shows a short notice instead.
        if(2 == mIsActivityDoing){
            mRvProjectDiscussInputContent.setFocusable(false);
            mRvProjectDiscussInputContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OffLineToastUtil toastUtil =
                            new OffLineToastUtil(DiscussReplyActivity.this, "您还未参与线下活动，不能进行互动", 1000);
                    toastUtil.show();
                }
            });
        }else{
            mRvProjectDiscussInputContent.setFocusable(true);
        }
        mRvProjectDiscussInputContent.addTextChangedListener(new TextWatcher() {
            // Limit shared by both callbacks; the send handler checks the same 200 separately.
            int max = 200;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mContent = mRvProjectDiscussInputContent.getText().toString();
                }
                // The send button is enabled only while the box holds text.
                mRvProjectDiscussSendButton.setEnabled(s.length() > 0);
                // A paste that takes the box to 205 characters warns once here, and
                // afterTextChanged then cuts the text to 200.
                if (s.length() > max) {
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > max) {
                    // setText re-enters this watcher with 200 characters, which neither warns nor
                    // truncates, so the recursion stops after one pass; that pass also stores the
                    // cut text in mContent. The cursor is then moved to the end because setText
                    // resets it.
                    mRvProjectDiscussInputContent.setText(s.toString().substring(0, max));
                    mRvProjectDiscussInputContent.setSelection(mRvProjectDiscussInputContent.getText().length());
                }
            }
        });

        // The empty view appears when the adapter holds no items, for example after a reload
        // returns no replies.
        mRvDiscussList.setEmptyView(new EmptyView(this, R.mipmap.res_app_empty_discuss_list, R.string.res_app_discuss_list_no_discuss));
        mRvDiscussList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick(R.id.rv_project_discuss_send_button)
    public void onViewClicked() {
        // Gate matching the input panel rule; for users who have not signed up, outside the extra
        // module, any role other than 1 returns here silently, with no toast.
        if(BooleanEnum.True.getValue() != mIsSignUp && !ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)) {
            //未报名时，只有学生角色可以评论
            boolean isStudent = 1 == UserManager.getInstance().getCurrentUser().getRoleType();
            if (!isStudent) {
                return;
            }
        }
        String content = mContent;
        // isEmpty treats the null set after a successful post the same as an empty string.
        if (TextUtils.isEmpty(content)) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_cannot_be_empty));
            return;
        }
        // Same 200 limit as the watcher: 200 characters pass, 201 are refused.
        if (content.length() > 200) {
            AeduToastUtil.show(getString(R.string.res_app_discuss_content_too_long));
            return;
        }
        String trainId = mTrainId;
        String trainTaskId = mTrainTaskId;
        // Project and map replies are sent without training ids even if the intent supplied them;
        // other modules pass the intent values through, which may be null.
        if (ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType) || ModuleTypeEnum.MODULE_MAP.equals(mModuleType)){
            trainId = null;
            trainTaskId = null;
        }
        // The new reply appears only once onCommitCommentSucc reloads the list.
        getPresenter().commitComment(mModuleType, mCommentId, mProjectId, mmCurrentUserId, mContent, mOrgCode, trainId, trainTaskId);
        //隐藏键盘
        hideSoftKeyboard(this);
    }

    /**
     * Handles both the first load and every reload. The refresh and load-more indicators are both
     * stopped although load-more is disabled. A null entity, a null list or an empty list clears
     * the adapter so the empty view shows.
     */
    @Override
    public void updateDiscussCheckList(DiscussReplyListEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        mRvDiscussList.refreshComplete();
        mRvDiscussList.loadMoreComplete();
        if (entity != null && entity.getCommentList() != null && entity.getCommentList().size() > 0) {
            mAdapter.update(entity.getCommentList());
        }else {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        // Posted after every list result: arg2 is the clickedPosition extra (-1 when absent) and
        // arg3 the current item count, for example 0 after an empty result.
        EventBusController.BusEvent event = new EventBusController.BusEvent();
        event.arg1 = 0;
        event.arg2 = getIntent().getIntExtra("clickedPosition", -1);
        event.arg3 = mAdapter.getItemCount();
        EventBusController.post(event);
    }

    @Override
    public void onError(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommitCommentSucc() {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(getString(R.string.res_app_discuss_success_committed));
        // setText("") fires the watcher with empty text, which disables the send button; mContent
        // is cleared here because the watcher skips empty text.
        mContent = null;
        mRvProjectDiscussInputContent.setText("");
        getPresenter().getCommentList(mModuleType, mCommentId);
    }

    @Override
    public void onThumbUpForCommentSucc(int position) {
        // The analytics event name depends on the module; other module types log nothing.
        if(ModuleTypeEnum.MODULE_COURSE.equals(mModuleType)){
            PiwikUtil.event("course_discuss_reply_support");
        }else if(ModuleTypeEnum.MODULE_PROJECT.equals(mModuleType)){
            PiwikUtil.event("project_discuss_reply_support");
        }else if(ModuleTypeEnum.MODULE_MAP.equals(mModuleType)){
            PiwikUtil.event("map_discuss_reply_support");
        }else if(ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)){
            PiwikUtil.event("extra_discuss_reply_support");
        }
        LoadingProgressDialog.cancelLoadingDialog();
        // Updated locally instead of reloading: the like count at position goes up by one, for
        // example 4 becomes 5, and the item is marked as liked. position is the layout position
        // the holder sent to the presenter.
        mAdapter.getData(position).setSupportNum(mAdapter.getData(position).getSupportNum() + 1);
        mAdapter.getData(position).setIsSupport(BooleanEnum.True.getValue());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThumbUpForCommentFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onDeleteCommentSucc(final CommonUseAlertDialog dialog) {
        LoadingProgressDialog.cancelLoadingDialog();
        // The confirm dialog stays open until the presenter answers, and is dismissed on success
        // or failure.
        dialog.dismiss();
        AeduToastUtil.show(getString(R.string.res_app_discuss_success_deleted));
        getPresenter().getCommentList(mModuleType, mCommentId);
    }

    @Override
    public void onDeleteCommentFailed(final CommonUseAlertDialog dialog, String msg) {
        dialog.dismiss();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetCommentListFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCommitCommentFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void onCancelThumbUpForDiscussSucc(int position) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Mirror of the like case: the count drops by one and the item is marked as not liked.
        mAdapter.getData(position).setSupportNum(mAdapter.getData(position).getSupportNum() - 1);
        mAdapter.getData(position).setIsSupport(BooleanEnum.False.getValue());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelThumbUpForDiscussFailed(String msg) {
        AeduToastUtil.show(msg);
    }

    /**
     * Inflates one row layout per holder; filling it with data is left to
     * DiscussListViewHolder.update.
     */
    private class DiscussListAdapter extends BaseRecyclerViewAdapter<DiscussReplyListEntity.CommentListBean> {

        public DiscussListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        public ViewHolder<DiscussReplyListEntity.CommentListBean> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new DiscussListViewHolder(inflate(R.layout.project_discuss_list_item_layout));
        }
    }

    /**
     * Inner (non-static) class, so it reads the activity's module type, sign-up flag, comment id
     * and user id directly.
     */
    class DiscussListViewHolder extends BaseRecyclerViewAdapter.ViewHolder<DiscussReplyListEntity.CommentListBean> {
        @BindView(R.id.iv_project_discuss_list_avtar)
        ImageView mIvProjectDiscussListAvtar;
        @BindView(R.id.iv_project_discuss_list_name)
        TextView mIvProjectDiscussListName;
        @BindView(R.id.iv_project_discuss_list_apartment)
        TextView mIvProjectDiscussListApartment;
        @BindView(R.id.iv_project_discuss_list_delete)
        ImageView mIVDeleteButton;
        @BindView(R.id.iv_project_discuss_list_content)
        TextView mIvProjectDiscussListContent;
        @BindView(R.id.iv_project_discuss_list_time)
        TextView mIvProjectDiscussListTime;
        @BindView(R.id.iv_project_discuss_list_count_image)
        ImageView mIvProjectDiscussListCountImage;
        @BindView(R.id.iv_project_discuss_list_count)
        TextView mIvProjectDiscussListCount;
        @BindView(R.id.iv_project_discuss_list_count_container)
        LinearLayout mIvProjectDiscussListCountContainer;
        /**
         * Item last bound by update; the click handler uses it for the reply's id and like state.
         */
        private DiscussReplyListEntity.CommentListBean mData;

        DiscussListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields and the click handler for this row.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void update(int position, DiscussReplyListEntity.CommentListBean data) {
            mData = data;
            mIvProjectDiscussListName.setText(data.getUserName());
            // The department is shown in parentheses, so "Math" gives "(Math)"; an empty or null
            // name gives an empty label.
            mIvProjectDiscussListApartment.setText(TextUtils.isEmpty(data.getOrgName()) ? "" : String.format(Locale.getDefault(), "(%s)", data.getOrgName()));
            mIvProjectDiscussListContent.setText(data.getContent());
            mIvProjectDiscussListTime.setText(data.getCreateTime());
            mIvProjectDiscussListCount.setText(String.valueOf(data.getSupportNum()));
            // The icon's selected state shows whether the current user liked this reply.
            mIvProjectDiscussListCountImage.setSelected(BooleanEnum.True.getValue() == data.getIsSupport());
            // The delete icon shows for the current user's own replies, and also when the creator
            // id is empty or null.
            mIVDeleteButton.setVisibility(TextUtils.isEmpty(data.getCreateUser())||data.getCreateUser().equals(mmCurrentUserId)? View.VISIBLE : View.GONE);
            ImageUtil.loadQuarter(mIvProjectDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
            // Tapping the avatar is tied to the reply author's user id.
            Avatar.attachClick(mIvProjectDiscussListAvtar, data.getUserId());
        }

        @OnClick({R.id.iv_project_discuss_list_delete, R.id.iv_project_discuss_list_count_container})
        public void onViewClicked(View view) {
            // Same permission gate as the send button.
            if(BooleanEnum.True.getValue() != mIsSignUp && !ModuleTypeEnum.MODULE_EXTRA.equals(mModuleType)) {
                //未报名时，只有学生角色可以操作
                boolean isStudent = 1 == UserManager.getInstance().getCurrentUser().getRoleType();
                if (!isStudent) {
                    return;
                }
            }
            if (view.getId() == R.id.iv_project_discuss_list_delete) {
                // The dialog is passed to the presenter so the delete callbacks can dismiss it;
                // cancel dismisses it directly.
                final CommonUseAlertDialog dialog = new CommonUseAlertDialog(DiscussReplyActivity.this);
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
                        // Deletes the reply by its id within the parent comment; mData is the item
                        // bound when this holder was last updated.
                        getPresenter().deleteComment(dialog, mModuleType, mCommentId, mData.getCommonId());
                    }
                });
                dialog.show();
            } else if (view.getId() == R.id.iv_project_discuss_list_count_container) {
                // Only an explicit False value sends a like; any other value counts as already
                // liked and sends an unlike.
                if (BooleanEnum.False.getValue() == mData.getIsSupport()) {
                    getPresenter().thumbUpForComment(mModuleType, getLayoutPosition(), mData.getCommonId(), getCurrentUserId());
                } else {
                    getPresenter().cancelThumbUpForComment(mModuleType, getLayoutPosition(), mData.getCommonId(), getCurrentUserId());
                }
            }
        }
    }
}
