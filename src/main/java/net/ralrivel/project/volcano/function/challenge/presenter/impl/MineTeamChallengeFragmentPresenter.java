/*
 * Loads the team challenges for an organisation code and submits the result of a team challenge,
 * sending both through the shared home model with this presenter's handler. handleMessage routes
 * the replies by the request code in msg.arg1 and by msg.arg2 for success. Unlike the paged list
 * presenters it keeps no list between calls, so each list reply is passed straight to the view.
 * The dialog shown by each request is dismissed once the reply is handled.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.TeamChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineTeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineTeamChallengeFragmentView;

/**
 * 我的团队挑战（进行中与已结束），以及团队挑战的结果设置
 */
public class MineTeamChallengeFragmentPresenter extends BasePresenter<IMineTeamChallengeFragmentView> implements IMineTeamChallengeFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Request codes echoed back in msg.arg1; they must stay distinct so the two replies are not
     * confused.
     */
    private static final int REQUEST_LIST = 590998;
    private static final int REQUEST_SET_RESULT = 591104;

    private IHomeModel mHomeModel;

    public MineTeamChallengeFragmentPresenter(Context context, IMineTeamChallengeFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getMineTeamChallenge(String orgCode, int pageNo, int pageSize) {
        getView().showProgressDialog();
        mHomeModel.getMineTeamChallenge(getDefaultTag(), orgCode, pageNo, pageSize, getHandler(this), REQUEST_LIST);
    }

    @Override
    public void setTeamChallengeResult(String challengeId, String userId, String result, String winnerOrgCode, String title) {
        getView().showProgressDialog();
        mHomeModel.setTeamChallengeResult(getDefaultTag(), challengeId, userId, result, winnerOrgCode, title, getHandler(this), REQUEST_SET_RESULT);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case REQUEST_LIST:
                        // A successful reply without a body is handled like a failure, with the
                        // same two-true call to isShowNoData used on the error and exception
                        // paths.
                        if (msg.obj != null) {
                            getView().getDataToView((TeamChallengeEntity) msg.obj);
                        } else {
                            getView().isShowNoData(true, true);
                        }
                        break;
                    case REQUEST_SET_RESULT:
                        // A successful result carries no payload to the view; msg.obj is not read
                        // here.
                        getView().setCustomChallengeResultSuccess();
                        break;
                    default:
                        break;
                }
            } else {
                // Only a failed list request switches the layout; a failed result submission only
                // shows the message.
                if (msg.arg1 == REQUEST_LIST) {
                    getView().isShowNoData(true, true);
                }
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Any exception while handling, such as a failed cast, falls back to the no-data
            // layout.
            getView().isShowNoData(true, true);
        }
        getView().dismissProgressDialog();
    }
}
