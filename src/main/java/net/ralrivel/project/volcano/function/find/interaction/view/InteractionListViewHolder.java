/*
 * Shows one FindInteractionListEntity as a list row: an author header, foldable content text, one
 * media block chosen by the entity's etype, the counters and a report button. update stores the
 * entity in mData. The report click, the counter clicks and the deferred pinned-badge runnable all
 * read mData, so they act on whatever row the holder shows now. Comment and support taps are
 * forwarded with the layout position to two hooks that do nothing here and can be overridden.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.popwindow.ReportPopupWindow;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.ListImageGridView;
import net.ralrivel.project.corelib.widget.SuperTextViewInteraction;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class InteractionListViewHolder extends ViewHolder<FindInteractionListEntity> implements SuperTextViewInteraction.OnTopicClickListener {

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
    SuperTextViewInteraction mTvInteractionContent;


    @BindView(R.id.gv_image_list)
    ListImageGridView mGvImageList;

    @BindView(R.id.pk_view)
    InteractionListPKView mPkView;

    @BindView(R.id.rl_video_father_layout)
    RelativeLayout mVideoCoverFatherRl;

    @BindView(R.id.iv_video_cover_bg)
    ImageView mVideoCoverBgIv;

    @BindView(R.id.find_interaction_view_count)
    TextView mFindInteractionViewCount;

    /**
     * The view-count case does nothing. The other two cases pass the current layout position and
     * the entity from the latest update.
     */
    @OnClick({R.id.find_interaction_view_count_container, R.id.find_interaction_comment_count_container, R.id.find_interaction_support_count_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_interaction_view_count_container:
                break;
            case R.id.find_interaction_comment_count_container:
                onCommentClicked(view, getLayoutPosition(), mData);
                break;
            case R.id.find_interaction_support_count_container:
                onSupportClicked(view, getLayoutPosition(), mData);
                break;
        }
    }

    /**
     * onViewClicked calls this for the support container. It is empty in this class, so any
     * behaviour comes from an override.
     */
    public void onSupportClicked(View view, int getLayoutPosition, FindInteractionListEntity mData) {

    }

    @BindView(R.id.find_interaction_view_count_container)
    LinearLayout mFindInteractionViewCountContainer;

    @BindView(R.id.find_interaction_comment_count)
    TextView mFindInteractionCommentCount;

    @BindView(R.id.find_interaction_comment_count_container)
    LinearLayout mFindInteractionCommentCountContainer;

    @BindView(R.id.find_interaction_support_state)
    ImageView mFindInteractionSupportState;

    @BindView(R.id.find_interaction_support_count)
    TextView mFindInteractionSupportCount;

    @BindView(R.id.find_interaction_support_count_container)
    LinearLayout mFindInteractionSupportCountContainer;

    @BindView(R.id.divider_view)
    public View mDividerView;
    @BindView(R.id.mReportImg)
    public ImageView mReportImg;

    /**
     * Set at the start of each update. The posted badge runnable compares against it to detect
     * that the holder was rebound before the runnable ran.
     */
    private FindInteractionListEntity mData;

    public InteractionListViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding must come before the next two calls, because mTvInteractionContent is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        mTvInteractionContent.setFoldable(true);
        mTvInteractionContent.setMaxLines(5);
    }

    @Override
    public void update(final int position, final FindInteractionListEntity data) {
        // Stored first, so the listeners and the runnable created below see this entity.
        mData = data;

        ImageUtil.loadQuarter(mIvUserAvtar, data.getImageUrl());
        Avatar.attachClick(mIvUserAvtar, data.getUserId());
        mTvUserNickname.setText(data.getRealName());
        mTvOrgName.setText(data.getOrgName());
        mTvPubTime.setText(parseCreateTime(data.getCreateTime()));

        mTvInteractionContent.setMaxTopicCount(1);
        mTvInteractionContent.setTopicColor(Color.parseColor("#e8554d"));
        mTvInteractionContent.setText(data.getContent());
        // Topic taps in the content go to this holder's onTopicClick.
        mTvInteractionContent.setOnTopicClickListener(this);

        // Pinned posts get the "top" badge image drawn in front of the text once laid out
        if (1 == data.getSquareTop()) {
            // The work is posted so that it runs after the text view has laid out the content set
            // above; before that, getLayout() can be null. It replaces that plain text with a
            // spanned copy.
            mTvInteractionContent.post(new Runnable() {
                @Override
                public void run() {
                    // A recycled holder may already have been rebound to another entity by the
                    // time this runs. Returning then keeps the badge off the wrong row.
                    if (mData != data) {
                        return;
                    }
                    float lineWidth = mTvInteractionContent.getLayout().getLineWidth(0);
                    float lineHeight = mTvInteractionContent.getLayout().getHeight();
                    float lineHeightMax = mTvInteractionContent.getLayout().getLineMax(0);
                    Log.i("lineHeight", "lineHeight == " + lineHeight);
                    Log.i("lineHeight", "lineHeightMax == " + lineHeightMax);
                    int lineEnd = mTvInteractionContent.getLayout().getLineEnd(0);

                    float widthPerChar = lineWidth / (lineEnd + 1);
                    int charsPerLine = (int) Math.floor(mTvInteractionContent.getWidth() / widthPerChar);
                    // Builds one space, then three spaces, then the content, then a trailing
                    // space. For content "abc" the result is "    abc " with the "abc" starting at
                    // index 4. Index 0 becomes the badge, and the three spaces separate the badge
                    // from the text.
                    StringBuilder stringBuilder = new StringBuilder("   " + data.getContent()).insert(0, " ");
                    SpannableString spannableString = new SpannableString(stringBuilder.toString() + " ");
                    Drawable drawable = itemView.getContext().getResources().getDrawable(R.mipmap.ask_list_top);
                    // The bounds come from two dimension resources, because the ImageSpan draws
                    // the drawable at exactly these bounds.
                    drawable.setBounds(0, 0, (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_84), (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_42));
                    Log.i("lineHeight", "drawable.getMinimumWidth() == " + drawable.getMinimumWidth());
                    Log.i("lineHeight", "drawable.getIntrinsicHeight() == " + drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                    // The span covers only index 0. EXCLUSIVE_EXCLUSIVE keeps text inserted at
                    // either edge outside the span.
                    spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvInteractionContent.setText(spannableString);
                }
            });
        }

        // Every branch below sets the visibility of all three media blocks (image grid, viewpoint
        // view, video cover). A recycled row therefore never keeps the previous entity's block.
        BlogEtypeEnum etypeEnum = BlogEtypeEnum.parse(data.getEtype());
        if (BlogEtypeEnum.Image.equals(etypeEnum)) {
            mPkView.setVisibility(View.GONE);
            mVideoCoverFatherRl.setVisibility(View.GONE);
            if (data.getBlogAttachList() != null) {
                mGvImageList.setVisibility(View.VISIBLE);
                mGvImageList.setImages(parseImages(data.getBlogAttachList()));
            } else {
                // The grid is given an empty list before it is hidden, so images from a previously
                // bound entity are dropped.
                mGvImageList.setImages(new ArrayList<String>());
                mGvImageList.setVisibility(View.GONE);
            }
        } else if (BlogEtypeEnum.ViewPoint.equals(etypeEnum)) {
            mGvImageList.setVisibility(View.GONE);
            mVideoCoverFatherRl.setVisibility(View.GONE);

            FindInteractionListEntity.ViewpointDto viewpoint = data.getViewpointDto();
            if (viewpoint != null) {
                mPkView.setData(viewpoint);
                mPkView.setVisibility(View.VISIBLE);
            } else {
                mPkView.setVisibility(View.GONE);
            }
        } else if (BlogEtypeEnum.Video.equals(etypeEnum)) {
            mGvImageList.setVisibility(View.GONE);
            mPkView.setVisibility(View.GONE);

            mVideoCoverFatherRl.setVisibility(View.VISIBLE);
            if (String.valueOf(data.getImageHeight()) != null && String.valueOf(data.getImageWidth()) != null) {
                ViewGroup.LayoutParams layoutParams = mVideoCoverBgIv.getLayoutParams();
                // When width is greater than height, the cover gets the 600 width and 450 height
                // dimensions; a square or portrait cover gets the reverse. For example, 1920 by
                // 1080 takes the first branch and 1080 by 1080 takes the second.
                if (data.getImageWidth() > data.getImageHeight()) {
                    layoutParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_450);
                    layoutParams.width = (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_600);
                } else {
                    layoutParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_600);
                    layoutParams.width = (int) itemView.getContext().getResources().getDimension(R.dimen.setting_length_450);
                }
                mVideoCoverBgIv.setLayoutParams(layoutParams);
            }

            ImageUtil.loadQuarter(mVideoCoverBgIv, data.getAttachImageUrl());
            // The listener captures the position passed to this update call. It does not reread
            // mData, so it uses this call's entity.
            mVideoCoverFatherRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_SHORT_VIDEO);
                    goContent.putExtra("path", data.getAttachUrl());
                    goContent.putExtra("img", data.getImageUrl());
                    goContent.putExtra("speakId", data.getBlogId());
                    goContent.putExtra("topicId", data.getTopicId());
                    goContent.putExtra("delete", 1);
                    goContent.putExtra("pos", position);
                    itemView.getContext().startActivity(goContent);
                }
            });
        } else {
            mGvImageList.setVisibility(View.GONE);
            mPkView.setVisibility(View.GONE);
            mVideoCoverFatherRl.setVisibility(View.GONE);
        }

        mFindInteractionViewCount.setText(String.valueOf(data.getViewNum()));
        mFindInteractionCommentCount.setText(String.valueOf(data.getCommentNum()));
        // The selected support icon is shown only when isSupported is exactly 1.
        mFindInteractionSupportState.setImageResource(1 == data.getIsSupported() ? R.mipmap.res_app_good_selected : R.mipmap.res_app_answer_list_good_icon);
        mFindInteractionSupportCount.setText(String.valueOf(data.getSupportNum()));
        // While a popup opened from this holder is still showing, another tap returns early
        // instead of stacking a second window. The popup is built from mData at tap time.
        mReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reportPopupWindow != null && reportPopupWindow.isShowing()) {
                    return;
                }
                showCommentPop(mData);

            }
        });

    }

    /**
     * The holder's context must be an Activity, otherwise the cast throws ClassCastException. A
     * new window is created on each call and kept in reportPopupWindow for the showing check.
     */
    private void showCommentPop(FindInteractionListEntity entity) {
        reportPopupWindow = new ReportPopupWindow((Activity) itemView.getContext(), "", 1, entity.getBlogId(), entity.getUserId());
        reportPopupWindow.show();
    }

    /**
     * Splits the trimmed value on single spaces and returns the input unchanged when there are
     * fewer than two parts. If the value starts with today's date in yyyy-MM-dd form, it returns
     * only the second part; otherwise it returns only the first. A null createTime throws at trim.
     */
    private String parseCreateTime(String createTime) {
        String[] createTimeArr = createTime.trim().split(" ");
        if (createTimeArr.length < 2) {
            return createTime;
        }

        String nowDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(new Date()).split(" ")[0];
        if (createTime.trim().startsWith(nowDate)) {
            return createTimeArr[1];
        } else {
            return createTimeArr[0];
        }
    }

    /**
     * Returns one URL per attachment, in list order. A null URL is kept as a null entry.
     */
    private List<String> parseImages(List<FindInteractionListEntity.BlogAttachList> blogAttachList) {
        List<String> images = new ArrayList<>();

        for (FindInteractionListEntity.BlogAttachList entity : blogAttachList) {
            images.add(entity.getImageUrl());
        }

        return images;
    }

    /**
     * onViewClicked calls this for the comment container. It is empty in this class, so a subclass
     * override supplies the action.
     */
    protected void onCommentClicked(View view, int getLayoutPosition, FindInteractionListEntity mData) {

    }

    private ReportPopupWindow reportPopupWindow;

    /**
     * The topic text is shown as a toast and true is returned to the caller.
     */
    @Override
    public boolean onTopicClick(CharSequence topic) {
        AeduToastUtil.show(topic);
        return true;
    }
}
