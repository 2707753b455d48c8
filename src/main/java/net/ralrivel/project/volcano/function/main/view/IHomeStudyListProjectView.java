package net.ralrivel.project.volcano.function.main.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 
 *我的学习列表页面
 * 
 *
 */
public interface IHomeStudyListProjectView extends IAeduMvpView {

}
