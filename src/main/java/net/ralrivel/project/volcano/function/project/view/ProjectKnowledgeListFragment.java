/*
 * A project-detail tab titled "知识库" that reuses the knowledge list. It calls loadData(true) on its
 * first visible showing and again whenever the project entry data changes.
 */
package net.ralrivel.project.volcano.function.project.view;

import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.function.knowledgebase.view.KnowledgeListFragment;

/**
 * 项目详情知识库
 */

public class ProjectKnowledgeListFragment extends KnowledgeListFragment implements HeaderScrollHelper.ScrollableContainer,IProjectDetailFragment{



    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadData(true);
    }



    @Override
    public String getTitle() {
        return "知识库";
    }

    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity data) {
        loadData(true);
    }
}
