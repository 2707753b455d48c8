/*
 * Search screen base that toggles between a saved history of search terms, a result pager of tabs
 * and an empty placeholder, with subclasses supplying the tab fragments and the hint type. On
 * creation the layout is bound, the fragments are tagged and placed in a ViewPager with a tab
 * strip, and then the history list is read as JSON from per-user preferences and shown as tags.
 * Submitting from the keyboard or tapping a history tag moves that term to the front of the shared
 * history list, writes the list back, and asks every tab fragment to search for it.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseListViewAdapter;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;
import net.ralrivel.project.volcano.function.main.view.HomeStudyListCourseFragment;
import net.ralrivel.project.volcano.function.search.FullDrawListView;

/**
 * 实现了搜索首页的基本操作，包括历史记录，选择框，Tab的设置，以及滚动时的显示。
 * <p>
 * 需要搜索的Tab页面，或者其他内容需子类重写。
 */
@SuppressLint("Registered")
public abstract class SearchBaseActivity<P extends IAeduMvpPresenter> extends MainframeActivity<P>
        implements View.OnClickListener {
    //region UI
    private static final String KEY_SEARCH_HISTORY = "SearchBaseActivity.KEY_SEARCH_HISTORY";
    private ImageView mIbSearchBaseBack;
    private EditText mEtSearchBaseSearchContent;
    private ImageButton mIbSearchBaseCategory;
    protected PagerSlidingTabStrip mPstsSearchBasePagerTabs;
    protected ViewPager mVpSearchBaseContentPager;
    private LinearLayout mLlSearchBaseContentLayout;
    private TextView mTvSearchBaseHistoryRemoveAll;
    private ScrollView mLlSearchBaseHistoryLayout;
    private RelativeLayout mRlSearchBaseNoDataLayout;
    private FullDrawListView mRvSearchBaseHistoryList;//历史列表
    private HisoryListAdapter mHisoryListAdapter;


    private TagAdapter mTagAdapter;
    private TagFlowLayout mFlowLayout;//历史列表

    /**
     * Most recent term first; this one list is read by the tag adapter, reordered by searches and
     * tag taps, and written back by saveList, so it may be null if loading failed before
     * assignment.
     */
    private List<String> historyList;//历史记录

    /**
     * Built once from onCreateFragments; its order sets both the tab order and the position index
     * used by onPageSelected.
     */
    private List<Pair> fragments;//包含的所有fragment
    /**
     * Starts as the first pair and then follows the selected tab; getCurrentFragment reads it.
     */
    private Pair mCurrentFragmentPair;//当前选中的页签


    //region 实现页面布局，数据获取，以及UI逻辑

    /**
     * 页面初始化
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        // The layout must be set before initView looks up its views, and initView must run before
        // initData because initData uses the flow layout and the three view-switching methods.
        setContentView(R.layout.activity_search_base);
        initView();
        initData();
    }


    /**
     * 处理返回、全部删除和类别选择
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_search_base_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_search_base_history_remove_all) {
            // Clearing the list and saving it means the next launch reads an empty array and opens
            // on the no-data view.
            historyList.clear();
            saveList();
            showSearchNoDataView();
        } else if (view.getId() == R.id.ib_search_base_category) {
            onCategoryClick();
        }
    }

    /**
     * 设置类别选择按钮的显示与隐藏
     */
    protected void setCategoryButtonVisible(boolean visible) {
        mIbSearchBaseCategory.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 切换页签或搜索时更新选择按钮，目前所有页签下都隐藏
     */
    private void changeCategoryButtonVisiblity() {
        // Both branches hide the button, so after any tab change or search it ends up hidden
        // whatever the current fragment is.
        if (getCurrentFragment() instanceof CourseCenterAllFragment || getCurrentFragment() instanceof HomeStudyListCourseFragment) {
            setCategoryButtonVisible(false);
        } else {
            setCategoryButtonVisible(false);
        }
    }

    /**
     * 显示结果列表页面
     */
    protected void showSearchContentView() {
        mLlSearchBaseContentLayout.setVisibility(View.VISIBLE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mRlSearchBaseNoDataLayout.setVisibility(View.GONE);
    }

    /**
     * 显示历史列表页面
     */
    protected void showSearchHistoryView() {
        mLlSearchBaseContentLayout.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.VISIBLE);
        mRlSearchBaseNoDataLayout.setVisibility(View.GONE);
    }

    /**
     * 显示无数据页面
     */
    protected void showSearchNoDataView() {
        mLlSearchBaseContentLayout.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mRlSearchBaseNoDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 返回存储偏好设置的名称
     */
    protected String getPreferenceName() {
        // Returns the default shared preferences name for this context; history reads and writes
        // use a file named from the package name plus the current user id instead.
        return PreferenceManager.getDefaultSharedPreferencesName(this);
    }

    /**
     * 返回在偏好设置保存历史记录的Key
     */
    protected String getHistoryJsonKey() {
        // Read in both initData and saveList, so overriding it keeps one subclass's history
        // separate from another's in the same preference file.
        return KEY_SEARCH_HISTORY;
    }

    /**
     * 选择按钮点击，子类重写
     */
    protected void onCategoryClick() {

    }

    /**
     * 初始化页面元素
     */
    private void initView() {
        mIbSearchBaseBack = (ImageView) findViewById(R.id.ib_search_base_back);
        mIbSearchBaseBack.setOnClickListener(this);
        mEtSearchBaseSearchContent = (EditText) findViewById(R.id.et_search_base_search_content);
        mIbSearchBaseCategory = (ImageButton) findViewById(R.id.ib_search_base_category);
        mIbSearchBaseCategory.setOnClickListener(this);
        mPstsSearchBasePagerTabs = (PagerSlidingTabStrip) findViewById(R.id.psts_search_base_pager_tabs);
        mVpSearchBaseContentPager = (ViewPager) findViewById(R.id.vp_search_base_content_pager);
        mLlSearchBaseContentLayout = (LinearLayout) findViewById(R.id.ll_search_base_content_layout);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.tab_search_base_history_list);
        mTvSearchBaseHistoryRemoveAll = (TextView) findViewById(R.id.tv_search_base_history_remove_all);
        mTvSearchBaseHistoryRemoveAll.setOnClickListener(this);
        mLlSearchBaseHistoryLayout = (ScrollView) findViewById(R.id.ll_search_base_history_layout);
        mRlSearchBaseNoDataLayout = (RelativeLayout) findViewById(R.id.rl_search_base_no_data_layout);

        // A type of 0 chooses the general hint; any other value chooses the hint about name, tag,
        // publisher or presenter.
        if (getType() == 0) {
            mEtSearchBaseSearchContent.setHint("探索我感兴趣的内容");
        } else {
            mEtSearchBaseSearchContent.setHint("请输入名称/标签/发布者/主讲人");
        }
        //输入框搜索回调
        mEtSearchBaseSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = mEtSearchBaseSearchContent.getText().toString();
                    // Empty input shows a toast and returns false, so nothing is stored or
                    // searched.
                    if (TextUtils.isEmpty(searchContent)) {
                        AeduToastUtil.show("请输入要搜索的内容");
                        return false;
                    }
                    if (historyList == null) {
                        historyList = new ArrayList<>();
                    }
                    // Look for an existing identical entry so a repeated term is moved rather than
                    // duplicated.
                    int pos = -1;
                    for (int i = 0; i < historyList.size(); i++) {
                        if (historyList.get(i).equals(searchContent)) {
                            pos = i;
                            break;
                        }
                    }
                    // A repeated term keeps the list size unchanged: with history [a, b, c, d, e],
                    // searching c gives [c, a, b, d, e].
                    if (pos >= 0) {
                        String item = historyList.remove(pos);
                        historyList.add(0, item);
                    } else {
                        historyList.add(0, searchContent);
                        // New terms trim the list to five: with [a, b, c, d, e], searching f gives
                        // [f, a, b, c, d] and e is dropped.
                        while (historyList.size() > 5) {
                            historyList.remove(historyList.size() - 1);
                        }
                    }
                    // History is saved before the search starts, so it persists even if the result
                    // fragments fail to load.
                    saveList();
                    doSearch(searchContent);
                    hideSoftKeyboard(SearchBaseActivity.this);
                    return true;
                }
                return false;
            }
        });

        //页面Fragment添加
        fragments = new ArrayList<>(onCreateFragments());
        for (Pair pair : fragments) {
            // 所有传入的Fragment添加isSearch参数
            Fragment fragment = (Fragment) pair.fragment;
            Bundle args = fragment.getArguments();
            // A fragment created without arguments gets a fresh Bundle, so the flag is added
            // without dropping arguments set by the subclass.
            if (null == args) {
                args = new Bundle();
                fragment.setArguments(args);
            }
            args.putBoolean("isSearch", true);
        }

        // Pages come straight from the fragments list, so tab titles and page content share the
        // same index.
        mVpSearchBaseContentPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return fragments.get(position).title;
            }

            @Override
            public Fragment getItem(int i) {
                return (Fragment) fragments.get(i).fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mPstsSearchBasePagerTabs.setViewPager(mVpSearchBaseContentPager);
        mPstsSearchBasePagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The current pair is updated before the category button is refreshed and before
                // the subclass hook runs, so both see the new tab through getCurrentFragment.
                mCurrentFragmentPair = fragments.get(i);
                changeCategoryButtonVisiblity();
                SearchBaseActivity.this.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Selection callbacks start only after a page change, so the first tab is recorded here as
        // the initial current page.
        mCurrentFragmentPair = fragments.get(0);
    }

    /**
     * 切换页签时调用
     */
    protected void onPageSelected(int position) {

    }


    /**
     * 获取当前Fragment
     */
    protected final ISearchFragment getCurrentFragment() {
        // Returns null only while no pair has been recorded, which means before initView finishes.
        return mCurrentFragmentPair == null ? null : mCurrentFragmentPair.fragment;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // The file name is the package name joined with the current user id, so each user
            // keeps a separate history.
            SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), Context.MODE_PRIVATE);
            // A missing key falls back to an empty JSON array, which parses to an empty list and
            // leads to the no-data view.
            String historyJson = sp.getString(getHistoryJsonKey(), "[]");
            historyList = GsonUtil.fromJson(historyJson, new TypeToken<ArrayList<String>>() {
            });
            // A null parse result also shows the empty view, and historyList stays null until a
            // search from the keyboard creates a list.
            if (null == historyList) {
                showSearchNoDataView();
                return;
            }
            if (historyList.size() <= 0) {
                showSearchNoDataView();
                return;
            }
            // The adapter is built only when there is at least one saved term, and it reads from
            // historyList itself, so each tag shows the term at its current index.
            mTagAdapter = new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(SearchBaseActivity.this).inflate(R.layout.item_flowlayout_search_question, parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_item_find_ask_question_label_content);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    // The same small dimension is applied to all four margins so the tags keep
                    // even spacing in the flow layout.
                    lp.leftMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.rightMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.topMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.bottomMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    view.setLayoutParams(lp);
                    textView.setText(historyList.get(position));
                    return view;

                }
            };
            mFlowLayout.setAdapter(mTagAdapter);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // A tapped tag moves to the front, the list is saved, and the term is written
                    // into the input box before the search, so the box shows what was searched.
                    String item = historyList.remove(position);
                    historyList.add(0, item);
                    saveList();
                    mEtSearchBaseSearchContent.setText(item);
                    doSearch(item);
                    hideSoftKeyboard(SearchBaseActivity.this);
                    return false;
                }
            });
            showSearchHistoryView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存历史列表
    private void saveList() {
        SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), Context.MODE_PRIVATE);
        // The whole list is written as one JSON string, and apply() stores it asynchronously.
        sp.edit().putString(getHistoryJsonKey(), GsonUtil.toJson(historyList)).apply();
    }


    /**
     * 执行搜索，并展示结果
     */
    private void doSearch(String searchContent) {
        // The results view is shown before the fragments are told to search, so their loading
        // states are visible.
        showSearchContentView();
        changeCategoryButtonVisiblity();
        // Every tab runs the search with a null first argument, not only the selected tab, so
        // switching tabs afterwards shows results for the same term.
        for (Pair pair : fragments) {
            pair.fragment.doSearch(null, searchContent);
        }
    }
    //endregion

    //region 需子类实现的方法

    /**
     * 创建Fragment
     *
     * @return Fragment集合
     */
    protected abstract List<Pair> onCreateFragments();

    /**
     * 搜索类型，为0时输入框显示默认提示文案
     *
     * @return type
     */
    protected abstract int getType();
    //endregion

    //endregion

    //region 历史列表显示
    private class HisoryListAdapter extends BaseListViewAdapter<String> {
        HisoryListAdapter(@NonNull Context context, @NonNull List<String> data) {
            super(context, data);
        }

        @Override
        @NonNull
        protected ViewHolder<String> createViewHolder(int position, ViewGroup parent) {
            return new ListViewHolder(inflate(R.layout.search_base_history_list_item));
        }
    }


    /**
     * Holds the title and delete icon of a history row; update sets only the title text.
     */
    private class ListViewHolder extends BaseListViewAdapter.ViewHolder<String> implements View.OnClickListener {
        private TextView mTvSearchBaseHistoryTitle;
        private ImageView mIvSearchBaseHistoryDelete;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        @Override
        public void update(int position, String data) {
            mTvSearchBaseHistoryTitle.setText(data);
        }

        @Override
        public void onClick(View view) {
        }

        private void initView(View rootView) {
            mTvSearchBaseHistoryTitle = (TextView) rootView.findViewById(R.id.tv_search_base_history_title);
            mIvSearchBaseHistoryDelete = (ImageView) rootView.findViewById(R.id.iv_search_base_history_delete);
            mIvSearchBaseHistoryDelete.setOnClickListener(this);
        }
    }
    //endregion

    //region 依赖类

    /**
     * 页面Fragment的配置类
     */
    public static class Pair {
        String title;
        ISearchFragment fragment;

        public Pair(String title, ISearchFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
    //endregion
}
