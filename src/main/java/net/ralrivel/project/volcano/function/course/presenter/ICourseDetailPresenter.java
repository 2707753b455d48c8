/*
 * Presenter contract for the course detail screen, with IAeduMvpModel as the model type. It covers
 * course state and sign-up checks, entry data and detail, collection, notes, star ratings,
 * recommendation feedback, exams, enrolment, resource loading, an applet QR code, and the
 * reporting of video and tab timing through a CourseDetailActivity.Callback. Many calls take the
 * same chain of ids (user, project, train and train task), with a task id or course id added.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import android.widget.CompoundButton;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.function.course.view.CourseDetailActivity;
import net.ralrivel.project.volcano.function.course.view.CourseDetailKeepNoteDialog;
import net.ralrivel.project.volcano.function.course.view.CourseDetailScoresDialog;
import net.ralrivel.project.volcano.function.course.view.ICourseDetailView;

public interface ICourseDetailPresenter extends IAeduMvpPresenter<ICourseDetailView, IAeduMvpModel> {

    void getCourseState(String userId ,String courseId);

    void removeCollection(String userId, String courseId);

    void saveCollection(String userId, String projectId, String trainId, String trainTaskId, String courseId);

    /**
     * Takes a list position as well as the pageNo and pageSize paging pair.
     */
    void getNotesList(int position, int pageNo, int pageSize, String userId, String projectId, String trainId, String trainTaskId);

    void getStar(int isSignUp, ModuleTypeEnum fromModule, String userId, String projectId,
                 String trainId, String trainTaskId, String courseId);

    /**
     * Takes the tree node to load and a position, along with autoPlay and the course and activity
     * type codes.
     */
    void loadResource(TreeNode node,boolean autoPlay, int courseType, int activityType, String userId, String projectId, String trainId, String trainTaskId, String taskId, int position);

    void recommendFeedback(int order, String userName, String CourseId, int feedback);

    /**
     * deleteNote, saveNote and saveStar receive the dialog that started them.
     * SpecialDetailPresenter.deleteDiscuss works the same way and hands its dialog back to the
     * view on both success and failure.
     */
    void deleteNote(CommonUseAlertDialog dialog, String studyNoteId);

    /**
     * Takes the toggled CompoundButton together with the id of the note it belongs to.
     */
    void setNoteShared(CompoundButton buttonView, String studyNoteId);

    void saveNote(CourseDetailKeepNoteDialog keepNoteDialog, int shared, String content, String projectId, String trainId, String trainTaskId, String orgCode);

    void saveStar(CourseDetailScoresDialog scoresDialog, String courseId, int star);

    /**
     * enterExam and isfromFaceCourse decide how the study entrance is opened for this course.
     */
    void studyCourseEntrance(boolean enterExam, String userId, String projectId, String trainId, String trainTaskId, String taskId, boolean isfromFaceCourse);

    void getIsSignUp(String userId, String trainId, String trainTaskId);

    void getIsSignUpFace(String userId, String trainId, String trainTaskId, String courseId, String projectId);

    void enterExam(String userId,String projectId,String trainId,String trainTaskId,String taskId);

    /**
     * The parameter order is trainTaskId, then userId. This is the reverse of getIsSignUp and
     * enterExam, which take userId first.
     */
    void enroll(String trainTaskId,String userId);

    /**
     * The boolean scoreDialog is passed along with the entry entity and the ids.
     */
    void getCourseDetail(CourseEnterDataEntity entity, String courseId, String trainTaskId, boolean scoreDialog);

    void getAppletQrcode(String userId, int type, String projectId, String trainId, String trainTaskId, String taskId);

    /**
     * Takes the same arguments in the same order as getStar.
     */
    void getCourseEnterData(int isSignUp, ModuleTypeEnum fromModule, String userId, String projectId, String trainId, String trainTaskId, String courseId);

    /**
     * 课程时长
     */
    void videoLength(CourseDetailActivity.Callback callback, String userId, String projectId, String trainId, String trainTaskId,
                     String actionId, String userVideoId, int actionType,
                     long length, long position, int maxPosition);

    /**
     * tab时长
     */
    void compoundLength(CourseDetailActivity.Callback callback, String userId,String projectId, String trainId, String trainTaskId,
                        String actionId, String userCompoundId,
                        int actionType, long length,
                        long position, int maxPosition);
}
