/*
 * Presenter for the course document view that holds only the context and view given to the base
 * class. It starts no requests, and its handleMessage drops every message.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailDocView;

/**
 * @desc 课程文档presenter
 *
 */
public class CourseDetailDocPresenter extends BasePresenter<ICourseDetailDocView> implements ICourseDetailDocPresenter, WeakReferenceHandler.IHandleMessage {


    /**
     * 构造器
     */
    public CourseDetailDocPresenter(Context context, ICourseDetailDocView view) {
        super(context, view);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
