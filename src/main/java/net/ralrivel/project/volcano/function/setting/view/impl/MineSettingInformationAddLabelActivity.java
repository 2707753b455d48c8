/*
 * Searches labels and returns the one the user taps to the calling screen. Pressing Enter in the
 * search box resets to page 1 and asks the presenter for a first page of 20. Scrolling to the end
 * asks for the next page until the entity's total page count is reached. The presenter delivers
 * results through initUrlData. A tapped row's ename goes back as the "label" extra with result
 * code 3. The launching intent's "type" extra selects the query type: "1" searches type "2", and
 * any other value searches type "1".
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelEntity;
import net.ralrivel.project.corelib.entity.MineSettingInformationAddLabelInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineSettingInformationAddLabelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineSettingInformationAddLabelActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineSettingInformationAddLabelActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineSettingInformationAddLabelAdapter;

/***
 * 我的页面的标签
 */
public class MineSettingInformationAddLabelActivity extends MainframeActivity<IMineSettingInformationAddLabelActivityPresenter> implements IMineSettingInformationAddLabelActivityView, View.OnClickListener {
    private EditText mSearchContent;
    private TextView mCancel;
    /**
     * Cached in onStart and read by the key and load-more listeners. They call equals on its
     * "type" extra, so the launching intent must carry that extra.
     */
    private Intent getIntent;
    private XRecyclerView mAddLabelRc;
    /**
     * One-based page number of the last request.
     */
    private int mPageNo = 1;
    private MineSettingInformationAddLabelAdapter mAddLabelAdapter;
    /**
     * The last entity shown, null until the first result. onLoadMore reads its total page count,
     * and row taps read its list.
     */
    private MineSettingInformationAddLabelEntity mLabelEntity;
    private LinearLayout mNoDataLayout;
    /**
     * Kept so that load-more repeats the same query rather than re-reading the edit box.
     */
    private String mSearchString;

    @Override
    protected IMineSettingInformationAddLabelActivityPresenter createPresenter() {
        return new MineSettingInformationAddLabelActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_mine_information_add_label);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
        initOnClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getIntent = getIntent();
    }


    /**
     * The isMore flag is false for a new search and true for a following page. The progress dialog
     * opened here is closed in initUrlData.
     */
    private void getLabelData(String accountId, String type, String searchContent, int pageNo, int pageSize, boolean isMore) {
        showProgressDialog();
        mAddLabelRc.setNoMore(false);
        getPresenter().getOrSearchLabelUrlData(accountId, type, searchContent, pageNo, pageSize, isMore);
    }

    private void initView() {
        mNoDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_layout_message);
        mAddLabelRc = (XRecyclerView) findViewById(R.id.rc_mine_information_add_label_list);
        mSearchContent = (EditText) findViewById(R.id.et_search_content);
        mCancel = (TextView) findViewById(R.id.tv_mine_information_label_cancel);
        mAddLabelRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mAddLabelRc.setLoadingMoreProgressStyle(22);
        mAddLabelRc.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the empty onRefresh never runs.
        mAddLabelRc.setPullRefreshEnabled(false);
    }

    private void initOnClick() {
        mCancel.setOnClickListener(this);
        mSearchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听enter按钮
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mSearchString = mSearchContent.getText().toString().trim();
                    // A blank query after trimming sends no request; it shows the empty layout and
                    // hides the keyboard.
                    if ("".equals(mSearchString)) {//如果搜索内容为空则不请求数据
                        showNoDataLayout(true);
                    } else {//如果搜索内容不为空则请求数据
                        showNoDataLayout(false);
                        mPageNo = 1;
                        if ((getIntent.getStringExtra("type")).equals("1")) {//根据传入的类型决定查询的标签类型
                            // Each request asks for 20 labels per page.
                            getLabelData(UserManager.getInstance().getCurrentUser().getId(), "2", mSearchString, mPageNo, 20, false);
                        } else {
                            getLabelData(UserManager.getInstance().getCurrentUser().getId(), "1", mSearchString, mPageNo, 20, false);
                        }
                    }
                }
                return false;
            }
        });
        mAddLabelRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // A new search resets mPageNo to 1 in the key listener; here it only advances.
                mPageNo++;
                //如果请求的页数已超过总页数，就不再加载
                if (mPageNo > mLabelEntity.getTotalPages()) {
                    mPageNo = mLabelEntity.getTotalPages();
                    mAddLabelRc.setNoMore(true);
                    return;
                }
                mAddLabelRc.setNoMore(false);
                if ((getIntent.getStringExtra("type")).equals("1")) {
                    getLabelData(UserManager.getInstance().getCurrentUser().getId(), "2", mSearchString, mPageNo, 20, true);
                } else {
                    getLabelData(UserManager.getInstance().getCurrentUser().getId(), "1", mSearchString, mPageNo, 20, true);
                }
            }
        });
    }

    //隐藏键盘
    public static void hideSoftInput(Activity activity) {
        // Uses the decor view's window token so the keyboard closes whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine_information_label_cancel:
                finish();
                break;
        }
    }

    //提示信息
    @Override
    public void showDataToast(String toast) {
        AeduToastUtil.show(toast);
    }

    //初始化服务器获取数据展示
    @Override
    public void initUrlData(MineSettingInformationAddLabelEntity entity) {
        // The presenter adds a load-more page to the entity already shown, so that list keeps its
        // adapter, rows and place and is only told of the new rows; a new search gets a new adapter.
        if (mAddLabelAdapter != null && entity == mLabelEntity) {
            mAddLabelAdapter.notifyDataSetChanged();
        } else {
            mLabelEntity = entity;
            // The adapter is built on the entity's own paginated list, so rows the presenter adds
            // to that list appear after notifyDataSetChanged.
            mAddLabelAdapter = new MineSettingInformationAddLabelAdapter(this, mLabelEntity.getPaginateData());
            mAddLabelRc.setAdapter(mAddLabelAdapter);
        }
        // Runs after both the reuse path and the new-adapter path, closing the dialog opened by
        // getLabelData.
        LoadingProgressDialog.cancelLoadingDialog();
        //设置条目点击事件
        mAddLabelAdapter.setOnItemClcik(new MineSettingInformationAddLabelAdapter.OnItemClick() {
            @Override
            public void addLabelClock(int position) {
                //将标签信息传到上一页面
                Intent intent = new Intent();
                intent.putExtra("label", mLabelEntity.getPaginateData().get(position).getEname());
                // The caller receives result code 3 with the chosen ename under "label".
                setResult(3, intent);
                finish();
            }
        });
    }

    //开启加载框
    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(MineSettingInformationAddLabelActivity.this);
    }

    //隐藏加载框
    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    //显示暂无数据展示
    @Override
    public void showNoDataLayout(boolean show) {
        // Showing the empty layout hides the list and the keyboard; hiding it shows the list
        // again.
        if (show) {
            mAddLabelRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            hideSoftInput(this);
        } else {
            mAddLabelRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }
}
