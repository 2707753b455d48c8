/*
 * Shows the current user's challenges as a paged list with pull-to-refresh, and it loads lazily.
 * The view is built in onCreateView, but no request is made until onFirstUserVisible. Every load
 * goes through getUrlData to the presenter, which answers through showProgressDialog,
 * isShowNoData, showStringToast and getDataToView. mPageNo is the shared page cursor: refresh,
 * first visibility and a tap on the empty-data layout reset it to 1. Load-more advances it and
 * checks it against the total page count of the last response, held in mEntity.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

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
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeAllAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeAllFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.PersonChallengeAllFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeAllFragmentView;

public class PersonChallengeAllFragment extends BaseLazyFragment<IPersonChallengeAllFragmentPresenter> implements IPersonChallengeAllFragmentView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;

    private PersonChallengeAllAdapter mAdapter;
    /**
     * Last response received. Load-more reads its total page count to decide whether another page
     * exists.
     */
    private PersonAllChallengeEntity mEntity;
    /**
     * One-based page to request next. The value 1 means a fresh load from the start.
     */
    private int mPageNo;

    @Override
    protected IPersonChallengeAllFragmentPresenter createPresenter() {
        return new PersonChallengeAllFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_person_challenge_all, null);
        initView(contentView);

        return contentView;
    }

    /**
     * Finds the list and the placeholder first and attaches the adapter with pull-to-refresh and
     * load-more both on. initOnClick runs last because it dereferences mRc, mNoDataLayout and the
     * adapter.
     */
    private void initView(View contentView) {
        mRc = contentView.findViewById(R.id.rc_challenge_all);
        mNoDataLayout = contentView.findViewById(R.id.ll_no_data_challenge_all);

        mAdapter = new PersonChallengeAllAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();
    }

    private void initOnClick() {
        // Tapping the empty-data placeholder retries from page 1, the same way a pull-to-refresh
        // does.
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
                // Example: with 3 total pages and mPageNo at 3, the cursor becomes 4, which
                // exceeds 3. It is pulled back to 3 and the list is marked as having no more. With
                // mPageNo at 2 it becomes 3, and page 3 is requested with isMore true.
                mPageNo = mPageNo  + 1;

                if(mPageNo > mEntity.getTotalPages()){
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else {
                    mRc.setNoMore(false);
                    getUrlData(true);
                }
            }
        });
    }

    /**
     * The first load starts here rather than in onCreateView, so the request waits until the
     * fragment is first shown.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    /**
     * Sends the current user id, the fixed value 3, the page cursor and the fixed value 10. isMore
     * tells the presenter whether this request follows an earlier page.
     */
    private void getUrlData(boolean isMore) {
        getPresenter().getPersonChallengeList(getCurrentUserId(), 3, mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void isShowNoData(boolean isShow) {
        if(isShow){
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        }else {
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
    public void getDataToView(PersonAllChallengeEntity entity) {
        mRc.refreshComplete();
        mEntity = entity;
        mAdapter.initData(mEntity.getPaginateData());
    }
}
