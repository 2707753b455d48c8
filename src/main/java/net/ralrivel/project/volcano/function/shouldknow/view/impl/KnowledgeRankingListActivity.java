/*
 * A host screen with a fixed title that places one knowledge-ranking fragment in its container.
 * The fragment does all fetching and paging.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.os.Bundle;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;

/**
 * 知识排行榜全部列表：排行由 KnowledgeDepartmentRankingFragment 加载
 */
public class KnowledgeRankingListActivity extends MainframeActivity<IAeduMvpPresenter> {

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // This screen has no presenter of its own; all requests come from the embedded fragment's
        // presenter.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_knowledge_ranking_list);
        setHeaderTitle("知识排行");
        // replace swaps in a fresh ranking fragment after the content view, which holds the
        // container, has been set.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_knowledge_ranking_container, new KnowledgeDepartmentRankingFragment()).commit();
    }
}
