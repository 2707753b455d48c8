/*
 * Lets the user search courses inside one category and keeps a per-user history of past queries.
 * onCreateAfter attaches a course list fragment with fixed arguments while its frame is hidden,
 * loads the history from SharedPreferences, and listens for the keyboard's search action. A query,
 * whether typed or picked from the history tags, moves to the front of historyList, is saved back
 * as JSON, and is passed with the category to the fragment's doSearch. The three show methods each
 * make exactly one panel visible: results, history, or the no-data layout.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;

public class CourseClassifySearchResultActivity extends MainframeActivity {
    /**
     * Preference key for the history JSON. The preference file is named from the package name plus
     * the current user id, so each user keeps a separate list.
     */
    private static final String KEY_SEARCH_HISTORY = "CourseClassifySearchResultActivity.KEY_SEARCH_HISTORY";
    @BindView(R.id.et_search_input_edit_classify_search_result)
    EditText mEtSearchInputEdit;
    @BindView(R.id.rl_cancel_input_content)
    RelativeLayout mCancelBtn;
    @BindView(R.id.rl_no_data)
    RelativeLayout mNoDataRl;
    @BindView(R.id.fl_fragment_container_classify_search_result)
    FrameLayout mSearchResultFramLayout;

    /**
     * The same instance is given arguments, attached, and later asked to run searches, so it must
     * not be replaced after the transaction.
     */
    private CourseCenterAllFragment mFragment = new CourseCenterAllFragment();

    private CategoryEntity mCurrentCategory;


    @BindView(R.id.ll_search_course_history_layout)
    ScrollView mLlSearchBaseHistoryLayout;
    @BindView(R.id.tab_search_course_classify_history_list)
    TagFlowLayout mFlowLayout;
    /**
     * Ordered most recent first, with each query stored at most once. It backs the tag adapter and
     * is written to preferences whole on every change.
     */
    private List<String> historyList;
    private TagAdapter mTagAdapter;


    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_course_classify_search_result);
        ButterKnife.bind(this);
        setHeaderPanelVisibility(View.GONE);
        mCurrentCategory = getIntent().getParcelableExtra("category");
        // The screen starts on the no-data layout with results hidden; initData below may switch
        // it to the history panel.
        mSearchResultFramLayout.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.VISIBLE);
        Bundle args = new Bundle();
        args.putString("ename", "**&*&");
        args.putString("categoryCode", "0X0X0X0X0X0X");
        args.putBoolean("isSearch", true);
        mFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container_classify_search_result, mFragment).commit();

        initData();

        // Exceptions while the listener is set up are printed rather than thrown, so the screen
        // still opens.
        try {
            mEtSearchInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Any other action returns false, which leaves the editor's default handling
                    // in place.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                        String searchContext = mEtSearchInputEdit.getText().toString().trim();
                        if (!TextUtils.isEmpty(searchContext)) {
                            if (historyList == null) {
                                historyList = new ArrayList<>();
                            }
                            // A linear scan finds an equal entry, and its index decides whether
                            // the query is moved or inserted. For example, history [b, a] with
                            // query "a" gives pos 1, so the list becomes [a, b] with no duplicate.
                            int pos = -1;
                            for (int i = 0; i < historyList.size(); i++) {
                                if (historyList.get(i).equals(searchContext)) {
                                    pos = i;
                                    break;
                                }
                            }
                            String item;
                            if (pos >= 0) {
                                item = historyList.remove(pos);
                                historyList.add(0, item);
                            } else {
                                historyList.add(0, searchContext);
                            }
                            // Written before the search starts so the stored order matches the
                            // in-memory list.
                            saveList();
                            mFragment.doSearch(mCurrentCategory, mEtSearchInputEdit.getText().toString());
                            showSearchContentView();
                            hideSoftKeyboard(CourseClassifySearchResultActivity.this);
                            return true;
                        } else {
                            // An empty or whitespace-only query shows a toast and still consumes
                            // the action, leaving the history untouched.
                            AeduToastUtil.show("输入框为空，请输入");
                        }
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        try {
            // The "[]" default means a first run parses to an empty list and ends on the no-data
            // panel.
            SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), MODE_PRIVATE);
            String historyJson = sp.getString(getHistoryJsonKey(), "[]");
            historyList = GsonUtil.fromJson(historyJson, new TypeToken<ArrayList<String>>() {
            });
            // Both a null result and an empty list return here before the adapter exists. In that
            // case the tag click and clear-all listeners below are never set.
            if (historyList == null) {
                showSearchNoDataView();
                return;
            }
            if (historyList.size() <= 0) {
                showSearchNoDataView();
                return;
            }
            // Each tag inflates its own view with a common_2_dp margin on every side, and its text
            // is read from historyList by position.
            mTagAdapter = new TagAdapter<String>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = LayoutInflater.from(CourseClassifySearchResultActivity.this).inflate(R.layout
                                    .item_flowlayout_search_question,
                            parent, false);
                    TextView textView = (TextView) view.findViewById(R.id.tv_item_find_ask_question_label_content);

                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    // Moves the tapped query to index 0 to keep most-recent-first order. For
                    // example, tapping position 2 of [a, b, c] gives [c, a, b]. The query then
                    // fills the input box and runs.
                    String item = historyList.remove(position);
                    historyList.add(0, item);
                    saveList();
                    mEtSearchInputEdit.setText(item);

                    mFragment.doSearch(mCurrentCategory, mEtSearchInputEdit.getText().toString());
                    hideSoftKeyboard(CourseClassifySearchResultActivity.this);
                    CourseClassifySearchResultActivity.this.showSearchContentView();
                    return false;
                }
            });

            findViewById(R.id.tv_search_base_history_remove_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the same list object the adapter holds, then saves the emptied list
                    // and shows the no-data panel.
                    historyList.clear();
                    saveList();
                    showSearchNoDataView();
                }
            });
            showSearchHistoryView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Protected, so a subclass can override it to keep its history under another key.
     */
    protected String getHistoryJsonKey() {
        return KEY_SEARCH_HISTORY;
    }

    private void saveList() {
        SharedPreferences sp = getSharedPreferences(getPackageName() + getCurrentUserId(), MODE_PRIVATE);
        sp.edit().putString(getHistoryJsonKey(), GsonUtil.toJson(historyList)).apply();
    }

    protected void showSearchContentView() {
        mSearchResultFramLayout.setVisibility(View.VISIBLE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.GONE);
    }

    protected void showSearchHistoryView() {
        mSearchResultFramLayout.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.VISIBLE);
        mNoDataRl.setVisibility(View.GONE);
    }


    protected void showSearchNoDataView() {
        mSearchResultFramLayout.setVisibility(View.GONE);
        mLlSearchBaseHistoryLayout.setVisibility(View.GONE);
        mNoDataRl.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ib_back_classify_search_result)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rl_cancel_input_content)
    public void onCancelInputContent() {
        // Clearing an already empty box is skipped, so the text is not reset needlessly.
        if (StringUtil.isEmpty(mEtSearchInputEdit.getText().toString())) {
            return;
        } else {
            mEtSearchInputEdit.setText("");
        }
    }

    /**
     * Shows the results frame when an entity is given and the no-data layout when it is null. The
     * history panel is left as it is.
     */
    public void update(CourseListEntity entity) {
        if (entity == null) {
            entity = new CourseListEntity();
            mNoDataRl.setVisibility(View.VISIBLE);
            mSearchResultFramLayout.setVisibility(View.GONE);
        } else {
            mNoDataRl.setVisibility(View.GONE);
            mSearchResultFramLayout.setVisibility(View.VISIBLE);
        }


    }
}
