package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.ProjectListEntity;
import net.ralrivel.project.corelib.entity.SpecialListEntity;
import net.ralrivel.project.corelib.entity.StudyExamListResultEntity;
import net.ralrivel.project.corelib.entity.StudyMapListEntity;

/**
 * 
 *我的学习列表页面
 * 
 *
 */
public interface IHomeStudyListView extends IAeduMvpView {
	/**
	 * 学习列表课程
	 *
	 * @param data
	 */
	void studyCourseListView(CourseListEntity data);

	/**
	 * 取消加载框
	 */
	void cancelLoadingDialog();

	/**
	 * 加载失败
	 */
	void loadFailed(String message);

	/**
	 * 学习地图
	 * @param data
     */
	void studyMapListView(StudyMapListEntity data);

	/**
	 * 学习列表考试
	 * @param data
     */
	void studyExamListView(StudyExamListResultEntity data);

	/**
	 * 学习列表项目
	 * @param data
     */
	void studyProjectListView(ProjectListEntity data);

	/**
	 * 学习列表专辑
	 * @param data
     */
	void studySpecialListView(SpecialListEntity data);
}
