package net.ralrivel.project.volcano.function.main.presenter;

import android.app.Activity;

import com.uuzuche.lib_zxing.scan.CaptureScanActivityHandler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.ScanJumpEntity;
import net.ralrivel.project.corelib.widget.AutoScrollViewPager;
import net.ralrivel.project.volcano.function.main.view.IHomeView;

/**
 * Contract for the home page presenter: permission and scope checks, home data loading, and scan
 * driven sign-in actions.
 */
public interface IHomePresenter extends IAeduMvpPresenter<IHomeView, IAeduMvpModel> {
    /**
     * 鉴权
     *
     * @param precontentId
     * @param precontentType
     * @param entity
     */
    void checkPermission(String precontentId, int precontentType, HomeFunctionMenuEntity entity);


    /**
     * 获取emc弹窗消息内容
     *
     * @param userId
     */
    void getHomePop(String userId);

    /**
     * 获取课程enter数据
     *
     * @param projectId
     */
    void getProjectEnterData(String projectId);

    /**
     * 鉴权
     *
     * @param viewPager
     * @param projectId
     * @param userId
     */
    void checkScope(AutoScrollViewPager viewPager, String projectId, String userId);

    /**
     * Same role as checkScope, for project content.
     */
    void checkScopeProject(AutoScrollViewPager viewPager, String projectId, String userId);

    void getCoursePermissions(String orgCode, String userId, String courseCode);

    /**
     * 获取新闻公告头条数据
     */
    void loadNoticeTopData();

    /**
     * 获取广告头条数据
     */
    void loadAdvertisementTopData();

    /**
     * 获取系统消息数量
     */
    void getSystemMessageCount();

    /**
     * Loads a page of to-do messages, filtered by message type and read flag.
     */
    void getTodoTaskList(int pageNo, int pageSize, String userId);

    void getCourseScopeData(HomeFunctionMenuEntity entity, int attrType);

    void getProjectScopeData(HomeFunctionMenuEntity entity, int attrType);

    void getKnowledgeScopeData(HomeFunctionMenuEntity entity, int attrType);

    void getKnowledgeCategory();

    /**
     * Loads the next level of knowledge categories under resourceCategoryCode.
     */
    void knowledgeCategoryListNextDepth(String resourceCategoryCode);

    void getCourseCategory();
    /**
     * Loads the next level of course categories under courseCategoryCode.
     */
    void courseCategoryListNextDepth(String courseCategoryCode);
    void getKnowledgePermissions(String orgCode, String userId, String categoryCode);

    /**
     * 加载首页数据
     *
     * @param userId
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    void getListHomeModule(String userId, int pageNo, int pageSize);

    /**
     * 加载首页视图数据
     */
    void loadNewResData(boolean init, int pageNo, int pageSize);

    void loadAskList(boolean init, int pageNo, int pageSize);

    void loadCourseData(boolean init, int pageNo, int pageSize);

    void checkExam(AutoScrollViewPager viewPager, String trainTaskId, String userId);

    void projectCheck(String projectId);

    void loadFunctionMenus(String userId);

    void updateTodoMessageFlag(String scheduleId);

    void checkLunBoCoursePermission(String precontentId, int precontentType, AdvertisementTopEntity.homeAdvertisementTop entity);

    void checkToDoQuestionnaire(String questionnaireId);

    /**
     * 获取知识权限公用接口
     *
     * @param id     知识id
     * @param userId 用户id
     */
    void getKnowledgePermission(String id, String userId);

    /**
     * 考试权限
     *
     * @param userId
     * @param quickExamId
     * @param homeFunctionMenuEntity
     */
    void quickexamPermission(String userId, String quickExamId, HomeFunctionMenuEntity homeFunctionMenuEntity);

    /**
     * Runs a permission check for content reached by scanning a code.
     */
    void checkScanPermission(int type, String id, ScanJumpEntity entity);

    /**
     * 项目签到
     * @param activity
     * @param handler
     * @param extraActivitySignScheduleId
     * @param trainActivityId
     * @param expireTime
     */
    void studyProjectSign(Activity activity, CaptureScanActivityHandler handler, String extraActivitySignScheduleId, String trainActivityId, String expireTime);

    /**
     * Signs in to a face-to-face course class.
     */
    void faceCourseSign(Activity activity, CaptureScanActivityHandler handler, String courseId, String batchId, String userId,String fixed, String flagId, String expireTime, String trainTaskId);
    /**
     * Signs out of a face-to-face course class, with the same parameters as faceCourseSign.
     */
    void faceCourseSignOut(Activity activity, CaptureScanActivityHandler handler, String courseId, String batchId, String userId,String fixed, String flagId, String expireTime, String trainTaskId);
    /**
     * 项目签到 new
     * @param activity
     * @param handler
     * @param userId
     * @param extraActivityId
     * @param trainActivityId
     * @param fixed
     * @param flagIdOrexpireTime
     */
    void studyProjectSignNew(Activity activity, CaptureScanActivityHandler handler, String  userId, String extraActivityId, String trainActivityId, String fixed, String flagIdOrexpireTime);

    /**
     * 检查升降
     *
     * @param trainTaskId 内容ID
     */
    void checkExamJump(String trainTaskId);

    /**
     * 行为大数据PUSH数据推送
     * @param courseId
     * @param orgCode
     */
    void BigDataPush(String courseId, String orgCode);

    /**
     * 投票提交
     *
     * @param userId
     * @param voteId    投票id
     */
    void checkVoteCommit(String userId, String voteId);


}
