/*
 * Contract for the topic detail fragment's presenter. It fetches hot or new videos for one topic
 * page by page, with isMore choosing append or replace, and pushes the detail and video entities
 * to the view.
 */
package net.ralrivel.project.volcano.function.shortvideo.topic.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SpeakTopicDetailEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.volcano.function.shortvideo.topic.view.ISpeakTopicDetailFragmentView;

public interface ISpeakTopicDetailFragmentPresenter extends IAeduMvpPresenter<ISpeakTopicDetailFragmentView,IAeduMvpModel> {
    void getSpeakHotList(String pId,String userId,int type,int pageIndex,int pageSize,boolean isMore);

    void getSpeakNewList(String pId,String userId,int type,int pageIndex,int pageSize,boolean isMore);

    void sendDataToView(SpeakTopicDetailEntity detailEntity,SpeakVideoEntity videoEntity);

}
