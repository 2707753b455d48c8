/*
 * Shows the challenge invitations sent to the current user and lets them accept or refuse each
 * one. It implements the view interface used by MineInvitationChallengeActivityPresenter and asks
 * it for a single page of up to PAGE_SIZE items. The list reloads whenever the fragment starts,
 * after every accept or refuse reply, and on a tap of the no-data layout. The presenter calls back
 * into the dialog, toast, no-data and data methods here.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl.newimpl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.entity.MineInvitationChallengeEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.MineInvitationChallengeAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineInvitationChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineInvitationChallengeActivityPresenter;
import net.ralrivel.project.volcano.function.challenge.view.IMineInvitationChallengeActivityView;

/**
 * 个人中心挑战首页/挑战邀约：别人向我发起的挑战，待处理的可接受或拒绝
 */
public class MineInvitationChallengeFragment extends BaseFragment<IMineInvitationChallengeActivityPresenter> implements IMineInvitationChallengeActivityView {

    /**
     * Only page 1 is requested, with no load-more, so at most 100 invitations are shown.
     */
    private static final int PAGE_SIZE = 100;

    private RecyclerView mRecyclerView;
    private View mNoDataLayout;
    private MineInvitationChallengeAdapter mAdapter;

    @NonNull
    @Override
    protected IMineInvitationChallengeActivityPresenter createPresenter() {
        return new MineInvitationChallengeActivityPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_mine_invitation_challenge, null);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rc_mine_invitation_challenge);
        mNoDataLayout = rootView.findViewById(R.id.ll_no_invitation_challenge_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MineInvitationChallengeAdapter(getActivity());
        mAdapter.setClick(new MineInvitationChallengeAdapter.MineInvitationOnClick() {
            @Override
            public void onAcceptOnClick(String id) {
                // Accept and refuse pass the current user and the item's id; the presenter's
                // success reply triggers a reload.
                getPresenter().acceptChallenge(getCurrentUserId(), id);
            }

            @Override
            public void onRefuseOnClick(String id) {
                getPresenter().refuseChallenge(getCurrentUserId(), id);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is reloaded each time the fragment starts, including on return from another
        // screen.
        loadData();
    }

    private void loadData() {
        // Always a fresh load (page 1, isMore false), so the presenter replaces its stored list
        // rather than appending.
        getPresenter().getInvitationChallenge(getCurrentUserId(), 1, PAGE_SIZE, false);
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
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void isShowNoData(boolean isShow) {
        // The no-data layout and the list are toggled as opposites.
        mNoDataLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDataToView(MineInvitationChallengeEntity entity) {
        // The adapter is given the full list the presenter holds.
        mAdapter.initAdapter(entity.getPaginateData());
    }

    @Override
    public void acceptOrRefuseChallengeSuccess(int status) {
        // The status is ignored; a full reload shows the updated state of every invitation.
        loadData();
    }
}
