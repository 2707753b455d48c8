/*
 * Binds one comment row the same way as the first-level comment holder and adds a preview of its
 * replies. Up to three replies are inflated into a nested layout, each shown as a coloured name
 * and its text, with a total-count label when there are more than three. An entity without a
 * comment id shows the empty placeholder instead. Taps forward the layout position and the last
 * bound entity to empty hooks that subclasses override, and the delete control appears only on the
 * current user's own comments.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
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
 * Abstract so each list supplies its own click hooks.
 */
public abstract class FindInteractionCommentListViewHolder2 extends ViewHolder<FindInteractionCommentListEntity> {
    @BindView(R.id.empty_layout_container)
    ViewGroup mEmptyLayoutContainer;
    @BindView(R.id.normal_layout_container2)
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
    @BindView(R.id.ll_layout_level2)
    LinearLayout mLayoutLevel2;
    @BindView(R.id.tv_comment_level2_count)
    TextView mTvCommentLevel2Count;

    private FindInteractionCommentListEntity mData;
    /**
     * Context used to inflate the reply rows in update.
     */
    private Context mContext;

    /**
     * Takes a context in addition to the view because reply rows are inflated during update.
     */
    public FindInteractionCommentListViewHolder2(@NonNull View itemView,Context context) {
        super(itemView);
        mContext = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void update(int position, FindInteractionCommentListEntity data) {
        mData = data;
        // Each path sets both containers explicitly, so a recycled row does not keep the previous
        // row's state.
        mEmptyLayoutContainer.setVisibility(View.GONE);
        // A blank comment id marks a placeholder item.
        if(TextUtils.isEmpty(data.getBlogCommentId())){
            mNormalLayoutContainer.setVisibility(View.GONE);
            mEmptyLayoutContainer.setVisibility(View.VISIBLE);
            return;
        }
        mNormalLayoutContainer.setVisibility(View.VISIBLE);
        ImageUtil.loadQuarter(mIvInteractionCommentDiscussListAvtar, R.mipmap.res_app_avatar_default_user_small, data.getImageUrl());
        Avatar.attachClick(mIvInteractionCommentDiscussListAvtar, data.getUserId());
        mIvInteractionCommentDiscussListName.setText(data.getRealName());
        mIvInteractionCommentDiscussListApartment.setText(data.getOrgName());
        mIvInteractionCommentDiscussListDelete.setVisibility(isCurrentUser(data.getUserId()) ? View.VISIBLE : View.GONE);

        mIvInteractionCommentDiscussListContent.setText(data.getContent());
        mIvInteractionCommentDiscussListTime.setText(parseCreateTime(data.getCreateTime()));
        mIvInteractionCommentDiscussListCount.setText(String.valueOf(data.getSupportNum()));
        mIvInteractionCommentDiscussListCountImage.setImageResource(
                BooleanEnum.True.getValue() == data.getIsSupport() ?
                        R.mipmap.project_discuss_list_hand_icon_checked :
                        R.mipmap.project_discuss_list_hand_icon_normal
        );

        // The reply preview is shown only when the entity carries a non-empty reply list.
        if (data.getBlogLevel2CommentList() != null && !data.getBlogLevel2CommentList().isEmpty()) {
            // Rows from a previous bind are removed first; otherwise a recycled holder would stack
            // replies from several comments.
            mLayoutLevel2.removeAllViews();
            mLayoutLevel2.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getBlogLevel2CommentList().size(); i++) {
                // At most the first three replies get a row; later indexes are skipped, e.g. a
                // list of five yields three rows.
                if(i < 3) {
                    // Inflated without a parent and added to the reply container right after.
                    LinearLayout view = (LinearLayout) View.inflate(mContext, R.layout.item_rc_short_video_comment_level2_list, null);
                    mLayoutLevel2.addView(view);
                    TextView tvUserName = (TextView)view.findViewById(R.id.tv_username);
                    TextView tvCommentContent = (TextView)view.findViewById(R.id.tv_item_comment_content);
                    // The separate content view stays hidden; name and text are combined into the
                    // single username view below.
                    tvCommentContent.setVisibility(View.GONE);
                    String realName = data.getBlogLevel2CommentList().get(i).getRealName();
                    String content = data.getBlogLevel2CommentList().get(i).getContent();
                    // user text is escaped so it is shown literally inside the markup
                    String textStr = "<font color = '#6AACF7'>" + TextUtils.htmlEncode(String.valueOf(realName)) + "</font>" + "<font color = '#444444'>" + ": " + TextUtils.htmlEncode(String.valueOf(content)) + "</font>";
                    tvUserName.setText(Html.fromHtml(textStr));
                }
            }

            // The label uses the entity's reply count, not the list size, and appears only when
            // that count exceeds the three rows shown; e.g. a count of 7 shows three rows and a
            // label with 7.
            if(data.getLevel2CommentCount() > 3){
                mTvCommentLevel2Count.setVisibility(View.VISIBLE);
                mTvCommentLevel2Count.setText("共" + data.getLevel2CommentCount() + "条回复>");
            } else {
                mTvCommentLevel2Count.setVisibility(View.GONE);
            }
        } else {
            mLayoutLevel2.setVisibility(View.GONE);
            mTvCommentLevel2Count.setVisibility(View.GONE);
        }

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
    @OnClick(R.id.normal_layout_container2)
    public final void onCommentRepetClick(View view){
        onCommentClicked(view, getLayoutPosition(), mData);
    }

    /**
     * Empty by default; subclasses override these hooks for like, comment and delete taps.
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
     * Shows only the time for comments from today, otherwise the date part; e.g. "<day> 10:30:00"
     * gives "10:30:00" when <day> is today's yyyy-MM-dd text, else "<day>". A value with no space
     * is returned as is.
     */
    private String parseCreateTime(String createTime) {
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        } else {
            String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
            if (createTime.trim().startsWith(nowDate)) {
                return createTimeArr[1];
            } else {
                return createTimeArr[0];
            }
        }
    }

    /**
     * False when the manager, the current user or its id is missing; a null userId also yields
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
