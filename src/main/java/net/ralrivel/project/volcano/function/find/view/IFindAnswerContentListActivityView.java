/*
 * Declares what a view of the answer content list provides: list data, a state flag, notice of
 * answer removal, H5 link handling, toasts and a progress dialog.
 */
package net.ralrivel.project.volcano.function.find.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.FindAnswerContentListEntity;

public interface IFindAnswerContentListActivityView extends IAeduMvpView{
    /**
     * description:根据链接是否要登录显示界面
     * @param isShowNoData
     * </p>
     */
    void setViewState(boolean isShowNoData);

    /**
     * description：删除答案成功
     * </p>
     */
    void removeAnswerSuccess();

    /**
     * description：跳转H5接口
     * </p>
     */
    void getUrlData(boolean isMore);

    /**
     * Takes the whole answer list at once; the signature leaves it to the implementer to handle an
     * empty list.
     */
    void initData(List<FindAnswerContentListEntity> data);
    /**
     * description：显示文字提醒
     * </p>
     */
    void showStringToast(String msg, boolean isSuccess);

    /**
     * description：显示加载等待对话框
     * </p>
     */
    void showProgressDialog();

    /**
     * description：隐藏加载等待对话框
     * </p>
     */
    void dismissProgressDialog();
}
