/*
 * Declares the callbacks through which a home page presenter hands results back to its view. They
 * cover the banner, notice, resource, question, course, to-do and message-count sections,
 * permission and scope checks, category lists, votes, and project sign-in and sign-out. Most calls
 * come in success and failure pairs, and the failures carry a message string where one is passed.
 * The interface holds no state and orders no calls; which method fires, and when, is left to its
 * caller, so an implementation must handle each independently.
 */
package net.ralrivel.project.volcano.function.main.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.CourseCategoryEntity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.HomeHotAskListEntity;
import net.ralrivel.project.corelib.entity.HomeMenuQuickExamEntity;
import net.ralrivel.project.corelib.entity.HomeMessageCountEntity;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskEntity;
import net.ralrivel.project.corelib.entity.KnowledgeCategoryEntity1;
import net.ralrivel.project.corelib.entity.LoginModuleListEntity;
import net.ralrivel.project.corelib.entity.NoticeTopListEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.ScanJumpEntity;
import net.ralrivel.project.corelib.entity.StudyProjectSignEntity;
import net.ralrivel.project.corelib.entity.course.CourseOrKnowledgeCategoryEntity;

/**
 * 主页view
 */
public interface IHomeView extends IAeduMvpView {

	/**
	 * 获取首页弹窗信息成功
	 */
	void getHomePopSuccse();

	/**
	 * 获取首页弹窗信息失败
	 */
	void getHomePopFail();

	/**
	 * 显示失败对话框
	 */
	void showFailDialog(String failMsg);

	/**
	 * 显示提示
	 */
	void showStringToast(String msg);

	/**
	 * 检查考试能否进入
	 */
	void checkExamJumpSucc();

	/*显示信息栏*/
	void setAdvertisementTopview(List<AdvertisementTopEntity.homeAdvertisementTop> homeTopData);

	/*公告栏*/
	void setNoticeTopView(NoticeTopListEntity homeTopData);

	/*最新资源栏*/
	void setNewResView(HomeResourceEntity homeTopData);

	/*热门问答*/
	void setAskList(HomeHotAskListEntity homeTopData);

	/*必学课程栏*/
	void setCourseView(HomeCourseListEntity homeTopData);

	/*待办任务栏*/
	void setTodoTaskView(HomeTodoTaskEntity homeTopData);

	/*消息数*/
	void setSystemMessageCount(HomeMessageCountEntity homeTopData);

	/**
	 * Takes no argument, so an implementation must already hold whatever it needs to act on the
	 * exam advertisement result.
	 */
	void showAdvertisementExamSucces();

	/**
	 * Map counterpart of the exam advertisement callback above, also with no payload.
	 */
	void showAdvertisementMapSucces();

	/*检查项目开始学习*/
	void  checkHomeProjectState();
	/*检查项目开始学习成功*/
	void  studyProjectSign(StudyProjectSignEntity data);

	/*检查到待办调查问卷*/
	void  checkToDoCheckQuestionnaire(boolean isShow,String msg,String questionnaireId);

	/**
	 * Delivers the next depth of course categories as a list; its failure pair below carries no
	 * message.
	 */
	void courseCategoryListNextDepth(List<CourseOrKnowledgeCategoryEntity> data);

	/**
	 * Takes no message, so a view reacting to it has no server text to show.
	 */
	void courseCategoryListNextDepthFailed( );

	/**
	 * Same shape as the course category pair, but for resource categories, and it shares the
	 * CourseOrKnowledgeCategoryEntity type.
	 */
	void resourceCategoryListNextDepth(List<CourseOrKnowledgeCategoryEntity> data);

	/**
	 * Failure pair for resource categories, again with no message.
	 */
	void resourceCategoryListNextDepthFailed( );

	/**
	 * Passes the login module list as a single entity rather than a list.
	 */
	void getModuleListSuccse(LoginModuleListEntity data);

	/**
	 * Takes no arguments, so the dialog's text, if any, is the implementation's choice.
	 */
	void showProgressDialog();

	/**
	 * 跳转投票界面
	 * @param jsonData
	 */
	void goVote(String jsonData, int resultType, int openResult);

	/**
	 * 跳转结果界面
	 * @param jsonData
	 */
	void goVoteResult(String jsonData);

	/**
	 * 获取项目进入信息失败
	 */
	void onGetProjectEnterDataFailed(String failMsg);

	/**
	 * 获取项目进入信息成功
	 */
	void onGetProjectEnterDataSucc(ProjectEnterEntity pe,String projectId);

	/**
	 * 获取课程权限成功
	 */
	void getCoursePermissionsSucc();
	/**
	 * 获取知识成功
	 */
	void getKnowledgePermissionsSucc();


	/**
	 * 获取知识list成功
	 */
	void getKnowledgeListPermissionsSucc();

	/**
	 * 获取轮播课程权限成功
	 */
	void onGetLunBoCoursePermissionSuc(AdvertisementTopEntity.homeAdvertisementTop advertisement);

	/**
	 * 获取课程详情权限成功
	 */
	void onGetCourseDetailPermissionSuc(HomeFunctionMenuEntity homeFunctionMenuEntity);

	/**
	 * 项目关联知识点
	 * @param data
	 */
	void projectCheckResult(ProjectCheckEntity data);

	/**
	 * 获取大数据推送权限成功
	 */
	void getBigDataPushPermissionsSucc();

	/**
	 * 显示课程分类
	 * @param data
	 */
	void showCourseCategory(CourseCategoryEntity data);
	/**
	 * 显示知识分类
	 * @param data
	 */
	void showKnowledgeCategory(KnowledgeCategoryEntity1 data);

	/**
	 * 考试入口授权检测
	 * @param data
	 * @param homeFunctionMenuEntity
	 */
	void quikeExamPermission(HomeMenuQuickExamEntity data, HomeFunctionMenuEntity homeFunctionMenuEntity);

	/**
	 * 查询项目权限范围
	 * @param homeFunctionMenuEntity
	 */
	void onGetProjectScopeSucc(HomeFunctionMenuEntity homeFunctionMenuEntity,int attrType);
	/**
	 * 查询课程权限范围
	 * @param homeFunctionMenuEntity
	 */
	void onGetCourseScopeSucc(HomeFunctionMenuEntity homeFunctionMenuEntity,int attrType);

	/**
	 * Knowledge counterpart of the project and course scope callbacks; attrType has the same role
	 * as in those two methods.
	 */
	void onGetKnowledgeScopeSucc(HomeFunctionMenuEntity homeFunctionMenuEntity,int attrType);

	/**
	 * 加载首页功能菜单
	 * @param data
	 */
	void onLoadFunctionMenusSucc(List<HomeFunctionMenuEntity> data);

	/**
	 * 扫码通过跳转
	 * @param data
     */
	void checkScanPermission(ScanJumpEntity data);

	/**
	 * 显示签到失败对话框
	 */
	void onShowSignFailDialog(String msg);

	/**
	 * 项目签到成功
	 */
	void onStudyProjectSignSuccess(String msg,StudyProjectSignEntity item);

	/**
	 * 跳转到签到活动页面
	 */
	void onSignSucJumpToActive(String msg,StudyProjectSignEntity item);

	/**
	 * 项目签退成功
	 */
	void onSignOutSuccess(StudyProjectSignEntity item);

	/**
	 * 项目签退失败
	 */
	void onSignOutFail(String msg);
}
