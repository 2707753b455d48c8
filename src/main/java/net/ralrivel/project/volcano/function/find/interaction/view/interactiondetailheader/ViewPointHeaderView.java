/*
 * Fills the detail header for a viewpoint post: the author, the publish time, a vote-status line,
 * the text, and a PK view that shows the viewpoint's data. HeaderView builds and binds the layout
 * from getView, then calls onViewInited, where this view registers itself as the PK view's
 * handle-click listener. HeaderView.setData fills the shared views before calling setDataInner
 * here. supportRed and supportBlue let the owner pass a vote on to the PK view. The report icon
 * works as in the activity header, with reportPopupWindow blocking a second popup while one is
 * showing.
 */
package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.popwindow.ReportPopupWindow;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.view.InteractionDetailPKView;

/**
 * 功能：互动详情头部视图（某个观点）
 *
 */
public class ViewPointHeaderView extends HeaderView implements InteractionDetailPKView.OnHandleClickListener {
    @BindView(R.id.iv_user_avtar)
    RoundedImageView mIvUserAvtar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_vote_status)
    TextView mTvVoteStatus;
    @BindView(R.id.tv_pub_time)
    TextView mTvPubTime;
    @BindView(R.id.iv_report_more)
    ImageView mReportMoreIv;
    @BindView(R.id.tv_interaction_content)
    SuperTextView mTvInteractionContent;
    @BindView(R.id.pk_view)
    InteractionDetailPKView mPkView;

    private ReportPopupWindow reportPopupWindow;

    public ViewPointHeaderView(@NonNull Context context) {
        super(context);
    }

    public ViewPointHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPointHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getView() {
        // Runs from HeaderView's constructor before this class's fields exist, so it uses only the
        // context.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_find_interaction_viewpoint_detail, null);
    }

    @Override
    protected void onViewInited() {
        super.onViewInited();

        // Runs after ButterKnife.bind in HeaderView's init, so mPkView is already bound here;
        // registering any earlier would hit a null field.
        mPkView.setOnHandleClickListener(ViewPointHeaderView.this);
    }

    @Override
    protected void setDataInner(final FindInteractionListEntity data) {
        ImageUtil.loadQuarter(mIvUserAvtar, data.getImageUrl());
        mTvUserNickname.setText(data.getRealName());
        mTvOrgName.setText(data.getOrgName());
        mTvPubTime.setText(parseCreateTime(data.getCreateTime()));
        // Entities without a viewpoint show an empty vote status, matching the null check below.
        mTvVoteStatus.setText(data.getViewpointDto() != null ? parseSupportStatus(data) : "");

        mTvInteractionContent.setMaxLines(210);
        mTvInteractionContent.setFoldable(false);
        mTvInteractionContent.setText(data.getContent());

        BlogEtypeEnum type = BlogEtypeEnum.parse(data.getEtype());

        // For any type other than ViewPoint, the PK view's visibility is left as it was.
        if (BlogEtypeEnum.ViewPoint.equals(type)) { // 观点
            FindInteractionListEntity.ViewpointDto viewpoint = data.getViewpointDto();
            if (viewpoint != null) {
                mPkView.setData(data.getViewpointDto());
                mPkView.setVisibility(View.VISIBLE);
            } else {
                mPkView.setVisibility(View.GONE);
            }
        }
        mReportMoreIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second popup while the first is showing; after it is dismissed, a new
                // popup is created.
                if (null != reportPopupWindow && reportPopupWindow.isShowing()) {
                    return;
                }
                showCommentPop(data);
            }
        });
    }

    private void showCommentPop(FindInteractionListEntity entity) {
        // The context must be an Activity, or this cast throws.
        reportPopupWindow = new ReportPopupWindow((Activity) getContext(), "", 1, entity.getBlogId(), entity.getUserId());
        reportPopupWindow.show();
    }

    @Override
    public void setOnTopicClickListener(SuperTextView.OnTopicClickListener listener) {
        mTvInteractionContent.setOnTopicClickListener(listener);
    }

    /**
     * 解析发布时间，如果是当天，则显示时间部分，否则显示日期部分
     *
     * @param createTime 时间，格式形如 2017-07-17 16:29:21
     */
    private String parseCreateTime(String createTime) {
        // A null createTime throws here. Input without a space, such as "2017-07-17", is returned
        // unchanged.
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        }

        String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
        // On the same day, "2017-07-17 16:29:21" gives "16:29:21"; on any other day it gives
        // "2017-07-17".
        if (createTime.trim().startsWith(nowDate)) {
            return createTimeArr[1];
        }
        return createTimeArr[0];
    }

    private CharSequence parseSupportStatus(FindInteractionListEntity data) {
        // getViewpointDto is used here without a check, so callers must pass a post that has one.
        // A finished vote returns plain text with no colour.
        if (BooleanEnum.True.getValue() == data.getViewpointDto().getIsFinish()) { // 投票已结束
            return "投票" + "已结束";
        }
        // For example, remainDay 3 gives "3天", and with the four-character prefix "投票剩余" the full
        // text becomes "投票剩余3天".
        String remainDays = String.format(Locale.getDefault(), "%d天", data.getViewpointDto().getRemainDay());
        String prefix = "投票" + "剩余";

        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        builder.append(remainDays);
        // Colours only the day count; for remainDay 3 the span runs from index 4 to 6.
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge uncoloured.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5454")), prefix.length(), prefix.length() + remainDays.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public void supportRed() {
        // Delegates to the PK view, so the caller decides when the red side counts as supported.
        mPkView.supportRed();
    }

    public void supportBlue() {
        // Delegates to the PK view in the same way for the blue side.
        mPkView.supportBlue();
    }

    @Override
    public void onRedClick() {

    }

    @Override
    public void onBlueClick() {

    }
}
