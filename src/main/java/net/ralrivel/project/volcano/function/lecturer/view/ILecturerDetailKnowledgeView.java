package net.ralrivel.project.volcano.function.lecturer.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

/**
 * 讲师详情页面-知识
 */
public interface ILecturerDetailKnowledgeView extends IAeduMvpView {

}
