/*
 * Presenter contract for the lecturer detail screen: it loads one lecturer's details and follows
 * or unfollows a user.
 */
package net.ralrivel.project.volcano.function.lecturer.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.ILecturerDetailView;

public interface ILecturerDetailPresenter
        extends IAeduMvpPresenter<ILecturerDetailView, IAeduMvpModel> {

    void getLecturerDetail(String teacherId);

    /**
     * The follower and the followed user are passed separately as two user ids.
     */
    void follow(String userId, String followedUserId);

    void unfollow(String userId, String followedUserId);
}
