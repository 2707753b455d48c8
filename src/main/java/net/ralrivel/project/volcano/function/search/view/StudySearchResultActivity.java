/*
 * Shows course search results by hosting a list fragment in a container and adding a search box
 * and a result-count panel. The category from the intent and the ename extra become the fragment's
 * arguments, with isSearch set. Pressing the keyboard's search action reruns the search in the
 * fragment with the typed text. The update method fills the tip panel with the category name and
 * total count.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.main.view.HomeStudyListCourseFragment;

/**
 * 搜索结果
 */
public class StudySearchResultActivity extends MainframeActivity {
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.et_search_input_edit)
    EditText mEtSearchInputEdit;
    @BindView(R.id.layout_tip_panel)
    View mTipPanel;
    @BindView(R.id.tv_result_count)
    TextView mTvResultCount;

    private CategoryEntity mCurrentCategory;

    /**
     * Created along with the activity, so its arguments can be set before the fragment transaction
     * commits.
     */
    private HomeStudyListCourseFragment mFragment = new HomeStudyListCourseFragment();

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_search_result);
        // Views must be bound before the header is hidden and the editor listener is attached.
        ButterKnife.bind(this);
        setHeaderPanelVisibility(View.GONE);
        mCurrentCategory = getIntent().getParcelableExtra("category");
        Bundle args = new Bundle();
        args.putString("ename", getIntent().getStringExtra("ename"));
        args.putString("categoryCode", mCurrentCategory.getCode());
        args.putBoolean("isSearch", true);
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, mFragment).commit();
        mEtSearchInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a search; returning true consumes it,
                // while any other action falls through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mFragment.doSearch(mCurrentCategory, mEtSearchInputEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    public void update(CourseListEntity courseList) {
        // A null result is shown using a fresh entity's total count instead.
        courseList = courseList == null ? new CourseListEntity() : courseList;
        mTvCategoryName.setText(mCurrentCategory.getName());
        mTvResultCount.setText(String.valueOf(courseList.getTotalCount()));
        mTipPanel.setVisibility(View.VISIBLE);
    }
}
