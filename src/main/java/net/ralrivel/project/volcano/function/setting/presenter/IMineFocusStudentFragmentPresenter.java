/*
 * Presenter contract pairing IMineFocusStudentFragmentView with IAeduMvpModel, with two calls
 * taking userId and studentId and one paged fetch.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusStudentFragmentView;

public interface IMineFocusStudentFragmentPresenter extends IAeduMvpPresenter<IMineFocusStudentFragmentView, IAeduMvpModel> {
    /**
     * 取消关注别人
     * @param userId
     * @param studentId
     */
    void focusOnOtherRemove(String userId, String studentId);

    /**
     * 关注别人
     * @param userId
     * @param studentId
     */
    void focusOnOtherSave(String userId, String studentId);
    /**
     * Takes pageSize before pageNo, the reverse of the order used by getIntegralList in this
     * package.
     */
    void getFocusOnStudent(String userId, int pageSize, int pageNo, boolean isMore);
}
