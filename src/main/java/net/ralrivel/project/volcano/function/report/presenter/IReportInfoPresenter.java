/*
 * Declares the report screen's presenter contract, binding its view type and adding one catalog
 * request keyed by course and task.
 */
package net.ralrivel.project.volcano.function.report.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.report.view.IReportInfoView;

public interface IReportInfoPresenter extends IAeduMvpPresenter<IReportInfoView,IAeduMvpModel> {
    /**
     * 获取课程详情目录结构
     */
    void getCourseDetailCatalog(String courseId, String taskId);
}
