/*
 * Declares the speak-home presenter contract bound to ISpeakHomeFragmentView. It covers paged
 * lists of latest and hottest videos, filtered by a content string, and a topic list that takes no
 * arguments. It also forwards a SpeakVideoEntity to the view. Both paged methods take the same
 * content, pageNo, pageSize and isMore arguments.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.volcano.function.main.view.ISpeakHomeFragmentView;

public interface ISpeakHomePresenter extends IAeduMvpPresenter<ISpeakHomeFragmentView, IAeduMvpModel> {
    /**
     * 发送数据至首页界面
     */
    void sendDataToView(SpeakVideoEntity entity);

    /**
     * 获取视频 最新 列表
     *
     * @param content
     */
    void getSpeakNewList(String content, int pageNo, int pageSize, boolean isMore);

    /**
     * 获取视频 最热 列表
     *
     * @param content
     */
    void getSpeakHotList(String content, int pageNo, int pageSize, boolean isMore);

    /**
     * 获取视频 话题 列表
     */
    void getSpeakTopicList();

}
