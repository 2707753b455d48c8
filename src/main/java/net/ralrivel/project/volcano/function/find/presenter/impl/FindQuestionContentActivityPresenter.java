/*
 * Drives the question detail screen: it loads the question, then its paged answer list, and sends
 * actions such as likes, follows, rewards, answers, follow-up questions, best-answer choice and
 * deletions to the find model. Every request passes this presenter's handler and a request code,
 * and handleMessage dispatches replies by that code. Loading runs in order: the detail reply is
 * stored and the view's getAnswerListData is called, and only the answer-list reply sends both
 * entities to the view together. Most action replies either reload the detail through the view's
 * getUrlData or call a matching success callback.
 */
package net.ralrivel.project.volcano.function.find.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentEntity;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IFindModel;
import net.ralrivel.project.volcano.function.find.presenter.IFindQuestionContentActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindQuestionContentActivityView;

/**
 * 问答详情的Presenter
 *
 */
public class FindQuestionContentActivityPresenter extends BasePresenter<IFindQuestionContentActivityView> implements IFindQuestionContentActivityPresenter, WeakReferenceHandler.IHandleMessage {


    private IFindModel mCommonMode;
    private FindQAContentEntity mContentEntity;//问答详情实体类
    private FindQAContentAnswerListEntity mAnswerListEntity;//回答列表实体类
    private boolean mIsAnswerListAddMore = false;//是否是加载更多回答列表
    private Context mContext;

    public FindQuestionContentActivityPresenter(Context context, IFindQuestionContentActivityView view) {
        super(context, view);
        mCommonMode = (IFindModel) getMvpModel("find_model");
        mContext = context;
    }

    @Override
    public void getContentUrlData(String askId) {
        getView().showProgressDialog();
        // The user id comes from getCurrentUserId in the base presenter rather than from the
        // caller.
        mCommonMode.getQAListContentUrlData(getDefaultTag(),getCurrentUserId(), askId, getHandler(this), Vars.GET_QA_LIST_QA_CONTENT_REQUEST);
    }

    @Override
    public void getUsableScore(String userId) {
        getView().showProgressDialog();
        mCommonMode.getUsableScore(getDefaultTag(),userId, getHandler(this), Vars.FIND_GET_USABLE_SCORE_REQUEST);
    }

    @Override
    public void commitRewardScore(String askId,String answerId, String userId, int score) {
        getView().showProgressDialog();
        // Ids and score go to the model unchanged; the reply only triggers rewardSuccess.
        mCommonMode.commitRewardScore(getDefaultTag(),askId,answerId, userId, score, getHandler(this), Vars.FIND_COMMIT_REWARD_NUM);
    }

    @Override
    public void questionFollowSave(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.questionFollowSave(getDefaultTag(),askId,userId, getHandler(this),Vars.QUESTION_CONTENT_FOLLOW_SAVE_REQUEST);
    }

    @Override
    public void questionFollowRemove(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.questionFollowRemove(getDefaultTag(),askId,userId, getHandler(this),Vars.QUESTION_CONTENT_FOLLOW_REMOVE_REQUEST);
    }

    @Override
    public void questionAnswerRemove(String askId, String answerId) {
        // The reply only calls the view's removeQuestionAnswer, with no reload from here.
        getView().showProgressDialog();
        mCommonMode.questionAnswerRemove(getDefaultTag(),askId,answerId, getHandler(this),Vars.QUESTION_ANSWER_REMOVE_REQUEST);
    }

    @Override
    public void addQuestionSave(String userId, String askId, String content) {
        getView().showProgressDialog();
        // On success handleMessage calls the view's getUrlData to reload the detail.
        mCommonMode.addQuestionSave(getDefaultTag(),userId,askId,content, getHandler(this),Vars.QUESTION_ADD_QUESTION_SAVE_REQUEST);
    }

    @Override
    public void deleteAddQA(String additionalId) {
        getView().showProgressDialog();
        mCommonMode.deleteAddQA(getDefaultTag(),additionalId, getHandler(this),Vars.QA_CONTENT_DELETE_ADD_QA);
    }

