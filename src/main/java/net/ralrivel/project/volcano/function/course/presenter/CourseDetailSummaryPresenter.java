/*
 * Presenter for the course detail summary view that adds no behaviour of its own: its constructor
 * only hands the context and view to BasePresenter.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailSummaryView;

public class CourseDetailSummaryPresenter extends BasePresenter<ICourseDetailSummaryView> implements ICourseDetailSummaryPresenter {

    public CourseDetailSummaryPresenter(Context context, ICourseDetailSummaryView view) {
        super(context, view);

    }


}
