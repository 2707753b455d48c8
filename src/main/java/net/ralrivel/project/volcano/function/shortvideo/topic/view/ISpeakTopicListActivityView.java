package net.ralrivel.project.volcano.function.shortvideo.topic.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakTopicListEntity;

/**
 * View of the topic list screen; focus results come back through focusOnTopicSucc and
 * unFocusOnTopicSucc, and showNoData toggles the blank page.
 */
public interface ISpeakTopicListActivityView extends IAeduMvpView {
    /**
     * 显示进度条
     */
    void showProgressDialog();

    /**
     * 显示简单的提示信息
     *
     * @param content 提示内容
     */
    void showStringToast(String content);

    /**
     * 取消进度条
     */
    void dismissProgressDialog();

    /**
     * 关注话题成功
     */
    void focusOnTopicSucc();

    /**
     * 取消关注话题成功
     */
    void unFocusOnTopicSucc();

    /**
     * 获取话题列表数据
     *
     * @param speakTopicListEntity 返回的话题列表数据
     */
    void getDataToView(SpeakTopicListEntity speakTopicListEntity);

    /**
     * 显示页面空白页
     *
     * @param isNull 是否需要显示空白页
     */
    void showNoData(boolean isNull);
}
