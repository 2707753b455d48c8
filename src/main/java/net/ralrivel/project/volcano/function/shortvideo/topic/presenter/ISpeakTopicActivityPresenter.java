/*
 * Contract for the topic list screen's presenter: load a page of topics, replacing or appending by
 * isMore, and follow or unfollow one topic for a user.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListActivityView;

public interface ISpeakTopicActivityPresenter extends IAeduMvpPresenter<ISpeakTopicListActivityView,IAeduMvpModel>{
    void getTopicListData(String userId,int pageIndex,int pageSize,boolean isMore);

    void changeFocusTopicState(String userId,String topicId,boolean isFocus);
}