    /**
     * 发送问答详情url数据
     *
     * @param entity                         问答详情实体类
     * @param findQAContentAnswerListEntity  回答列表实体类
     */
    @Override
    public void sendUrlData(FindQAContentEntity entity, FindQAContentAnswerListEntity findQAContentAnswerListEntity) {
        // A missing part closes the dialog here, yet initUrlData still runs with the values
        // passed, null included.
        if (entity == null || findQAContentAnswerListEntity == null) {
            getView().dismissProgressDialog();
        }
        getView().initUrlData(entity, findQAContentAnswerListEntity);
    }

    /**
     * 从网络上获取回答列表数据
     *
     * @param userId   用户ID
     * @param askId    问题ID
     * @param pageNo   当前页
     * @param pageSize 每页显示的大小
     * @param isAdd    是否是加载更多操作
     */
    @Override
    public void getAnswerListData(String userId, String askId, int pageNo, int pageSize, boolean isAdd) {
        // No progress dialog is shown for this request, though handleMessage still dismisses one
        // on reply. The flag is read when the reply arrives, so it follows the latest call.
        mIsAnswerListAddMore = isAdd;
        mCommonMode.getQAListContentAnswerListData(getDefaultTag(), userId, askId, pageNo, pageSize, getHandler(this), Vars.GET_QA_LIST_QA_CONTENT_ANSWER_LIST_REQUEST);
    }

    @Override
    public void giveALike(String answerId, String userId, String askId) {
        mCommonMode.giveALikeListContent(getDefaultTag(), answerId, userId, askId, getHandler(this), Vars.GET_QA_LIST_QA_CONTENT_ANSWER_LIST_SUPPORT_REQUEST);
    }

    @Override
    public void deleteQuestion(String askId) {
        mCommonMode.deleteQuestion(getDefaultTag(), askId, getHandler(this), Vars.GET_QA_LIST_QA_CONTENT_DELETE_QUESTION_REQUEST);
    }

    @Override
    public void sendAddQuestionToAnswer(String askId, String userId, String content, int anonymous) {
        // The literal 590665 is this request's code and must equal the matching case in
        // handleMessage, which refreshes the view and asks it to reload answers.
        mCommonMode.sendAnswerToAnswer(getDefaultTag(), askId, userId, content, anonymous, getHandler(this), 590665);
    }

    @Override
    public void commitBestAnswer(String askId, String answerId, String accepted, int score, int isBest) {
        // accepted, score and isBest pass to the model unchanged; on success the view reloads the
        // detail via getUrlData.
        mCommonMode.commitBestAnswer(getDefaultTag(), askId, answerId, accepted, score, isBest, getHandler(this), Vars.FIND_QUESTION_CONTENT_GET_BEST_ANSWER);
    }

    @Override
    public void answerListCancelSupport(String answerId, String userId) {
        mCommonMode.answerListCancelSupport(getDefaultTag(), answerId, userId, getHandler(this), Vars.ANSWER_LIST_SUPPORT_CANCEL);
    }

