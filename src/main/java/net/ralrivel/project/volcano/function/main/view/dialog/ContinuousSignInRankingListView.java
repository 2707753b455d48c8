/*
 * Builds a horizontal row of ranking cells, one per entry, each showing a head frame, a medal or
 * rank text, an avatar, a score and a name. The two static factories first convert server credit
 * or score lists into the shared RankingData form. setData then inflates one cell per entry and
 * hands it to extracted() to fill. A negative ranking turns a cell into an empty slot with the
 * default avatar, dashes for the score and a placeholder name.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.entity.CreditInfoList;
import net.ralrivel.project.corelib.entity.ScoreInfoList;
import net.ralrivel.project.corelib.global.Logutil;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

/**
 * 显示排行榜用户排名
 */

public class ContinuousSignInRankingListView extends LinearLayout {

    public ContinuousSignInRankingListView(Context context) {
        super(context);
        init();
    }

    public ContinuousSignInRankingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContinuousSignInRankingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Copies the credit ranking, image, credit, real name and user id of each entry, in order. An
     * empty list gives an empty result. Entries ranked zero or below are still converted; they
     * only trigger the constructor's stderr trace.
     */
    public static List<RankingData> fromCreditInfoList(List<CreditInfoList> list){
        List<RankingData> result = new ArrayList<>();
        //遍历所有用户信息 转成数据结构
        for(CreditInfoList item : list) {
            RankingData data = new RankingData(item.getCreditRanking(), item.getImageUrl(), item.getCredit(), item.getRealName(), item.getUserId());
            result.add(data);
        }
        return result;
    }

    /**
     * Works like fromCreditInfoList but reads the score fields. It also logs each entry's name and
     * score ranking under the rankingscore tag.
     */
    public static List<RankingData> fromScoreInfoList(List<ScoreInfoList> list){
        List<RankingData> result = new ArrayList<>();
        //遍历所有用户信息 转成数据结构
        for(ScoreInfoList item : list) {
            RankingData data = new RankingData(item.getScoreRanking(), item.getImageUrl(), item.getScore(), item.getRealName(), item.getUserId());
            result.add(data);

            Logutil.Log("rankingscore", "realName== "+item.getRealName()+"  scroreranking == "+item.getScoreRanking());

        }
        return result;
    }

    private void init() {
        // Cells are laid out side by side, and setData's equal-width weights depend on this
        // horizontal orientation.
        setOrientation(HORIZONTAL);
    }

    /**
     * Indexed by ranking minus one for ranks 1 to 3. The fourth frame is the fallback for every
     * other ranking, including zero and negatives.
     */
    private static final int[] headFrameRes = new int[] {
            R.drawable.res_app_continuous_ranking_first_head_frame,
            R.drawable.res_app_continuous_ranking_second_head_frame,
            R.drawable.res_app_continuous_ranking_third_head_frame,
            R.drawable.res_app_continuous_ranking_fourth_head_frame,
    };

    /**
     * Indexed by position in the list, not by ranking, so only the first three cells can show a
     * medal image.
     */
    private static final int[] rankingImageRes = new int[] {
            R.mipmap.res_app_continuous_ranking_first,
            R.mipmap.res_app_continuous_ranking_second,
            R.mipmap.res_app_continuous_ranking_third,
    };

