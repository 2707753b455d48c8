/*
 * Shows two lists for the current user's organisation: ongoing team challenges on top and a
 * progress detail block below, each with its own empty-state layout. One presenter call,
 * getMineTeamChallenge, feeds both lists. It is made on first visibility, on a tap of either empty
 * layout, and again after a result is set successfully. getDataToView splits the response, toggles
 * the four views through isShowNoData, and builds the lower adapter from the first finished
 * challenge. The lower adapter's set-result click opens ChallengeSetResultDialog, stores the
 * challenge title in mSetTitle, and the confirm button sends that title with the chosen winner and
 * text.
 */
package net.ralrivel.project.volcano.function.challenge.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TeamChallengeEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeInfoEntity;
import net.ralrivel.project.corelib.entity.TeamChallengeUserInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.NoRollingListView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeDownAdapter;
import net.ralrivel.project.volcano.function.challenge.adapter.TeamChallengeUpAdapter;
import net.ralrivel.project.volcano.function.challenge.presenter.IMineTeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.presenter.impl.MineTeamChallengeFragmentPresenter;
import net.ralrivel.project.volcano.function.challenge.utils.ChallengeSetResultDialog;
import net.ralrivel.project.volcano.function.challenge.view.IMineTeamChallengeFragmentView;

/**
 * 我的团队挑战，“正在进行”和“进展详情”
 */

public class MineTeamChallengeFragment extends BaseLazyFragment<IMineTeamChallengeFragmentPresenter> implements IMineTeamChallengeFragmentView {

    private NoRollingListView mUpLv, mDownLv;
    private TeamChallengeUpAdapter mUpAdapter;
    private TeamChallengeDownAdapter mDownAdapter;
    private LinearLayout mUpNoDataLayout, mDownNoDataLayout;
    /**
     * This holds the title from the most recent set-result click. The confirm button reads it
     * later, so it belongs to the challenge whose dialog is open.
     */
    private String mSetTitle;

    @Override
    protected IMineTeamChallengeFragmentPresenter createPresenter() {
        return new MineTeamChallengeFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        View contentView = layoutInflater.inflate(R.layout.fragment_team_chanllenge_list, null);

        initView(contentView);

        return contentView;
    }

