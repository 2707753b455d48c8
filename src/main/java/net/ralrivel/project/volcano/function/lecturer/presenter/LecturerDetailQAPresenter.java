/*
 * Loads a lecturer's question-and-answer list page by page through the find model. It also sends
 * like and unlike requests, and every request shows the view's progress dialog. Each request uses
 * this object as its handler callback, and an arg1 code tells the replies apart in handleMessage.
 * A first-page reply replaces the stored entity and a load-more reply appends its items to it. The
 * whole accumulated list then goes to the view.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailQAView;

public class LecturerDetailQAPresenter extends BasePresenter<ILecturerDetailQAView> implements ILecturerDetailQAPresenter, WeakReferenceHandler.IHandleMessage {


    private IFindModel mCommonMode;
    /**
     * Stores the accumulated list across pages, so a load-more reply needs an earlier first-page
     * reply to have set it.
     */
    private FindQAListEntity mEntity;


    public LecturerDetailQAPresenter(Context context, ILecturerDetailQAView view) {
        super(context, view);
        mCommonMode = (IFindModel) getMvpModel("find_model");
    }

    @Override
    public void getQAListUrlData(String categoryId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore) {

        // This dialog is dismissed in handleMessage once the reply arrives.
        getView().showProgressDialog();
        // The code 590630 (refresh) or 590631 (load more) comes back in arg1 and sends the
        // reply to the list branch of handleMessage.
        mCommonMode.getQAListUrlData(getDefaultTag(), categoryId, userId, title, sort, rewardScore, answerNum, pageNo, pageSize, getHandler(this), isMore ? 590631 : Vars.GET_QA_LIST_DATA);

    }

    @Override
    public void getQAListUrlData(String service, String version, String teacherUserId, String studentUserId, String userId, String title, int sort, int rewardScore, int answerNum, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mCommonMode.getQAListUrlData(getDefaultTag(), service, version, teacherUserId, studentUserId, userId, title, sort, rewardScore, answerNum, pageNo, pageSize, getHandler(this), isMore ? 590631 : Vars.GET_QA_LIST_DATA);
    }

    @Override
    public void sendUrlDataToView(FindQAListEntity entity) {
        // It receives the whole accumulated entity, not only the newest page.
        getView().initData(entity);
    }

    @Override
    public void giveALike(String askId, String userId) {
        getView().showProgressDialog();
        // The like reply comes back under its own arg1 code, so handleMessage only closes the
        // dialog for it.
        mCommonMode.giveALikeList(getDefaultTag(), askId, userId, getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
    }

    @Override
    public void cancelSupport(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.cancelSupportQAList(getDefaultTag(), askId, userId, getHandler(this), Vars.QA_LIST_SUPPORT_CANCEL);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                // Only list replies are processed here; like and cancel replies that succeed fall
                // through to the final dismiss.
                if (msg.arg1 == Vars.GET_QA_LIST_DATA || msg.arg1 == 590631) {
                    if (msg.arg1 == 590631) {
                        FindQAListEntity entity = (FindQAListEntity) msg.obj;
                        // If the first page held 10 items and this page holds 5, the stored list
                        // now holds 15.
                        mEntity.getPaginateData().addAll(entity.getPaginateData());
                    } else {
                        mEntity = (FindQAListEntity) msg.obj;
                    }
                    // A null or empty first-page result shows the empty state and closes the
                    // dialog early, then returns.
                    if (mEntity == null || mEntity.getPaginateData().isEmpty()) {
                        getView().isShowNoData(true);
                        getView().dismissProgressDialog();
                        return;
                    } else {
                        getView().isShowNoData(false);
                    }
                    //更新 UI
                    sendUrlDataToView(mEntity);
                }
            } else {
                // On failure, msg.obj is shown as a toast and the view is told about the error.
                getView().showStringToast(String.valueOf(msg.obj));
                getView().netWordError();
            }
        } catch (Exception e) {
            // Any exception in the handling above, such as a failed cast, is reported to the view
            // as a network error.
            getView().netWordError();
        }
        // This line runs on every path except the empty-result return, which dismisses the dialog
        // itself.
        getView().dismissProgressDialog();

    }
}
