package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 学员列表页：没有由 presenter 回调的方法
 */
public interface IProjectTraineesListView extends IAeduMvpView {
}
