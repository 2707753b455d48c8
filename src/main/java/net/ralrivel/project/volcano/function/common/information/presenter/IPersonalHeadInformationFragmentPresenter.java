/*
 * Presenter contract for following and unfollowing another user: each call takes the acting user's
 * id and the id of the user to follow or unfollow.
 */
package net.ralrivel.project.volcano.function.common.information.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalHeadInformationFragmentView;

/**
 * 关注与取消关注的中间层
 */
public interface IPersonalHeadInformationFragmentPresenter extends IAeduMvpPresenter<IPersonalHeadInformationFragmentView, IAeduMvpModel> {
    void focusOnOtherSave(String userId, String followedUserId);

    void focusOnOtherRemove(String userId, String followedUserId);
}
