/*
 * Builds one ranking row. It shows the ranking name, the viewer's rank with the number
 * highlighted, a description chosen by that rank, and three head slots for the top users.
 * Everything is filled once during construction from a RankingItemEntity and is not updated
 * afterwards. The entity's type indexes the three parallel description arrays, so only 0, 1 and 2
 * are valid. Head slots with no matching user show a default avatar and a dash.
 */
package net.ralrivel.project.volcano.function.project.trainees;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.entity.ProjectTraineeEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class TraineesRankingSectionListItemView extends LinearLayout {

    /**
     * Indexed by type; used when the viewer ranks first.
     */
    private static final String[] rankingFirstDescriptions = new String[]{
            "最勤奋的人是你",
            "你是贡献榜第一名 赞",
            "真学霸，就是你了",
    };

    /**
     * Indexed by type; used when the rank is zero or negative, meaning the viewer has no rank.
     */
    private static final String[] noRankingDescriptions = new String[]{
            "加油，快去完成任务吧",
            "快去传个知识资料吧",
            "还没参加考试无成绩",
    };

    /**
     * Indexed by type; used for any rank above 1. Only formats containing %d receive numDiff.
     */
    private static final String[] rankingDescriptionFormats = new String[]{
            "比前一名少完成%d个任务",
            "影响力比前一名差了一点点",
            "比前一名少了%d分",
    };

    /**
     * Indexed by slot 0 to 2, so slot i always gets the frame for place i+1; the next array
     * supplies the matching rank badges.
     */
    private static final int[] headFrameRes = new int[]{
            R.drawable.res_app_continuous_ranking_first_head_frame,
            R.drawable.res_app_continuous_ranking_second_head_frame,
            R.drawable.res_app_continuous_ranking_third_head_frame
    };

    private static final int[] rankingImageRes = new int[]{
            R.mipmap.res_app_continuous_ranking_first,
            R.mipmap.res_app_continuous_ranking_second,
            R.mipmap.res_app_continuous_ranking_third
    };

    protected View rootView;
    protected TextView tvMyRanking;
    protected TextView tvItemName;
    protected LinearLayout llRankingUserListContainer;
    protected TextView tvMyRankingDescription;
    private final RankingItemEntity mEntity;

    public TraineesRankingSectionListItemView(Context context, RankingItemEntity entity) {
        super(context);
        mEntity = entity;

        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // initView can find them on this.
        inflate(context, R.layout.layout_project_trainees_ranking_list_item, this);
        initView(this);
    }

    private void initView(View rootView) {
        tvItemName = (TextView) rootView.findViewById(R.id.tv_item_name);
        llRankingUserListContainer = (LinearLayout) rootView.findViewById(R.id.ll_ranking_user_list_container);
        tvMyRanking = (TextView) rootView.findViewById(R.id.tv_my_ranking);
        tvMyRankingDescription = (TextView) rootView.findViewById(R.id.tv_my_ranking_description);

        tvItemName.setText(mEntity.rankingName);
        tvMyRanking.setText(parseRanking(mEntity));
        tvMyRankingDescription.setText(parseNumDiff(mEntity));

        // There are always exactly three slots whatever the list size; any users beyond the third
        // are ignored.
        for (int i = 0; i < 3; i++) {
            View parent = inflate(getContext(), R.layout.layout_project_detail_trainee_ranking_user_head_view, null);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_40);
            llRankingUserListContainer.addView(parent, params);
            ImageView rankingImage = (ImageView) parent.findViewById(R.id.ranking_image);
            ImageView userAvatar = (ImageView) parent.findViewById(R.id.user_avatar);
            TextView userNameText = (TextView) parent.findViewById(R.id.user_name);
            View headFrame = parent.findViewById(R.id.head_frame);
            rankingImage.setImageResource(rankingImageRes[i]);
            headFrame.setBackgroundResource(headFrameRes[i]);

            ProjectTraineeEntity.UserEntity userEntity = null;
            // A null or short list leaves later slots empty. For example, with two users, slots 0
            // and 1 are filled and slot 2 shows the default avatar and "--".
            if (mEntity.userEntities != null && i < mEntity.userEntities.size()) {
                userEntity = mEntity.userEntities.get(i);
            }

            if (userEntity != null) {
                ImageUtil.loadQuarter(userAvatar, userEntity.getImageUrl());
                userNameText.setText(userEntity.getRealName());
                // Only filled slots get a click handler, bound to that user's id.
                Avatar.attachClick(userAvatar, userEntity.getUserId());
            }
            else {
                ImageUtil.load(userAvatar, R.mipmap.res_app_default_user_no_head);
                userNameText.setText("--");
            }
        }
    }

    private Spanned parseRanking(RankingItemEntity entity) {
        // A rank of zero or below, including the entity's default of -1, yields plain text with no
        // color span.
        if (mEntity.myRanking <= 0) {
            return new SpannableString("暂无排名");
        }

        String msg = String.format(Locale.getDefault(), "你排第 %d名", entity.myRanking);
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        // The span starts just after the first space. For rank 5 the text is "你排第 5名", so "5名" is
        // colored; a multi-digit rank is covered entirely.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF726A")), msg.indexOf(" ") + 1, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private String parseNumDiff(RankingItemEntity entity) {
        if (entity.myRanking <= 0) {
            // The no-rank check comes first, so a rank of 0 or -1 never reaches the first-place or
            // difference texts.
            return noRankingDescriptions[entity.type];
        }

        if (1 == entity.myRanking) {
            return rankingFirstDescriptions[entity.type];
        }

        String fmt = rankingDescriptionFormats[entity.type];
        // The type-1 format has no %d and is returned as is. For example, type 2 with numDiff 12
        // produces that format with 12 inserted.
        if (fmt.contains("%d")) {
            fmt = String.format(Locale.getDefault(), fmt, entity.numDiff);
        }
        return fmt;
    }

    /**
     * Holds the values for one row. Its package-private fields are read directly by the view; the
     * -1 initializers are always overwritten by the constructor.
     */
    public static class RankingItemEntity {
        int type;
        String rankingName;
        int myRanking = -1;
        int numDiff = -1;
        private final List<ProjectTraineeEntity.UserEntity> userEntities;

        public RankingItemEntity(int type, String rankingName, int myRanking, int numDiff, List<ProjectTraineeEntity.UserEntity> userEntities) {
            this.type = type;
            this.rankingName = rankingName;
            this.myRanking = myRanking;
            this.numDiff = numDiff;
            this.userEntities = userEntities;
        }
    }
}
