package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;

/**
 * Course requests. Unlike most other models, several methods here take the user id as an int, so
 * callers holding a string id must convert it before calling.
 */
public interface ICourseModel extends IAeduMvpModel {

    //获取全部课程列表
    void getCourseList(int who, String tag, String ename, String courseCategoryCode, String sort, int pageIndex, int pageSize, Handler mHandler);

    //获取分类
    void getCourseCategory(int who, String tag, Handler mHandler);

    //获取课程详情
    void getCourseDetail(int who, String tag, String courseId, String trainTaskId, Handler mHandler);

    //获取课程目录
    void getCourseDetailCatalog(int who, String tag, String userId, String trainId, String trainTaskId, Handler mHandler);

    //提交视频观看时长
    void commitVideoLength(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userVideoId, int actionType, long length, long position, int maxPosition, Handler mHandler);

    /**
     * 提交多资源时长
     *
     * @param who
     * @param trainId
     * @param tag
     * @param userId
     * @param projectId
     * @param trainTaskId
     * @param actionId
     * @param maxPosition
     * @param length
     * @param position        资源观看的进度
     * @param mHandler
     */
    void commitCompoundLength(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String actionId, String userCompoundId, int actionType, long length, long position, int maxPosition, Handler mHandler);

    //收藏课程
    void saveCollection(int who, String tag, String userId, String projectId, String trainId, String trainTaskId, String courseId, Handler mHandler);

    //取消收藏
    void removeCollection(int who, String tag, String userId, String courseId, Handler mHandler);

    //列出笔记
    void getNotesList(int who, String tag, int position, int pageIndex, int pageSize, String userId, String projectId, String trainId, String trainTaskId, Handler mHandler);

    //保存笔记
    void saveNote(int who, String tag, int shared, String content, String projectId, String trainId, String trainTaskId, String orgCode, Handler mHandler);

    //删除笔记
    void deleteNote(int who, String tag, String studyNoteId, Handler mHandler);

    //更新笔记分享状态
    void setNoteShared(int who, String tag, int shared, String studyNoteId, Handler mHandler);

    //累加学习计数
    void studyAutoPlay(int who, String tag, String trainTaskId, Handler mHandler);

    //列出登录当前机构评分总体情况
    void getCourseState(String tag, String userId, String courseId, Handler mHandler, int who);

    //给课程打分
    void saveStar(String tag, String courseId, int star, Handler mHandler);

    //评分反馈
    void recommendFeedback(int who, String tag, int order, String userName, String courseId, int feedback, Handler mHandler);

    /**
     * 个人中心进入课程页面 or 机构中心
     *
     * @param tag
     * @param who
     * @param userId
     * @param projectId
     * @param trainId
     * @param mHandler
     */
    void studyCourseEntranceData(String tag, String userId, int who, String projectId, String trainId, final String trainTaskId, final String taskId, final boolean isfromFaceCourse, Handler mHandler);

    /**
     * 进入考试页面 当可进入时
     */
    void enterExam(String tag, String userId, int who, String projectId, String trainId, String trainTaskId, String taskId, Handler mHanlder);

    //维权活动报名
    void enroll(int who, String tag, String trainTaskId, String userId, Handler mHandler);

    //单独获取是否报名
    void getIsSignUp(String tag, String userId, String trainId, String trainTaskId, Handler mHandler);

    /**
     * @param who
     * @param tag
     * @param isSignUp
     * @param moduleType
     * @param userId
     * @param projectId
     * @param trainId
     * @param trainTaskId
     * @param courseId
     * @param handler
     */
    void getCourseEnterData(int who, String tag, int isSignUp, ModuleTypeEnum moduleType, String userId, String projectId, String trainId, String trainTaskId, String courseId, Handler handler);

    /**
     * 获取课程详情 资源下载接口
     * @param tag
     * @param activityType
     * @param projectId
     * @param userId
     * @param trainId
     * @param trainTaskId
     * @param taskId
     * @param mHandler
     */
    void loadResource(String tag, int activityType, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler mHandler);

    /**
     *通过人脸识别获取是否报名
     */
    void getIsSignUpFace(String tag, String userId, String trainId, String trainTaskId, String courseId, String projectId, Handler mHandler);
}
