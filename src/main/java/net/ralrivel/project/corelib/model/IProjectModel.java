package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;

/**
 * Several methods here take projectId as an int and others as a String; convert to match each
 * signature.
 */
public interface IProjectModel extends IAeduMvpModel {

    void getProjectList(int type, String tenantId, String keyword, String activeUserId, String projectId, int projectCategory, int pageIndex, boolean isClear, Handler handler);

    /**
     * getProjectKnowledgeList takes the same arguments as this method, plus sectionId and subId
     * before the Handler.
     */
    void getProjectKnowledge(String typeId, String filter, String orderTime, String tenantId, int pageIndex, int type, boolean showNext, ProjectEnterEntity mEnterData, ProjectBasicEntity projectDetail, Handler handler);

    void loadResourse(int type, String tenantId, ActivityTypeEnum activityEnum, String activeUserId, String token, String id, String typeId, Handler handler);

    void createMemory(String id, Map<String, String> params, Handler handler);

    /**
     * getHomeworkTaskList takes cId and switchHomework takes projectId as ints, while other calls
     * take ids as Strings.
     */
    void getHomeworkTaskList(String username, int cId, String userid, Handler handler);

    void switchHomework(String username, int projectId, String responseId, String userid, Handler handler);

    void getProjectKnowledgeList(String typeId, String filter, String orderTime, String tenantId, int pageIndex, int type, boolean showNext, ProjectEnterEntity mEnterData, ProjectBasicEntity projectDetail, int sectionId, int subId, Handler handler);

    void getPrecondition(String activeUserId, String projectId, Handler handler);

    void getProjectEnterData(int type, String activeUserId, String projectId, String tenantId, Handler handler);

    void getStudyContent(int type, String activeUserId, int projectId, String tenantId, Handler handler);

    void getStudyTrainListNode(int type, String userId, String tenantId, String projectId, Handler handler);

    void getProjectNoticeList(String activeUserId, String projectId, Handler handler);

    void getTraineeInfo(String activeUserId, String tenantId, Handler handler);

    /**
     * Six String arguments in a row, so a misordered call still compiles.
     */
    void studyCheck(String uuid, String _projectId, String openId, String timeStamp, String signature, String _checkProductId, Handler handler);

    void getBasicProjectInfo(int type, String tenantid, String activeUserId, int projectId, Handler handler);

    /**
     * Same signature as ISpecialModel.enroll, so one class can implement both interfaces with one
     * method.
     */
    void enroll(int type, String tenantId, String activeUserId, String resourceId, Handler handler);

    /**
     * Takes both an image String and a File; the signature does not say how they relate.
     */
    void uploadVideoCoverImage(String img, File file, Handler handler);

    void studyProjectPictureList(String userId, int pageIndex, int pageSize, String tenantId, String courseId, Handler handler);
}
