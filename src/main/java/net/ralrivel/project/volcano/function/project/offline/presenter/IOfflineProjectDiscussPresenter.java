package net.ralrivel.project.volcano.function.project.offline.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectDiscussView;

/**
 * 线下任务讨论接口
 */
public interface IOfflineProjectDiscussPresenter extends IAeduMvpPresenter<IOfflineProjectDiscussView, IAeduMvpModel> {

}
