/*
 * Callbacks the topic detail screen's presenter uses to show and hide loading, show toast text,
 * and report that following or unfollowing a topic succeeded.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface ISpeakTopicListDetailActivityView extends IAeduMvpView {
    /**
     * 显示加载中进度条
     */
    void showProgressDialog();

    /**
     * 隐藏加载中进度条
     */
    void dismissProgressDialog();

    /**
     * 关注话题成功回调
     */
    void focusOnTopicSucc();

    /**
     * 取消关注话题成功回调
     */
    void unFocusOnTopicSucc();

    /**
     * 显示提示信息Toast
     */
    void showStringToast(String content);
}
