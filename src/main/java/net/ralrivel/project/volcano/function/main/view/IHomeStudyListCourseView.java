package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 *
 *我的课程界面
 * 
 *
 */
public interface IHomeStudyListCourseView extends IAeduMvpView {

}
