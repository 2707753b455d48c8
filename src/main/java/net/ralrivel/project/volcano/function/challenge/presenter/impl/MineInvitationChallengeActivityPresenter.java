/*
 * Drives the list of challenge invitations sent to the current user and the accept and refuse
 * actions on them. Each request first shows the progress dialog, then calls the shared home model
 * with this presenter's handler and a request code. The reply comes back to handleMessage, which
 * routes on msg.arg1 by that code and on msg.arg2 for success or failure, and ends by dismissing
 * the dialog. The list is kept in mEntity between calls so a further page can be appended to it.
 * mIsMore, set by the last list request, decides whether a reply appends or replaces.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineInvitationChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineInvitationChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineInvitationChallengeActivityView;

/**
 * 我收到的挑战邀约：列表、接受、拒绝
 */
public class MineInvitationChallengeActivityPresenter extends BasePresenter<IMineInvitationChallengeActivityView> implements IMineInvitationChallengeActivityPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Request codes are passed to the model and returned in msg.arg1, so one handler can tell the
     * three replies apart; they must stay distinct from each other.
     */
    private static final int REQUEST_LIST = 590992;
    private static final int REQUEST_ACCEPT = 590990;
    private static final int REQUEST_REFUSE = 590991;

    /**
     * Looked up from the shared model registry by the key "home_model" and cast, so that key must
     * map to an IHomeModel.
     */
    private IHomeModel mHomeModel;
    /**
     * The list accumulated across pages; it is replaced by a fresh load, or by any reply while it
     * is still null.
     */
    private MineInvitationChallengeEntity mEntity;
    private boolean mIsMore;

    public MineInvitationChallengeActivityPresenter(Context context, IMineInvitationChallengeActivityView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getInvitationChallenge(String userId, int page, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Stored before the call because handleMessage runs later; a second list request made
        // before the first reply overwrites it.
        mIsMore = isMore;
        mHomeModel.getInvitationChallenge(getDefaultTag(), userId, page, pageSize, getHandler(this), REQUEST_LIST);
    }

    @Override
    public void acceptChallenge(String userId, String challengeId) {
        getView().showProgressDialog();
        mHomeModel.acceptChallenge(getDefaultTag(), userId, challengeId, getHandler(this), REQUEST_ACCEPT);
    }

    @Override
    public void refuseChallenge(String userId, String challengeId) {
        getView().showProgressDialog();
        mHomeModel.refuseChallenge(getDefaultTag(), userId, challengeId, getHandler(this), REQUEST_REFUSE);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // An arg2 of 0 is the success path; any other value is a failure whose msg.obj is
            // shown as text.
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case REQUEST_LIST:
                        // Appends only when more was asked for, a list already exists and the
                        // reply has a body; otherwise the reply, even a null one, becomes the
                        // whole list.
                        if (mIsMore && mEntity != null && msg.obj != null) {
                            mEntity.getPaginateData().addAll(((MineInvitationChallengeEntity) msg.obj).getPaginateData());
                        } else {
                            mEntity = (MineInvitationChallengeEntity) msg.obj;
                        }
                        // A null entity, a null page list and an empty list all count as empty;
                        // for example, a first load returning zero rows shows the no-data layout
                        // and skips getDataToView.
                        boolean empty = mEntity == null || mEntity.getPaginateData() == null || mEntity.getPaginateData().isEmpty();
                        getView().isShowNoData(empty);
                        if (!empty) {
                            getView().getDataToView(mEntity);
                        }
                        break;
                    case REQUEST_ACCEPT:
                    case REQUEST_REFUSE:
                        // Accept and refuse share one callback; the status is msg.obj when it is
                        // an Integer, else 0.
                        getView().acceptOrRefuseChallengeSuccess(msg.obj instanceof Integer ? (Integer) msg.obj : 0);
                        break;
                    default:
                        break;
                }
            } else {
                // Only a failed list request switches to the no-data layout; a failed accept or
                // refuse only shows the message.
                if (msg.arg1 == REQUEST_LIST) {
                    getView().isShowNoData(true);
                }
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast of msg.obj, falls back to the no-data layout,
            // and the dialog is still dismissed below.
            getView().isShowNoData(true);
        }
        getView().dismissProgressDialog();
    }
}
