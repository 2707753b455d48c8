/*
 * Callbacks for a course-video fragment: initVideoData passes a SpeakVideoEntity with an error
 * flag, plus a text toast and progress dialog show and dismiss.
 */
package net.ralrivel.project.volcano.function.setting.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;

/**
 * Function:课程视频
 */

public interface IMineReleaseSpeakFragmentView extends IAeduMvpView {
    void  initVideoData(SpeakVideoEntity speakVideoEntity,boolean isError);
    void showStringToast(String msg);

    void showProgressDialog();

    void dismissProgressDialog();
}
