package net.ralrivel.project.volcano.function.topics.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.topics.view.ITopicView;

/**
 * 输入话题页
 */
public interface ITopicPresenter extends IAeduMvpPresenter<ITopicView, IAeduMvpModel> {

    /**
     * 获取平台热点话题
     */
    void getHotTopicList();
}
