/*
 * Shows a paged list of finished challenges, using the same paging and refresh flow as the betting
 * list but without any bet actions. getUrlData asks the presenter for page mPageNo of 10 rows. The
 * presenter answers through getDataToView, isShowNoData and the progress-dialog callbacks. The
 * betting list's layout and view ids are reused for this screen.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.AllFinishingChallengeAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IAllFinishingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.AllFinishingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllFinishingChallengeFragmentView;

/**
 * <pre>
 *  所有 - 已结束
 * </pre>
 */
public class AllFinishingChallengeFragment extends BaseLazyFragment<IAllFinishingChallengeFragmentPresenter> implements IAllFinishingChallengeFragmentView {

    private XRecyclerView mRc;
    /**
     * 1-based page index. It is set to 1 on refresh, on a tap on the empty view and on first
     * visibility, and it is raised by one on load-more.
     */
    private int mPageNo;
    private AllFinishingChallengeAdapter mAdapter;
    /**
     * The response type is shared with the betting list. onLoadMore needs a response stored here
     * before it can compare against the total page count.
     */
    private AllBetChallengeEntity mEntity;
    private LinearLayout mNoDataLayout;

    @Override
    protected IAllFinishingChallengeFragmentPresenter createPresenter() {
        return new AllFinishingChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Uses the betting list's layout, so the ids looked up below come from that file.
        View content = layoutInflater.inflate(R.layout.fragment_all_bet_challenge, null);
        initView(content);
        return content;
    }

    private void initView(View view) {
        mRc = (XRecyclerView) view.findViewById(R.id.rc_team_challenge_all);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_data_team_challenge_all);
        mAdapter = new AllFinishingChallengeAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中","");
        mRc.setAdapter(mAdapter);
        initOnClick();
    }
    private void initOnClick() {
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-data view retries from the first page.
                mPageNo = 1;
                getUrlData(false);
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                getUrlData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with 2 total pages and the index at 2, the index becomes 3, is put back
                // to 2, the footer shows no-more, and no request is sent.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    getUrlData(true);
                }
            }
        });
    }
    @Override
    public synchronized void onFirstUserVisible() {
        // The first time the fragment becomes visible, it loads page 1 as a fresh load.
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    //请求参数
    private void getUrlData(boolean isMore) {
        // Page size is fixed at 10. isMore is true only for load-more.
        getPresenter().getAllFinishChallenge(getCurrentUserId(), mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    //数据处理
    @Override
    public void isShowNoData(boolean b) {
        // Switches between the empty view and the list so that only one is visible.
        if (b) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getDataToView(AllBetChallengeEntity entity) {
        // Stops the list's running refresh or load-more indicator before the rows are handed over.
        mRc.refreshComplete();
        mEntity = entity;
        // Passes only the current page's rows to the adapter.
        mAdapter.initData(mEntity.getPaginateData());
    }
}
