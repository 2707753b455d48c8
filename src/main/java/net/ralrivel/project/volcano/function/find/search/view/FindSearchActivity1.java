/*
 * Search screen that hosts one result list fragment, chosen by the integer "index" extra (2 or 3),
 * and keeps up to five recent keywords in the inherited preference store. A search starts either
 * from the keyboard's search action or from a tap on a history row. onSearch then moves the
 * keyword to the front of the history, saves it, passes it to the fragment through setParam, and
 * asks the fragment to reload through loadData. The index field is read once in onCreateAfter. It
 * decides both which fragment class is created and which cast setParam and loadData use, so all
 * three must agree.
 */
package net.ralrivel.project.volcano.function.find.search.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionListFragment;
import net.ralrivel.project.volcano.function.find.topics.view.TopicListFragment;

public class FindSearchActivity1 extends MainframeActivity {

    /**
     * Preference key for the history list. onCreateAfter replaces this initial value before
     * initRecentSearchList reads it, so the stored list lives under the replaced key.
     */
    private String KEY_FIND_SEARCH_LIST = "KEY_FIND_SEARCH_LIST";

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.topic_input_edit)
    EditText mTopicInputEdit;
    @BindView(R.id.recent_search_record_list)
    RecyclerView mRecentSearchRecordList;
    @BindView(R.id.recent_search_record_list_container)
    ViewGroup mRecentSearchRecordListContainer;

    /**
     * Result list fragment created by initFragment; it stays null when index is neither 2 nor 3.
     */
    Fragment fragment = null;
    /**
     * Screen mode from the intent extra "index", defaulting to -1; only 2 and 3 lead to a
     * fragment.
     */
    int index = -1;

    /**
     * Recent keywords, newest first. The adapter shows one row per entry plus a trailing clear
     * row.
     */
    private List<String> searchHistoryList = new ArrayList<String>();

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        setHeaderPanelVisibility(View.GONE);
        // The layout must be set and ButterKnife bound before any init method below touches the
        // bound views.
        setContentView(R.layout.activity_find_search_1);
        ButterKnife.bind(this);

        index = getIntent().getIntExtra("index", -1);

        KEY_FIND_SEARCH_LIST = "common_search_history_qa";

        // The init steps run only after index and the key are set, because they branch on index or
        // read the key.
        initRecentSearchList();
        initSearchEdit();
        initFragment();
    }

    private void initFragment() {
        // Any exception thrown inside this block is caught and ignored.
        try {

            // Index 2 creates an interaction list and 3 a topic list. Any other value leaves
            // fragment null and disables the search field below.
            if (2 == index) {
                fragment = FindInteractionListFragment.class.newInstance();
            } else if (3 == index) {
                fragment = TopicListFragment.class.newInstance();
            }

            if (fragment != null) {
                Bundle args = new Bundle();
                // The arguments are set before the transaction, so the fragment has them when it
                // is created. With auto-load off, results appear only after onSearch calls
                // loadData.
                args.putInt("sort", 3);
                args.putBoolean("autoLoad", false);//不自动加载
                fragment.setArguments(args);

                mTopicInputEdit.setEnabled(true);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
            } else {
                mTopicInputEdit.setEnabled(false);
            }
        } catch (Exception e) {

        }
    }

    private void initRecentSearchList() {
        searchHistoryList.clear();
        // Reloads the history from the preference store under the current key. Calling clear()
        // first stops repeated calls from duplicating entries.
        searchHistoryList.addAll(mPreference.getStringList(KEY_FIND_SEARCH_LIST, new ArrayList<String>()));

        // This layout manager never scrolls vertically and auto-measures, so the list takes the
        // full height of its rows instead of scrolling inside a fixed height.
        mRecentSearchRecordList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        });
        mRecentSearchRecordList.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.find_search_history_list_item_1,
                        mRecentSearchRecordList, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // The position is captured at bind time and used by both click listeners below.
                // They compare it with the row count to tell the clear row apart.
                final int pos = holder.getAdapterPosition();

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last row is the clear row, and tapping it empties and saves the
                        // history. Any other row runs a search with its keyword.
                        if (getItemCount() - 1 == pos) {
                            searchHistoryList.clear();
                            notifyDataSetChanged();
                            saveSearchHistoryList();
                        } else {
                            onSearch(searchHistoryList.get(pos));
                        }
                    }
                });

                holder.itemView.findViewById(R.id.iv_backlog_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes this entry, rebinds every row so the captured positions are
                        // refreshed, and saves the shorter list.
                        searchHistoryList.remove(pos);
                        notifyDataSetChanged();
                        saveSearchHistoryList();
                    }
                });

                // Example: with three saved keywords there are four rows. Positions 0 to 2 show
                // the keywords and position 3 shows only the clear layout. With no history, the
                // single row is the clear row.
                if (getItemCount() - 1 == pos) {
                    holder.itemView.findViewById(R.id.normal_layout_container).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.clear_layout_container).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.tv_backlog_title)).setText(searchHistoryList.get(pos));
                    holder.itemView.findViewById(R.id.normal_layout_container).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.clear_layout_container).setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemCount() {

                // One row more than the history size, for the clear action.
                return searchHistoryList.size() + 1;
            }
        });
    }

    private void saveSearchHistoryList() {
        // Trims from the end, where the oldest keywords sit, since new ones are inserted at index
        // 0. For example, six entries lose the last one before the remaining five are saved.
        while (searchHistoryList.size() > 5) {
            searchHistoryList.remove(searchHistoryList.size() - 1);
        }
        mPreference.save(KEY_FIND_SEARCH_LIST, searchHistoryList);
    }

    private void onSearch(String keyword) {
        // Putting the keyword into the field with the cursor at its end makes a history tap look
        // like a typed search.
        mTopicInputEdit.setText(keyword);
        mTopicInputEdit.setSelection(mTopicInputEdit.getText().length());
        // Iterating backwards lets remove(i) run without skipping the entry that shifts into index
        // i. Every earlier copy of the keyword is dropped before it is re-added at the front.
        for (int i = searchHistoryList.size() - 1; i >= 0; i--) {
            if (keyword.equals(searchHistoryList.get(i))) {
                searchHistoryList.remove(i);
            }
        }
        // The field now holds the keyword, so this inserts the same text at position 0.
        searchHistoryList.add(0, mTopicInputEdit.getText().toString());
        saveSearchHistoryList();

        // Both the keyword and title parameters get the search text. loadData(true) asks the
        // fragment to replace its current results.
        setParam("keyword", keyword);
        setParam("title", keyword);
        loadData(true);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mTopicInputEdit.getWindowToken(), 0);
        // The keyboard and the history panel are hidden so the fragment's results are visible.
        mRecentSearchRecordListContainer.setVisibility(View.GONE);
    }

    private void initSearchEdit() {

        // The hint depends on the same index values as the fragment choice.
        if (2 == index) {
            mTopicInputEdit.setHint("请输入动态内容");
        } else if (3 == index) {
            mTopicInputEdit.setHint("请输入话题");
        }
        mTopicInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Empty input shows a toast instead of
                // searching, and both paths return true to consume the action. Other actions
                // return false and get default handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (TextUtils.isEmpty(mTopicInputEdit.getText())) {
                        AeduToastUtil.show("请输入搜索内容");
                        return true;
                    }
                    onSearch(mTopicInputEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mTopicInputEdit.addTextChangedListener(new TextWatcher() {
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


    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        // The layout's back button behaves like the system back key.
        onBackPressed();
    }

    private void setParam(String key, String object) {

        // Casts fragment to the class that initFragment chose for the same index; for any other
        // index this does nothing.
        if (2 == index) {
            ((FindInteractionListFragment) fragment).setParam(key, object);
        } else if (3 == index) {
            ((TopicListFragment) fragment).setParam(key, object);
        }
    }

    private void loadData(boolean clearBeforeAdd) {

        // Forwards to the fragment's loadData with the same per-index casts as setParam.
        if (2 == index) {
            ((FindInteractionListFragment) fragment).loadData(clearBeforeAdd);
        } else if (3 == index) {
            ((TopicListFragment) fragment).loadData(clearBeforeAdd);
        }
    }
}
