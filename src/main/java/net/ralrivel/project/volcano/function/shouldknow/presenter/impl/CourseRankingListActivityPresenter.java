/*
 * Presenter for the full course-ranking list screen. It keeps only the context and view given to
 * BasePresenter and starts no requests.
 */
package net.ralrivel.project.volcano.function.shouldknow.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.volcano.function.shouldknow.presenter.ICourseRankingListActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseRankingListActivity;

/**
 * Desp: 课程排行榜全部列表Activity主持器实现
 */
public class CourseRankingListActivityPresenter extends BasePresenter<ICourseRankingListActivity> implements ICourseRankingListActivityPresenter, WeakReferenceHandler.IHandleMessage {

    public CourseRankingListActivityPresenter(Context context, ICourseRankingListActivity v) {
        super(context, v);
    }

    /**
     * Satisfies WeakReferenceHandler.IHandleMessage but does nothing with any message.
     */
    @Override
    public void handleMessage(Message msg) {
    }

}
