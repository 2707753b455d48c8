package net.ralrivel.project.volcano.function.shortvideo.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakCommentContentEntity;
import net.ralrivel.project.corelib.entity.SpeakContentEntity;
import net.ralrivel.project.corelib.entity.SpeakSupportSaveEntity;
import net.ralrivel.project.corelib.entity.SpeakTopicCommentEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

/**
 * 短视频接口
 */
public interface IShortVideoView extends IAeduMvpView{

    /**
     * 显示加载框
     */
    void showProgressDialog();

    /**
     * 隐藏加载框
     */
    void dismissProgressDialog();

    /**
     * 显示提示
     */
    void showStringToast(String info);

    /**
     * 获取数据
     *
     * @param dataList
     */
    void getUrlData(SpeakContentEntity dataList);

    /**
     * 视频数据初始化
     *
     * @param entity
     */
    void initVideoData(SpeakVideoEntity entity,boolean isNull);

    /**
     * 点赞成功
     *
     * @param commentData
     */
    void giveALikeSuccess(SpeakSupportSaveEntity commentData);

    /**
     * 取消点赞成功
     *
     * @param commentData
     */
    void cancelSupportSuccess(SpeakSupportSaveEntity commentData);

    /**
     * 获取评论列表
     *
     * @param dataList
     */
    void getCommentList(SpeakCommentContentEntity dataList);

    /**
     * 保存评论
     */
    void saveCommentSuccess(SpeakTopicCommentEntity dataList);

    /**
     * 弹出评论列表
     */
    void showCommentLevel2List(SpeakCommentContentEntity dataList, String realName);

    /**
     * 保存二级评论
     */
    void saveCommentLevel2Success(SpeakTopicCommentEntity dataList);

    /**
     * 删除评论
     */
    void deleteCommentSuccess();

    /**
     * 删除视频
     */
    void deleteVideoSuccess();

    /**
     * 评论列表点赞成功
     */
    void commentListGiveSupportSuccess(int pos);

    /**
     * 评论列表取消点赞
     */
    void commentListCancelSupportSuccess(int pos);

    /**
     * 设置按钮是否可用
     */
    void setButtonEnabled(boolean isEnabled);

    /**
     * 点赞接口成功
     */
    void onCommentLikeSucc();

    /**
     * 点赞接口失败
     */
    void onCommentLikeFailed(String message);

    /**
     * 取消点赞接口失败
     * @param message
     */
    void onCommentUnLikeFailed(String message);

    /**
     * 取消点赞接口成功
     */
    void onCommentUnLikeSucc();
}
