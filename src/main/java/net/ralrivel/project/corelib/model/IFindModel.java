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
    void getFindActiveList(String userId, String auths, String front, int currentIndex, int pageSize, Handler mHandler, int type);

    /**
     * 发现竞赛活动
     */
    void getFindCompetitonActiveList(String userId, String auths, String front, int currentIndex, int pageSize, Handler mHandler, int type);

    /**
     * 分类
     */
    void classifyData(String userId, String auths, Handler mHandler, int type);

    /**
     * 问答列表 tab标题
     *
     * @param userId
     * @param mHandler
     */
    void getAskTitleList(String userId, String auths, Handler mHandler, int type);

    /**
     * 问答列表
     *
     * @param userId
     * @param templetNum
     * @param mark
     * @param labelNum
     * @param sort
     * @param status
     * @param pageIndex
     * @param pageSize
     * @param mHandler
     * @param mRequestKey
     */
    void getQAListUrlData(String userId, String token, String templetNum, String mark, int labelNum, int sort, int status, int pageIndex, int pageSize, Handler mHandler, int mRequestKey);

    /**
     * 问答列表（带筛选条件）
     */
    void getQAListUrlData(String userId, String token, String templetNum, String mark, String labelId, String keyword, String tagName, int labelNum, int sort, int status, int pageIndex, int pageSize, Handler mHandler, int mRequestKey);

    /**
     * 获取提问可用积分
     *
     * @param userId
     * @param mHandler
     */
    void getUsableScore(String userId, String auths, Handler mHandler, int type);

    /**
     * 我点赞的问答列表
     */
    void giveALikeList(String userId, String token, String jsonData, Handler mHandler, int requestKey);

    /**
     * 我点赞的问答内容
     */
    void giveALikeListContent(String userId, String questionId, String token, String jsonData, Handler mHandler, int requestKey);

    /**
     * 问答内容
     */
    void getQAListContentUrlData(String userId, String questionId, String token, Handler mHandler, int requestKey);

    /**
     * 问答内容的回答列表
     * (人气帖，最新帖，精华帖)
     *
     * @param orderBy 顺序
     */
    void getQAListContentAnswerListData(String userId, String questionId, String auths, int calType, int orderBy, Handler mHandler, int requestKey);

    /**
     * 回答问答
     */
    void getAnswerReplyList(String userId, String answerId, String auths, Handler mHandler, int requestKey);

    /**
     * 提交问答
     * 上传语音、图片
     */
    void uploadVoiceAndImg(Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 删除问题
     */
    void deleteQuestion(String userId, String questionId, Handler handler, int requestCode);

    /**
     * h5上传图片
     */
    void H5uploadImg(String userId, String token, Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 上传语音、图片
     */
    void uploadImg(Map<String, String> map, Map<String, File> fileMap, Handler handler, int requestCode);

    /**
     * 提交问答内容
     */
    void saveQuestionContent(String userId, String auths, String title, String content, String tags, String img, String audio, String duration, int pageIndex, int type, int
            pageSize, Handler mHandler, int requestKey);

    /**
     * 提问保存
     */
    void addQuestionSave(String userId, String token, String title, String content, Handler mHandler, int requestKey);

    /***
     * 人气点赞 取消
     * @param userId
     * @param answerId
     * @param token
     * @param mHandler
     * @param requestKey
     */
    void cancelSupportQAList(String userId, String answerId, String token, Handler mHandler, int requestKey);


    /**
     * Deletes a reply, identified by replyId, from an answer.
     */
    void removeAnswerToAnswer(String userId, String replyId, String token, Handler mHandler, int requestKey);


    /**
     * 发送评论
     */
    void sendAnswerToAnswer(String userId, String questionId, String
            token, String content, int calType, Handler mHandler, int requestKey);

    /***
     * 人气点赞 取消
     * @param userId
     * @param answerId
     * @param token
     * @param mHandler
     * @param requestKey
     */
    void answerListCancelSupport(String userId, String answerId, String token, Handler mHandler, int requestKey);

    /**
     * 问答下的回复
     *
     * @param userId
     * @param parentId
     * @param questionId
     * @param token
     * @param content
     * @param orderBy
     * @param mHandler
     * @param requestKey
     */
    void saveReply(String userId, String parentId, String questionId, String token, String content, int orderBy, Handler mHandler, int requestKey);

    /**
     * 问答关注
     */
    void questionFollowSave(String userId, String questionId, String token, Handler mHandler, int requestKey);

    /**
     * 问答取消关注
     */
    void questionFollowRemove(String userId, String questionId, String token, Handler mHandler, int requestKey);

    /**
     * 采纳最佳答案
     */
    void commitBestAnswer(String userId, String questionId, String answerId, String token, int pageIndex, int pageSize, Handler mHandler, int requestKey);

    /**
     * 删除评论回复
     */
    void questionAnswerRemove(String userId, String commentId, String token, Handler mHandler, int requestKey);

    /**
     * 按问答删除
     */
    void deleteAddQA(String userId, String token, Handler mHandler, int requestKey);

    /**
     * 打赏积分
     */
    void commitRewardScore(String userId, String answerId, String questionId, String token, int rewardScore, Handler mHandler, int requestKey);

    /**
     * 获取提问页推荐标签列表
     */
    void getAddQuestionLabelData(String userId, int type, int pageSize, Handler mHandler, int requestKey);
}
