/*
 * Loads pages of team challenges and submits a challenge result, both through the shared home
 * model, and turns the model's replies into view updates. Each request method first shows a
 * progress dialog, then passes a request code and a handler that routes the reply back into
 * handleMessage. There, arg2 of zero counts as success and arg1 is matched against the request
 * codes. List replies are kept in mAllChallengeEntity so later pages can be appended, and mIsMore
 * records which mode the latest list request used.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamChallengeListEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.ITeamChallengeEndedPresenter;
import net.ralrivel.project.volcano.function.challenge.view.ITeamChallengeEndedView;

public class TeamChallengeEndedPresenter extends BasePresenter<ITeamChallengeEndedView> implements ITeamChallengeEndedPresenter, WeakReferenceHandler.IHandleMessage {

    private IHomeModel mHomeModel;
    private TeamChallengeListEntity mAllChallengeEntity;
    /**
     * Set by each list request and read when a reply arrives, so it applies to whichever list
     * reply comes next.
     */
    private boolean mIsMore;

    public TeamChallengeEndedPresenter(Context baseContext, ITeamChallengeEndedView baseView) {
        super(baseContext, baseView);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void setTeamChallengeResult(String id, String userId, String resultDetail, String winnerOrgCode, String title) {
        getView().showProgressDialog();
        // The literal 591104 comes back in arg1 and must match the case label in handleMessage.
        mHomeModel.setTeamChallengeResult(getDefaultTag(), id, userId, resultDetail, winnerOrgCode, title, getHandler(this::handleMessage),
                591104);
    }

    @Override
    public void getPersonChallengeList(String orgCode, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mHomeModel.getTeamChallengeList(getDefaultTag(), orgCode, sort, pageNo, pageSize, getHandler(this), Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST);
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.HOME_MODULE_GET_TEAM_CHALLENGE_LIST_REQUEST://获取团队挑战列表
                        if (msg.obj != null) {
                            // Appending needs an earlier first-page reply to have set
                            // mAllChallengeEntity. The new page's items go to the end of the held
                            // list, and the whole entity is handed to the view again.
                            if (mIsMore) {
                                TeamChallengeListEntity entity = (TeamChallengeListEntity) msg.obj;
                                mAllChallengeEntity.getPaginateData().addAll(entity.getPaginateData());
                            } else {
                                mAllChallengeEntity = (TeamChallengeListEntity) msg.obj;
                            }
                            if (mAllChallengeEntity != null) {
                                getView().isShowNoData(false);
                                getView().getDataToView(mAllChallengeEntity);
                            } else {
                                getView().isShowNoData(true);
                            }
                        }

                        break;
                    case 591104://结束自定义挑战设置结果
                        getView().setCustomChallengeResultSuccess();
                        break;
                }
            } else {
                // Any non-zero arg2 is handled here the same way for both request kinds.
                getView().isShowNoData(true);
                getView().dismissProgressDialog();
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
            getView().dismissProgressDialog();
        }
        // Runs after every reply, including failures and caught exceptions, so the dialog opened
        // by either request is closed.
        getView().dismissProgressDialog();
    }
}
