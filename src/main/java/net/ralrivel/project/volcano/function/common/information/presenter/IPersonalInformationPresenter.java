/*
 * Presenter contract for loading another user's profile, taking a student user id and a user id,
 * with its results sent to the bound activity view.
 */
package net.ralrivel.project.volcano.function.common.information.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalInformationActivityView;

/**
 * 获取他人资料的网络请求
 */
public interface IPersonalInformationPresenter extends IAeduMvpPresenter<IPersonalInformationActivityView, IAeduMvpModel> {
    void getOtherInformation(String studentUserId, String userId);
}