    private void initView(View contentView) {
        //正在进行的团队挑战list
        mUpLv = (NoRollingListView) contentView.findViewById(R.id.rc_team_challenge_list_up);
        //进展详情的团队挑战list
        mDownLv = (NoRollingListView) contentView.findViewById(R.id.rc_team_challenge_list_down);
        //上面的无数据布局
        mUpNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_up_no_team_challenge_layout);
        //下面的无数据布局
        mDownNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_down_no_team_challenge_layout);

        // The adapter must exist before initOnClick, which registers a click callback on
        // mUpAdapter.
        initAdapter();
        initOnClick();
    }

    private void initAdapter() {
        mUpAdapter = new TeamChallengeUpAdapter(getActivity());
        mUpLv.setAdapter(mUpAdapter);
    }

    private void initOnClick() {
        //点击mUpNoDataLayout无数据界面的按钮再次获取
        mUpNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrlData();
            }
        });
        //点击mDownNoDataLayout无数据界面的按钮再次获取
        mDownNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUrlData();
            }
        });
        //上面“正在进行”list中的item点击跳至全部“正在进行”界面
        mUpAdapter.setClick(new TeamChallengeUpAdapter.TeamChallengeUpAdapterOnClick() {
            @Override
            public void goOngoingList(int pos) {
                // The clicked position is ignored, so every item opens the same full ongoing list.
                Intent goOngoing = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_ONGOING);
                getActivity().startActivity(goOngoing);
            }
        });
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();

        getUrlData();
    }

    private void getUrlData() {
        // With no org code nothing is requested, and the lists keep whatever state they had.
        if (UserManager.getInstance().getCurrentUser().getOrgCode() != null) {
            getPresenter().getMineTeamChallenge(UserManager.getInstance().getCurrentUser().getOrgCode(), 1, 4);
        }
    }

    @Override
    public void showStringToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passing true for a section hides its list and shows its placeholder. Passing false does the
     * reverse, so each list and placeholder are never visible together.
     */
    @Override
    public void isShowNoData(boolean isShowUp, boolean isShowDown) {
        if (isShowUp) {
            mUpLv.setVisibility(View.GONE);
            mUpNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mUpLv.setVisibility(View.VISIBLE);
            mUpNoDataLayout.setVisibility(View.GONE);
        }
        if (isShowDown) {
            mDownLv.setVisibility(View.GONE);
            mDownNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mDownLv.setVisibility(View.VISIBLE);
            mDownNoDataLayout.setVisibility(View.GONE);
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

    /**
     * 根据获取的数据在界面加载list
     * 数据先判断，然后设置无数据
     *
     * @param entity
     */
    @Override
    public void getDataToView(TeamChallengeEntity entity) {
        // Starting with empty lists lets a null list in the response be handled the same as an
        // empty one.
        List<TeamChallengeInfoEntity> finishEntities = new ArrayList<>();   //进展详情的数据
        List<TeamChallengeInfoEntity> unFinishEntities = new ArrayList<>(); //正在进行的数据
        if (entity.getFinishedChallengeList() != null) {
            finishEntities = entity.getFinishedChallengeList();
        }
        if (entity.getUnFinishedChallengeList() != null) {
            unFinishEntities = entity.getUnFinishedChallengeList();
        }

        // The non-short-circuit & gives the same result as && here, because both sides are plain
        // size checks. The four branches cover every mix of empty and non-empty lists.
        if (unFinishEntities.size() > 0 & finishEntities.size() > 0) {
            isShowNoData(false, false);
            mUpAdapter.initData(unFinishEntities);
            // Only the first finished challenge is shown below. The adapter is rebuilt on each
            // load rather than updated.
            mDownAdapter = new TeamChallengeDownAdapter(getActivity(), finishEntities.get(0));
            mDownLv.setAdapter(mDownAdapter);
        } else if (unFinishEntities.size() > 0 & finishEntities.size() <= 0) {
            // With no finished data, the list is hidden, but mDownAdapter keeps the adapter from
            // any earlier load.
            isShowNoData(false, true);
            mUpAdapter.initData(unFinishEntities);
        } else if (unFinishEntities.size() <= 0 & finishEntities.size() > 0) {
            isShowNoData(true, false);
            mDownAdapter = new TeamChallengeDownAdapter(getActivity(), finishEntities.get(0));
            mDownLv.setAdapter(mDownAdapter);
        } else if (unFinishEntities.size() <= 0 & finishEntities.size() <= 0) {
            isShowNoData(true, true);
        } else {
            isShowNoData(true, true);
        }

        // The click callback is attached to whichever adapter mDownAdapter now holds, including
        // one kept from an earlier load.
        if (mDownAdapter != null) {
            //进展详情list中，设置结果点击弹框，跳转的点击事件（全部已结束的list界面）
            mDownAdapter.setClick(new TeamChallengeDownAdapter.TeamChallengeDownAdapterOnClick() {
                @Override
                public void setResultOnClick(List<TeamChallengeUserInfoEntity> entities, String title) {
                    // The dialog appears before mSetTitle is assigned, which is fine because the
                    // title is only read when confirm is tapped.
                    showSetResultDialog(entities);
                    mSetTitle = title;
                }

                @Override
                public void goEndList(int pos) {
                    Intent goEnd = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_TEAM_ENDED);
                    getActivity().startActivity(goEnd);
                }
            });
        }

    }

    @Override
    public void setCustomChallengeResultSuccess() {
        //设置结果成功，重新获取数据加载列表
        getUrlData();
    }

    /**
     * 点击设置挑战结果按钮，弹出对话框选择胜者并填写结果
     */
    private void showSetResultDialog(List<TeamChallengeUserInfoEntity> entities) {
        // Each tap builds a new dialog over the participant list passed from the adapter row.
        final ChallengeSetResultDialog dialog = new ChallengeSetResultDialog(
                getActivity(), entities, 1
        );
        dialog.show();
        dialog.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认提交
        dialog.setRightBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty winner code means no participant was chosen, and the request is not
                // sent.
                if ("".equals(dialog.getTeamWinnerCode())) {
                    Toast.makeText(getActivity(), "请选择胜利者", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(dialog.getEditTextContent())) {
                    Toast.makeText(getActivity(), "挑战结果不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog closes as soon as the request is sent. The lists refresh only through
                // setCustomChallengeResultSuccess, so a failed request leaves them unchanged.
                getPresenter().setTeamChallengeResult(dialog.getTeamChallengeId(), getCurrentUserId(), dialog.getEditTextContent(), dialog.getTeamWinnerCode(), mSetTitle);
                dialog.dismiss();
            }
        });
    }

}
