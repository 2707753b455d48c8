/*
 * Loads five kinds of study list for the home study-list view: courses, projects, specials, maps
 * and exams. Each request method passes the model a request constant, the default tag, the current
 * user id and the shared handler, and the reply later comes back through handleMessage. In that
 * reply, arg1 names the request that answered. An arg2 of zero means success with the entity in
 * obj; any other value means failure with an error string in obj. A private handler for each list
 * turns the reply into view calls.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.entity.StudyExamListResultEntity;
import net.ralrivel.project.corelib.entity.StudyMapListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IStudyModel;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyListView;

public class HomeStudyListPresenter extends BasePresenter<IHomeStudyListView> implements IHomeStudyListPresenter, WeakReferenceHandler.IHandleMessage {

    /**
     * The model is found by key through the base class, and every request below goes through it.
     */
    private IStudyModel mStudyModel = (IStudyModel) getMvpModel("study_model");
    /**
     * All five requests share this one handler, so the request constant in arg1 is the only way
     * their replies are told apart.
     */
    private Handler mHandler = getHandler(this);

    public HomeStudyListPresenter(Context context, IHomeStudyListView view) {
        super(context, view);
    }

    @Override
    public void studyCourseList() {
        mStudyModel.studyCourseList(Vars.STUDY_COURSE_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), mHandler);
    }

    @Override
    public void studyProjectList() {
        mStudyModel.studyProjectList(Vars.STUDY_PROJECT_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), mHandler);
    }

    @Override
    public void studySpecialList() {
        mStudyModel.studySpecialList(Vars.STUDY_SPECIAL_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), mHandler);
    }

    @Override
    public void studyListMapList() {
        // The interface name differs from the model call, but this requests the map list, and its
        // reply is dispatched on STUDY_MAP_LIST_REQUEST.
        mStudyModel.studyMapList(Vars.STUDY_MAP_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), mHandler);
    }

    @Override
    public void studyExamList() {
        mStudyModel.studyExamList(Vars.STUDY_EXAM_LIST_REQUEST, getDefaultTag(), getCurrentUserId(), mHandler);
    }

    @Override
    public void handleMessage(Message msg) {

        // Any exception raised while casting msg.obj or calling the view is caught here, so
        // handleMessage never throws back into the handler.
        try {
            // With no attached view, the reply is dropped before dispatch.
            if (getView() != null) {
                // Dispatches on the request constant, and a reply whose arg1 matches none of the
                // five is ignored. For example, arg1 = STUDY_MAP_LIST_REQUEST with arg2 = 0 ends
                // with studyMapListView receiving the StudyMapListEntity from obj.
                if (Vars.STUDY_COURSE_LIST_REQUEST == msg.arg1) {
                    handleCourseList(msg);
                } else if (Vars.STUDY_PROJECT_LIST_REQUEST == msg.arg1) {
                    handleProjectList(msg);
                } else if (Vars.STUDY_SPECIAL_LIST_REQUEST == msg.arg1) {
                    handleSpecialList(msg);
                } else if (Vars.STUDY_MAP_LIST_REQUEST == msg.arg1) {
                    handleMapList(msg);
                } else if (Vars.STUDY_EXAM_LIST_REQUEST == msg.arg1) {
                    handleExamList(msg);
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * The view is checked again because each handler guards itself rather than relying on the
     * caller's check.
     */
    private void handleExamList(Message msg) {
        if (getView() == null) {
            return;
        }
        // Zero in arg2 marks success, and obj then holds the exam result entity.
        if (msg.arg2 == 0) {
            StudyExamListResultEntity result = (StudyExamListResultEntity) msg.obj;
            getView().studyExamListView(result);
        } else {
            // On failure the list callback gets null first, and then loadFailed receives obj as
            // the error string; the view sees both calls in that order.
            getView().studyExamListView(null);
            getView().loadFailed((String) msg.obj);
        }
    }

    /**
     * Same success and failure split as the exam handler, here for the course list entity.
     */
    private void handleCourseList(Message msg) {
        if (getView() != null) {
            if (msg.arg2 == 0) {
                CourseListEntity result = (CourseListEntity) msg.obj;
                getView().studyCourseListView(result);
            } else {
                getView().studyCourseListView(null);
                getView().loadFailed((String) msg.obj);
            }
        }
    }

    /**
     * Project counterpart: success passes ProjectListEntity, and failure passes null and then the
     * error string.
     */
    private void handleProjectList(Message msg) {
        if (getView() != null) {
            if (msg.arg2 == 0) {
                ProjectListEntity result = (ProjectListEntity) msg.obj;
                getView().studyProjectListView(result);
            } else {
                getView().studyProjectListView(null);
                getView().loadFailed((String) msg.obj);
            }
        }
    }

    /**
     * Special-list counterpart, with SpecialListEntity on success.
     */
    private void handleSpecialList(Message msg) {
        if (getView() != null) {
            if (msg.arg2 == 0) {
                SpecialListEntity result = (SpecialListEntity) msg.obj;
                getView().studySpecialListView(result);
            } else {
                getView().studySpecialListView(null);
                getView().loadFailed((String) msg.obj);
            }
        }
    }

    /**
     * Map-list counterpart, with StudyMapListEntity on success.
     */
    private void handleMapList(Message msg) {
        if (getView() != null) {
            if (msg.arg2 == 0) {
                StudyMapListEntity result = (StudyMapListEntity) msg.obj;
                getView().studyMapListView(result);
            } else {
                getView().studyMapListView(null);
                getView().loadFailed((String) msg.obj);
            }
        }
    }

}
