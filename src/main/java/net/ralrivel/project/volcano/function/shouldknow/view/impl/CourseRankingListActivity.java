/*
 * A host screen with a fixed title that places one course-ranking fragment in its container. The
 * fragment fetches and pages the ranking; this activity's presenter makes no view callbacks.
 */
package net.ralrivel.project.volcano.function.shouldknow.view.impl;

import android.os.Bundle;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.shouldknow.presenter.ICourseRankingListActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.presenter.impl.CourseRankingListActivityPresenter;
import net.ralrivel.project.volcano.function.shouldknow.view.ICourseRankingListActivity;

/**
 * 课程排行榜全部列表：排行由 CourseDepartmentRankingFragment 加载
 */
public class CourseRankingListActivity extends MainframeActivity<ICourseRankingListActivityPresenter> implements ICourseRankingListActivity {

    @Override
    protected ICourseRankingListActivityPresenter createPresenter() {
        return new CourseRankingListActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_ranking_list);
        setHeaderTitle("课程排行");
        // replace puts a fresh ranking fragment in the container and removes any fragment already
        // there. The content view must be set first so the container id resolves.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_course_ranking_container, new CourseDepartmentRankingFragment()).commit();
    }
}
