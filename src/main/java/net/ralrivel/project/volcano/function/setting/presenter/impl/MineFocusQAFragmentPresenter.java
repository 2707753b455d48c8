/*
 * Loads the user's followed question-and-answer list page by page and hands it to the view,
 * keeping the accumulated list in mEntity. getQAListUrlData records whether the call is for a next
 * page before requesting. handleMessage then either replaces mEntity with the reply or appends the
 * reply's paginated items to it. The like and cancel-support calls send requests whose replies
 * only close the progress dialog, since handleMessage acts on the list request code alone.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusQAFragmentView;

public class MineFocusQAFragmentPresenter extends BasePresenter<IMineFocusQAFragmentView> implements IMineFocusQAFragmentPresenter,WeakReferenceHandler.IHandleMessage{

    private ISettingModel mISettingModel;
    /**
     * Holds every page loaded since the last first-page request; replies to requests with isMore
     * append to its paginated data.
     */
    private FindQAListEntity mEntity;
    /**
     * Set by the latest list request and read when its reply arrives, so overlapping first-page
     * and next-page requests share this one flag.
     */
    private boolean mIsMore;

    public MineFocusQAFragmentPresenter(Context context, IMineFocusQAFragmentView view) {
        super(context, view);
        mISettingModel = (ISettingModel) getMvpModel("setting_model");
    }

    @Override
    public void getQAListUrlData(String userId, String title, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        mIsMore = isMore;
        mISettingModel.getQAListUrlData(getDefaultTag(),userId,title,pageNo,pageSize,getHandler(this),Vars.GET_QA_LIST_DATA);
    }

    @Override
    public void sendUrlDataToView(FindQAListEntity entity) {
        getView().initData(entity);
    }

    @Override
    public void giveALike(String askId, String userId) {
        getView().showProgressDialog();
        mISettingModel.giveALikeList(getDefaultTag(),askId, userId, getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
    }

    @Override
    public void cancelSupport(String askId, String userId) {
        getView().showProgressDialog();
        mISettingModel.cancelSupportQAList(getDefaultTag(),askId,userId,getHandler(this),Vars.QA_LIST_SUPPORT_CANCEL);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                if (msg.arg1 == Vars.GET_QA_LIST_DATA) {
                    if (mIsMore) {
                        FindQAListEntity entity = (FindQAListEntity) msg.obj;
                        mEntity.getPaginateData().addAll(entity.getPaginateData());
                    } else {
                        mEntity = (FindQAListEntity) msg.obj;
                    }
                    // A null first-page reply shows the no-data state and closes the dialog here,
                    // because the return skips the shared close at the end.
                    if (mEntity == null) {
                        getView().isShowNoData(true);
                        getView().cancelProgressDialog();
                        return;
                    } else {
                        getView().isShowNoData(false);
                    }
                    sendUrlDataToView(mEntity);
                }
            }else{
                // On a non-zero msg.arg2, for any request code, msg.obj is shown as text and the
                // view is told about a network error.
                getView().showToast(String.valueOf(msg.obj));
                getView().netWordError();
            }
        } catch (Exception e) {
            getView().netWordError();
        }
        getView().cancelProgressDialog();
    }
}
