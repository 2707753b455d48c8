/*
 * Runs the live-broadcast search screen: a search field, a persisted list of recent queries, and a
 * tabbed ViewPager of LiveListFragment pages that show results. Setup runs in a fixed order:
 * inflate and bind views, load history from preferences into SearchHistoryList, wire the history
 * RecyclerView, attach the pager, then hook the keyboard search action. A search starts from the
 * keyboard action or from tapping a history row. It switches the screen from the history panel to
 * the results panel, records the query, then clears and reloads every fragment the pager has
 * created. SearchHistoryList keeps at most five entries, newest first in memory, and saves them as
 * JSON in preferences.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

/**
 * 文件描述：直播搜索
 *
 */
public class LiveSearchActivity extends MainframeActivity<IAeduMvpPresenter> {

    /**
     * Tab title resources for the three-page layout; the array index is the pager position passed
     * to LiveListFragment.newFragment.
     */
    private static final int[] titles = {R.string.live_broadcasting, R.string.live_to_broadcast,
            R.string.live_broadcasted};
    /**
     * Two-page title set used when isV2 is true; it holds the first two entries of titles in the
     * same order.
     */
    private static final int[] titleResV2Ids = {R.string.live_broadcasting, R.string.live_to_broadcast,};

    @BindView(R.id.rl_common_search_selected_classify)
    RelativeLayout mClassifyRl;
    @BindView(R.id.tv_common_search_selected_classify)
    TextView mClassifyTv;
    @BindView(R.id.psts_common_search_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    @BindView(R.id.vp_common_search_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.et_common_search_main_content)
    EditText mSearchEt;
    @BindView(R.id.rl_common_search_no_data_layout)
    RelativeLayout mNoDataRl;

    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife.
     */
    private LinearLayout mCommonSearchContent;

    private LinearLayout mSearchHistoryLl;

    private RecyclerView mSearchHistoryListRv;

    private ContentPagerAdapter mContentPagerAdapter;

    private SearchHistoryAdapter mHistoryAdapter;
    /**
     * Stays null until initData runs, so anything that touches history must run after
     * onCreateAfter.
     */
    private SearchHistoryList mSearchHistoryList = null;
    /**
     * Evaluated once, when the activity instance is constructed; it picks between titles and
     * titleResV2Ids for both the page count and the page titles.
     */
    boolean isV2 = getCurrentUser().getLivePlatformType() == 2;

    @Override
    protected boolean useDefaultHeader() {
        return false;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        setDefaultSearchHeader();

        setHeaderPanelVisibility(View.GONE);
        // Binding must follow setContentView so the annotated ids exist in the inflated layout;
        // initView and initData then rely on those bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        // initFragment runs before initSearch, so the pager adapter exists before any search can
        // walk mFragments.
        initFragment();
        initSearch();
    }

    /**
     * Puts the screen in its starting state: history list visible, results panel and classify bar
     * hidden.
     */
    private void initView() {
        mCommonSearchContent = (LinearLayout) findViewById(R.id.ll_common_search_content);
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.ll_common_search_history_layout);
        mSearchHistoryListRv = (RecyclerView) findViewById(R.id.rv_common_search_history);
        RecyclerView.LayoutManager historyManager = new LinearLayoutManager(this);
        mSearchHistoryListRv.setLayoutManager(historyManager);

        mSearchHistoryLl.setVisibility(View.VISIBLE);
        mCommonSearchContent.setVisibility(View.GONE);
        mClassifyRl.setVisibility(View.GONE);
    }

    /**
     * Reads saved history from preferences, creates the adapter only once, feeds it the live
     * container list, and wires row taps and deletes back to mSearchHistoryList.
     */
    private void initData() {
        mSearchHistoryList = new SearchHistoryList(true);
        if (mSearchHistoryList.isEmpty()) {
            mCommonSearchContent.setVisibility(View.GONE);
        }

        mCommonSearchContent.setVisibility(View.GONE);
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new SearchHistoryAdapter(this);
            mSearchHistoryListRv.setAdapter(mHistoryAdapter);
        }
        mHistoryAdapter.update(mSearchHistoryList.getList());
        mHistoryAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // Copies the tapped entry into the field and moves the cursor to the end before
                // searching, because search() reads its query from mSearchEt.
                mSearchEt.setText(mSearchHistoryList.get(position).content);
                mSearchEt.setSelection(mSearchEt.getText().length());
                mSearchHistoryLl.setVisibility(View.GONE);
                mNoDataRl.setVisibility(View.GONE);
                mCommonSearchContent.setVisibility(View.VISIBLE);
                mPstsPagerTabs.setVisibility(View.VISIBLE);
                mClassifyRl.setVisibility(View.GONE);

