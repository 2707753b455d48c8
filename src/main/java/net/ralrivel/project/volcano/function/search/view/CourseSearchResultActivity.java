/*
 * Shows course search results for one category. It reads the category and an "ename" value from
 * the launching intent and hands them to a CourseCenterAllFragment in search mode. Keyboard search
 * actions go to that fragment's doSearch. update() later fills in the category name and result
 * count and hides the tip panel.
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
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;

public class CourseSearchResultActivity extends MainframeActivity {
    /**
     * Created in the constructor, so the instance given arguments in onCreateAfter is the same one
     * that later keyboard searches call.
     */
    private CourseCenterAllFragment mFragment;
    /**
     * Set from the intent in onCreateAfter, and read by update() and the search listener, so both
     * need it to be non-null.
     */
    private CategoryEntity mCurrentCategory;

    @BindView(R.id.et_search_input_edit)
    EditText mEtSearchInputEdit;
    @BindView(R.id.tv_result_count)
    TextView mTvResultCount;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.layout_tip_panel)
    View mTipPanel;

    public CourseSearchResultActivity() {
        mFragment = new CourseCenterAllFragment();
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // Returns no presenter; searching goes through the hosted fragment instead.
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setContentView(R.layout.activity_course_search_result);

        // Binding has to follow setContentView so the ids exist in the view tree, and it has to
        // come before any use of the bound fields below.
        ButterKnife.bind(this);

        setHeaderPanelVisibility(View.GONE);

        // 获取分类
        mCurrentCategory = getIntent().getParcelableExtra("category");

        // 配置fragment
        Bundle bundle = new Bundle();
        bundle.putString("ename", getIntent().getStringExtra("ename"));
        // Requires the intent to carry a non-null "category" Parcelable; without it, getCode()
        // throws here.
        bundle.putString("categoryCode", mCurrentCategory.getCode());
        bundle.putBoolean("isSearch", true);
        // Arguments are set before the transaction attaches the fragment, so the fragment starts
        // in search mode for this category.
        mFragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment_container, mFragment)
                .commit();

        // 注册键盘搜索键监听
        mEtSearchInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search, using the current category and the
                // typed text. Returning true consumes that action, while other actions are left to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mFragment.doSearch(mCurrentCategory, mEtSearchInputEdit.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    public void update(CourseListEntity entity) {
        // A null result is replaced by an empty CourseListEntity, so the count shows whatever
        // total an empty entity reports instead of failing.
        final CourseListEntity listEntity = null != entity ? entity : new CourseListEntity();
        mTvCategoryName.setText(mCurrentCategory.getName());
        mTvResultCount.setText(String.valueOf(listEntity.getTotalCount()));
        mTipPanel.setVisibility(View.GONE);
    }
}
