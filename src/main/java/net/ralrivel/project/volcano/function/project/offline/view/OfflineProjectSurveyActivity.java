/*
 * Shows a satisfaction survey for one offline project activity, named by the projectId and
 * trainActivityId intent extras, and submits the user's star ratings. onCreateAfter binds the
 * views, configures the list request and starts loading. parse keeps each useful response in
 * mStudyProjectSatisfyListEntity and sets the commit button state. Row holders write rating
 * changes back into that entity's list, so the commit click sends the edited list as JSON to the
 * presenter, whose success or failure callback ends the flow.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.StudyProjectSatisfyListEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSatisfyListEntity.UserSatisfyList;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.SinglePageXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectSurveyPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectSurveyPresenter;

import org.json.JSONObject;

/**
 * Acts as its own list parser and row-holder provider, and passes itself as both to
 * mUserRatingList in onCreateAfter.
 */
public class OfflineProjectSurveyActivity extends MainframeActivity<IOfflineProjectSurveyPresenter> implements IOfflineProjectSurveyView, SinglePageXRecyclerView.ListPaser<UserSatisfyList>, SinglePageXRecyclerView.ViewHolderProvider<UserSatisfyList> {
    @BindView(R.id.user_rating_list)
    SinglePageXRecyclerView mUserRatingList;

    @BindView(R.id.iv_offline_project_survey_commit)
    TextView mCommitButton;

    @BindView(R.id.iv_offline_project_survey_commit_container)
    View mCommitButtonContainer;

    /**
     * Set only by parse when the response has a non-empty list. The row holders and the commit
     * listener both read it, and the holders change its items.
     */
    private StudyProjectSatisfyListEntity mStudyProjectSatisfyListEntity;

    @Override
    protected IOfflineProjectSurveyPresenter createPresenter() {
        return new OfflineProjectSurveyPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_offline_project_survey);
        setHeaderTitle("满意度调查");
        // Binding must follow setContentView so the annotated fields resolve against the inflated
        // layout. The listener and list setup below depend on them.
        ButterKnife.bind(this);
        PiwikUtil.screen("线下活动/满意度调查");
        final String projectId = getIntent().getStringExtra("projectId");
        final String trainActivityId = getIntent().getStringExtra("trainActivityId");
        mCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the list as edited by the rating bars, so each item carries the last
                // star value the user picked.
                String userSatisfyJson = GsonUtil.toJson(mStudyProjectSatisfyListEntity.getUserSatisfyList());
                getPresenter().studyProjectSatisfyCreate(getCurrentUserId(), projectId, trainActivityId, userSatisfyJson);
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("projectId", projectId);
        params.put("trainActivityId", trainActivityId);
        // The request name, API version and params go to the list view, along with this activity
        // as parser and holder provider.
        mUserRatingList.setListInfo("volcano.volbeacon.study.activity.extra.studyProjectSatisfyList", Configs.VERSION_1, params, this, this);
        mUserRatingList.loadData();
    }

    @Override
    public List<UserSatisfyList> parse(JSONObject rawData) {
        // With no data the commit area is hidden, and an empty list is returned so that no rows
        // show.
        if (rawData == null) {
            mCommitButtonContainer.setVisibility(View.GONE);
            return new ArrayList<UserSatisfyList>();
        }
        StudyProjectSatisfyListEntity result = GsonUtil.fromJson(rawData.toString(), StudyProjectSatisfyListEntity.class);
        if (result != null && result.getUserSatisfyList() != null && result.getUserSatisfyList().size() != 0) {
            mStudyProjectSatisfyListEntity = result;
            mCommitButtonContainer.setVisibility(View.VISIBLE);
            // Expired takes priority over submitted. isProjectDone 1 gives 已过期 whatever
            // isExistUserSatisfy is, isProjectDone 0 with isExistUserSatisfy 1 gives 已提交, and both
            // 0 gives 提交.
            mCommitButton.setText(1 == mStudyProjectSatisfyListEntity.getIsProjectDone() ? "已过期" : (1 == mStudyProjectSatisfyListEntity.getIsExistUserSatisfy() ? "已提交" :"提交"));
            // Enabled only when both flags differ from 1, which matches the 提交 label.
            mCommitButton.setEnabled(1 != mStudyProjectSatisfyListEntity.getIsExistUserSatisfy() && 1 != mStudyProjectSatisfyListEntity.getIsProjectDone());
            return result.getUserSatisfyList();
        } else {
            // A null result or an empty list also hides the commit area, and the previously stored
            // entity is kept.
            mCommitButtonContainer.setVisibility(View.GONE);
        }
        return new ArrayList<UserSatisfyList>();
    }

    @Override
    public ViewHolder<UserSatisfyList> getHolder(RecyclerView parent, int position) {
        return new ListViewHolder(LayoutInflater.from(this).inflate(R.layout.layout_offline_project_survey_item, parent, false));
    }

    class ListViewHolder extends ViewHolder<UserSatisfyList> {
        TextView mSubject;
        CustomRatingBar mRatingBar;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            mSubject = (TextView) itemView.findViewById(R.id.tv_subject);
            mRatingBar = (CustomRatingBar) itemView.findViewById(R.id.cb_rating_bar);
        }

        @Override
        public void update(int position, UserSatisfyList data) {
            mSubject.setText(data.getContent());
            mRatingBar.setStar(data.getStar());
            // The position is stored on the bar and read back when the rating changes, so the
            // write targets the row this bar currently shows.
            mRatingBar.setTag(position);
            mRatingBar.setClickable(1 != mStudyProjectSatisfyListEntity.getIsExistUserSatisfy());
            mRatingBar.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float ratingCount) {
                    int position = (int) mRatingBar.getTag();
                    UserSatisfyList userSatisfyList = mStudyProjectSatisfyListEntity.getUserSatisfyList().get(position);
                    // The float rating is truncated, not rounded: 3.5 stars is stored as 3.
                    userSatisfyList.setStar(((Float)ratingCount).intValue()); //当前分数
                }
            });
        }
    }

    @Override
    public void onStudyProjectSatisfyCreateSucc() {
        // Success is toasted, then loadDataOffline is called on the list and WATCH_SURVEY_COMMIT
        // is posted through DBus for any subscriber.
        AeduToastUtil.show("提交成功");
        mUserRatingList.loadDataOffline(true);
        DBus.notify("WATCH_SURVEY_COMMIT");
    }

    @Override
    public void onStudyProjectSatisfyCreateFail(String msg) {
        AeduToastUtil.show(msg);
    }
}
