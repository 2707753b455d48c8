/*
 * Contract for the catalog page of a course detail, which receives the topic-node tree or a load
 * failure message.
 */
package net.ralrivel.project.volcano.function.course.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;

/**
 * 精品课程详情-目录
 */
public interface ICourseDetailCatalogView extends IAeduMvpView {

    /**获取主题节点（目录）成功*/
    void onLoadCourseCategoryDataSucc(CourseCatalogTopicNodeResultEntity topicNodeResultEntity);
    /**获取主题节点（目录）失败*/
    void onGetCourseDetailCatalogFailed(String errorMessage);

    /**
     * This is a general error callback, separate from the catalog-load failure above.
     */
    void onError(String errorMessage);

}
