/*
 * Declares paged schedule loading, live-show data for one student entry, and marking a to-do task
 * read.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.ScheduleLiveStudentEntity;
import net.ralrivel.project.volcano.function.main.view.IScheduleListView;

public interface IScheduleListPresenter extends IAeduMvpPresenter<IScheduleListView, IAeduMvpModel> {

    void getScheduleList(int pageNo, int pageSize);
    void getStudentLiveShowData(int position, ScheduleLiveStudentEntity entity);

    /**
     * The position travels with the request so the result can be tied back to that list row.
     */
    void markRead(int position, String toDoTaskId);
}
