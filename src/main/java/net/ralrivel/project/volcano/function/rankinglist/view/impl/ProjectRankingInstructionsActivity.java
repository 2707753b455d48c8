/*
 * Activity that shows a static instruction layout under a header titled with a fixed string,
 * backed by a ProjectRankingPresenter. It implements IProjectRankingListActivityView and
 * View.OnClickListener.
 */
package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.ProjectDiligenceTotalEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IProjectRankingPresenter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.impl.ProjectRankingPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IProjectRankingListActivityView;

/**
 * 积极指数说明
 */

public class ProjectRankingInstructionsActivity extends MainframeActivity<IProjectRankingPresenter> implements IProjectRankingListActivityView, View.OnClickListener {
    @NonNull
    @Override
    protected IProjectRankingPresenter createPresenter() {
        // The activity is passed in both argument positions because it is both a MainframeActivity
        // and an IProjectRankingListActivityView.
        return new ProjectRankingPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout is set before setHeaderTitle, so the title is applied once the content is in
        // place.
        setContentView(R.layout.activity_project_instructions);
        setHeaderTitle("说明");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showStringToast(String msg) {

    }

    @Override
    public void isShowNoData(boolean isShow) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void getDataToView(ProjectDiligenceTotalEntity projectDiligenceTotalEntity) {

    }

}
