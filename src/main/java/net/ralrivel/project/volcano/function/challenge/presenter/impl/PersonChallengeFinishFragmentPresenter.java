/*
 * Lists the user's personal challenges page by page and submits the result of a custom challenge.
 * Both requests show the dialog, go through the shared home model with this presenter's handler,
 * and are routed back by the request code in msg.arg1. List pages are merged into
 * mAllChallengeEntity, appending or replacing according to mIsMore from the last list request. The
 * dialog is dismissed after each reply.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeFinishFragmentView;

/**
 * 已结束的个人挑战列表，以及自定义挑战的结果设置
 */
public class PersonChallengeFinishFragmentPresenter extends BasePresenter<IPersonChallengeFinishFragmentView> implements IPersonChallengeFinishFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Request codes echoed back in msg.arg1; the two must differ so the switch can tell a list
     * reply from a result reply.
     */
    private static final int REQUEST_LIST = 590996;
    private static final int REQUEST_SET_RESULT = 590994;

    private IHomeModel mHomeModel;
    private PersonAllChallengeEntity mAllChallengeEntity;
    private boolean mIsMore;

    public PersonChallengeFinishFragmentPresenter(Context context, IPersonChallengeFinishFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Recorded before the call so the later reply knows whether to append; overwritten by any
        // newer list request.
        mIsMore = isMore;
        mHomeModel.getPersonChallengeList(getDefaultTag(), userId, sort, pageNo, pageSize, getHandler(this), REQUEST_LIST);
    }

    @Override
    public void setCustomChallengeResult(String result, String challengeId, String winnerUserId, String userId, String title) {
        getView().showProgressDialog();
        mHomeModel.setChallengeResult(getDefaultTag(), result, challengeId, winnerUserId, userId, title, getHandler(this), REQUEST_SET_RESULT);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case REQUEST_LIST:
                        if (msg.obj != null) {
                            // Appends only when a list already exists; otherwise the page becomes
                            // the list, even when more was asked for.
                            if (mIsMore && mAllChallengeEntity != null) {
                                mAllChallengeEntity.getPaginateData().addAll(((PersonAllChallengeEntity) msg.obj).getPaginateData());
                            } else {
                                mAllChallengeEntity = (PersonAllChallengeEntity) msg.obj;
                            }
                            // The list view is shown even if the merged list is empty, since no
                            // size check is made.
                            getView().isShowNoData(false);
                            getView().getDataToView(mAllChallengeEntity);
                        }
                        break;
                    case REQUEST_SET_RESULT:
                        // Success of the result submission passes nothing from msg.obj to the
                        // view.
                        getView().setCustomChallengeResultSuccess();
                        break;
                    default:
                        break;
                }
            } else {
                // Only a failed list request switches to the no-data layout; a failed result
                // submission only shows the message.
                if (msg.arg1 == REQUEST_LIST) {
                    getView().isShowNoData(true);
                }
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast, falls back to the no-data layout.
            getView().isShowNoData(true);
        }
        getView().dismissProgressDialog();
    }
}
