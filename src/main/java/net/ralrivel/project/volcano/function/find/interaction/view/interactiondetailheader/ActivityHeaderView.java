/*
 * Fills the detail header for an interaction post that carries images or a video. HeaderView's
 * constructor inflates this class's layout through getView into its container and binds every
 * field. HeaderView.setData then sets the shared delete, support and count views before calling
 * setDataInner here. setDataInner fills in the author, the time and the text, then picks one media
 * block from the post type: an image grid, a sized video cover that opens the short-video screen,
 * or neither. The report icon opens a report popup, and reportPopupWindow is kept so that a second
 * tap while it is showing does nothing.
 */
package net.ralrivel.project.volcano.function.find.interaction.view.interactiondetailheader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.popwindow.ReportPopupWindow;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperTextView;
import net.ralrivel.project.volcano.R;

/**
 * 功能：互动详情头部视图（某活动）
 *
 */
public class ActivityHeaderView extends HeaderView {

    @BindView(R.id.iv_user_avtar)
    RoundedImageView mIvUserAvtar;
    @BindView(R.id.tv_user_nickname)
    TextView mTvUserNickname;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_pub_time)
    TextView mTvPubTime;
    @BindView(R.id.tv_set_top)
    TextView mTvSetTop;
    @BindView(R.id.tv_interaction_content)
    SuperTextView mTvInteractionContent;
    @BindView(R.id.gv_image_list)
    ListImageGridView mGvImageList;
    @BindView(R.id.rl_interaction_detail_video_father_layout)
    RelativeLayout mDetailVideoCoverRl;
    @BindView(R.id.iv_interaction_detail_video_cover_bg)
    ImageView mVideoCoverIv;
    @BindView(R.id.mReportImg)
    ImageView mReportImg;

    /**
     * Holds the last popup created; it is kept only so the report click can check whether that
     * popup is still showing.
     */
    private ReportPopupWindow reportPopupWindow;
    public ActivityHeaderView(@NonNull final Context context) {
        super(context);
    }

    public ActivityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getView() {
        // HeaderView's constructor calls this before this class's own fields are initialised, so
        // it may use only the context. Inflating with a null parent lets HeaderView attach the
        // view with its own MATCH_PARENT by WRAP_CONTENT params.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_find_interaction_activity_detail, null);
    }

    @Override
    protected void setDataInner(final FindInteractionListEntity data) {
        ImageUtil.loadQuarter(mIvUserAvtar, data.getImageUrl());
        mTvUserNickname.setText(data.getRealName());
        mTvOrgName.setText(data.getOrgName());
        // A post from today shows only its time, and any other post shows only its date; see
        // parseCreateTime.
        mTvPubTime.setText(parseCreateTime(data.getCreateTime()));

        mTvInteractionContent.setText(data.getContent());
        mTvInteractionContent.setFoldable(false);
        mTvInteractionContent.setMaxLines(250);

        // Any type other than Image or Video takes the last branch, which hides both media blocks.
        BlogEtypeEnum type = BlogEtypeEnum.parse(data.getEtype());
        if (BlogEtypeEnum.Image.equals(type)) { // 图片
            mGvImageList.setImages(parseImages(data.getBlogAttachList()));
            mGvImageList.setVisibility(View.VISIBLE);
            mDetailVideoCoverRl.setVisibility(View.GONE);
        } else if (BlogEtypeEnum.Video.equals(type)) { // 视频
            mGvImageList.setVisibility(View.GONE);
            mDetailVideoCoverRl.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = mVideoCoverIv.getLayoutParams();
            // Equal sides fall to the portrait branch. For example, a 1280x720 video gets a cover
            // setting_length_600 wide and setting_length_450 tall, while a 720x1280 or a 500x500
            // video gets one setting_length_450 wide and setting_length_600 tall.
            if (data.getImageWidth() > data.getImageHeight()) { // 横屏
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.setting_length_450);
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.setting_length_600);
            } else {
                layoutParams.height = (int) getContext().getResources().getDimension(R.dimen.setting_length_600);
                layoutParams.width = (int) getContext().getResources().getDimension(R.dimen.setting_length_450);
            }
            mVideoCoverIv.setLayoutParams(layoutParams);

            ImageUtil.loadQuarter(mVideoCoverIv, data.getAttachImageUrl());
            // The listener captures data, so each setData call replaces it with one bound to the
            // latest post.
            mDetailVideoCoverRl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_SHORT_VIDEO);
                    goContent.putExtra("path", data.getAttachUrl());
                    goContent.putExtra("img", data.getImageUrl());
                    goContent.putExtra("speakId",data.getBlogId());
                    goContent.putExtra("topicId",data.getTopicId());
                    goContent.putExtra("delete", 1);
                    getContext().startActivity(goContent);
                }
            });
        } else { // 未知类型
            mGvImageList.setVisibility(View.GONE);
            mDetailVideoCoverRl.setVisibility(View.GONE);
        }
        mReportImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap while the earlier popup is open, so popups never stack. Once
                // that popup is dismissed, the next tap builds a new one.
                if(null != reportPopupWindow && reportPopupWindow.isShowing()){
                    return;
                }
                showCommentPop(data);
            }
        });
    }
    private void showCommentPop(FindInteractionListEntity entity){
        // Casts the context to Activity, so this view must be created with an Activity context or
        // the tap throws ClassCastException.
        reportPopupWindow = new ReportPopupWindow((Activity) getContext(),"",1,entity.getBlogId(),entity.getUserId());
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
        // Expects a date and a time separated by a space, such as "2017-07-17 16:29:21", which
        // splits into two tokens. A null createTime throws here.
        String[] createTimeArr = createTime.trim().split(" ");
        // When there is no space, for example "2017-07-17", the input is returned untrimmed and
        // unchanged.
        if (createTimeArr.length < 2) {
            return createTime;
        }

        // Builds today's date as yyyy-MM-dd in the device's default time zone. Only the date token
        // is used, so the 12-hour hh field has no effect.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
        // On the same day, "2017-07-17 16:29:21" yields "16:29:21"; on any other day it yields
        // "2017-07-17".
        if (createTime.trim().startsWith(nowDate)) {
            return createTimeArr[1];
        }
        return createTimeArr[0];
    }

    private List<String> parseImages(List<FindInteractionListEntity.BlogAttachList> blogAttachList) {
        List<String> images = new ArrayList<>();

        // Keeps the attachment order. An empty list gives an empty grid, and a null list throws.
        for (FindInteractionListEntity.BlogAttachList entity : blogAttachList) {
            images.add(entity.getImageUrl());
        }

        return images;
    }

}
