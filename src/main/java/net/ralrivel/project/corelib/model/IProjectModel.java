/*
 * Declares the project calls: paged project lists, knowledge and study content, resources,
 * homework, preconditions, enter data, notices, trainee info, enrollment and cover-image upload.
 * Each returns void and takes an android.os.Handler last. Some start with an int who and others
 * start with the tag String.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;

public interface IProjectModel extends IAeduMvpModel {

    /**
     * isSearch is the only boolean and sits just before the Handler; pageNo and pageSize are
     * adjacent ints.
     */
    void getProjectList(int who, String tag, String userId, String ename, String sort, int pageNo, int pageSize, boolean isSearch, Handler handler);

    /**
     * Takes ProjectEnterEntity and ProjectBasicEntity objects next to the ids.
     * getProjectKnowledgeList repeats this list and adds pageNo and pageSize.
     */
    void getProjectKnowledge(String tag, String projectId, String trainId, String trainTaskId, int isSignUp, int knowledgeType, boolean isFromStudyCenter, ProjectEnterEntity mEnterData, ProjectBasicEntity projectDetail, Handler handler);

    /**
     * ActivityTypeEnum is the only enum parameter in this interface.
     */
    void loadResourse(int who, String tag, ActivityTypeEnum activityEnum, String projectId, String trainId, String trainTaskId, String taskId, Handler handler);

    void createMemory(String tag, Map<String, String> params, Handler handler);

    void getHomeworkTaskList(String tag, int pageNo, String projectId, Handler handler);

    void switchHomework(String tag, int pageNo, String projectId, String homeworkId, Handler handler);

    void getProjectKnowledgeList(String tag, String projectId, String trainId, String trainTaskId, int isSignUp, int knowledgeType, boolean isFromStudyCenter, ProjectEnterEntity mEnterData, ProjectBasicEntity projectDetail, int pageNo, int pageSize, Handler handler);

    void getPrecondition(String tag, String projectId, Handler handler);

    void getProjectEnterData(int who, String tag, String userId, String projectId, Handler handler);

    void getStudyContent(int who, String tag, int isSignUp, String projectId, Handler handler);

    void getStudyTrainListNode(int who, String tag, String userId, String trainId, Handler handler);

    void getProjectNoticeList(String tag, String projectId, Handler handler);

    void getTraineeInfo(String tag, String projectId, Handler handler);

    void studyCheck(String tag, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler);

    void getBasicProjectInfo(int who, String tag, String projectId, int isSignUp, Handler handler);

    void enroll(int who, String tag, String projectId, String userId, Handler handler);

    /**
     * Takes a java.io.File object rather than a path String.
     */
    void uploadVideoCoverImage(String tag, File file, Handler handler);

    /**
     * Same signature as IOfflineProjectModel.studyProjectPictureList.
     */
    void studyProjectPictureList(String tag, int pageIndex, int pageSize, String extraActivityId, String userId, Handler handler);
}
