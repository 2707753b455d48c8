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

/**
 * Contract for the course detail screen, covering collection, notes, ratings, resources, sign-up,
 * exams, enrolment, QR codes and study time reporting.
 */
public interface ICourseDetailPresenter extends IAeduMvpPresenter<ICourseDetailView, IAeduMvpModel> {

    void getCourseState(String courseType ,String projectId);

    void removeCollection(String objId, String projectId);

    void saveCollection(String projectId, String moduleType, String trainId, String trainUrl, String objId);

    /**
     * Index and number page the note list; thisNotesStatus and flag select which notes are
     * returned.
     */
    void getNotesList(int index, int number, int thisNotesStatus, String orgid, String objId, String source, String flag);

    void getStar(int index, ModuleTypeEnum thisCommentType, String moduleType, String trainId,
                 String trainUrl, String objId, String source);

    /**
     * The wifi state is passed with the tree node so the resource can be loaded with the network
     * type in view.
     */
    void loadResource(TreeNode treeNode,boolean wifiState, int type, int requestFlag, String orgid, String objId, String source, String bizTypeCode, String Status, int itemType);

    void recommendFeedback(int type, String objId, String source, int feedbackReason);

    /**
     * The dialog is passed in so the view can close or update it once the delete result arrives.
     */
    void deleteNote(CommonUseAlertDialog dialog, String noteId);

    void setNoteShared(CompoundButton buttonView, String noteId);

    /**
     * The dialog goes along with the note content so the view can close it when the save result
     * arrives.
     */
    void saveNote(CourseDetailKeepNoteDialog dialog, int noteStatus, String orgId, String objId, String source, String bizTypeCode, String content);

    void saveStar(CourseDetailScoresDialog dialog, String bizTypeCode, int thisCommentScore);

    /**
     * isHasAuth and isNeedStudy decide how the study entrance is opened for this course.
     */
    void studyCourseEntrance(boolean isHasAuth, String moduleType, String trainId, String courseType, String objId, String source, boolean isNeedStudy);

    void getIsSignUp(String callFunction, String projectId, String bizTypeCode);

    void getIsSignUpFace(String callFunction, String orgId, String bizTypeCode, String source, String activityStatus);

    void enterExam(String exerciseType,String times,String resourceId,String type,String taskId);

    void enroll(String projectId,String trainType);

    void getCourseDetail(CourseEnterDataEntity item, String courseId, String trainType, boolean fromCache);

    void getAppletQrcode(String orgId, int qrcodeType, String flag, String objId, String source, String bizTypeCode);

    void getCourseEnterData(int qrcodeType, ModuleTypeEnum itemType, String projectId, String trainId, String trainUrl, String courseId, String course_type);

    /**
     * 课程时长
     */
    void videoLength(CourseDetailActivity.Callback callback, String projectId, String trainIdForVideo, String trainTypeForVideo, String courseIdForVideo,
                     String courseTypeForVideo, String module_source, int moduleType,
                     long startTime, long endTime, int duration);

    /**
     * tab时长
     */
    void compoundLength(CourseDetailActivity.Callback callback, String projectId,String trainIdForVideo, String trainTypeForVideo, String courseIdForVideo,
                        String courseTypeForVideo, String module_source,
                        int moduleType, long startTime,
                        long endTime, int duration);
}
