/*
 * Contract for the topic detail activity's presenter, which only follows or unfollows one topic
 * for a given user.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicListDetailActivityView;

public interface ISpeakTopicListDetailActivityPresenter extends IAeduMvpPresenter<ISpeakTopicListDetailActivityView,IAeduMvpModel>{
    void changeFocusTopicState(String userId,String topicId,boolean isFocus);
}
