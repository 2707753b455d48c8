/*
 * Runs the search screen's network requests and turns their replies into view updates. Each public
 * method sends a request through the speak or find model, passing this presenter's handler and a
 * request code, and handleMessage later dispatches on that code in msg.arg1. Add-more flags set at
 * request time decide whether a reply replaces the cached page entity or appends its paginated
 * items to it, so the first page must arrive before later ones. A non-zero msg.arg2 or an
 * exception shows the message text and the no-data state, and the progress dialog is dismissed at
 * the end of handleMessage.
 */
package net.ralrivel.project.volcano.function.shortvideo.search;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.corelib.model.ISpeakModel;

public class SearchCommonPresenter extends BasePresenter<ISearchCommonActivityView> implements ISearchCommonPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * Remembered from the latest getSpeakSearchData call and read when the video-list reply
     * arrives to choose append versus replace.
     */
    private boolean mSpeakIsAddMore;

    private ISpeakModel mSpeakModel;

    private IFindModel mFindModel;

    /**
     * Accumulated speak results: replaced by a first-page reply, and its paginate list grows with
     * each add-more reply before the whole entity goes to the view again.
     */
    private SpeakVideoEntity mSpeakVideoEntity;

    private boolean mFindIsAddMore;

    private FindQAListEntity mFindQAListEntity;


    public SearchCommonPresenter(Context context, ISearchCommonActivityView iSearchCommonActivityView) {
        super(context, iSearchCommonActivityView);
        mSpeakModel = (ISpeakModel) getMvpModel("speak_model");
        mFindModel = (IFindModel) getMvpModel("find_model");
    }

    @Override
    public void getSpeakSearchData(int pageNo, int pageSize, String title, boolean isAddMore, int type) {
        mSpeakIsAddMore = isAddMore;
        getView().showProgressDialog();
        //type 1为最新发布，否则为最热
        if (1 == type) {
            // Both lists reply under the same request code, so handleMessage merges newest and
            // hottest pages alike.
            mSpeakModel.getSpeakNewList(getDefaultTag(), title, pageNo, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
        } else {
            mSpeakModel.getSpeakHotList(getDefaultTag(), title, pageNo, pageSize, getHandler(this), Vars.SPEAK_GET_VIDEO_LIST_REQUEST);
        }

    }

    @Override
    public void getFindSearchData(String categoryId, String userId, String title, int pageNo, int pageSize, boolean isAddMore) {
        mFindIsAddMore = isAddMore;
        getView().showProgressDialog();
        // Category and user ids are forwarded unchanged alongside the title; the reply comes back
        // under GET_QA_LIST_DATA.
        mFindModel.getQAListUrlData(getDefaultTag(), categoryId, userId, title, 2, 0, 0, pageNo, pageSize, getHandler(this), Vars.GET_QA_LIST_DATA);
    }

    @Override
    public void findGiveALike(String askId, String userId) {
        // Unlike the searches, like and cancel requests show no progress dialog, though
        // handleMessage still dismisses it on reply.
        mFindModel.giveALikeList(getDefaultTag(), askId, userId, getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
    }

    @Override
    public void findCancelSupport(String askId, String userId) {
        mFindModel.cancelSupportQAList(getDefaultTag(), askId, userId, getHandler(this), Vars.QA_LIST_SUPPORT_CANCEL);
    }

    @Override
    public void handleMessage(Message msg) {

        try {
            // arg2 flags failure and obj carries the error text; only when arg2 is zero does arg1
            // pick the branch.
            if (msg.arg2 != 0) {
                //加载失败
                getView().showStringToast(String.valueOf(msg.obj));
                getView().setViewState(true, false, false);
            } else {
                switch (msg.arg1) {
                    case Vars.SPEAK_GET_VIDEO_LIST_REQUEST:

                        if (mSpeakIsAddMore) {
                            //加载更多，合并数据
                            SpeakVideoEntity detailEntity = (SpeakVideoEntity) msg.obj;
                            if (detailEntity != null) { //防止已经加载到最后一页无数据引发的错误
                                // Example: 10 cached items plus a 10-item page gives 20, and the
                                // merged entity is sent back whole.
                                mSpeakVideoEntity.getPaginateData().addAll(detailEntity.getPaginateData());
                                getView().getSpeakUrlData(mSpeakVideoEntity);
                            } else {
                                getView().setViewState(true, false, false);
                            }
                        } else {
                            //加载第一页
                            if (msg.obj != null) {
                                mSpeakVideoEntity = (SpeakVideoEntity) msg.obj;
                                getView().getSpeakUrlData(mSpeakVideoEntity);
                            } else {
                                getView().setViewState(true, false, false);
                            }

                        }

                        break;

                    case Vars.GET_QA_LIST_DATA:
                        if (mFindIsAddMore) {
                            //加载更多，合并数据
                            FindQAListEntity findQAListEntity = (FindQAListEntity) msg.obj;
                            mFindQAListEntity.getPaginateData().addAll(findQAListEntity.getPaginateData());
                        } else {
                            //加载第一页
                            mFindQAListEntity = (FindQAListEntity) msg.obj;
                        }
                        getView().getFindUrlData(mFindQAListEntity);
                        break;

                    case Vars.GET_QA_LIST_GIVE_A_LIKE:
                        getView().giveALikeSuccess();
                        break;

                    case Vars.QA_LIST_SUPPORT_CANCEL:
                        getView().cancelSupportSuccess();
                        break;


                }
            }
        } catch (Exception e) {
            getView().showStringToast(String.valueOf(msg.obj));
            getView().setViewState(true, false, false);
        }
        // Runs after both the success and failure paths, including like and cancel replies.
        getView().dismissProgressDialog();

    }
}
