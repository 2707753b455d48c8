/*
 * Contract for starting the five study-list loads. Each method only sends a request, and results
 * reach the view later through the implementing presenter's handler.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListView;

public interface IHomeStudyListPresenter extends IAeduMvpPresenter<IHomeStudyListView, IAeduMvpModel> {
    /**
     * 课程列表
     */
    void studyCourseList();

    /**
     * 项目列表
     */
    void studyProjectList();

    /**
     * 专题列表
     */
    void studySpecialList();

    /**
     * Loads the study map list, which is answered on the map request constant.
     */
    void studyListMapList();

    /**
     * 考试列表
     */
    void studyExamList();
}
