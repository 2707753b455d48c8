/*
 * Fetches pages of the user's personal challenges, ordered by the given sort value, and builds one
 * growing list from them. Each request shows the dialog and goes through the shared home model
 * with this presenter's handler. The single reply type is handled in handleMessage, which ends by
 * dismissing the dialog. mAllChallengeEntity is the list kept between calls, and mIsMore, set on
 * the request, picks append or replace.
 */
package net.ralrivel.project.volcano.function.challenge.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeAllFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeAllFragmentView;

/**
 * 全部个人挑战列表：isMore 为 true 时追加一页，否则替换整个列表
 */
public class PersonChallengeAllFragmentPresenter extends BasePresenter<IPersonChallengeAllFragmentView> implements IPersonChallengeAllFragmentPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Request code echoed back in msg.arg1 and checked in handleMessage.
     */
    private static final int REQUEST_LIST = 590996;

    private IHomeModel mHomeModel;
    private PersonAllChallengeEntity mAllChallengeEntity;
    private boolean mIsMore;

    public PersonChallengeAllFragmentPresenter(Context context, IPersonChallengeAllFragmentView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    @Override
    public void getPersonChallengeList(String userId, int sort, int pageNo, int pageSize, boolean isMore) {
        getView().showProgressDialog();
        // Saved for the reply, which arrives later; a newer request overwrites it.
        mIsMore = isMore;
        mHomeModel.getPersonChallengeList(getDefaultTag(), userId, sort, pageNo, pageSize, getHandler(this), REQUEST_LIST);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                // A successful reply with a null body, or with another code, changes nothing but
                // the dialog, so the view keeps what it showed.
                if (msg.arg1 == REQUEST_LIST && msg.obj != null) {
                    // With no list yet, even a load-more reply replaces, so the first page
                    // received is never dropped.
                    if (mIsMore && mAllChallengeEntity != null) {
                        mAllChallengeEntity.getPaginateData().addAll(((PersonAllChallengeEntity) msg.obj).getPaginateData());
                    } else {
                        mAllChallengeEntity = (PersonAllChallengeEntity) msg.obj;
                    }
                    // No emptiness check is made here: a reply with an empty page list still shows
                    // the list view.
                    getView().isShowNoData(false);
                    getView().getDataToView(mAllChallengeEntity);
                }
            } else {
                // Any failure, including a failed load-more, hides the list and shows the no-data
                // layout along with the message.
                getView().isShowNoData(true);
                getView().showStringToast(String.valueOf(msg.obj));
            }
        } catch (Exception e) {
            getView().isShowNoData(true);
        }
        getView().dismissProgressDialog();
    }
}
