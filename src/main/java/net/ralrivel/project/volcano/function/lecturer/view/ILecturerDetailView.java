/*
 * View contract for the lecturer detail screen: loading the lecturer's detail plus follow and
 * unfollow outcomes.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.LecturerDetailEntity;

/**
 * 讲师详情页面的view
 */
public interface ILecturerDetailView extends IAeduMvpView, IFollowableFragment {

    void onGetLecturerDetailSucc(LecturerDetailEntity entity);

    void onGetLecturerDetailFail(String message);
}
