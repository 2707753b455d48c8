package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 精品课程详情-概述
 */
public interface ICourseDetailSummaryView extends IAeduMvpView {

}
