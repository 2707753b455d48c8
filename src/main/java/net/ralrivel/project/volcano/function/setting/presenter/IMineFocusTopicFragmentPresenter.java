/*
 * Presenter contract pairing IMineFocusTopicFragmentView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusTopicFragmentView;

public interface IMineFocusTopicFragmentPresenter extends IAeduMvpPresenter<IMineFocusTopicFragmentView, IAeduMvpModel> {
    /**
     * Paged fetch that also takes a topicName; pageNum comes before pageSize.
     */
    void getTopicData(String userId, String topicName, int pageNum, int pageSize, boolean isLoadMore);
    void removeTopic(String userId, String topicId);
}
