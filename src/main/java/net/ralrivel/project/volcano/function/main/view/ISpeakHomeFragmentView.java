/*
 * View callbacks for a speaking home screen: video data with an empty flag, topic menu results, a
 * request to load video URLs, and toast and progress dialog control.
 */
package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

public interface ISpeakHomeFragmentView extends IAeduMvpView {

    void initVideoData( SpeakVideoEntity speakVideoEntity, boolean isNull );

    void getSpeakTopicListSuccess(boolean isSuccess, SpeakTopicListMenuEntity speakTopicListEntity );

    void getVideoUrlData(boolean isMore,int type);

    void showStringToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();
}
