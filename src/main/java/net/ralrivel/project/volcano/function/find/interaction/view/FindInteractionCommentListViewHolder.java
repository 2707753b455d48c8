/*
 * Binds one comment row of an interaction comment list: an entity without a comment id shows an
 * empty placeholder, and any other entity fills the avatar, names, text, time, like count and like
 * icon. Click handlers bound by ButterKnife forward the row's layout position and the last bound
 * entity to overridable hooks that subclasses fill in. The delete control is shown only for
 * comments whose user id matches the current user from UserManager.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionCommentListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * Abstract so that each list supplies its own click hooks, which are empty by default.
 */
public abstract class FindInteractionCommentListViewHolder extends ViewHolder<FindInteractionCommentListEntity> {
    @BindView(R.id.empty_layout_container)
    ViewGroup mEmptyLayoutContainer;
    @BindView(R.id.normal_layout_container)
    ViewGroup mNormalLayoutContainer;
    @BindView(R.id.iv_interaction_comment_discuss_list_avtar_container)
    RelativeLayout mIvInteractionCommentDiscussListAvtarContainer;
    @BindView(R.id.iv_interaction_comment_discuss_list_avtar)
    RoundedImageView mIvInteractionCommentDiscussListAvtar;
    @BindView(R.id.iv_interaction_comment_discuss_list_name)
    TextView mIvInteractionCommentDiscussListName;
    @BindView(R.id.iv_interaction_comment_discuss_list_apartment)
    TextView mIvInteractionCommentDiscussListApartment;
    @BindView(R.id.iv_interaction_comment_discuss_list_delete_container)
    View mIvInteractionCommentDiscussListDelete;
    @BindView(R.id.iv_interaction_comment_discuss_list_content)
    TextView mIvInteractionCommentDiscussListContent;
    @BindView(R.id.iv_interaction_comment_discuss_list_time_container)
    RelativeLayout mIvInteractionCommentDiscussListTimeContainer;
    @BindView(R.id.iv_interaction_comment_discuss_list_time)
    TextView mIvInteractionCommentDiscussListTime;
    @BindView(R.id.iv_interaction_comment_discuss_list_count_container)
    LinearLayout mIvInteractionCommentDiscussListCountContainer;
    @BindView(R.id.iv_interaction_comment_discuss_list_count)
    TextView mIvInteractionCommentDiscussListCount;
    @BindView(R.id.iv_interaction_comment_discuss_list_count_image)
    ImageView mIvInteractionCommentDiscussListCountImage;
    @BindView(R.id.iv_interaction_comment_discuss_list_comment_count_container)
    LinearLayout mIvInteractionCommentDiscussListCommentCountContainer;
    @BindView(R.id.iv_interaction_comment_discuss_list_comment_count)
    TextView mIvInteractionCommentDiscussListCommentCount;
    @BindView(R.id.iv_interaction_comment_discuss_list_comment_count_image)
    ImageView mIvInteractionCommentDiscussListCommentCountImage;

    /**
     * Entity from the latest update call, passed to every click hook; it is null until the first
     * bind.
     */
    private FindInteractionCommentListEntity mData;

    public FindInteractionCommentListViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding once per holder wires both the @BindView fields and the @OnClick methods.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void update(int position, FindInteractionCommentListEntity data) {
        mData = data;
        // Both containers are hidden first because holders are recycled, so the previous row's
        // state does not carry over.
        mEmptyLayoutContainer.setVisibility(View.GONE);
        mNormalLayoutContainer.setVisibility(View.GONE);
        // A blank comment id marks a placeholder item rather than a real comment.
        if(TextUtils.isEmpty(data.getBlogCommentId())){
            mEmptyLayoutContainer.setVisibility(View.VISIBLE);
            return;
        }
        mNormalLayoutContainer.setVisibility(View.VISIBLE);
        // The avatar falls back to the default user image resource.
        ImageUtil.loadQuarter(mIvInteractionCommentDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
        Avatar.attachClick(mIvInteractionCommentDiscussListAvtar, data.getUserId());
        mIvInteractionCommentDiscussListName.setText(data.getRealName());
        mIvInteractionCommentDiscussListApartment.setText(data.getOrgName());
        mIvInteractionCommentDiscussListDelete.setVisibility(isCurrentUser(data.getUserId()) ? View.VISIBLE : View.GONE);
        mIvInteractionCommentDiscussListContent.setText(data.getContent());
        mIvInteractionCommentDiscussListTime.setText(parseCreateTime(data.getCreateTime()));
        mIvInteractionCommentDiscussListCount.setText(String.valueOf(data.getSupportNum()));
        // The like icon is checked only when getIsSupport equals BooleanEnum.True's value.
        mIvInteractionCommentDiscussListCountImage.setImageResource(
                BooleanEnum.True.getValue() == data.getIsSupport() ?
                        R.mipmap.project_discuss_list_hand_icon_checked :
                        R.mipmap.project_discuss_list_hand_icon_normal
        );
    }

    @OnClick(R.id.iv_interaction_comment_discuss_list_count_container)
    public final void onSupportClick(View view){
        onSupportClicked(view, getLayoutPosition(), mData);
    }

    @OnClick(R.id.iv_interaction_comment_discuss_list_comment_count_container)
    public final void onCommentClick(View view){
        onCommentClicked(view, getLayoutPosition(), mData);
    }

    /**
     * Tapping the row body opens comments, the same as the comment-count button.
     */
    @OnClick(R.id.normal_layout_container)
    public final void onCommentRepetClick(View view){
        onCommentClicked(view, getLayoutPosition(), mData);
    }

    /**
     * Empty by default; subclasses override these hooks to react to like, comment and delete taps.
     */
    public void onSupportClicked(View view,int position,FindInteractionCommentListEntity data){

    }

    protected void onCommentClicked(View view, int layoutPosition, FindInteractionCommentListEntity mData) {

    }

    @OnClick(R.id.iv_interaction_comment_discuss_list_delete_container)
    public final void onDeleteClick(View view){
        onDeleteClicked(view, getLayoutPosition(), mData);
    }

    protected void onDeleteClicked(View view,int position,FindInteractionCommentListEntity data){

    }


    /**
     * Shows only the time when the date part is today, otherwise only the date part. E.g. "<day>
     * 10:30:00" returns "10:30:00" if <day> is today's yyyy-MM-dd text, else "<day>"; a value
     * without a space comes back unchanged.
     */
    private String parseCreateTime(String createTime) {
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        } else {
            // Only the date part of the formatted current time is used, matched as a text prefix
            // of createTime.
            String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
            if (createTime.trim().startsWith(nowDate)) {
                return createTimeArr[1];
            } else {
                return createTimeArr[0];
            }
        }
    }

    /**
     * False when the user manager, the current user or its id is missing; a null userId also gives
     * false.
     */
    private boolean isCurrentUser(String userId) {
        if (UserManager.getInstance() == null) {
            return false;
        } else if (UserManager.getInstance().getCurrentUser() == null) {
            return false;
        } else if (UserManager.getInstance().getCurrentUser().getId() == null) {
            return false;
        } else {
            return UserManager.getInstance().getCurrentUser().getId().equals(userId);
        }
    }
}
