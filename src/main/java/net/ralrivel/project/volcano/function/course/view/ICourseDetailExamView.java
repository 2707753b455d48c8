package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 精品课程详情-考试
 */
public interface ICourseDetailExamView extends IAeduMvpView {

}
