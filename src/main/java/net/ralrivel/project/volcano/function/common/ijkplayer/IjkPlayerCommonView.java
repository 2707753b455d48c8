/*
 * Callbacks a video player screen receives: fetched video data or a failure message, duration
 * upload success or failure, the completion flag, and auto-play replies.
 */
package net.ralrivel.project.volcano.function.common.ijkplayer;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.base.CommonEntity;

import org.json.JSONObject;

public interface IjkPlayerCommonView extends IAeduMvpView {
    void onGetVideoSucc(CommonEntity mCommonEntity);

    void onGetVideoFailed(String message);

    void onUploadTimeSucc();

    void onUploadTimeFail();

    void onComPletionUpdate(boolean isComletion);

    //自动播放返回的事件
    void onStudyAutoPlay(JSONObject jsonObject);
}
