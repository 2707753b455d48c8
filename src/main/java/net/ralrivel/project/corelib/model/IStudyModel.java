package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Most calls take an int type first and the Handler last; checkPermission puts an int after the
 * Handler.
 */
public interface IStudyModel extends IAeduMvpModel {
    void getKnowledgeContentList(int type, String tenantId, String projectId, String userId, String sectionId, int categoryId, int pageIndex, Handler handler);

    void getKnowledgeDetail(int type, String tenantId, String projectId, String userId, Handler handler);

    void getCollectionList(int type, String userId, int pageIndex, int pageSize, Handler handler);

    void removeCollection(int type, String tenantId, String userId, String collectionId, Handler handler);

    void getCourseCategory(int type, String tenantId, Handler handler);

    void knowledgeCommentList(int type, String tenantId, String activeUserId, int pageIndex, int pageSize, Handler handler);

    void knowledgeCommentCommit(int type, String tenantId, String activeUserId, String resourceId, String content, Handler handler);

    /**
     * classifyNotAdd is overloaded. The longer form adds tagCategoryId, tagName and paging before
     * the Handler.
     */
    void classifyYetAdded(int type, String tenantId, String accessToken, Handler handler);

    void classifyNotAdd(int type, String tenantId, String accessToken, Handler handler);

    void removeUserSelectedTags(int type, String tenantId, String accessToken, Handler handler);

    void saveUserSelectedTags(int type, String tenantId, String tagIds, String accessToken, Handler handler);

    void classifyYetAddedTags(int type, String tenantId, String accessToken, Handler handler);

    void userSelectedTags(int type, String tenantId, String tagCategoryId, String accessToken, Handler handler);

    /**
     * tagCategoryId is an int here but a String in userSelectedTags.
     */
    void classifyNotAdd(int type, String tenantId, String accessToken, int tagCategoryId, String tagName, int pageIndex, int pageSize, Handler handler);

    void studyProjectList(int typeProjectList, String tenantId, String accessToken, Handler handler);

    void studySpecialList(int typeSpecialList, String tenantId, String accessToken, Handler handler);

    void studyCourseList(int typeCourseList, String tenantId, String accessToken, Handler handler);

    void studyExamList(int typeExamList, String tenantId, String accessToken, Handler handler);

    void trainTaskNodeList(int typeTrainTaskList, String tenantId, String trainTaskUrl, String accessToken, Handler handler);

    void mapIntoCourse(int typeMapIntoCourse, String tenantId, String nodeId, String trainTaskUrl, String showBy, String accessToken, Handler handler);

    void getSummary(int mTypeMap, String tenantId, String accessToken, Handler handler);

    void removeStudyRedDot(String activeUserId, int userType, String tenantId, Handler handler);

    /**
     * The trailing int follows the Handler, unlike the leading type in the rest of this interface.
     */
    void checkPermission(String userId, String accessToken, int type, Handler handler, int studyFragmentRemoveRedDotViewSuccess);

    void starDetailSave(int starDetailSave, String tenantId, String projectId, String conceptId, int starType, Handler handler);

    void studyGoalGet(int startProjectDetailViewByAssessType, String tenantId, String assessItemId, Handler handler);

    /**
     * includeActive is a String, and the two trailing ints are adjacent; keep their order.
     */
    void studyGoalList(int studyEvaluateGoal, String includeActive, String paperId, int clearPerfAssess, int subjectType, Handler handler);

    void studyMapList(int mapList, String tenantId, String accessToken, Handler handler);

    /**
     * studyMapStageList3 and studyMapStageList share the same signature, so a call to the wrong
     * one still compiles.
     */
    void studyMapStageList3(int state, String tenantId, String projectId, String accessToken, Handler handler);

    void studyMapStageList(int state, String tenantId, String projectId, String accessToken, Handler handler);

    /**
     * studyMapEtext has the same signature. The method name is all that selects video or text.
     */
    void studyMapVideo(int studyMapVideo, String userId, String tenantId, String courseId, String mappingId, String conceptId, String conceptType, Handler handler);

    void studyMapEtext(int studyMapEtext, String userId, String tenantId, String courseId, String mappingId, String conceptId, String conceptType, Handler handler);

    void loadStudyRedDot(String tenantId, String accessToken, Handler handler);

    /**
     * thumbUpSuc and thumbUpCancle share the same signature; the name alone picks like or cancel.
     */
    void thumbUpSuc(int thumbUpSuc, String tenantId, String activeUserId, String knowledgeId, Handler handler);

    void thumbUpCancle(int thumbUpCancel, String tenantId, String activeUserId, String knowledgeId, Handler handler);
}
