/*
 * Contract between the course detail screen and the code that loads its data. Many operations
 * report through a success and failure pair. Note deletion and star saving also pass the dialog
 * that made the request. Resources, sign-up state, compound data, the applet QR code and video
 * arrive as raw JSONObject payloads.
 */
package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseDetailNoteEntity;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseEnterDataEntity;
import net.ralrivel.project.corelib.entity.ExamStudyEntranceEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;

import org.json.JSONObject;

/**
 * 精品课程详情
 */
public interface ICourseDetailView extends IAeduMvpView {

    /**
     * 获取评分
     */
    void onGetStarSucc(CourseEnterDataEntity courseEnterDataEntity);

    /**
     * Failure side of onGetStarSucc; it carries a message instead of the entity.
     */
    void onGetStarFailed(String msg);

    /**
     * 加入课程成功
     */
    void onEnrollSucc();

    /**
     * 加入课程失败
     */
    void onEnrollFailed(String errorMessage);

    /**
     * 学习资源加载数据成功
     */
    void onLoadResourceSucc(TreeNode node, boolean autoPlay, int courseType, int activityType, String taskId, int position,JSONObject jsonObject);

    /**
     * 获取课程详情成功回调
     *
     * @param isScores
     */
    void onGetCourseDetailSucc(CourseEnterDataEntity courseEnterDataEntity, CourseDetailSummaryEntity api_course_detailResultEntity, boolean isScores);

    /**
     * 获取课程详情失败
     */
    void onGetCourseDetailFailed(String errorMessage);

    /**
     * Delivers the exam or study entrance data, which is paired with onExamStudyEntranceFailed
     * below.
     */
    void onExamStudyEntranceSucc(ExamStudyEntranceEntity examStudyEntranceEntity);

    /**
     * A general error callback that is not tied to any single request in this interface.
     */
    void onError(String errorMessage);

    void onExamStudyEntranceFailed(String errorMessage);

    void onEnterExamSucc(String taskId);

    void onEnterExamFailed(String errorMessage);

    /**
     * Loading the notes list and saving a note each have only a failure callback here.
     */
    void onGetNotesListFailed(String errorMessage);

    void onSaveNoteFailed(String errorMessage);

    void onSaveStarFailed(String errorMessage);

    void updateNoteListDailog();

    /**
     * 取消收藏
     */
    void removeCollectionSucc();
    /**
     * 收藏
     */
    void saveCollectionSucc();

    void showStringToast(String msg);

    /**更新笔记列表*/
    void updateNotesList(int position, CourseDetailNoteEntity courseDetailNoteEntity);

    /**
     * Passes back the scores dialog that made the request together with the score that was saved.
     */
    void onSaveStarSucc(CourseDetailScoresDialog dialog, int starScore);

    /**
     * Success and failure of note deletion both carry the confirmation dialog, so either result
     * reaches the dialog that started it.
     */
    void onDeleteNoteSucc(CommonUseAlertDialog dialog, String s);

    void onDeleteNoteFailed(CommonUseAlertDialog dialog, String errorMessage);

    /** 相关推荐 */
    void getRecommendCourseFeedBack(HomeCourseRankingEntity homeCourseRankingEntity);

    /**
     * 是否学习成功
     */
    void getStudyStatePassed();

    /**
     * Sign-up state comes as a raw JSONObject, and its failure comes as a message in the next
     * callback.
     */
    void onGetIsSignUpSucc(JSONObject data);

    void onGetIsSignUpFail(String errorMessage);

    void onGetCompoundSucc(JSONObject data);

    /**
     * The applet QR code has only a success callback in this interface.
     */
    void onGetAppletQrcodeSucc(JSONObject data);

    void onGetCourseEnterDataSucc(CourseEnterDataEntity courseEnterDataEntity);

    void onGetCourseEnterDataFailed(String errorMessage);

    /**
     * Video data is a failure and success pair, and the success side passes the raw JSONObject.
     */
    void onGetVideoFailed(String errorMessage);

    void onGetVideoSucc(JSONObject data);
}
