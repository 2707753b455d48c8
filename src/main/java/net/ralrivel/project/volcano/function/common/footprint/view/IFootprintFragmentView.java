package net.ralrivel.project.volcano.function.common.footprint.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.SettingFootprintCourseIdEntity;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;

/**
 * 足迹Fragmentview
 */
public interface IFootprintFragmentView extends IAeduMvpView {

    /**
     * 打开等待框
     */
    void showProgressDialog();

    /**
     * 关闭等待框
     */
    void dismissProgressDialog();

    /**
     * 初始化view
     */
    void initData(SettingFootprintEntity entity);

    /**
     * 发送课程信息
     */
    void sendCourseIdToView(SettingFootprintCourseIdEntity entity);

    /**
     * 是否显示无数据
     */
    void isShowNoData(boolean isShow);

    /**
     * 显示字符串信息弹窗
     */
    void showStringToast(String content);
}
