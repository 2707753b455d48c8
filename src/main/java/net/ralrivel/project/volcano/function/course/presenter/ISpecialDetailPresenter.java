/*
 * Presenter contract for the special detail view. It covers loading the detail and entry data,
 * enrolling, fetching an applet QR code, and reading, liking, unliking and deleting discussion
 * comments. The comment actions take a list position, which the implementation returns to the view
 * with the result.
 */
package net.ralrivel.project.volcano.function.course.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.volcano.function.course.view.ISpecialDetailView;

public interface ISpecialDetailPresenter extends IAeduMvpPresenter<ISpecialDetailView, IAeduMvpModel>{

    void getSpecialDetail(String userId, String projectId);

    void enroll(String projectId, String userId);

    void getSpecailEnterData(String projectId);

    void getAppletQrcode(String userId, int type, String projectId);

    /**
     * The implementation hands isAll back to the view together with the resulting list.
     */
    void getDiscussList(boolean isAll, String projectId, String userId, String trainId, String trainTaskId, int pageNo, int pageSize);

    void thumbUpForDiscuss(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    void cancelThumbUpForComment(ModuleTypeEnum moduleType, int position, String commentId, String userId);

    void deleteDiscuss(CommonUseAlertDialog dialog, ModuleTypeEnum thisCommentType, int position, String id);
}
