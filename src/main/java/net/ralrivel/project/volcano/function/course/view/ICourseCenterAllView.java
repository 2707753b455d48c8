package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 精品课程中心--精选
 */
public interface ICourseCenterAllView extends IAeduMvpView {

}
