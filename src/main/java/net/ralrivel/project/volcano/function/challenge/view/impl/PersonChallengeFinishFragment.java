/*
 * Lists the current user's challenges, fetched with the fixed value 4, as a paged list that loads
 * lazily, and lets the user record a result for an item. mPageNo is reset to 1 by refresh, first
 * visibility, a tap on the empty-data layout or a saved result. Load-more advances it up to the
 * total pages of the last response. The adapter's click callback opens a ChallengeSetResultDialog
 * with the item's participants and keeps the item title in mSetTitle. The dialog's confirm button
 * checks the input and sends the result, and the presenter reports success through
 * setCustomChallengeResultSuccess, which reloads page 1.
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

import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.PersonAllChallengeEntity;
import net.ralrivel.project.corelib.entity.PersonChallengeUserEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.PersonChallengeFinishAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IPersonChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.PersonChallengeFinishFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeSetResultDialog;
import net.ralrivel.project.volcano.function.challenge.view.IPersonChallengeFinishFragmentView;

public class PersonChallengeFinishFragment extends BaseLazyFragment<IPersonChallengeFinishFragmentPresenter> implements IPersonChallengeFinishFragmentView {

    private XRecyclerView mRc;
    private LinearLayout mNoDataLayout;

    private PersonChallengeFinishAdapter mAdapter;
    /**
     * Last response received. Load-more reads its total page count from here.
     */
    private PersonAllChallengeEntity mEntity;
    /**
     * One-based page to request next. The value 1 means a fresh load.
     */
    private int mPageNo;

    /**
     * Title of the item whose result dialog is open. The adapter callback sets it, and the
     * dialog's confirm handler reads it.
     */
    private String mSetTitle;

    @Override
    protected IPersonChallengeFinishFragmentPresenter createPresenter() {
        return new PersonChallengeFinishFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_person_challenge_finish, null);
        initView(contentView);

        return contentView;
    }

    /**
     * Wires the list, the placeholder and the adapter, then the listeners. initOnClick needs all
     * three to be set first.
     */
    private void initView(View contentView) {
        mRc = contentView.findViewById(R.id.rc_challenge_all);
        mNoDataLayout = contentView.findViewById(R.id.ll_no_data_challenge_all);

        mAdapter = new PersonChallengeFinishAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "");
        mRc.setAdapter(mAdapter);
        initOnClick();
    }

    private void initOnClick() {
        // Tapping the empty-data placeholder reloads from page 1.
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
                // Example: with 2 total pages and a cursor of 2, the cursor becomes 3, which
                // exceeds 2. It is clamped back to 2 and the list shows no more. With a cursor of
                // 1 it becomes 2, and page 2 is requested as a follow-up.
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
        // The title is stored after the dialog opens. This order works because the title is only
        // read later, when the confirm button is clicked.
        mAdapter.setClick(new PersonChallengeFinishAdapter.PersonChallengeAllAdapterOnClick() {
            @Override
            public void setResultOnClick(List<PersonChallengeUserEntity> entities, String title) {
                showSetResultDialog(entities);
                mSetTitle = title;
            }
        });
    }

    /**
     * The dialog is shown before its buttons are wired, and the left button only closes it.
     */
    private void showSetResultDialog(List<PersonChallengeUserEntity> entities) {
        final ChallengeSetResultDialog dialog = new ChallengeSetResultDialog(getActivity(), entities);
        dialog.show();
        dialog.setLeftBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightBtnOnClick(new View.OnClickListener() {

            // The checks run in order: a missing winner id is reported first, then empty result
            // text. In either case the dialog stays open so the user can correct it. Only when
            // both pass is the result sent with the dialog's challenge id, the current user id and
            // mSetTitle, and the dialog closed.
            @Override
            public void onClick(View v) {
                if("".equals(dialog.getWinnerUserId())){
                    Toast.makeText(getActivity(), "请选择胜利者", Toast.LENGTH_SHORT).show();
                }else if("".equals(dialog.getEditTextContent())){
                    Toast.makeText(getActivity(), "挑战结果不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    getPresenter().setCustomChallengeResult(dialog.getEditTextContent(),dialog.getChallengeId(), dialog.getWinnerUserId(), getCurrentUserId(), mSetTitle);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Loading is deferred to the first time the fragment is shown, not done when the view is
     * created.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        mPageNo = 1;
        getUrlData(false);
    }

    /**
     * Sends the current user id, the fixed value 4, the page cursor and the fixed value 10. isMore
     * marks follow-up pages.
     */
    private void getUrlData(boolean isMore) {
        getPresenter().getPersonChallengeList(getCurrentUserId(), 4, mPageNo, 10, isMore);
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCustomChallengeResultSuccess() {
        // After a result is saved the list reloads from page 1 and replaces what is shown.
        mPageNo = 1;
        getUrlData(false);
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
