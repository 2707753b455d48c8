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
     * @param function
     * @param index
     * @param entity
     */
    void checkPermission(String function, int index, HomeFunctionMenuEntity entity);


    /**
     * 获取emc弹窗消息内容
     *
     * @param type
     */
    void getHomePop(String type);

    /**
     * 获取课程enter数据
     *
     * @param courseId
     */
    void getProjectEnterData(String courseId);

    /**
     * 鉴权
     *
     * @param viewPager
     * @param url
     * @param scopeType
     */
    void checkScope(AutoScrollViewPager viewPager, String url, String scopeType);

    /**
     * Same role as checkScope, for project content.
     */
    void checkScopeProject(AutoScrollViewPager viewPager, String url, String scopeType);

    void getCoursePermissions(String courseId, String courseType, String courseStudyType);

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
    void getTodoTaskList(int queryMsgType, int queryPageNo, String readFlg);

    void getCourseScopeData(HomeFunctionMenuEntity entity, int index);

    void getProjectScopeData(HomeFunctionMenuEntity entity, int index);

    void getKnowledgeScopeData(HomeFunctionMenuEntity entity, int index);

    void getKnowledgeCategory();

    /**
     * Loads the next level of knowledge categories under parentId.
     */
    void knowledgeCategoryListNextDepth(String parentId);

    void getCourseCategory();
    /**
     * Loads the next level of course categories under parentId.
     */
    void courseCategoryListNextDepth(String parentId);
    void getKnowledgePermissions(String knowledgeId, String courseType, String errorMsg);

    /**
     * 加载首页数据
     *
     * @param type     查询类型
     * @param pageNo   页码
     * @param pageSize 每页大小
     */
    void getListHomeModule(String type, int pageNo, int pageSize);

    /**
     * 加载首页视图数据
     */
    void loadNewResData(boolean init, int pageNo, int pageSize);

    void loadAskList(boolean init, int pageNo, int pageSize);

    void loadCourseData(boolean init, int pageNo, int pageSize);

    void checkExam(AutoScrollViewPager viewPager, String id, String content);

    void projectCheck(String projectId);

    void loadFunctionMenus(String functionMenuCategory);

    void updateTodoMessageFlag(String messageId);

    void checkLunBoCoursePermission(String functionType, int pos, AdvertisementTopEntity.homeAdvertisementTop entity);

    void checkToDoQuestionnaire(String userId);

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
     * @param examId
     * @param content
     * @param hander
     */
    void quickexamPermission(String examId, String content, HomeFunctionMenuEntity hander);

    /**
     * Runs a permission check for content reached by scanning a code.
     */
    void checkScanPermission(int index, String code, ScanJumpEntity entity);

    /**
     * 项目签到
     * @param activity
     * @param handler
     * @param content
     * @param result
     * @param optionText
     */
    void studyProjectSign(Activity activity, CaptureScanActivityHandler handler, String content, String result, String optionText);

    /**
     * Signs in to a face-to-face course class using the scanned content and the given location.
     */
    void faceCourseSign(Activity activity, CaptureScanActivityHandler handler, String courseId, String classId, String userId,String teacherId, String content, String longitude, String latitude);
    /**
     * Signs out of a face-to-face course class, with the same parameters as faceCourseSign.
     */
    void faceCourseSignOut(Activity activity, CaptureScanActivityHandler handler, String courseId, String classId, String userId,String teacherId, String content, String longitude, String latitude);
    /**
     * 项目签到 new
     * @param activity
     * @param handler
     * @param projectId
     * @param activityId
     * @param userId
     * @param teacherId
     * @param content
     */
    void studyProjectSignNew(Activity activity, CaptureScanActivityHandler handler, String  projectId, String activityId, String userId, String teacherId, String content);

    /**
     * 检查升降
     *
     * @param examId 内容ID
     */
    void checkExamJump(String examId);

    /**
     * 行为大数据PUSH数据推送
     * @param modelType
     * @param businessId
     */
    void BigDataPush(String modelType, String businessId);

    /**
     * 投票提交
     *
     * @param voteId    投票id
     * @param content    状态
     */
    void checkVoteCommit(String voteId, String content);


}
