/*
 * Shows a team ranking screen with three tabs (team login, team study and team course completion,
 * per the field comments), a paged list and a header podium for the top three. The presenter
 * fetches pages of 15 rows through getUrlData and calls back getDataToView, which stores the
 * entity, fills the adapter and rebuilds the podium. isShowNoData swaps the list for a placeholder
 * that retries page 1 when tapped. The shared fields mWhichTab and mPageNo decide what each
 * request asks for: first visibility, a tab tap or a retry restarts at page 1, while load-more
 * steps forward up to the entity's total pages. A red dialog sends a team challenge through the
 * presenter's saveTeamChallenge, and the success and failure callbacks dismiss it.
 */
package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TeamRankListEntity;
import net.ralrivel.project.corelib.entity.TeamRankListInfoEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RedRemindDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.rankinglist.adapter.TeamRankingListAdapter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.ITeamRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.impl.TeamRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.ITeamRankingListFragmentView;

/**
 * @Descripton:<b>团队排名页面</b>
 * 
 */
public class TeamRankingListFragment extends BaseLazyFragment<ITeamRankingListFragmentPresenter> implements ITeamRankingListFragmentView, View.OnClickListener {

    /**
     * 排行榜列表
     * */
    private XRecyclerView        mRc;

    /**
     * 列表的适配器
     * */
    private TeamRankingListAdapter mAdapter;

    /**
     * header view
     * */
    private View                 mHeaderView;

    /**
     * 被挑战的组织机构code
     * */
    private String               mChallengeOrgCode;

    /**
     * 从服务器获取的实体类
     * */
    private TeamRankListEntity   mEntity;

    /**
     * 没有数据的布局
     * */
    private LinearLayout         mNoDataLayout;

    /**
     * 排行榜的tab按钮
     * */
    private RelativeLayout       mRlLogin, mRlStudy, mRlComplete;

    /**
     * 排行榜tab文本
     * */
    private TextView             mTvLogin, mTvStudy, mTvComplete;

    /**
     * 页数
     * */
    private int                  mPageNo;

    /**
     * 红色底色得提示框
     * */
    private RedRemindDialog      mRedRemindDialog;

    /**
     * 第一名得背景布局
     * */
    private RelativeLayout       mHeadFirst;

    /**
     * 第二名得背景布局
     * */
    private RelativeLayout       mHeadSecond;

    /**
     * 第三名得背景布局
     * */
    private RelativeLayout       mHeadThird;

    /**
     * 1团队登录，2团队学习，3团队完课
     * */
    private int                  mWhichTab = 1;

    /**
     * 第一名背景的旋转动画
     * */
    private ObjectAnimator       mRotateAnimator;

    @Override
    public void onDestroyView() {
        // Cancels the endless header rotation when the view goes, so it no longer drives the
        // detached ImageView; nulling the field lets initHeaderView store a fresh animator if the
        // view is created again.
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
            mRotateAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    @NonNull
    protected ITeamRankingListFragmentPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view, so its results come
        // back through the ITeamRankingListFragmentView methods implemented below.
        return new TeamRankingListFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the XML root's layout params are not applied; initView
        // caches every widget here, and it must run before any presenter callback touches them.
        View view = layoutInflater.inflate(R.layout.fragment_team_ranking_list, null);

        initView(view);

        return view;
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Lazy load: the first request is sent only when the fragment first becomes visible,
        // starting at page 1 of the current tab, which defaults to 1.
        mPageNo = 1;
        //默认为团队登录的数据
        getUrlData(mWhichTab, mPageNo, false);
    }

    /**提取网络请求*/
    private void getUrlData(int eType, int page, boolean isMore) {
        // Page size is fixed at 15. isMore is true only for load-more requests; every other caller
        // passes page 1 with false.
        getPresenter().getTeamRankList(eType, 15, page, isMore);
    }

    /**初始化布局与控件*/
    @SuppressLint("WrongConstant")
    private void initView(View view) {

        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_main_ranking_no_data);

        mRc = (XRecyclerView) view.findViewById(R.id.rc_main_team_ranking_list);

