/*
 * View callbacks for a study map summary screen: the collection list, course permission results
 * tied to the row position, collection removal, the empty layout, and summary map info.
 */
package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.MapInfoEntity;

public interface IStudyMapSummaryView extends IAeduMvpView {

    /**
     * The failure callbacks receive only a message, with no row position.
     */
    void loadCollectionListSuc(CourseListEntity courseListEntity);

    /**
     * 获取课程权限成功处理接口
     */
    void onGetCoursePermissionSucc(CourseListEntity.PaginateDataBean resultItem, int position);

    /**
     * 获取课程权限失败处理接口
     */
    void onGetCoursePermissionFailed(String msg);

    void loadFailed(String errorMsg);

    void removeCollectionSucc();

    void noDataLayout();

    void getSummarySucc(MapInfoEntity mapInfoEntity);
}