    /**
     * Each call appends cells to the children already present; nothing is removed first. A ranking
     * of 2 uses headFrameRes[1], while a ranking of 7 or 0 uses headFrameRes[3].
     */
    public void setData(List<RankingData> list) {
        for (int i = 0; i < list.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.continuous_sign_in_ranking_list_item, null);

            if(list.get(i).getRanking() >= 1 && list.get(i).getRanking() <= 3)
                item.findViewById(R.id.head_frame).setBackgroundResource(headFrameRes[list.get(i).getRanking() - 1]);
            else
                item.findViewById(R.id.head_frame).setBackgroundResource(headFrameRes[3]);

            // Zero width with weight 1 splits the row evenly, so three entries each get a third of
            // the width.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            addView(item, params);

            extracted(list, i, item);

        }
    }

    /**
     * Fills one cell from list.get(i). The position i decides between medal and text, while the
     * entry's ranking decides the rank text, avatar, score and name.
     */
    private void extracted( List<RankingData> list, int i, View item) {
        ImageView ranking = ((ImageView) item.findViewById(R.id.ranking_image));
        TextView rankingText = ((TextView) item.findViewById(R.id.ranking_text));
        // For i of 0, 1 or 2 the medal image shows and the text is hidden. From i = 3 on the text
        // shows instead: ranking 5 becomes 第5名, and a ranking of 0 or less leaves it blank.
        if (i < rankingImageRes.length) {
            ranking.setImageResource(rankingImageRes[i]);
            ranking.setVisibility(VISIBLE);
            rankingText.setVisibility(GONE);
        } else {

            Logutil.Log("rankingscore", "i== "+i+"userName == "+list.get(i).getUserName()+" scroreranking "+" "+list.get(i).getRanking());

            if (list.get(i).getRanking() > 0)
                rankingText.setText(String.format(Locale.getDefault(), "第%d名", list.get(i).getRanking()));
            else
                rankingText.setText("");
            ranking.setVisibility(GONE);
            rankingText.setVisibility(VISIBLE);
        }
        ImageView userAvatar = ((ImageView) item.findViewById(R.id.user_avatar));
        // Unlike the rank-text check above, zero counts as a real entry here (>= 0). Only negative
        // rankings skip the URL and show the default avatar.
        if (list.get(i).getRanking() >= 0)
            ImageUtil.loadQuarter(userAvatar, R.mipmap.res_app_default_avatar, list.get(i).getImageUrl());
        else
            ImageUtil.load(userAvatar, R.mipmap.res_app_default_avatar);

        // The avatar click is attached even for placeholder entries, using whatever user id they
        // carry.
        Avatar.attachClick(userAvatar, list.get(i).getUserId());

        TextView userScore = ((TextView) item.findViewById(R.id.user_score));
        // The score is shown with one decimal in the default locale, so 87.46 becomes 87.5分.
        // Negative rankings show --分 instead.
        if (list.get(i).getRanking() >= 0)
            userScore.setText(String.format(Locale.getDefault(), "%.1f分", list.get(i).getScore()));
        else
            userScore.setText("--分");

        // Compares the current user's id with the entry's id. equals is called on the current id,
        // so that one must be non-null, while the entry's id may be null.
        boolean isMe = UserManager.getInstance().getCurrentUserId().equals(list.get(i).getUserId());
        TextView userName = ((TextView) item.findViewById(R.id.user_name));
        if (list.get(i).getRanking() >= 0)
            userName.setText(isMe ? "我自己" : list.get(i).getUserName());
        else
            userName.setText("虚位以待");
        // The user's own entry is labelled 我自己 and drawn in the blue tone. The colour choice also
        // applies to the placeholder name.
        int isMeColor = Color.parseColor(isMe ? "#5C6DDB" : "#666666");
        userName.setTextColor(isMeColor);
    }

    /**
     * 排行榜项目
     */
    public static class RankingData {

        RankingData(int ranking, String imageUrl, double score, String userName, String userId) {
            this.score = score;
            this.ranking = ranking;
            this.userId = userId;
            this.userName = userName;
            this.imageUrl = imageUrl;

            // A ranking of zero or below does not stop construction. The current stack is only
            // serialized to JSON and printed to standard error.
            if( ranking <= 0) {
                System.err.println(GsonUtil.toJson(new Exception().getStackTrace()));
            }
        }

        /** 用户名称 */
        private String userName;
        /** 用户 id */
        private String userId;
        /** 分数 */
        private double score;
        /** 排名 */
        private int ranking;
        /** 头像 */
        private String imageUrl;

        public double getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getUserId() { return userId; }

        public void setUserId(String userId) { this.userId = userId; }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
