/*
 * Declares the study calls: knowledge content and comments, collections, course categories,
 * category tags, study lists for projects, specials, courses and exams, study maps, goals, red
 * dots, star ratings and thumbs-up. Most methods start with an int who and end with a Handler.
 * removeStudyRedDot and loadStudyRedDot have no leading int, and checkPermission takes its int
 * after the Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IStudyModel extends IAeduMvpModel {
    /**
     * resourceName and resourceCategoryCode are adjacent Strings placed before pageNo and
     * pageSize.
     */
    void getKnowledgeContentList(int who, String TAG, String userId, String resourceName, String resourceCategoryCode, int pageNo, int pageSize, Handler handler);

    void getKnowledgeDetail(int who, String TAG, String resourceId, String userId, Handler handler);

    /**
     * No userId is passed here, unlike in removeCollection.
     */
    void getCollectionList(int who, String TAG, int pageIndex, int pageSize, Handler handler);

    void removeCollection(int who, String TAG, String userId, String courseId, Handler handler);

    void getCourseCategory(int who, String TAG, Handler handler);

    void knowledgeCommentList(int who, String TAG, String resourceId, int pageIndex, int pageSize, Handler handler);

    void knowledgeCommentCommit(int who, String TAG, String resourceId, String userId, String content, Handler handler);

    void classifyYetAdded(int who, String TAG, String userId, Handler handler);

    void classifyNotAdd(int who, String TAG, String userId, Handler handler);

    void removeUserSelectedTags(int who, String TAG, String userId, Handler handler);

    /**
     * resourceCategotyCodes is a single String; userSelectedTags likewise takes its tags as one
     * String.
     */
    void saveUserSelectedTags(int who, String TAG, String userId, String resourceCategotyCodes, Handler handler);

    void classifyYetAddedTags(int who, String TAG, String userId, Handler handler);

    void userSelectedTags(int who, String TAG, String userId, String tags, Handler handler);

    /**
     * Overloads classifyNotAdd with tagType, tagName and paging. A call with only who, TAG, userId
     * and a Handler resolves to the shorter form.
     */
    void classifyNotAdd(int who, String TAG, String userId, int tagType, String tagName, int pageIndex, int pageSize, Handler handler);

    void studyProjectList(int who, String TAG, String userId, Handler handler);

    void studySpecialList(int who, String TAG, String userId, Handler handler);

    void studyCourseList(int who, String TAG, String userId, Handler handler);

    void studyExamList(int who, String TAG, String userId, Handler handler);

    void trainTaskNodeList(int who, String TAG, String trainId, String userId, Handler handler);

    void mapIntoCourse(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, Handler handler);

    void getSummary(int who, String TAG, String projectId, Handler handler);

    /**
     * type is an int placed between TAG and userId, and there is no leading who.
     */
    void removeStudyRedDot(String TAG, int type, String userId, Handler handler);

    /**
     * The trailing int follows the Handler, unlike the leading who in the rest of this interface.
     */
    void checkPermission(String tag, String precontentId, int precontentType, Handler handler, int what);

    /**
     * star is an int placed after the two id Strings.
     */
    void starDetailSave(int who, String TAG, String resourceId, String userId, int star, Handler handler);

    void studyGoalGet(int who, String TAG, String userId, Handler handler);

    /**
     * The two trailing ints are adjacent; keep their order.
     */
    void studyGoalList(int who, String TAG, String userId, int pageNo, int pageSize, Handler handler);

    void studyMapList(int who, String TAG, String userId, Handler handler);

    /**
     * studyMapStageList3 and studyMapStageList take identical parameters, so only the method name
     * chooses between them.
     */
    void studyMapStageList3(int who, String TAG, String projectId, String userId, Handler handler);

    void studyMapStageList(int who, String TAG, String projectId, String userId, Handler handler);

    /**
     * studyMapVideo and studyMapEtext take the same five id Strings in the same order.
     */
    void studyMapVideo(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler);

    void studyMapEtext(int who, String TAG, String userId, String projectId, String trainId, String trainTaskId, String taskId, Handler handler);

    void loadStudyRedDot(String TAG, String userId, Handler handler);

    /**
     * thumbUpSuc and thumbUpCancle share one parameter list: who, TAG, resourceId, userId and the
     * Handler.
     */
    void thumbUpSuc(int who, String TAG, String resourceId, String userId, Handler handler);

    void thumbUpCancle(int who, String TAG, String resourceId, String userId, Handler handler);
}
