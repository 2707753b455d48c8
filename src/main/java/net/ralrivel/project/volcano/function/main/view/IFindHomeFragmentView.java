package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 主页view
 */
public interface IFindHomeFragmentView extends IAeduMvpView {

}
