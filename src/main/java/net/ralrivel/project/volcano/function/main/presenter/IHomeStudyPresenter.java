/*
 * Declares what a presenter bound to IHomeStudyView offers: loading red-dot counts by type for a
 * user, requesting the study goal, and clearing a red dot with optional reload.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.main.view.IHomeStudyView;

public interface IHomeStudyPresenter extends IAeduMvpPresenter<IHomeStudyView, IAeduMvpModel> {

    //根据红点类型获取个人中心列表中相应的个数
    public void loadStudyRedDot(int type, String userId);

    /**
     * 请求用户学习目标
     */
    public void loadStudyGoalGet();

    //功能菜单消除红点
    void removeStudyRedDot(int type, boolean reloadData);
}
