package net.ralrivel.project.volcano.function.common.footprint.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.SettingFootprintEntity;
import net.ralrivel.project.volcano.function.common.footprint.view.IFootprintFragmentView;

/**
 * 足迹Fragmentpresenter
 */
public interface IFootprintFragmentPresenter extends IAeduMvpPresenter<IFootprintFragmentView, IAeduMvpModel> {

    /**
     * 获取网络数据
     * @param userId    用户ID
     * @param studentUserId 学生ID
     * @param currentPage 当前页数
     * @param pageSize  条目数
     * @param isMore  是否加载更多
     */
    void getFootprintUrlData(String userId, String studentUserId, int currentPage, int pageSize, boolean isMore);

    /**
     * 发送数据给View
     * @param entity  网络加载成功的数据
     */
    void sendDataToView(SettingFootprintEntity entity);

    /**
     * 获取课程信息
     */
    void getCourseId(String userId, String courseId);
}
