package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Discovery and Q&A requests. The trailing int on most methods is a request key passed back with
 * the Handler message so one Handler can tell replies apart.
 */
public interface IFindModel extends IAeduMvpModel {

    /**
     * 发现活动列表
     */
    void getFindActiveList(String tag, String title, String userId, int currentIndex, int pageSize, Handler mHandler, int who);

    /**
     * 发现竞赛活动
     */
    void getFindCompetitonActiveList(String tag, String title, String userId, int currentIndex, int pageSize, Handler mHandler, int who);

    /**
     * 分类
     */
    void classifyData(String tag, String userId, Handler mHandler, int who);

    /**
     * 问答列表 tab标题
     *
     * @param tag
     * @param mHandler
     */
    void getAskTitleList(String tag, String title, Handler mHandler, int who);

    /**
     * 问答列表
     *
     * @param tag
     * @param userId
     * @param title
     * @param sort
     * @param rewardScore
     * @param answerNum
     * @param pageIndex
     * @param pageSize
     * @param mHandler
     * @param mRequestKey
     */
    void getQAListUrlData(String tag, String askCategoryId, String userId, String title, int sort, int rewardScore, int answerNum, int pageIndex, int pageSize, Handler mHandler, int mRequestKey);

    /**
     * 问答列表（带筛选条件）
     */
    void getQAListUrlData(String tag, String service, String version, String teacherUserId, String studentUserId, String userId, String title, int sort, int rewardScore, int answerNum, int pageIndex, int pageSize, Handler mHandler, int mRequestKey);

    /**
     * 获取提问可用积分
     *
     * @param tag
     * @param mHandler
     */
    void getUsableScore(String tag, String userId, Handler mHandler, int who);

    /**
     * 我点赞的问答列表
     */
    void giveALikeList(String tag, String askId, String userId, Handler mHandler, int requestKey);

    /**
     * 我点赞的问答内容
     */
    void giveALikeListContent(String tag, String answerId, String userId, String askId, Handler mHandler, int requestKey);

    /**
     * 问答内容
     */
    void getQAListContentUrlData(String tag, String userId, String askId, Handler mHandler, int requestKey);

    /**
     * 问答内容的回答列表
     * (人气帖，最新帖，精华帖)
     *
     * @param pageSize
     */
    void getQAListContentAnswerListData(String tag, String userId, String askId, int pageNo, int pageSize, Handler mHandler, int requestKey);

    /**
     * 回答问答
     */
    void getAnswerReplyList(String tag, String answerId, String userId, Handler mHandler, int requestKey);

    /**
     * 提交问答
     * 上传语音、图片
     */
    void uploadVoiceAndImg(Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 删除问题
     */
    void deleteQuestion(String tag, String questionId, Handler handler, int requestCode);

    /**
     * h5上传图片
     */
    void H5uploadImg(String apiUrlType, String uploadPath, Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 上传语音、图片
     */
    void uploadImg(Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 提交问答内容
     */
    void saveQuestionContent(String tag, String categoryId, String userId, String title, String inviterId, String content, String tags, String askAttachJson, int rewardScore, int rewardDay, int
            pageSize, Handler mHandler, int requestKey);

    /**
     * 提问保存
     */
    void addQuestionSave(String tag, String userId, String askId, String content, Handler mHandler, int requestKey);

    /***
     * 人气点赞 取消
     * @param tag
     * @param askId
     * @param userId
     * @param mHandler
     * @param requestKey
     */
    void cancelSupportQAList(String tag, String askId, String userId, Handler mHandler, int requestKey);


    /**
     * Deletes a reply, identified by answerCommentId, from an answer.
     */
    void removeAnswerToAnswer(String tag, String answerId, String answerCommentId, Handler mHandler, int requestKey);


    /**
     * 发送评论
     */
    void sendAnswerToAnswer(String tag, String questionId, String
            userId, String content, int anonymous, Handler mHandler, int requestKey);

    /***
     * 人气点赞 取消
     * @param tag
     * @param answerId
     * @param userId
     * @param mHandler
     * @param requestKey
     */
    void answerListCancelSupport(String tag, String answerId, String userId, Handler mHandler, int requestKey);

    /**
     * 问答下的回复
     *
     * @param tag
     * @param askId
     * @param answerId
     * @param userId
     * @param content
     * @param anonymous
     * @param mHandler
     * @param requestKey
     */
    void saveReply(String tag, String askId, String answerId, String userId, String content, int anonymous, Handler mHandler, int requestKey);

    /**
     * 问答关注
     */
    void questionFollowSave(String tag, String questionId, String userId, Handler mHandler, int requestKey);

    /**
     * 问答取消关注
     */
    void questionFollowRemove(String tag, String questionId, String userId, Handler mHandler, int requestKey);

    /**
     * 采纳最佳答案
     */
    void commitBestAnswer(String tag, String askId, String answerId, String accepted, int score, int isBest, Handler mHandler, int requestKey);

    /**
     * 删除评论回复
     */
    void questionAnswerRemove(String tag, String askId, String answerId, Handler mHandler, int requestKey);

    /**
     * 按问答删除
     */
    void deleteAddQA(String tag, String additionalId, Handler mHandler, int requestKey);

    /**
     * 打赏积分
     */
    void commitRewardScore(String tag, String askId, String answerId, String userId, int rewardScore, Handler mHandler, int requestKey);

    /**
     * 获取提问页推荐标签列表
     */
    void getAddQuestionLabelData(String tag, int pageNo, int pageSize, Handler mHandler, int requestKey);
}
