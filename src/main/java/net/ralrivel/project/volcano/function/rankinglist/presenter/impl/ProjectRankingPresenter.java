/*
 * Loads a project's ranking list page by page and hands it to the ranking view. getProjectRanking
 * records whether the call is a load-more, shows a progress dialog and asks the shared home model
 * for the page. The model answers through a handler that calls handleMessage. handleMessage either
 * replaces the held entity or appends the new page's rows to it, then pushes the whole accumulated
 * entity to the view. mIsMore is read when the reply arrives, so it reflects the most recent
 * request, not the one that reply belongs to.
 */
package net.ralrivel.project.volcano.function.rankinglist.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.ProjectDiligenceTotalEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IProjectRankingPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IProjectRankingListActivityView;

/**
 * Description :项目排行榜 数据处理层
 */

public class ProjectRankingPresenter extends BasePresenter<IProjectRankingListActivityView> implements IProjectRankingPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    /**
     * Set by each request and read by the reply; true makes the reply append rather than replace.
     */
    private boolean mIsMore;
    /**
     * Starts as an empty entity so there is something to append to; after a non-more reply it is
     * the reply object itself.
     */
    private ProjectDiligenceTotalEntity mEntity;
    public ProjectRankingPresenter(Context context, IProjectRankingListActivityView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
        mEntity = new ProjectDiligenceTotalEntity();
    }

    @Override
    public void getProjectRanking(String projectId, int rankType, int pageNo, int pageSize, boolean isMore) {
        mIsMore = isMore;
        getView().showProgressDialog();
        mHomeModel.getProjectRanking(getDefaultTag(), projectId, rankType, pageNo, pageSize,
                getHandler(ProjectRankingPresenter.this::handleMessage), Vars.HOME_MODULE_GET_PEOJECT_RANKING_LIST_REQUEST);
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 marks a successful reply; arg1 carries the request code passed in
            // getProjectRanking.
            if (msg.arg2 == 0) {
                    switch (msg.arg1) {
                        case Vars.HOME_MODULE_GET_PEOJECT_RANKING_LIST_REQUEST:
                            if (mIsMore) {
                                ProjectDiligenceTotalEntity entity1 = (ProjectDiligenceTotalEntity) msg.obj;
                                // Load-more case: the rows of the new page are added to the end of
                                // the held list, so 20 held rows plus 10 received gives the view
                                // 30.
                                mEntity.getPaginateResult().getPaginateData().addAll(entity1.getPaginateResult().getPaginateData());
                            } else {
                                mEntity = (ProjectDiligenceTotalEntity) msg.obj;
                            }
                            getView().getDataToView(mEntity);
                            break;
                    }
            } else {
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after every path that does not throw from the view, so the progress dialog opened
        // by the request is closed.
        getView().dismissProgressDialog();
    }
}
