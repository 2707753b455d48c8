package net.ralrivel.project.volcano.function.main.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.ListPopTaskListEntity;

/**
 * 顶层模板view
 */
public interface IMainTopLayerView extends IAeduMvpView {

	/**
	 * 获取顶层业务数据
	 */
	void onGetlistPopTaskSucc(List<ListPopTaskListEntity.TaskEntity> taskList);
	/**
	 * 获取顶层业务数据
	 */
	void onGetlistPopTaskFail(String msg);
}