    @Override
    public void questionGiveALike(String askId, String userId) {
        getView().showProgressDialog();
        // Uses the same request codes as the list presenters' like calls, but the reply here also
        // reloads the detail before the success callback.
        mCommonMode.giveALikeList(getDefaultTag(), askId, userId, getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
    }

    @Override
    public void questionCancelSupport(String askId, String userId) {
        getView().showProgressDialog();
        mCommonMode.cancelSupportQAList(getDefaultTag(), askId, userId, getHandler(this), Vars.QA_LIST_SUPPORT_CANCEL);
    }

    /**
     * Dispatches on the request code in arg1; a code with no case falls through the switch and
     * only closes the dialog.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.arg2 == 0) {
                switch (msg.arg1) {
                    case Vars.GET_QA_LIST_QA_CONTENT_REQUEST://问答详情
                        if (msg.obj != null) {
                            mContentEntity = (FindQAContentEntity) msg.obj;
                            // The detail is stored before the answer list is asked for, so the
                            // answer-list reply can send both together.
                            getView().getAnswerListData();
                        } else {
                            // A null detail skips the answer request, so sendUrlData is not
                            // reached from this load.
                            getView().showContentNoData();
                        }
                        break;
                    case Vars.GET_QA_LIST_QA_CONTENT_ANSWER_LIST_REQUEST://回答列表
                        // Load-more needs an earlier first page in mAnswerListEntity; otherwise
                        // the exception is caught below and reported to the view.
                        if (mIsAnswerListAddMore) {
                            FindQAContentAnswerListEntity entity = (FindQAContentAnswerListEntity) msg.obj;
                            mAnswerListEntity.getPaginateData().addAll(entity.getPaginateData());
                        } else {
                            mAnswerListEntity = (FindQAContentAnswerListEntity) msg.obj;
                        }
                        // Sends the stored detail with the list; before any detail reply this is
                        // null, which sendUrlData handles by closing the dialog.
                        sendUrlData(mContentEntity, mAnswerListEntity);
                        break;
                    // Answer likes and cancels only update the adapter, without reloading the
                    // detail.
                    case Vars.GET_QA_LIST_QA_CONTENT_ANSWER_LIST_SUPPORT_REQUEST://回答点赞
                        getView().adapterGiveALike();
                        break;
                    case Vars.GET_QA_LIST_QA_CONTENT_DELETE_QUESTION_REQUEST://删除问题
                        getView().deleteQuestion();
                        break;
                    case 590665://回答问题
                        getView().updateView();//刷新UI
                        getView().getAnswerListData();//请求网络，刷新数据
                        break;
                    case Vars.FIND_QUESTION_CONTENT_GET_BEST_ANSWER://采纳最佳答案
                        getView().getUrlData();
                        break;
                    case Vars.ANSWER_LIST_SUPPORT_CANCEL://回答取消点赞
                        getView().adapterCancelSupport();
                        break;
                    case Vars.FIND_GET_USABLE_SCORE_REQUEST://可用积分
                        // A null score reply skips the view callback; the dialog is closed in both
                        // branches and again at the end.
                        if (msg.obj != null) {
                            FindUsableScoreEntity entity = (FindUsableScoreEntity) msg.obj;
                            getView().getUsableScore(entity);
                            getView().dismissProgressDialog();
                        } else {
                            getView().dismissProgressDialog();
                        }
                        break;
                    // Question likes reload the detail through getUrlData before the success
                    // callback runs.
                    case Vars.GET_QA_LIST_GIVE_A_LIKE://问题点赞
                        getView().getUrlData();
                        getView().giveALikeSuccess();
                        break;
                    case Vars.QA_LIST_SUPPORT_CANCEL://问题取消点赞
                        getView().getUrlData();
                        getView().cancelSupportSuccess();
                        break;
                    // Reward, follow and answer-removal replies each call one view callback and
                    // reload nothing here.
                    case Vars.FIND_COMMIT_REWARD_NUM://打赏
                        getView().rewardSuccess();
                        break;
                    case Vars.QUESTION_CONTENT_FOLLOW_SAVE_REQUEST://关注问题
                        getView().saveQuestionFollowSuccess();
                        break;
                    case Vars.QUESTION_CONTENT_FOLLOW_REMOVE_REQUEST://取消关注问题
                        getView().removeQuestionFollowSuccess();
                        break;
                    case Vars.QUESTION_ANSWER_REMOVE_REQUEST://删除回答
                        getView().removeQuestionAnswer();
                        break;
                    case Vars.QUESTION_ADD_QUESTION_SAVE_REQUEST://保存追问
                        getView().getUrlData();
                        break;
                    case Vars.QA_CONTENT_DELETE_ADD_QA://删除追问
                        getView().getUrlData();
                        getView().showStringToast("删除追问成功");
                        break;

                }

            } else {
                // Failures only show msg.obj as toast text; unlike the list presenters, no no-data
                // or error state is set on the view.
                getView().showStringToast(String.valueOf(msg.obj));
            }

        } catch (Exception e) {
            // The fixed toast text is shown instead of the exception's own message.
            getView().showStringToast("数据加载失败");
        }
        // Exceptions above are reported to the view, and the dialog is still dismissed.
        getView().dismissProgressDialog();
    }


}
