/*
 * Declares the summary presenter contract bound to IStudyMapSummaryView: a project summary, paged
 * collected courses, removal of a collected course, and a permission check.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.volcano.function.main.view.IStudyMapSummaryView;

public interface IStudyMapSummaryPresenter extends IAeduMvpPresenter<IStudyMapSummaryView, IAeduMvpModel> {

    /**
     * 获取学校(班级)简介
     *
     * @param projectId
     */
    void getSummary(String projectId);

    /**
     * 获取已收藏的课程
     *
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    void getCollectionList(int pageNo, int pageSize);

    /**
     * 删除已收藏
     *
     * @param userId
     * @param courseId
     */
    void removeCollection(String userId, String courseId);


    /**
     * The course item and its position pos travel with precontentId and precontentType, so an
     * implementation can relate the outcome to that row.
     */
    void checkPermission(String precontentId, int precontentType, CourseListEntity.PaginateDataBean data, int pos);

}
