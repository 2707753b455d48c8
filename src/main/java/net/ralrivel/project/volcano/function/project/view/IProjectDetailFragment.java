/*
 * Lets a project detail tab report its tab title and refresh itself when new project enter data,
 * such as enrollment state, arrives.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.project.corelib.entity.ProjectEnterEntity;

/**
 * 项目详情中的一个标签页：标签标题，项目入口数据（报名状态等）变化时刷新
 */
public interface IProjectDetailFragment {

    String getTitle();

    void onProjectEnterDataChanged(ProjectEnterEntity entity);
}
