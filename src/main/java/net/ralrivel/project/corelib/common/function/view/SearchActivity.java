/*
 * Runs the course search screen: it shows recent search terms, sends a query to the presenter when
 * Enter is pressed, and pages through the results. The history holds at most five terms and is
 * saved in preferences oldest first. mSaveList keeps it newest first for display, so every load
 * and save reverses it. The presenter answers through updateCourseList or onGetCourseListFailed.
 * The first page builds the result adapter, and later pages from load-more are appended to it.
 * Tapping a result passes the course to CommonCheckStateUtil, which checks the user's state before
 * opening it.
 */
package net.ralrivel.project.corelib.common.function.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.base.mvp.BaseActivity;
import net.ralrivel.project.corelib.common.function.presenter.ISearchPresenter;
import net.ralrivel.project.corelib.common.function.presenter.SearchPresenter;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivity<ISearchPresenter> implements ISearchView, View.OnClickListener {
    /**
     * Preferences key of the saved history list; the list stored under it is kept oldest first.
     */
    public static final String KEY_SAVE_CONTENT_OLD = "mSaveListSave";

    private XRecyclerView mSearchContentRv;
    private RelativeLayout mNoDataRl;
    private LinearLayout mSearchHistoryLl;
    private EditText mEtSearchContent;
    private ImageView mDeleteSearchContentIv;
    private TextView mTvRemoveAllHistory;
    private TextView mTvCancelOrSearch;
    private LinearLayout mSearchHistoryTitleLl;
    private RecyclerView mSearchHistoryListRv;
    SearchResultAdapter mResultAdapter;
    private SearchHistoryAdapter historyAdapter;
    private String mEname;
    /**
     * Search history, newest first. The same object is given to the history adapter, so changes to
     * it show up there after a notify.
     */
    private List<String> mSaveList;
    /**
     * Page to request next, counted from 1. Each new search resets it, and load-more raises it.
     */
    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * True until the first page of a search arrives. That page replaces the result adapter, and
     * later pages are appended.
     */
    private boolean isFirstLoad = true;
    /**
     * Read once, when the activity object is built.
     */
    private String mUserId = UserManager.getInstance().getCurrentUser().getId();
    /**
     * Category and sort are sent unchanged with every request; nothing in this class sets them.
     */
    private String mCourseCategoryCode = "";
    private String mSort = "1";

    @Override
    protected ISearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.search_layout);
        ButterKnife.bind(this);
        // initView has to run first, because it sets mPreference and the views that initSearch and
        // initData use.
        initView();
        initOnClick();
        initSearch();
        initData();
    }

    private void initData() {
        if (mPreference != null) {
            // Stored oldest first and reversed below for display. For example, saved [a, b, c] is
            // shown as c, b, a.
            mSaveList = mPreference.getStringList(KEY_SAVE_CONTENT_OLD, null);
            // With no history, an empty list is kept so later searches can add to it, and the
            // no-data layout is shown.
            if (mSaveList == null || mSaveList.size() == 0) {
                mSaveList = new ArrayList<>();
                mNoDataRl.setVisibility(View.VISIBLE);
                mSearchContentRv.setVisibility(View.GONE);
                return;
            }
            Collections.reverse(mSaveList);
            initAdapter(false, mSaveList);
        }

    }

    private void initView() {

        mAppContext = AppContext.getInstance();
        mPreference = mAppContext.getPreference();
        mSearchContentRv = (XRecyclerView) findViewById(R.id.xrv_search_content_list);
        mNoDataRl = (RelativeLayout) findViewById(R.id.rl_search_no_data_layout);
        mSearchHistoryLl = (LinearLayout) findViewById(R.id.ll_search_history_layout);
        mEtSearchContent = (EditText) findViewById(R.id.et_search_main_content);
        mDeleteSearchContentIv = (ImageView) findViewById(R.id.iv_search_delete_search_content);
        mTvRemoveAllHistory = (TextView) findViewById(R.id.tv_search_history_remove_all);
        mTvCancelOrSearch = (TextView) findViewById(R.id.tv_search_cancel_or_search);
        mSearchHistoryTitleLl = (LinearLayout) findViewById(R.id.ll_search_history);
        mSearchHistoryListRv = (RecyclerView) findViewById(R.id.rv_search_history);
        // Both lists lay out vertically.
        RecyclerView.LayoutManager searchHistoryManager = new LinearLayoutManager(this);
        mSearchHistoryListRv.setLayoutManager(searchHistoryManager);

        RecyclerView.LayoutManager resultManager = new LinearLayoutManager(this);
        mSearchContentRv.setLayoutManager(resultManager);

    }

    private void initOnClick() {
        mTvCancelOrSearch.setOnClickListener(this);
        mTvRemoveAllHistory.setOnClickListener(this);
        mEtSearchContent.setOnClickListener(this);
        mDeleteSearchContentIv.setOnClickListener(this);
    }

    private void initSearch() {
        mEtSearchContent.setEnabled(true);
        mEtSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the history header and the clear-all button and shows the clear
                // icon. An empty box reverses this.
                if (!TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
                    //取消历史删除
                    mSearchHistoryTitleLl.setVisibility(View.GONE);
                    mTvRemoveAllHistory.setVisibility(View.GONE);
                    mDeleteSearchContentIv.setVisibility(View.VISIBLE);
                } else {
                    mDeleteSearchContentIv.setVisibility(View.GONE);
                    //显示历史删除
                    mSearchHistoryTitleLl.setVisibility(View.VISIBLE);
                    mTvRemoveAllHistory.setVisibility(View.VISIBLE);
                }
                // Any edit hides the results, since they belong to the last submitted term.
                mSearchContentRv.setVisibility(View.GONE);
                if (historyAdapter != null) {
                    // The history click is bound again on each change. It reads mSaveList, which
                    // is the list the adapter shows.
                    historyAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(int position, View v) {
                            mEtSearchContent.setText(mSaveList.get(position));
                            mEtSearchContent.setSelection(mEtSearchContent.getText().length());
                        }

                        @Override
                        public boolean onLongClick(int position, View v) {
                            return false;
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //判断是否是回车键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideSoftKeyboard(SearchActivity.this);
                    // The trimmed text is kept in mEname, which load-more reuses for later pages.
                    // A blank entry only shows a toast.
                    mEname = mEtSearchContent.getText().toString().trim();
                    if (TextUtils.isEmpty(mEname)) {
                        AeduToastUtil.show("输入框为空，请输入要搜索的内容");
                    } else {
                        searchingData(mEname);
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
    }

    private void searchingData(String ename) {
        mSearchHistoryLl.setVisibility(View.GONE);
        //先判断集合中是否还有数据,没有的话保存第一项,如果有数据,就判断集合中是否包含新来的字符串,如果包含,直接搜索,不包含,先判断集合个数是否>=5,如果大于5,就移除第一个,然后在保存
        if (mSaveList == null || mSaveList.size() == 0) {
            // mSaveList is empty here, not null, because initData creates it. The first term is
            // saved as the whole history.
            mSaveList.add(ename);
            mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
        } else {
            //当保存不为空，做点击添加的时，对原来已有的做超出部分删除操作，使不超过5个。
            Collections.reverse(mSaveList);
            // The list was just turned oldest first, to match what is stored, so the steps below
            // append the newest term at the end.
            boolean isContains = mSaveList.contains(ename);
            // A repeat term is moved to the end and the new order is saved.
            if (isContains) {
                // Trace for [a, b, c] and b: index 1 removes b and appends it, giving [a, c, b].
                // At index 2, b matches again and is removed and re-added. The loop then ends at
                // size 3.
                for (int index = 0; index < mSaveList.size(); index++) {
                    if (mSaveList.get(index).equals(ename)) {
                        mSaveList.remove(index);
                        mSaveList.add(ename);
                    }
                }
                mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
            } else {
                //判断是否超出
                if (mSaveList.size() >= 5) {
                    // Index 0 is the oldest term. For example, [a, b, c, d, e] plus f becomes [b,
                    // c, d, e, f].
                    mSaveList.remove(0);
                }
                mSaveList.add(ename);
                mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);

            }
            // Back to newest first for display; the saved copy stays oldest first.
            Collections.reverse(mSaveList);

        }
        // A new search starts again from the first page with a new result list.
        mPageNo = 1;
        isFirstLoad = true;
        // The presenter replies later through updateCourseList or onGetCourseListFailed.
        getPresenter().getCourseList(mUserId, ename, mCourseCategoryCode, mSort, mPageNo, mPageSize);
    }

    @Override
    public void updateCourseList(final CourseListEntity entity) {
        // Closes the dialog that load-more opens.
        LoadingProgressDialog.cancelLoadingDialog();
        // A null reply shows the no-data layout but leaves any results on screen as they were.
        if (entity == null) {
            mNoDataRl.setVisibility(View.VISIBLE);
            return;
        }
        if (entity.getPaginateData() == null || entity.getPaginateData().size() == 0) {
            mNoDataRl.setVisibility(View.VISIBLE);
        } else {

            mNoDataRl.setVisibility(View.GONE);
            mSearchContentRv.setVisibility(View.VISIBLE);

            final List<CourseListEntity.PaginateDataBean> list = entity.getPaginateData();
            final List<CourseListEntity.PaginateDataBean> newList = new ArrayList<CourseListEntity.PaginateDataBean>();
            // The copy is appended on later pages, and the click handler reads from all results
            // loaded so far.
            for (CourseListEntity.PaginateDataBean course : list) {
                newList.add(course);
            }
            if (isFirstLoad) {
                // The first page builds a new adapter straight from the reply's list, which drops
                // the previous search's results.
                mResultAdapter = new SearchResultAdapter(this, list);
                mSearchContentRv.setAdapter(mResultAdapter);
                isFirstLoad = false;
            } else {
                mResultAdapter.addData(newList);
            }

            // Bound again for each page so it reads from the current adapter.
            mResultAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    //条目点击
                    CourseListEntity.PaginateDataBean mPaginateData = new CourseListEntity.PaginateDataBean();
                    // Positions are read from all results loaded so far, which the adapter holds.
                    CourseListEntity.PaginateDataBean course = mResultAdapter.getData(position);
                    mPaginateData.setCourseEtype(course.getCourseEtype());
                    mPaginateData.setProjectId(course.getProjectId());
                    mPaginateData.setTrainTaskId(course.getTrainTaskId());
                    mPaginateData.setTrainId(course.getTrainId());
                    mPaginateData.setCourseId(course.getCourseId());
                    mPaginateData.setMarkType(course.getMarkType());
                    mPaginateData.setIsSignUp(course.getIsSignUp());
                    // The first false picks the isH3cTourist check, the second leaves isBigData
                    // off, and -1 sends no courseOrder. The row position goes as clickPos, so row
                    // 0 sends none.
                    CommonCheckStateUtil util = new CommonCheckStateUtil(SearchActivity.this, course.getCourseId(), mPaginateData, position, false, false, -1);
                    util.setModeleType(ModuleTypeEnum.MODULE_COURSE);
                    util.getData();
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
            // Set again for each page, so the total page count below comes from the latest reply.
            mSearchContentRv.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {

                }

                @Override
                public void onLoadMore() {
                    mPageNo++;
                    // With 3 total pages, load-more on page 3 raises mPageNo to 4. It is pulled
                    // back to 3, and paging ends without a request.
                    if (mPageNo > entity.getTotalPages()) {
                        mPageNo = entity.getTotalPages();
                        mSearchContentRv.setNoMore(true);
                        return;
                    } else {
                        LoadingProgressDialog.showLoadingProgressDialog(SearchActivity.this);
                        mSearchContentRv.setNoMore(false);
                        isFirstLoad = false;
                        // Uses mEname, the last term submitted with Enter, not the text now in the
                        // box.
                        getPresenter().getCourseList(mUserId, mEname, mCourseCategoryCode, mSort, mPageNo, mPageSize);

                    }

                }
            });

        }
    }

    private void showHistory() {
        // Shows the history section and binds it again to mSaveList.
        mSearchHistoryLl.setVisibility(View.VISIBLE);
        initAdapter(false, mSaveList);
    }

    /**
     * A non-empty list is shown in the order given, newest first. Clicks and deletes use the same
     * list, so they match what is shown.
     */
    private void initAdapter(boolean isSearching, final List<String> list) {
        // An empty list only shows the no-data layout; the adapter keeps what it had.
        if (list == null || (list.size()) == 0) {
            mNoDataRl.setVisibility(View.VISIBLE);
        } else {
            mNoDataRl.setVisibility(View.GONE);
            mSearchContentRv.setVisibility(View.GONE);
            //初始化适配器，setAdapter
            if (historyAdapter == null) {
                // The adapter is created once, and later calls swap in the new list. isSearching
                // is read only at creation.
                historyAdapter = new SearchHistoryAdapter(this, list, isSearching);
                mSearchHistoryListRv.setAdapter(historyAdapter);
            } else {
                historyAdapter.update(list);
                historyAdapter.notifyDataSetChanged();
            }
            historyAdapter.setOnClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // Putting the term in the box fires onTextChanged, which hides the history
                    // header. The search itself still waits for Enter.
                    mEtSearchContent.setText(list.get(position));
                    mEtSearchContent.setSelection(mEtSearchContent.getText().length());
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
            //删除单条历史记录
            historyAdapter.setOnDeleteClickListener(new SearchHistoryAdapter.OnItemDeleteClickListener() {
                @Override
                public void onItemDeleteListener(int position) {
                    // A deleted entry is removed from the shared list, and the list is saved
                    // oldest first.
                    list.remove(position);
                    // Only the copy is reversed, so the shown list stays newest first. For
                    // example, shown [c, b, a] with b deleted saves [a, c].
                    List<String> saved = new ArrayList<>(list);
                    Collections.reverse(saved);
                    mPreference.save(KEY_SAVE_CONTENT_OLD, saved);
                    historyAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search_history_remove_all) {
            //删除文件中的集合

            mSaveList.clear();
            // mSaveList was cleared in place, so the list the adapter shares is empty too, and an
            // empty list is saved.
            mPreference.save(KEY_SAVE_CONTENT_OLD, mSaveList);
            if (historyAdapter != null) {
                historyAdapter.update(mSaveList);
                historyAdapter.notifyDataSetChanged();
            }
            mNoDataRl.setVisibility(View.VISIBLE);
        }
        if (id == R.id.tv_search_cancel_or_search) {
            // The cancel button closes the screen.
            finish();
        }
        if (id == R.id.iv_search_delete_search_content) {
            // Clearing the text shows the history again, which goes through initAdapter in the
            // same order.
            mEtSearchContent.setText("");
            mSearchHistoryTitleLl.setVisibility(View.VISIBLE);
            mTvRemoveAllHistory.setVisibility(View.VISIBLE);
            showHistory();
        }
    }

    @Override
    public void onGetCourseListFailed(String message) {
        // Closes any loading dialog and shows the error. mPageNo and the results on screen are
        // left as they were.
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(message);
    }
}
