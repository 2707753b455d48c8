/*
 * Shows the current user's ongoing challenges as a vertical, paged list that supports
 * pull-to-refresh and load-more. The first time the fragment becomes visible, a pull-to-refresh,
 * or a tap on the no-data layout sets the page to 1 and asks the presenter for it. Load-more moves
 * to the next page unless that would go past the total page count of the last result. The
 * presenter then calls back into the view methods here to hand over the entity, switch between the
 * list and the no-data layout, show toasts and drive the loading dialog.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.AllBetChallengeEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.AllOngoingChallengeAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IAllOngoingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.AllOngoingChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IAllOngoingChallengeFragmentView;

/**
 * 全部挑战
 */
public class AllOngoingChallengeFragment extends BaseLazyFragment<IAllOngoingChallengeFragmentPresenter> implements IAllOngoingChallengeFragmentView {

    /**
     * One-based page number that is sent with the next request. It is reset to 1 on refresh and
     * advanced by load-more.
     */
    private int mPageNo;
    private XRecyclerView mRc;
    private AllOngoingChallengeAdapter mAdapter;
    private LinearLayout mNoDataLayout;
    /**
     * Most recent page result from the presenter. Its total page count bounds load-more.
     */
    private AllBetChallengeEntity mEntity;

    @Override
    protected IAllOngoingChallengeFragmentPresenter createPresenter() {
        return new AllOngoingChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // The layout is inflated with a null parent, so root layout params from the XML are not
        // applied against a container.
        View v = layoutInflater.inflate(R.layout.fragment_all_bet_challenge, null);
        initView(v);
        return v;
    }

    private void initView(View v) {
        mRc = (XRecyclerView) v.findViewById(R.id.rc_team_challenge_all);
        mNoDataLayout = (LinearLayout) v.findViewById(R.id.ll_no_data_team_challenge_all);
        mAdapter = new AllOngoingChallengeAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        // Listeners are attached only after the recycler, adapter and no-data layout are assigned,
        // because the handlers use all three.
        initOnClick();
    }

    private void initOnClick() {
        // The no-data layout doubles as a retry button. A tap reloads from page 1, just like a
        // pull-to-refresh.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                mPageNo++;
                // The page number is advanced before it is checked against the total. With 3 total
                // pages and mPageNo at 3, the increment gives 4, which is greater than 3, so it
                // drops back to 3, the footer is set to no-more, and no request is sent.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                // Clears a no-more state left by an earlier pass that has since been followed by a
                // refresh, so the footer works again.
                mRc.setNoMore(false);
                // Passing true tells the presenter that this request is a load-more rather than a
                // first-page load.
                getUrlData(true);

            }
        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    private void getUrlData(boolean isMore) {
        // Every request asks for 10 items per page for the current user.
        getPresenter().getOngoingChallenge(getCurrentUserId(), mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // Exactly one of the two views is visible at a time: the no-data layout or the list.
        if (isShow) {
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
        // Ends the recycler's refresh indicator before the data is applied, for both refresh and
        // load-more results.
        mRc.refreshComplete();
        mEntity = entity;
        // Hands the adapter the paginated items of this result. The entity is kept so a later
        // load-more can read its total page count.
        mAdapter.initData(mEntity.getPaginateData());
    }
}
