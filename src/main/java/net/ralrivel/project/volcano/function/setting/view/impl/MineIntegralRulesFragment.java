/*
 * Shows the points rules page as a lazily loaded fragment whose presenter calls back into the view
 * methods to show a loading dialog, toasts, the empty-state layout or the rules. The tip text and
 * list are built in onCreateView, so the adapter exists before initData can deliver data. The
 * request goes out only when the fragment reports its first user visibility.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.MineIntegralRulesEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineIntegralRulesFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineIntegralRulesFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesFragmentView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineIntegralRulesAdapter1;

/**
 * 我的积分规则fragment
 */

public class MineIntegralRulesFragment extends BaseLazyFragment<IMineIntegralRulesFragmentPresenter> implements IMineIntegralRulesFragmentView {

    private XRecyclerView mRc;
    private MineIntegralRulesAdapter1 mAdapter;
    private TextView mScoreTipTv;
    /**
     * Captured once in the constructor from the current user, so a later change to the score name
     * does not reach the tip text.
     */
    private String mScoreName;
    private LinearLayout mNoDataLayout;

    public MineIntegralRulesFragment() {
        mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();
    }

    @Override
    @NonNull
    protected IMineIntegralRulesFragmentPresenter createPresenter() {
        return new MineIntegralRulesFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_intrgral_rules, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_layout_integral_rules);
        mScoreTipTv = (TextView) view.findViewById(R.id.tv_score_tip);
        // mScoreName is spliced into every mention of points, so the explanation uses whatever
        // term the current user's score name holds.
        mScoreTipTv.setText("说明 : " + mScoreName + "是对学员积极参与平台学习活动的鼓励，系统会根据" + mScoreName + "规则进行"
                + mScoreName + "计算；管理员调整" + mScoreName + "规则后，调整前所获" + mScoreName + "不改变。" + mScoreName + "达到每日/每月上限后，" +
                "则本日/本月" + mScoreName + "不再增加。");

        mRc = (XRecyclerView) view.findViewById(R.id.rc_fragment_integral_rules);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, so the list is filled only by the presenter's fetch.
        mRc.setPullRefreshEnabled(false);
        mRc.setFootViewText("加载中", "我是有底线的~");

        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new MineIntegralRulesAdapter1(getActivity());
        mRc.setAdapter(mAdapter);
        // Lets a row in the adapter close the whole host activity, not just this fragment.
        mAdapter.setOnFinishListener(new MineIntegralRulesAdapter1.finishActivityListener() {
            @Override
            public void finishActivity() {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void showToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(MineIntegralRulesEntity entity) {
        // Only a non-empty rule list reaches the adapter. With a null entity or zero rules the
        // adapter keeps its previous content, and showing the empty state is left to isShowNoData.
        if (entity != null && entity.getScoreRuleList().size() > 0) {
            mAdapter.initAdapter(entity);
        }
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Fetching here rather than in onCreateView ties the request to the fragment becoming
        // visible to the user.
        getPresenter().getRulesList();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the empty-state layout and the list is shown. True makes the empty layout
        // visible and takes the list out of layout (GONE), and false does the reverse.
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
        }
    }


}
