/*
 * Drives the screen that shows the replies under one answer: loading the reply list, posting a
 * reply and deleting a reply. Each of the three request methods shows a progress dialog and asks
 * the find model to post its result to this presenter's handleMessage, tagged with its own request
 * code. On success, handleMessage matches msg.arg1 against those codes. It dismisses the dialog at
 * the end in every case. Failures and caught exceptions call setViewState(true), the same call
 * made when the reply list comes back null.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindAnswerContentListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindAnswerContentListActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAnswerContentListActivityView;

/**
 * 答疑的内容展示
 *
 */
public class FindAnswerContentListActivityPresenter extends BasePresenter<IFindAnswerContentListActivityView>
        implements IFindAnswerContentListActivityPresenter, WeakReferenceHandler.IHandleMessage {
    private Context mContext;

    public FindAnswerContentListActivityPresenter(Context context, IFindAnswerContentListActivityView iFindAnswerContentListView) {
        super(context, iFindAnswerContentListView);
        this.mContext = context;
    }

    /**
     * Initialised after the super constructor has run, because field initializers follow the super
     * call.
     */
    private IFindModel mCommonMode = (IFindModel) getMvpModel("find_model");
    private boolean mIsAnswerListAddMore = false;

    @Override
    public void getAnswerReplyList(String answerId, String userId, boolean isMore) {
        getView().showProgressDialog();
        mCommonMode.getAnswerReplyList(getDefaultTag(), answerId, userId, getHandler(this), Vars.ANSWER_LIST_REPLY_LIST);
    }

    @Override
    public void saveReplyContent(String askId,String answerId, String userId, String content, int anonymous) {

        getView().showProgressDialog();
        mCommonMode.saveReply(getDefaultTag(), askId,answerId, userId, content, anonymous, getHandler(this), Vars.ANSWER_SAVE_REPLY_CONTENT);
    }

    @Override
    public void removeAnswerToAnswer(String answerId, String answerCommentId) {

        getView().showProgressDialog();
        mCommonMode.removeAnswerToAnswer(getDefaultTag(), answerId, answerCommentId, getHandler(this), Vars.FIND_ANSWER_TO_ANSWER_REMOVE);
    }

    /**
     * 处理回复列表、保存回复和删除回复的请求结果
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.arg2) {
                case 0:
                    switch (msg.arg1) {
                        case Vars.ANSWER_LIST_REPLY_LIST:
                            if (msg.obj != null) {
                                // Only the cast to List is checked at run time; the element type
                                // is erased, so a list holding the wrong type fails later, when an
                                // element is read.
                                List<FindAnswerContentListEntity> lis = (List<FindAnswerContentListEntity>) msg.obj;
                                getView().initData(lis);
                            } else {
                                // A null list is handled with the same setViewState(true) call the
                                // failure paths use; the dialog is dismissed here and again after
                                // the try.
                                getView().setViewState(true);
                                getView().dismissProgressDialog();
                            }
                            break;
                        case Vars.ANSWER_SAVE_REPLY_CONTENT:
                            // Saving only shows a toast; no reload of the reply list is requested
                            // here.
                            getView().showStringToast("回复成功", true);
                            break;
                        case Vars.FIND_ANSWER_TO_ANSWER_REMOVE:
                            getView().removeAnswerSuccess();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // msg.obj is shown as text; String.valueOf turns a null obj into the string
                    // "null".
                    getView().showStringToast(String.valueOf(msg.obj), false);
                    getView().setViewState(true);
                    break;
            }
        } catch (Exception ex) {
            // Covers a failed cast or a view call that throws; the dialog is still dismissed
            // below.
            getView().setViewState(true);
        }
        getView().dismissProgressDialog();
    }
}
