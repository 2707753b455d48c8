package net.ralrivel.project.volcano.function.main.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.StudyGoalList;

import org.json.JSONObject;

/**
 * 
 *我的学习界面
 * 
 *
 */
public interface IHomeStudyView extends IAeduMvpView {
	/**
	 * 读取红点成功
	 */
	void onLoadStudyRedDotSucc(JSONObject obj);

	/**
	 * 读取红点失败
	 */
	void onLoadStudyRedDotFailed(String msg);

	/**
	 * 无数据
	 */
	void getNullData(boolean isNull);

	/**
	 * 移除红点失败
	 */
	void onRemoveStudyRedDotFailed(String msg);

	/**
	 * 显示学习目标
	 */
	void setStudyGoalGetView(StudyGoalList.PaginateDataBean listbean, List<StudyGoalList.PaginateDataBean> goalList);
}
