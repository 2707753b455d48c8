/*
 * Callbacks the report screen implements so its presenter can deliver a catalog result, a catalog
 * failure with a message, or a general request error.
 */
package net.ralrivel.project.volcano.function.report.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;

public interface IReportInfoView extends IAeduMvpView {

    /**
     * 请求错误时，调到这个方法
     */
    void onError(String msg);

    /**
     * 获取课程目录数据成功回调方法
     *
     * @param topicNodeResultEntity
     */
    void onLoadCourseCategoryDataSucc(CourseCatalogTopicNodeResultEntity topicNodeResultEntity);

    /**
     * 获取课程目录数据失败回调方法
     *
     * @param msg
     */
    void onGetCourseDetailCatalogFailed(String msg);


}