                // true makes search() show a toast if the text trims to empty.
                search(true);
            }

            @Override
            public boolean onLongClick(int position, View v) {
                // Long presses are not consumed.
                return false;
            }
        });

        mHistoryAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDelete(int position) {
                // remove(int) also saves the shortened list to preferences; notifyDataSetChanged
                // rebinds rows so each delete listener captures its new position.
                mSearchHistoryList.remove(position);
                mHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClearHistory() {
                mSearchHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
                // After clearing, the no-data layout is shown in place of the list.
                mNoDataRl.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initSearch() {
        mSearchEt.setEnabled(true);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            // Each message this handler receives runs search(false) on the main thread, with no
            // toast when the field is empty.
            private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    search(false);
                    return true;
                }
            });

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; returning false for other actions
                // leaves their default handling in place.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    search(true);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * emptyTip decides whether blank input raises a toast. For example, "   " trims to "", so the
     * method returns before touching history or the fragments.
     */
    private void search(boolean emptyTip) {
        String searchContent = mSearchEt.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            if (emptyTip) {
                AeduToastUtil.show("请输入要搜索的内容");
            }
            return;
        }
        // Hides the keyboard and switches from the history panel to the results panel, with the
        // tab strip shown and the classify bar hidden.
        hideSoftKeyboard(LiveSearchActivity.this);
        mSearchHistoryLl.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.GONE);
        mCommonSearchContent.setVisibility(View.VISIBLE);
        mPstsPagerTabs.setVisibility(View.VISIBLE);
        mClassifyRl.setVisibility(View.GONE);

        // 将当前搜索内容添加至搜索历史记录
        mSearchHistoryList.add(searchContent);

        // 清空并重新加载各列表数据
        for (LiveListFragment fragment : mFragments) {
            // Each list fragment is cleared before reloading so results from the previous query
            // are not mixed in. Fragments that the pager has not yet created are absent or null in
            // mFragments and are skipped here.
            if (fragment == null) {
                continue;
            }
            fragment.clearData();
            fragment.loadData();
        }
    }

    /**
     * Filled lazily by ContentPagerAdapter.instantiateItem; index equals pager position.
     */
    private List<LiveListFragment> mFragments = new ArrayList<>();

    /**
     * The adapter must be set on the pager before setViewPager, so the tab strip can read the page
     * count and titles.
     */
    private void initFragment() {
        mContentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mVpContentPager.setAdapter(mContentPagerAdapter);
        mPstsPagerTabs.setViewPager(mVpContentPager);
    }

    @OnClick(R.id.ib_common_search_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // The screen uses no presenter.
        return null;
    }

    /**
     * Returns the raw field text, without the trim that search() applies.
     */
    public String getSearchContent() {
        return mSearchEt.getText().toString();
    }


    /**
     * Shows history entries, each with a delete icon, plus one trailing row that clears
     * everything; both actions go through OnItemDeleteClickListener.
     */
    private static class SearchHistoryAdapter extends BaseRecyclerViewAdapter<SearchHistoryItem> {
        private OnItemDeleteClickListener mDeleteListener;

        void setOnDeleteClickListener(OnItemDeleteClickListener deleteClickListener) {
            mDeleteListener = deleteClickListener;
        }

        SearchHistoryAdapter(Context context) {
            super(context);
        }


        // 末尾额外一项用于“清空历史”
        @Override
        public int getItemCount() {
            // For example, 3 history entries give 4 rows, and row 3 is the clear-all row.
            return super.getItemCount() + 1;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<SearchHistoryItem> onCreateViewHolder(RecyclerView parent, int viewType) {
            View view = inflate(R.layout.live_search_history_list_item_layout);
            return new ViewHolder(view);
        }

        class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder<SearchHistoryItem> {

            ImageView ivImage;
            TextView tvTitle;
            TextView tvClearAll;
            LinearLayout mNormalItemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ivImage = (ImageView) itemView.findViewById(R.id.iv_backlog_tip);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_backlog_title);
                tvClearAll = (TextView) itemView.findViewById(R.id.tv_common_search_history_remove_all);
                mNormalItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_normal_item);
            }

            @Override
            public void update(final int position, SearchHistoryItem data) {
                // Compared against the padded count, so only the final row takes this branch and
                // shows the clear-all text instead of an entry.
                if (position == (SearchHistoryAdapter.this.getItemCount() - 1)) {
                    mNormalItemLayout.setVisibility(View.GONE);
                    tvClearAll.setVisibility(View.VISIBLE);
                    tvClearAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDeleteListener != null) {
                                mDeleteListener.onClearHistory();
                            }
                        }
                    });
                } else {
                    mNormalItemLayout.setVisibility(View.VISIBLE);
                    tvClearAll.setVisibility(View.GONE);
                    ivImage.setTag(position);
                    ivImage.setVisibility(View.VISIBLE);
                    ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDeleteListener != null) {
                                // position is captured when the row is bound, so it is only
                                // correct until the next rebind.
                                mDeleteListener.onItemDelete(position);
                            }
                        }
                    });
                    tvTitle.setText(data.getContent());
                }

            }
        }

        interface OnItemDeleteClickListener {
            void onItemDelete(int position);

            void onClearHistory();
        }
    }


    /**
     * One stored query, stamped with its creation time. The no-argument constructor lets Gson
     * rebuild items from the saved JSON.
     */
    public static class SearchHistoryItem {
        private long time;
        private String content;

        public SearchHistoryItem() {
        }

        public SearchHistoryItem(String content) {
            this.time = System.currentTimeMillis();
            this.content = content;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Orders entries by time, oldest first. The comparators in SearchHistoryList call it
         * directly, because the class does not implement Comparable.
         */
        public int compareTo(SearchHistoryItem other) {
            // Compares explicitly rather than returning a difference, because casting a long
            // difference to int could overflow.
            if (this.time > other.time) {
                return 1;
            } else if (this.time < other.time) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Keeps the query history newest first in container. clear, remove(int) and add write the list
     * to preferences through notifyChanged; remove(String) does not write by itself.
     */
    public static class SearchHistoryList {
        @Expose
        private static final String KEY_SAVE_LIVE_SEARCH_HISTORY = "KEY_SAVE_LIVE_SEARCH_HISTORY";
        private final ArrayList<SearchHistoryItem> container = new ArrayList<>();
        @Expose
        private final transient PreferenceUtils mPreference = AppContext.getInstance().getPreference();

        /**
         * init false gives an empty list without reading preferences.
         */
        SearchHistoryList(boolean init) {
            if (init) {
                // 获取数据
                String content = mPreference.getString(KEY_SAVE_LIVE_SEARCH_HISTORY, null);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // Any parse failure is swallowed, leaving the history empty instead of
                        // stopping the screen.
                        ArrayList<SearchHistoryItem> tmp = GsonUtil.fromJson(content, new TypeToken<ArrayList<SearchHistoryItem>>() {
                        });
                        container.addAll(tmp);
                    } catch (Exception e) {
                    }
                }

                // 降序排序
                Collections.sort(container, new Comparator<SearchHistoryItem>() {
                    @Override
                    public int compare(SearchHistoryItem o1, SearchHistoryItem o2) {
                        // The saved JSON is oldest first, so this reverses it. For example, times
                        // 100, 300, 200 become 300, 200, 100.
                        return o2.compareTo(o1);
                    }
                });
            }
        }

        /**
         * Exact, case-sensitive match on content; empty or null input returns false.
         */
        public boolean contains(String content) {
            if (TextUtils.isEmpty(content)) {
                return false;
            }
            boolean contains = false;
            for (SearchHistoryItem item : container) {
                if (item.content.equals(content)) {
                    contains = true;
                    break;
                }
            }
            return contains;
        }

        public void clear() {
            container.clear();
            notifyChanged();
        }

        public SearchHistoryItem remove(int index) {
            final SearchHistoryItem item = container.remove(index);
            notifyChanged();
            return item;
        }

        public void remove(String content) {
            for (SearchHistoryItem item : container) {
                if (item.content.equals(content)) {
                    // The break is required: changing the list inside a for-each and then
                    // continuing would throw ConcurrentModificationException.
                    container.remove(item);
                    break;
                }
            }
        }

        /**
         * Example with a full list [e,d,c,b,a]: add("c") removes c, leaving four, so nothing is
         * trimmed and the result is [c,e,d,b,a]; add("f") removes the last entry a, giving
         * [f,e,d,c,b].
         */
        public void add(String content) {
            if (contains(content)) {
                remove(content);
            }
            if (container.size() >= 5) {
                // 最多显示5个
                remove(container.size() - 1);
            }
            container.add(0, new SearchHistoryItem(content));
            notifyChanged();
        }

        private void notifyChanged() {
            // Round-trips through JSON to build separate item objects, so the ascending sort below
            // does not reorder the newest-first container.
            ArrayList<SearchHistoryItem> clone = GsonUtil.fromJson(GsonUtil.toJson(container),
                    new TypeToken<ArrayList<SearchHistoryItem>>() {
                    });
            Collections.sort(clone, new Comparator<SearchHistoryItem>() {
                @Override
                public int compare(SearchHistoryItem o1, SearchHistoryItem o2) {
                    return o1.compareTo(o2);
                }
            });

            // Saved oldest first; the constructor's descending sort restores the in-memory order.
            mPreference.save(KEY_SAVE_LIVE_SEARCH_HISTORY, GsonUtil.toJson(clone));
        }

        public boolean isEmpty() {
            return container.isEmpty();
        }

        public List<SearchHistoryItem> getList() {
            // Returns the backing list itself, so changes made through it bypass notifyChanged and
            // are not saved.
            return container;
        }

        public SearchHistoryItem get(int position) {
            return container.get(position);
        }
    }

    /**
     * Creates one LiveListFragment per tab and records each instance in mFragments at its pager
     * position.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // instantiateItem records the fragment, including ones restored by the manager.
            return LiveListFragment.newFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof LiveListFragment) {
                // Pads with nulls so set() is valid for any position. For example, if position 2
                // is created first on an empty list, the list becomes [null, null, fragment].
                while (mFragments.size() <= position) {
                    mFragments.add(null);
                }
                mFragments.set(position, (LiveListFragment) item);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, and both use the same isV2 choice, so the
            // index stays inside the chosen array.
            return getString(isV2 ? titleResV2Ids[position] : titles[position]);
        }

        @Override
        public int getCount() {
            return isV2 ? titleResV2Ids.length : titles.length;
        }
    }

}
