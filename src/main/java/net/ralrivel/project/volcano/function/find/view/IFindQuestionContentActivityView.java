/*
 * Declares the callbacks the question content screen implements as its MVP view. The first
 * callback receives the loaded question together with its answer list. The others cover reward,
 * delete, follow and unfollow, like and cancel like (one pair of these marked as coming from the
 * adapter), answer removal, a usable score result, and fetching URL or answer data. Separate calls
 * show or dismiss a progress dialog, show a toast message, refresh the screen, or show an empty
 * state.
 */
package net.ralrivel.project.volcano.function.find.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentEntity;
import net.ralrivel.project.corelib.entity.FindUsableScoreEntity;

public interface IFindQuestionContentActivityView extends IAeduMvpView{

    /**
     * 初始化布局文件中的数据
     * @param entity
     * @param findQAContentAnswerListEntity
     */
    void initUrlData(FindQAContentEntity entity,
                     FindQAContentAnswerListEntity findQAContentAnswerListEntity);

    /**
     * 积分不足
     * @param entity
     */
    void getUsableScore(FindUsableScoreEntity entity);

    /**
     * 悬赏成功
     */
    void rewardSuccess();

    /**
     * 删除帖子
     */
    void deleteQuestion();

    /**
     * 关注成功
     */
    void saveQuestionFollowSuccess();

    /**
     * 取消关注成功
     */
    void removeQuestionFollowSuccess();

    /**
     * 获取回答列表
     */
    void getAnswerListData();

    /**
     * 刷新界面
     */
    void updateView();

    /**
     * 移除回答
     */
    void removeQuestionAnswer();

    /**
     * 显示progress
     */
    void showProgressDialog();

    /**
     * 取消progree
     */
    void dismissProgressDialog();

    /**
     * 取消点赞成功
     */
    void cancelSupportSuccess();

    /**
     * 适配器取消点赞
     */
    void adapterCancelSupport();

    /**
     * 适配器点赞
     */
    void adapterGiveALike();

    /**
     * 点赞成功
     */
    void giveALikeSuccess();

    /**
     * 获取网络Url上的数据
     */
    void getUrlData();

    /**
     * Toast String
     * @param msg
     */
    void showStringToast(String msg);

    /**
     * 显示为空数据界面
     */
    void showContentNoData();

}
