package net.ralrivel.project.volcano.function.shortvideo.topic.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

/**
 * View of one tab in the topic detail screen; the implementation shows a blank page instead of the
 * list when isNull is true.
 */
public interface ISpeakTopicDetailFragmentView extends IAeduMvpView {
    /**
     * 显示加载进度条
     */
    void showProgressDialog();

    /**
     * 显示提示信息
     *
     * @param message 提示文本
     */
    void showStringToast(String message);

    /**
     * 取消加载进度条
     */
    void dismissProgressDialog();

    /**
     * 初始化视频数据
     *
     * @param topicDetailEntity 话题详情
     * @param speakVideoEntity  话题视频列表数据
     * @param isNull            是否显示空白页
     */
    void initVideoData(SpeakTopicDetailEntity topicDetailEntity, SpeakVideoEntity speakVideoEntity, boolean isNull);
}
