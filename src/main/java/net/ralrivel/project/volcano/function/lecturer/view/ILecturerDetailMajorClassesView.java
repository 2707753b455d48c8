package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 讲师详情页面  主讲课程
 */

public interface ILecturerDetailMajorClassesView extends IAeduMvpView {

}
