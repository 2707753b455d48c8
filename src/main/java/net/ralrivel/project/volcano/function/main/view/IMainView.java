package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 主页view
 */
public interface IMainView extends IAeduMvpView{

	/**
	 * 全局Change轮询 初始化
	 */
	void initView(Object noticeInfoList);

	/**
	 * 获取全局Change轮询信息
	 */
	void getHomePopSuccse();

	/**
	 *  获取全局Change轮询信息失败
	 */
	void getHomePopFail();

}
