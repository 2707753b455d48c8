/*
 * Shows the consecutive sign-in popup: the run of login days, today's and tomorrow's reward, which
 * weekdays were logged in, and this week's or last week's credit and score rankings. Everything is
 * read from the current user entity in onCreate. Most views are found by resource name through
 * getIdentifier, so the layout must define ids such as week_day_name_1. Empty ranking lists are
 * padded with placeholders, sorted by rank, and given the current user when missing, which changes
 * the shared user entity. A checkbox stores a per-user, per-week preference.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.ralrivel.project.corelib.entity.CreditInfoList;
import net.ralrivel.project.corelib.entity.ScoreInfoList;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;

public class SignInContinueDialog extends Dialog {
    private View rootView;
    /**
     * This is read when the dialog object is built, so a user must be logged in at construction
     * time, before the null check in onCreate runs.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();
    private final int scoreType;

    public SignInContinueDialog(@NonNull Context context, int scoreType) {
        super(context, R.style.common_home_dialog_style);
        this.scoreType = scoreType;

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_home_fragment_sign_continuous, null);
        this.setContentView(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity userEntity =UserManager.getInstance().getCurrentUser();
        if(userEntity==null){
            // With no user the content is hidden and the dialog dismissed before any view is
            // filled.
            rootView.setVisibility(View.GONE);
            this.dismiss();
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int loginDays = userEntity.getLoginDays();
        setText("login_sequence", String.valueOf(loginDays));

        Integer[] dayScores = userEntity.getDayScores();

        // Rewards repeat over a seven-day cycle indexed from zero. With 3 login days, today's
        // reward is dayScores[2] and tomorrow's is dayScores[3]. With 7 days they are dayScores[6]
        // and dayScores[0]. Score type 2, or missing day scores, shows the current user's score
        // instead.
        if(dayScores != null && 2 != scoreType) {
            setText("score_info", String.format(Locale.getDefault(),"今日登录获得：%d" + mScoreName + "  明日登录可获：%d"+mScoreName,
                    dayScores[(loginDays -1) % 7], dayScores[loginDays % 7]));
        } else {
            setText("score_info", String.format(Locale.getDefault(),"恭喜获得今日登录奖励：" + mScoreName + "+%d", UserManager.getInstance().getCurrentUser().getScore()));
        }

        // Each entry of getDayLogins fills the pair of views numbered i+1. A value of 1 selects
        // the day name and shows its mark. Any other value hides the mark but keeps its space.
        for(int i=0; userEntity.getDayLogins() != null && i< userEntity.getDayLogins().length; i++) {
            int idInt = getContext().getResources().getIdentifier("week_day_name_"+(i+1), "id", getContext().getApplicationContext().getPackageName());
            boolean checked = 1 == userEntity.getDayLogins()[i];
            rootView.findViewById(idInt).setSelected(checked);
            idInt = getContext().getResources().getIdentifier("week_day_state_"+(i+1), "id", getContext().getApplicationContext().getPackageName());
            rootView.findViewById(idInt).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        final ImageView checkBoxImage = (ImageView)this.rootView.findViewById(R.id.checked_box_no_show_this_wheek);
        this.rootView.findViewById(R.id.checked_box_no_show_this_wheek_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state lives in the image's tag. A missing tag counts as unchecked,
                // so the first tap checks the box.
                boolean checked = checkBoxImage.getTag() != null && (boolean) checkBoxImage.getTag();
                checked = !checked;
                checkBoxImage.setImageResource(checked ? R.mipmap.res_app_sign_in_tip_donot_show_this_week_checked : R.mipmap.res_app_sign_in_tip_donot_show_this_week_normal);
                checkBoxImage.setTag(checked);

                if(checked) {
                    // The stored value carries the week number read in the Asia/Shanghai zone, for
                    // example "true.12" in week 12, so a reader can tell which week the choice
                    // belongs to. Unchecking removes this user's key.
                    int week = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.WEEK_OF_YEAR);

                    PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit()
                            .putString("ignore_continuous_login_" + UserManager.getInstance().getCurrentUserId(), "true." +week)
                            .apply();
                } else {
                    PreferenceManager.getDefaultSharedPreferences(v.getContext()).edit()
                            .remove("ignore_continuous_login_" + UserManager.getInstance().getCurrentUserId())
                            .apply();
                }
            }
        });
        // With no ranking data, three empty entries are put in so the list still shows three rows.
        // These placeholders are taken off the user entity again once the lists are shown.
        boolean hasCreditRanking = userEntity.getCreditInfoList() != null && userEntity.getCreditInfoList().size() > 0;
        if(!hasCreditRanking) {
            ArrayList<CreditInfoList> list = new ArrayList<>();
            for(int i=0;i<3;i++) {
                list.add(new CreditInfoList());
            }
            userEntity.setCreditInfoList(list);

        }

        boolean hasScoreRanking = userEntity.getScoreInfoList() != null && userEntity.getScoreInfoList().size() > 0;
        if(!hasScoreRanking) {
            ArrayList<ScoreInfoList> list = new ArrayList<>();
            for(int i=0;i<3;i++) {
                list.add(new ScoreInfoList());
            }
            userEntity.setScoreInfoList(list);
        }


        // Both lists are sorted ascending by ranking before the current user is looked up, so an
        // entry appended for the current user always ends up last.
        Collections.sort(userEntity.getCreditInfoList(), new Comparator<CreditInfoList>() {
            @Override
            public int compare(CreditInfoList o1, CreditInfoList o2) {
                return Integer.compare(o1.getCreditRanking(), o2.getCreditRanking());
            }
        });


        Collections.sort(userEntity.getScoreInfoList(), new Comparator<ScoreInfoList>() {
            @Override
            public int compare(ScoreInfoList o1, ScoreInfoList o2) {
                return Integer.compare(o1.getScoreRanking(), o2.getScoreRanking());
            }
        });
        boolean containsCurrentUser = false;
        // The flag is set when any entry's user id matches the current user's id. With a null id
        // it stays false.
        for(int i=0; userEntity.getCreditInfoList() != null && i< userEntity.getCreditInfoList().size(); i++) {
            if(userEntity.getId() != null && userEntity.getId().equals(userEntity.getCreditInfoList().get(i).getUserId())) {
                containsCurrentUser = true;
            }
        }

        // The current user is added from their own credit and ranking fields only when real
        // ranking data exists, so placeholder lists never gain that row.
        if(hasCreditRanking && !containsCurrentUser) {
            CreditInfoList ranking = new CreditInfoList();
            ranking.setCredit(userEntity.getMyCredit());
            ranking.setCreditRanking(userEntity.getMyCreditRanking());
            ranking.setImageUrl(userEntity.getImageUrl());
            ranking.setRealName(userEntity.getRealName());
            ranking.setUserId(userEntity.getId());
            userEntity.getCreditInfoList().add(ranking);
        }

        // The flag is reset so the score list is checked on its own.
        containsCurrentUser = false;
        for(int i=0; userEntity.getScoreInfoList() != null && i< userEntity.getScoreInfoList().size(); i++) {
            if(userEntity.getId() != null && userEntity.getId().equals(userEntity.getScoreInfoList().get(i).getUserId())) {
                containsCurrentUser = true;
            }
        }

        if(hasScoreRanking && !containsCurrentUser) {
            ScoreInfoList ranking = new ScoreInfoList();
            ranking.setScore(userEntity.getMyScore());
            ranking.setScoreRanking(userEntity.getMyScoreRanking());
            ranking.setImageUrl(userEntity.getImageUrl());
            ranking.setRealName(userEntity.getRealName());
            ranking.setUserId(userEntity.getId());
            userEntity.getScoreInfoList().add(ranking);
        }

        // Calendar.MONDAY is 2, so on Mondays both section titles refer to last week instead of
        // this week.
        boolean isFisrtDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 2);

        setText("section_title_credit", isFisrtDay ?  "上周 - 学分排名" :"本周 - 学分排名");
        ContinuousSignInRankingListView crediList = (ContinuousSignInRankingListView)rootView.findViewById(R.id.creadit_list);
        crediList.setData(ContinuousSignInRankingListView.fromCreditInfoList(userEntity.getCreditInfoList()));


        setText("section_title_score", (isFisrtDay ?  "上周 - "  :"本周 - ") +mScoreName+"排名");
        ContinuousSignInRankingListView scoreList = (ContinuousSignInRankingListView)rootView.findViewById(R.id.score_list);
        scoreList.setData(ContinuousSignInRankingListView.fromScoreInfoList(userEntity.getScoreInfoList()));
        // Placeholder lists are swapped for empty ones after rendering, so the user entity keeps
        // no fake entries. An appended current-user row stays in a real list.
        if(!hasCreditRanking) {
            userEntity.setCreditInfoList(new ArrayList<CreditInfoList>());
        }
        if(!hasScoreRanking) {
            userEntity.setScoreInfoList(new ArrayList<ScoreInfoList>());
        }
    }

    private void sortList(List<ContinuousSignInRankingListView.RankingData> list) {
        Collections.sort(list, new Comparator<ContinuousSignInRankingListView.RankingData>() {
            @Override
            public int compare(ContinuousSignInRankingListView.RankingData o1, ContinuousSignInRankingListView.RankingData o2) {

                return Integer.compare(o1.getRanking(), o2.getRanking());
            }
        });
    }

    /**
     * getIdentifier returns 0 for an unknown name, so an id missing from this package's resources
     * is skipped instead of failing the lookup.
     */
    private void setText(String id, String text) {
        int idInt = getContext().getResources().getIdentifier(id, "id", getContext().getApplicationContext().getPackageName());
        if(idInt > 0) {
            TextView aleadyIndexText = ((TextView) rootView.findViewById(idInt));
            aleadyIndexText.setText(text);
        }
    }

    /**
     * Resolves the view by name the same way setText does, loads the URL with the default avatar
     * resource, and attaches the avatar click for the given user id.
     */
    private void setAvatarUrl(String id, String url, String userId) {
        int idInt = getContext().getResources().getIdentifier(id, "id", getContext().getApplicationContext().getPackageName());
        if(idInt > 0) {
            View imageView = rootView.findViewById(idInt);
            ImageUtil.loadQuarter((ImageView) imageView, R.mipmap.res_app_default_avatar, url);
            Avatar.attachClick(imageView ,userId);
        }
    }

}
