package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindQAListEntity;

/**
 * 讲师详情—问答
 */

public interface ILecturerDetailQAView extends IAeduMvpView {
    /**
     * 显示网络错误
     */
    void  netWordError();
    /**
     * 初始化问答列表
     * @param entity
     */
    void initData(FindQAListEntity entity);
    /**
     * 是否显示暂无数据界面
     * @param isShow
     */
    void isShowNoData(boolean isShow);
    /**
     * 显示加载小菊花
     */
    void showProgressDialog();
    /**
     * 隐藏加载小菊花
     */
    void dismissProgressDialog();
    /**
     * 显示提示信息
     * @param message
     */
    void showStringToast(String message);
}
