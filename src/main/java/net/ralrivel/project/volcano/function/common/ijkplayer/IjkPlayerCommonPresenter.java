/*
 * Presenter contract tied to IjkPlayerCommonView and the base model type. The player screen calls
 * videoLength to report how far a video was watched and autoPlay to ask for the next item in a
 * train task.
 */
package net.ralrivel.project.volcano.function.common.ijkplayer;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;

/**
 * 通用播放页：上报观看时长、取自动连播的下一个
 */
public interface IjkPlayerCommonPresenter extends IAeduMvpPresenter<IjkPlayerCommonView, IAeduMvpModel> {

    void videoLength(boolean isComletion, String userId, String projectId, String trainId, String trainTaskId, String actionId,
                     String userVideoId, int actionType, int length, int position, int maxPosition);

    void autoPlay(String trainTaskId);
}