        mRlLogin = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_login);
        mTvLogin = (TextView) view.findViewById(R.id.tv_main_ranking_login);
        mRlStudy = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_study);
        mTvStudy = (TextView) view.findViewById(R.id.tv_main_ranking_study);
        mRlComplete = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_complete);
        mTvComplete = (TextView) view.findViewById(R.id.tv_main_ranking_complete);

        // The order matters: initAdapter needs mRc already found, and initOnClick needs both the
        // tab views and mAdapter.
        initAdapter();

        initOnClick();
    }

    /**初始化adapter*/
    private void initAdapter() {

        mAdapter = new TeamRankingListAdapter(getActivity());

        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mRc.setLoadingMoreProgressStyle(22);

        mRc.setLoadingMoreEnabled(true);

        // Only load-more paging is offered; pull refresh is disabled on the list.
        mRc.setPullRefreshEnabled(false);

        mRc.setFootViewText("加载中", "");

        mRc.setAdapter(mAdapter);

        // The header is inflated once here and reused; initHeaderData rewrites its podium text on
        // every data load.
        initHeaderView();

    }

    /**初始化头布局*/
    @SuppressLint("WrongConstant")
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_team_ranking_list_view, null);

        mRc.addHeaderView(mHeaderView);
        RelativeLayout relativeLayout = (RelativeLayout) mHeaderView.findViewById(R.id.rl_home_ranking_head_parent);
        // Forces the podium container to full width and a fixed height read from a dimension
        // resource, replacing the params it had from XML.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.setting_length_460));
        relativeLayout.setLayoutParams(lp);
        ImageView mImageView = (ImageView) mHeaderView.findViewById(R.id.iv_team_ranking_first_bg);
        // Spins the first-place background through a full 0 to 360 degrees every 3000 ms with
        // repeat count -1, so it never stops by itself; it is kept in mRotateAnimator so
        // onDestroyView can cancel it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 360f);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.INFINITE);

        animator.setDuration(3000);
        animator.start();
        mRotateAnimator = animator;

        mHeadFirst = (RelativeLayout) mHeaderView.findViewById(R.id.rl_ranking_header_parent_1);
        mHeadSecond = (RelativeLayout) mHeaderView.findViewById(R.id.rl_ranking_header_parent_2);
        mHeadThird = (RelativeLayout) mHeaderView.findViewById(R.id.rl_ranking_header_parent_3);
    }

    /**初始化所有的监听*/
    private void initOnClick() {
        mRlLogin.setOnClickListener(this);
        mRlStudy.setOnClickListener(this);
        mRlComplete.setOnClickListener(this);

        mAdapter.setClick(new TeamRankingListAdapter.TeamRankingAdapterClick() {
            @Override
            public void onItemClick(String enterpriseName, String enterpriseCode) {
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(1, 1, false);
            }

            @Override
            public void onLoadMore() {
                // Advance first, then clamp: with getTotalPages() = 4 and mPageNo at 4, it becomes
                // 5, is clamped back to 4 and the footer shows no more, so a later scroll repeats
                // the same check instead of requesting past the end. Reads mEntity, so a first
                // page must have reached getDataToView before load-more fires.
                mPageNo++;
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    getUrlData(mWhichTab, mPageNo, true);
                }

            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder retries from page 1 of whichever tab is selected
                // now.
                mPageNo = 1;
                getUrlData(mWhichTab, mPageNo, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab button calls setTabState with exactly one flag set; any other id is ignored.
        switch (v.getId()) {
            case R.id.rl_main_ranking_login:
                setTabState(true, false, false);
                break;
            case R.id.rl_main_ranking_study:
                setTabState(false, true, false);
                break;
            case R.id.rl_main_ranking_complete:
                setTabState(false, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * 设置tab显示的状态
     * @param isLogin true 为登录
     * @param isStudy true 为学习
     * @param isCourse true 为完课
     * */
    private void setTabState(boolean isLogin, boolean isStudy, boolean isCourse) {
        // Switching tab restarts paging at page 1: the chosen tab text turns white, the other two
        // get #FFC3C3, mWhichTab becomes 1, 2 or 3 and one non-append request is sent. If several
        // flags were true, each matching block would run and send its own request, and the last
        // one would decide the final tab.
        mPageNo = 1;
        if (isLogin) {
            mTvLogin.setTextColor(getResources().getColor(R.color.white));
            mTvStudy.setTextColor(Color.parseColor("#FFC3C3"));
            mTvComplete.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 1;
            getUrlData(mWhichTab, mPageNo, false);
		}
        if (isStudy) {
            mTvLogin.setTextColor(Color.parseColor("#FFC3C3"));
            mTvStudy.setTextColor(getResources().getColor(R.color.white));
            mTvComplete.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 2;
            getUrlData(mWhichTab, mPageNo, false);
		}
        if (isCourse) {
            mTvLogin.setTextColor(Color.parseColor("#FFC3C3"));
            mTvStudy.setTextColor(Color.parseColor("#FFC3C3"));
            mTvComplete.setTextColor(getResources().getColor(R.color.white));
            mWhichTab = 3;
            getUrlData(mWhichTab, mPageNo, false);
		}
    }

    @SuppressWarnings("static-access")
    private void showTipDialog(String title, String content, String leftContent, String rightContent, final int showIndex, int length) {
        // Each call builds a new dialog and overwrites mRedRemindDialog, so the button handlers
        // below and the save callbacks act on the most recent one.
        mRedRemindDialog = new RedRemindDialog(getActivity());

        //标题
        mRedRemindDialog.setTitle(title);

        // showIndex 1 colors three ranges of content, with length widening the first and shifting
        // the other two: for length 4 the spans cover [3,7), [18,21) and [27,31). Any other
        // showIndex colors the fixed ranges [6,8) and [12,15). content must be long enough for
        // these end indexes, or setSpan throws IndexOutOfBoundsException.
        if (1 == showIndex) {
            SpannableString styledText = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            styledText.setSpan(span, 3, 3 + length, styledText.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            styledText.setSpan(span1, 14 + length, 17 + length, styledText.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            styledText.setSpan(span2, 23 + length, 27 + length, styledText.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRedRemindDialog.getContentTv().setText(styledText);
		} else {
            SpannableString styledText = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            styledText.setSpan(span, 6, 8, styledText.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            styledText.setSpan(span1, 12, 15, styledText.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRedRemindDialog.getContentTv().setText(styledText);
		}

        //左侧按钮
        mRedRemindDialog.setLeftBtnText(leftContent);

        //右侧按钮
        mRedRemindDialog.setRightBtnText(rightContent);

        mRedRemindDialog.show();

        //左侧按钮设置点击事件
        mRedRemindDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only showIndex 2, the notice shown after a successful save, starts an activity
                // for the INTENT_ACTION_HOME_CHALLENGE_HOME action before closing; every showIndex
                // then dismisses the dialog.
                if (2 == showIndex) {
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    getActivity().startActivity(intent);
				}
                mRedRemindDialog.dismiss();
            }
        });

        //右侧按钮设置点击事件
        mRedRemindDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For showIndex 1 the right button submits the challenge and leaves the dialog
                // open; saveSuccessChallenge or saveFailChallenge dismisses it once the presenter
                // answers. An empty mChallengeOrgCode only raises a toast and sends nothing.
                if (1 == showIndex) {
                    if ("".equals(mChallengeOrgCode)) {
                        showStringToast("请选择挑战部门");
                    } else {
                        //挑战类型 4-团队登录挑战 5-团队学习挑战 6-团队完课挑战
                        int mChallengeType = 0;
                        // Maps tab 1, 2 and 3 to challenge types 4, 5 and 6, following the comment
                        // above; any other tab value leaves the type at 0.
                        if (1 == mWhichTab) {
                            mChallengeType = 4;
						} else if (2 == mWhichTab) {
                            mChallengeType = 5;
						} else if (3 == mWhichTab) {
                            mChallengeType = 6;
                        }
                        // 调用保存团队挑战的方法
                        getPresenter().saveTeamChallenge("", "", mChallengeOrgCode, mChallengeType, 30, getCurrentUserId(), getCurrentUser().getOrgCode(), 1, 2);
                    }

				} else {
                    // For any other showIndex the right button only closes the dialog.
                    mRedRemindDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void saveSuccessChallenge() {
        // Closes the submit dialog and replaces it with a notice built with showIndex 2 and length
        // 0, so its content gets the fixed [6,8) and [12,15) spans and its left button starts the
        // challenge intent.
        mRedRemindDialog.dismiss();
        showTipDialog("发起成功", "挑战周期为从今天开始持续30天\n        可在挑战菜单下查看进展", "挑战详情", "知道了", 2, 0);
    }

    @Override
    public void saveFailChallenge() {
        // On failure the submit dialog just closes; nothing else is shown from here.
        mRedRemindDialog.dismiss();
    }

    @Override
    public void showStringToast(String str) {
        // Messages go through the shared toast helper, which is also used for the empty-org-code
        // check in the dialog.
        AeduToastUtil.show(str);
    }

    @Override
    public void isShowNoData(boolean isNoData) {
        // Exactly one of the list and the placeholder is visible at a time; the placeholder's
        // click listener retries page 1.
        if (isNoData) {
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
		} else {
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
		}

    }

    @Override
    public void showProgressDialog() {
        // Showing and cancelling go through static helpers on LoadingProgressDialog, so this
        // fragment keeps no reference to the dialog.
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getDataToView(TeamRankListEntity entity) {
        // Stores the latest entity, which onLoadMore reads for getTotalPages, hands it to the
        // adapter, clears the no-more footer and then rebuilds the podium from the entity's
        // paginateData.
        this.mEntity = entity;
        mAdapter.initAdapter(entity);
        mRc.setNoMore(false);

        // 设置头部数据
        setHeaderData();
    }

    /** 头部数据*/
    private void setHeaderData() {
        List<TeamRankListInfoEntity> listHeader = new ArrayList<>();
        // Copies name, code and a 1-based rank from the first min(3, size) rows: with 5 rows the
        // header gets ranks 1 to 3, with 2 rows ranks 1 and 2, and with no rows an empty list.
        if (mEntity.getPaginateData().size() >= 3) {
            for (int i = 0; i < 3; i++) {
                TeamRankListInfoEntity teamRankListInfoEntity = new TeamRankListInfoEntity();
                teamRankListInfoEntity.setEname(mEntity.getPaginateData().get(i).getEname());
                teamRankListInfoEntity.setEcode(mEntity.getPaginateData().get(i).getEcode());
                teamRankListInfoEntity.setRank(i + 1);
                listHeader.add(teamRankListInfoEntity);
            }
		} else {
            for (int i = 0; i < mEntity.getPaginateData().size(); i++) {
                TeamRankListInfoEntity teamRankListInfoEntity = new TeamRankListInfoEntity();
                teamRankListInfoEntity.setEname(mEntity.getPaginateData().get(i).getEname());
                teamRankListInfoEntity.setEcode(mEntity.getPaginateData().get(i).getEcode());
                teamRankListInfoEntity.setRank(i + 1);
                listHeader.add(teamRankListInfoEntity);
            }
        }

        initHeaderData(listHeader);
    }

    /**
     * 初始化头布局数据
     * @param listHeader 前三名数据
     * */
    private void initHeaderData(List<TeamRankListInfoEntity> listHeader) {
        // 第2名
        TextView mSecondRank = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_2);
        // The podium views are looked up in mHeaderView on each call; the layout places second
        // place before first and third, matching the podium order.
        TextView mSecondName = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_2);

        // 第1名
        TextView mFirstRank = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_1);
        TextView mFirstName = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_1);

        // 第3名
        TextView mThirdRank = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_3);
        TextView mThirdName = (TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_3);

        // Fills the podium by count: 3 or more entries show all three names, 2 marks third place
        // with "--" and placeholder text, and 1 does the same for second and third. An empty list
        // matches no branch, so the views keep the text from the previous load.
        if (listHeader.size() >= 3) {
            mSecondRank.setText("第2名");
            mFirstRank.setText("第1名");
            mThirdRank.setText("第3名");
            mSecondName.setText(listHeader.get(1).getEname());
            mFirstName.setText(listHeader.get(0).getEname());
            mThirdName.setText(listHeader.get(2).getEname());
		} else if (listHeader.size() == 2) {
            mSecondRank.setText("第2名");
            mFirstRank.setText("第1名");
            mThirdRank.setText("--");
            mSecondName.setText(listHeader.get(1).getEname());
            mFirstName.setText(listHeader.get(0).getEname());
            mThirdName.setText("虚位以待");
        } else if (listHeader.size() == 1) {
            mSecondRank.setText("--");
            mFirstRank.setText("第1名");
            mThirdRank.setText("--");
            mSecondName.setText("虚位以待");
            mFirstName.setText(listHeader.get(0).getEname());
            mThirdName.setText("虚位以待");
        }
	}
}
