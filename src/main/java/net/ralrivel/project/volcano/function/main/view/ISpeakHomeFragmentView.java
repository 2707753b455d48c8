package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakTopicListMenuEntity;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

/**
 * Callbacks for the speak home fragment, covering the video list and the topic menu.
 */
public interface ISpeakHomeFragmentView extends IAeduMvpView {

    /**
     * isAdd tells the view whether to append to the current list, as in paging, or to replace it.
     */
    void initVideoData( SpeakVideoEntity speakVideoEntity, boolean isNull );

    void getSpeakTopicListSuccess(boolean isSuccess, SpeakTopicListMenuEntity speakTopicListEntity );

    /**
     * position names the list item whose video URL request has finished or is still running.
     */
    void getVideoUrlData(boolean isMore,int type);

    void showStringToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();
}
