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
    void getCourseList(int userId, String token, String extra, String courseName, String categoryId, int pageIndex, int pageSize, Handler mHandler);

    //获取分类
    void getCourseCategory(int userId, String token, Handler mHandler);

    //获取课程详情
    void getCourseDetail(int userId, String token, String extra, String courseId, Handler mHandler);

    //获取课程目录
    void getCourseDetailCatalog(int userId, String token, String extra, String courseId, String time, Handler mHandler);

    //提交视频观看时长
    void commitVideoLength(int userId, String token, String extra, String state, String courseId, String resId, String attemptId, String startTime, int playRealTime, long currentPosition, long progress, int type, Handler mHandler);

    /**
     * 提交多资源时长
     *
     * @param userId
     * @param courseId
     * @param token
     * @param extra
     * @param state
     * @param resId
     * @param attemptId
     * @param type
     * @param currentPosition
     * @param progress        资源观看的进度
     * @param mHandler
     */
    void commitCompoundLength(int userId, String token, String extra, String state, String courseId, String resId, String attemptId, String startTime, int playRealTime, long currentPosition, long progress, int type, Handler mHandler);

    //收藏课程
    void saveCollection(int userId, String token, String extra, String startTime, String endTime, String courseId, String courseName, Handler mHandler);

    //取消收藏
    void removeCollection(int userId, String token, String extra, String courseId, Handler mHandler);

    //列出笔记
    void getNotesList(int userId, String token, int type, int pageIndex, int pageSize, String extra, String startTime, String endTime, String courseId, Handler mHandler);

    //保存笔记
    void saveNote(int userId, String token, int type, String extra, String startTime, String endTime, String courseId, String content, Handler mHandler);

    //删除笔记
    void deleteNote(int userId, String token, String noteId, Handler mHandler);

    //更新笔记分享状态
    void setNoteShared(int userId, String token, int status, String noteId, Handler mHandler);

    //累加学习计数
    void studyAutoPlay(int userId, String token, String courseId, Handler mHandler);

    //列出登录当前机构评分总体情况
    void getCourseState(String userId, String token, String courseId, Handler mHandler, int type);

    //给课程打分
    void saveStar(String userId, String courseId, int score, Handler mHandler);

    //评分反馈
    void recommendFeedback(int userId, String token, int score, String courseId, String extra, int index, Handler mHandler);

    /**
     * 个人中心进入课程页面 or 机构中心
     *
     * @param userId
     * @param knowledgeClassType
     * @param studyId
     * @param studyType
     * @param extra
     * @param mHandler
     */
    void studyCourseEntranceData(String userId, String studyId, int knowledgeClassType, String studyType, String extra, final String source, final String from, final boolean out, Handler mHandler);

    /**
     * 进入考试页面 当可进入时
     */
    void enterExam(String userId, String examId, int codePage, String examMode, String knowledgeClassId, String knowledgeClassType, String ext, Handler mHanlder);

    //维权活动报名
    void enroll(int userId, String token, String extra, String courseId, Handler mHandler);

    //单独获取是否报名
    void getIsSignUp(String userId, String courseId, String type, String extra, Handler mHandler);

    /**
     * @param userId
     * @param courseId
     * @param type
     * @param moduleType
     * @param token
     * @param extra
     * @param schoolId
     * @param activityId
     * @param eventOrCourseId
     * @param handler
     */
    void getCourseEnterData(int userId, String courseId, int type, ModuleTypeEnum moduleType, String token, String extra, String schoolId, String activityId, String eventOrCourseId, Handler handler);

    /**
     * 获取课程详情 资源下载接口
     * @param userId
     * @param type
     * @param knowledgeClassId
     * @param knowledgeClassType
     * @param ext
     * @param resourceId
     * @param path
     * @param mHandler
     */
    void loadResource(String userId, int type, String knowledgeClassType, String knowledgeClassId, String ext, String resourceId, String path, Handler mHandler);

    /**
     *通过人脸识别获取是否报名
     */
    void getIsSignUpFace(String userId, String courseId, String type, String extra, String score, String faceData, Handler mHandler);
}
