/*
 * Shows a person leaderboard with three tabs (mWhichTab 1 credits, 2 the user's named score, 3
 * login length) and three periods (mCycleTime 1 cumulative, 2 this week, 3 this month), and lets
 * the user challenge someone on it. A tab or period change calls presenter.rankingListGetData for
 * the top 50. The presenter answers through getWeekPresenterEntity, which fills the podium header,
 * the user's own row, and the adapter with entries from rank 4 on. A row or podium tap runs
 * checkFirstChallenge, then getUsableScore, then showTipDialog, then savePersonChallenge, and ends
 * in saveSuccessChallenge or saveFailChallenge. Most steps share the mutable fields below, so
 * their order matters.
 */
package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListCreditInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListLoginLengthInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListMineInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListScoreInfoEntity;
import net.ralrivel.project.corelib.entity.HomeRankingListTotalEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PreferenceUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.RedRemindDialog;
import net.ralrivel.project.corelib.widget.dialog.RemindDialog;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.rankinglist.adapter.HomeRankingListAdapter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IPersonRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.impl.PersonRankingListFragmentPresenter;
import net.ralrivel.project.volcano.function.rankinglist.utils.ChallengeRulesDialog;
import net.ralrivel.project.volcano.function.rankinglist.utils.CreateChallengeDialog;
import net.ralrivel.project.volcano.function.rankinglist.view.IPersonRankingListFragmentView;

/**
 * Acts as the view for the ranking presenter and as the click listener for the three tab buttons
 * and the period selector.
 */
public class PersonRankingListFragment extends BaseLazyFragment<IPersonRankingListFragmentPresenter> implements IPersonRankingListFragmentView, View.OnClickListener {

    private TextView mTimeCycleState;
    private LinearLayout mTimeCycleLayout;
    private LinearLayout mNoDataLayout;
    private RelativeLayout mRlCredits;
    private TextView mTvCredits;
    private RelativeLayout mRlIntegral;
    private TextView mTvIntegral;
    private RelativeLayout mRlLong;
    private TextView mTvLong;
    private ImageView mTitleCycleIcon;

    /**
     * One-hot period flags written only by setTimeCycleState; every data setter reads them to
     * choose the week, month or cumulative list. Week is the start state, matching mCycleTime 2.
     */
    private boolean mThisWeek = true;
    private boolean mThisMonth = false;
    private boolean mHistory = false;
    /**
     * Period code sent to the presenter: 1 cumulative, 2 week, 3 month, as mapped in
     * setTimeCycleState and the period menu.
     */
    private int mCycleTime = 2;
    /**
     * Active tab: 1 credits, 2 named score, 3 login length. It picks the request type, the own-row
     * unit, the dialog titles and the challenge type sent on save.
     */
    private int mWhichTab = 1;
    /**
     * Position last chosen in the period menu, passed back to TopRightMenu when it opens again; 1
     * is the "本周" entry, matching the initial week state.
     */
    private int mLastSelectedPosition = 1;
    /**
     * Challenge balance from the presenter; -1 means no answer has arrived yet. showTipDialog
     * skips passing it to the dialog while it is -1, and with -1 any positive entry fails the
     * balance check.
     */
    private int mUsableScore = -1;
    private XRecyclerView mRc;
    private HomeRankingListAdapter mAdapter;
    private int mScrollLength; // 记录最近一次明显的纵向滑动距离
    /**
     * Opponent name and id, set by a row or podium tap before the usable-score request and read
     * again when the asynchronous reply opens the dialog.
     */
    private String mChallengeName;
    private String mChallengeUserId;
    private int mScore = 0;
    /**
     * Read once when the fragment is constructed, so UserManager must already hold a current user;
     * it appears in titles and toasts for tab 2.
     */
    private String mScoreName = UserManager.getInstance().getCurrentUser().getScoreName();
    private RoundedImageView mMineHead;
    private TextView mMineRank;
    private TextView mMineName;
    private TextView mMineOrg;
    private TextView mMineScore;
    private RoundedImageView mFirstHeader;
    private RoundedImageView mSecondHeader;
    private RoundedImageView mThirdHeader;
    private TextView mFirstName;
    private TextView mSecondName;
    private TextView mThirdName;
    private TextView mFirstScore;
    private TextView mSecondScore;
    private TextView mThirdScore;
    private TextView mFirstScoreNum;
    private TextView mSecondScoreNum;
    private TextView mThirdScoreNum;
    private TextView mFirstOrg;
    private TextView mSecondOrg;
    private TextView mThirdOrg;
    private RelativeLayout mParentFirst;
    private RelativeLayout mParentSeconde;
    private RelativeLayout mParentThird;
    private RelativeLayout mFinish;
    private ImageView mTitleCycleIconTitle;
    /**
     * Last entity from the presenter. The data setters swap the active sub-entity for one holding
     * only rank 4 and later before giving it to the adapter, so after a render it no longer holds
     * the full server lists.
     */
    private HomeRankingListTotalEntity mTotalEntity;
    /**
     * Preference key prefix; the current user id is appended, and value 1 marks that the challenge
     * rules dialog was already shown to that user.
     */
    public static final String HOME_RANKING_LIST_FIRST_CHALLENGE = "home_ranking_list_first_challenge";
    /**
     * Created in showTipDialog; the save callbacks dismiss it, so they assume a dialog was opened
     * before the save request.
     */
    private CreateChallengeDialog mChallengeDialog;
    /**
     * Inflates the layout and binds the views; presenter calls arrive later through the view
     * interface.
     */
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root params are not resolved against any
        // parent here.
        View view = inflater.inflate(R.layout.fragment_person_ranking_list, null);
        initView(view);
        return view;
    }

    /**
     * Ties the presenter to the host activity and to this fragment as its view.
     */
    @NonNull
    @Override
    protected IPersonRankingListFragmentPresenter createPresenter() {
        return new PersonRankingListFragmentPresenter(getActivity(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds the fixed top-bar and own-row views; the podium views come from the list header in
     * initHeader.
     */
    private void initView(View view) {
        mTimeCycleState = (TextView) view.findViewById(R.id.tv_ranking_time_cycle);
        mTimeCycleLayout = (LinearLayout) view.findViewById(R.id.ll_ranking_time_cycle_title);
        mNoDataLayout = (LinearLayout) view.findViewById(R.id.ll_main_ranking_no_data);
        mRc = (XRecyclerView) view.findViewById(R.id.rc_main_ranking_list);
        mRlCredits = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_credits);
        mTvCredits = (TextView) view.findViewById(R.id.tv_main_ranking_credits);
        mRlIntegral = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_integral);
        mTvIntegral = (TextView) view.findViewById(R.id.tv_main_ranking_integral);
        // The middle tab label is the user's score name followed by "榜" (board), so it follows
        // per-user naming.
        mTvIntegral.setText(UserManager.getInstance().getCurrentUser().getScoreName()+"榜");
        mRlLong = (RelativeLayout) view.findViewById(R.id.rl_main_ranking_long);
        mTvLong = (TextView) view.findViewById(R.id.tv_main_ranking_long);
        mTitleCycleIcon = (ImageView) view.findViewById(R.id.iv_home_ranking_arrow);
        mMineRank = (TextView) view.findViewById(R.id.tv_ranking_main_rank);
        mMineName = (TextView) view.findViewById(R.id.tv_ranking_main_name);
        mMineOrg = (TextView) view.findViewById(R.id.tv_ranking_main_item_org);
        mMineScore = (TextView) view.findViewById(R.id.tv_ranking_main_score);
        mMineHead = (RoundedImageView) view.findViewById(R.id.iv_ranking_main_header);
        // initAdapter must run before initOnClick, because initOnClick registers the row click on
        // mAdapter.
        initAdapter();
        initOnClick();
    }

    /**
     * Wires the tab and period controls to onClick, the scroll tracker, and the adapter row tap
     * that starts a challenge.
     */
    private void initOnClick() {
        mTimeCycleLayout.setOnClickListener(this);
        mRlCredits.setOnClickListener(this);
        mRlIntegral.setOnClickListener(this);
        mRlLong.setOnClickListener(this);

        mRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only moves larger than 10 px down or 20 px up are recorded; smaller jitter
                // between -20 and 10 keeps the previous value. For example, dy 4 leaves it
                // unchanged and dy -25 stores -25.
                if (dy > 10) {
                    mScrollLength = dy;
                } else if (dy < -20) {
                    mScrollLength = dy;
                }
            }
        });
        // A list row tap records the opponent id and score, then enters the same challenge path as
        // a podium tap.
        mAdapter.setClick(new HomeRankingListAdapter.PersonAdapterOnClick() {
            @Override
            public void onItemClick(String name, String userId, int score) {
                mChallengeUserId = userId;
                mScore = score;
                checkFirstChallenge(name);
            }
        });
    }

    /**
     * Tab 3 is refused with a toast before any request. Otherwise the name is kept and only the
     * balance is requested; the dialog opens later when the presenter calls getUsableScore, and
     * mChallengeUserId must already be set by the caller.
     */
    private void checkFirstChallenge(String name) {
        if (3 == mWhichTab){
            showStringToast("暂未开放时长挑战");
            return;
        }
        mChallengeName = name;
        getPresenter().getUsableScore(getCurrentUserId());
    }

    /**
     * Builds a fresh dialog on each call. Half-open character ranges [5,8) and [12,15) of the
     * content are tinted; in the text passed from getUsableScore these are "下周一" (next Monday) and
     * "下周日" (next Sunday). Content shorter than 15 characters would make setSpan throw.
     */
    private void showTipDialog(String name, String content) {
        mChallengeDialog = new CreateChallengeDialog(getActivity());
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        ss.setSpan(colorSpan, 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
        ss.setSpan(colorSpan, 12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mChallengeDialog.getContentTv().setText(ss);
        if (name.length() >= 5) {
            String s = name.substring(0, 5) + "...";
        }

        // Title per tab. Tab 3 has a title here even though checkFirstChallenge stops that tab
        // earlier.
        if (1 == mWhichTab){
            mChallengeDialog.setTitle("发起学分挑战");
        }else if (2 == mWhichTab){
            mChallengeDialog.setTitle("发起" + mScoreName + "挑战");
        }else if (3 == mWhichTab){
            mChallengeDialog.setTitle("发起时长挑战");
        }

        // The dialog gets the balance only once a real value has arrived.
        if (-1 != mUsableScore) {
            mChallengeDialog.setUsableScore(mUsableScore);
        }
        mChallengeDialog.show();
        mChallengeDialog.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChallengeDialog.dismiss();
            }
        });
        mChallengeDialog.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button checks the entry in steps. A blank entry is refused first.
                // Passing every step sends the request but leaves the dialog open until a save
                // callback closes it.
                if ("".equals(mChallengeDialog.getEtScore().getText().toString().trim())) {
                    showStringToast("挑战"+mScoreName+"不能为空");
                    return;
                }
                // Text that is not a whole number in int range is refused with the upper limit;
                // the order after it is usable balance, then at least 1, then at most 999.
                try {
                    Integer.valueOf(mChallengeDialog.getEtScore().getText().toString().trim());
                } catch (NumberFormatException e) {
                    showStringToast("挑战"+mScoreName+"上限不能超过999");
                    return;
                }
                // Worked example with a balance of 50: "60" stops here as not enough; "0" passes
                // and is refused on the next check; "1000" can reach the 999 check only when the
                // balance is at least 1000.
                if (Integer.valueOf(mChallengeDialog.getEtScore().getText().toString().trim()) > mUsableScore) {
                    showStringToast("可用" + mScoreName + "不足");
                    return;
                }
                if (Integer.valueOf(mChallengeDialog.getEtScore().getText().toString().trim()) <= 0) {
                    showStringToast("挑战"+mScoreName+"不能为空");
                    return;
                }
                if (Integer.valueOf(mChallengeDialog.getEtScore().getText().toString().trim()) > 999){
                    showStringToast("挑战"+mScoreName+"上限不能超过999");
                    return;
                }
                // A missing or empty opponent id closes the dialog with a prompt instead of
                // saving.
                if (null != mChallengeUserId && !mChallengeUserId.equals("")) {
                    // Maps the tab to the server challenge type: tab 1 sends 2, tab 2 sends 1, tab
                    // 3 sends 3. Any other tab would send -1.
                    int type = -1;

                    if (1 == mWhichTab){
                        type = 2;
                    }else if (2 == mWhichTab){
                        type = 1;
                    }else if (3 == mWhichTab){
                        type = 3;
                    }
                    // The two empty strings fill parameters this screen does not use. The amount
                    // goes out as the trimmed text, already checked to parse, followed by the
                    // challenger id and the opponent id.
                    getPresenter().savePersonChallenge(type, "", "", mChallengeDialog.getEtScore().getText().toString().trim(),
                            getCurrentUserId(), mChallengeUserId);
                } else {
                    mChallengeDialog.dismiss();
                    showStringToast("请选择挑战对手");
                }
            }
        });
    }

    /**
     * Result of a successful save. When isAgree is true, the dialog says that challenging a
     * lower-ranked user needs the opponent's consent. Otherwise a confirmation dialog offers to
     * open the challenge screen.
     */
    @Override
    public void saveSuccessChallenge(boolean isAgree) {
        mChallengeDialog.dismiss();
        if (isAgree) {
            RemindDialog dialog = new RemindDialog(getActivity());
            dialog.setTitle("等待对方同意");
            dialog.setContent("挑战排名比自己低的用户,需对方\n同意后才能生效");
            dialog.setBtnText("知道了");
            dialog.show();
            dialog.setRemindOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            RedRemindDialog remindDialog = new RedRemindDialog(getActivity());
            // Only tabs 1 and 2 get a title; tab 3 leaves the dialog's default.
            if (1 == mWhichTab){
                remindDialog.setTitle("成功发起学分挑战");
            }else if (2 == mWhichTab){
                remindDialog.setTitle("成功发起" + mScoreName + "挑战");
            }
            // Same tint ranges as showTipDialog: indexes 5 to 8 and 12 to 15 are the next-Monday
            // and next-Sunday phrases.
            String content = "挑战周期从下周一开始,至下周日结束。";
            SpannableString ss = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(Color.parseColor("#6AACF7"));
            ss.setSpan(colorSpan, 12, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            remindDialog.getContentTv().setText(ss);
            remindDialog.setLeftBtnText("挑战详情");
            remindDialog.setRightBtnText("知道了");
            remindDialog.show();
            remindDialog.setLeftOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the challenge home through an implicit action; the dialog is not
                    // dismissed here.
                    Intent goChallenge = new Intent(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                    getActivity().startActivity(goChallenge);
                }
            });
            remindDialog.setRightOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindDialog.dismiss();
                }
            });
        }
    }

    /**
     * A failed save only closes the input dialog; nothing is shown to the user here.
     */
    @Override
    public void saveFailChallenge() {
        mChallengeDialog.dismiss();
    }

    /**
     * Presenter callback with the usable balance. It stores the balance, then opens the input
     * dialog, first showing the rules dialog if this user has not seen it.
     */
    @Override
    public void getUsableScore(int usableScore) {
        mUsableScore = usableScore;
        PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
        // The default is 0, so a missing key counts as not shown. For user id "42" the key is
        // "home_ranking_list_first_challenge42".
        if (1 != preferenceUtils.getInt(HOME_RANKING_LIST_FIRST_CHALLENGE + getCurrentUserId(),0)) {
            // The flag is saved before the rules dialog shows, so closing it in any way still
            // counts as seen.
            preferenceUtils.save(HOME_RANKING_LIST_FIRST_CHALLENGE + getCurrentUserId(), 1);
            ChallengeRulesDialog dialog = new ChallengeRulesDialog(getActivity());
            dialog.show();
            // The input dialog opens only after the rules dialog closes, so the two never stack.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    showTipDialog(mChallengeName, "挑战周期从下周一开始,至下周日结束.");
                }
            });
        } else {
            showTipDialog(mChallengeName, "挑战周期从下周一开始,至下周日结束.");
        }

    }

    //初始化RecyclerView，设置适配器，初始化Header
    private void initAdapter() {
        // Load-more and pull-to-refresh are off; each tab or period change replaces the list with
        // a single top-50 fetch.
        mAdapter = new HomeRankingListAdapter(getActivity());
        mRc.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRc.setLoadingMoreEnabled(false);
        mRc.setPullRefreshEnabled(false);
        mRc.setAdapter(mAdapter);
        initHeader();
    }

    //初始化头布局
    private void initHeader() {
        // The podium header is added to the list, so it scrolls with the rows.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_ranking_list_view, null);
        mRc.addHeaderView(headerView);
        RelativeLayout mParentView = (RelativeLayout) headerView.findViewById(R.id.rl_home_ranking_head_parent);
        // The header root gets a fixed height; getDimension returns pixels as a float and the cast
        // truncates it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.setting_length_460));
        mParentView.setLayoutParams(params);
        mFirstHeader = (RoundedImageView) headerView.findViewById(R.id.iv_home_header_pic_1);
        mSecondHeader = (RoundedImageView) headerView.findViewById(R.id.iv_home_header_pic_2);
        mThirdHeader = (RoundedImageView) headerView.findViewById(R.id.iv_home_header_pic_3);
        mFirstName = (TextView) headerView.findViewById(R.id.tv_ranking_header_name_1);
        mSecondName = (TextView) headerView.findViewById(R.id.tv_ranking_header_name_2);
        mThirdName = (TextView) headerView.findViewById(R.id.tv_ranking_header_name_3);
        mFirstScore = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_1);
        mSecondScore = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_2);
        mThirdScore = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_3);
        mFirstScoreNum = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_number_1);
        mSecondScoreNum = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_number_2);
        mThirdScoreNum = (TextView) headerView.findViewById(R.id.tv_ranking_header_score_number_3);
        mFirstOrg = (TextView) headerView.findViewById(R.id.tv_ranking_header_org_1);
        mSecondOrg = (TextView) headerView.findViewById(R.id.tv_ranking_header_org_2);
        mThirdOrg = (TextView) headerView.findViewById(R.id.tv_ranking_header_org_3);
        mParentFirst = (RelativeLayout) headerView.findViewById(R.id.rl_ranking_header_parent_1);
        mParentSeconde = (RelativeLayout) headerView.findViewById(R.id.rl_ranking_header_parent_2);
        mParentThird = (RelativeLayout) headerView.findViewById(R.id.rl_ranking_header_parent_3);
    }

    /**
     * 设置tab切换状态
     *
     * @param isCredits  学分
     * @param isIntegral 积分
     * @param isLong     时长
     */
    private void setTabState(boolean isCredits, boolean isIntegral, boolean isLong) {
        if (isCredits) {
            mTvCredits.setTextColor(getResources().getColor(R.color.white));
            mTvIntegral.setTextColor(Color.parseColor("#FFC3C3"));
            mTvLong.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 1;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        }
        if (isIntegral) {
            mTvIntegral.setTextColor(getResources().getColor(R.color.white));
            mTvCredits.setTextColor(Color.parseColor("#FFC3C3"));
            mTvLong.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 2;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        }
        if (isLong) {
            mTvLong.setTextColor(getResources().getColor(R.color.white));
            mTvCredits.setTextColor(Color.parseColor("#FFC3C3"));
            mTvIntegral.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 3;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        }
    }

    /**
     * 设置周期状态
     *
     * @param isWeek    本周
     * @param isMonth   本月
     * @param isHistory 历史
     */
    private void setTimeCycleState(boolean isWeek, boolean isMonth, boolean isHistory) {
        mThisWeek = isWeek;
        mThisMonth = isMonth;
        mHistory = isHistory;
        if (mThisWeek) {
            mCycleTime = 2;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        } else if (mThisMonth) {
            mCycleTime = 3;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        } else {
            mCycleTime = 1;
            getPresenter().rankingListGetData(getCurrentUserId(), 50, mWhichTab, mCycleTime);
        }
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        setTabState(true, false, false);
        isShowNoData(false);
    }

    /**
     * show toast
     *
     * @param msg show string
     */
    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void isShowNoData(boolean isShow) {
        if (isShow) {
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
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
    public void getWeekPresenterEntity(HomeRankingListTotalEntity totalEntity,int type) {
        mTotalEntity = totalEntity;
        isShowNoData(false);
        if (1 == type){
            // size() is called directly, so each list a branch reads must be non-null once its
            // sub-entity exists.
            if (mThisWeek && null != mTotalEntity && null != mTotalEntity.getCreditEntity() && mTotalEntity.getCreditEntity().getRankWeekCreditList().size() > 0) {
                setCreditsData(mTotalEntity.getCreditEntity());
            }
            if (mThisMonth && null != mTotalEntity && null != mTotalEntity.getCreditEntity() && mTotalEntity.getCreditEntity().getRankMonthCreditList().size() > 0) {
                setCreditsData(mTotalEntity.getCreditEntity());
            }
            if (mHistory && null != mTotalEntity && null != mTotalEntity.getCreditEntity() && mTotalEntity.getCreditEntity().getRankCountCreditList().size() > 0) {
                setCreditsData(mTotalEntity.getCreditEntity());
            }
        }else if (2 == type){
            if (mThisWeek && null != mTotalEntity && null != mTotalEntity.getScoreEntity() && mTotalEntity.getScoreEntity().getRankWeekScoreList().size() > 0) {
                setScoreData(mTotalEntity.getScoreEntity());
            }
            if (mThisMonth && null != mTotalEntity && null != mTotalEntity.getScoreEntity() && mTotalEntity.getScoreEntity().getRankMonthScoreList().size() > 0) {
                setScoreData(mTotalEntity.getScoreEntity());
            }
            if (mHistory && null != mTotalEntity && null != mTotalEntity.getScoreEntity() && mTotalEntity.getScoreEntity().getRankCountScoreList().size() > 0) {
                setScoreData(mTotalEntity.getScoreEntity());
            }
        }else {
            if (mThisWeek && null != mTotalEntity && null != mTotalEntity.getLoginLengthEntity() && mTotalEntity.getLoginLengthEntity().getRankWeekLoginLengthList().size() > 0) {
                setLoginLengthData(mTotalEntity.getLoginLengthEntity());
            }
            if (mThisMonth && null != mTotalEntity && null != mTotalEntity.getLoginLengthEntity() && mTotalEntity.getLoginLengthEntity().getRankMonthLoginLengthList().size() > 0) {
                setLoginLengthData(mTotalEntity.getLoginLengthEntity());
            }
            if (mHistory && null != mTotalEntity && null != mTotalEntity.getLoginLengthEntity() && mTotalEntity.getLoginLengthEntity().getRankCountLoginLengthList().size() > 0) {
                setLoginLengthData(mTotalEntity.getLoginLengthEntity());
            }
        }
    }

    //设置时长数据
    private void setLoginLengthData(HomeRankingListLoginLengthEntity entity) {
        List<HomeRankingListLoginLengthInfoEntity> loginLengthInfoEntities = null;
        if (mThisWeek){
            loginLengthInfoEntities = entity.getRankWeekLoginLengthList();
        }
        if (mThisMonth){
            loginLengthInfoEntities = entity.getRankMonthLoginLengthList();
        }
        if (mHistory){
            loginLengthInfoEntities = entity.getRankCountLoginLengthList();
        }
        setLoginLongFirstThreeData(entity);
        if(null != entity.getCurrentUser()){
            setMineInfoData(entity.getCurrentUser());
        }
        List<HomeRankingListLoginLengthInfoEntity> adapterloginLengEntity = new ArrayList<>();
        // Skips the podium. A list of 10 gives subList(3,10), seven rows ranked 4 to 10. A list of
        // 2 gives subList(2,2), which is empty.
        List<HomeRankingListLoginLengthInfoEntity> scoreInfoEntities = loginLengthInfoEntities.subList(Math.min(3, loginLengthInfoEntities.size()),loginLengthInfoEntities.size());
        for (int i = 0; i < scoreInfoEntities.size(); i++) {
            HomeRankingListLoginLengthInfoEntity infoEntity = new HomeRankingListLoginLengthInfoEntity();
            infoEntity.setOrgName(scoreInfoEntities.get(i).getOrgName());
            infoEntity.setImageUrl(scoreInfoEntities.get(i).getImageUrl());
            infoEntity.setRealName(scoreInfoEntities.get(i).getRealName());
            infoEntity.setUserId(scoreInfoEntities.get(i).getUserId());
            infoEntity.setLoginLength(scoreInfoEntities.get(i).getLoginLength());
            // Rank comes from position, not from any server field, so rows must arrive sorted.
            infoEntity.setRanking(i+4);
            adapterloginLengEntity.add(infoEntity);
        }
        // The rows are stored in the week slot whatever the period, and mAdapter.initAdapter is
        // given type 3.
        HomeRankingListLoginLengthEntity listLoginLengthEntity = new HomeRankingListLoginLengthEntity();
        listLoginLengthEntity.setRankWeekLoginLengthList(adapterloginLengEntity);
        mTotalEntity.setLoginLengthEntity(listLoginLengthEntity);
        mAdapter.initAdapter(mTotalEntity,3);
    }

    /**
     * Divides by 60, formats to one decimal and drops a trailing zero decimal. Examples: 90 gives
     * "1.5", 120 gives "2", and 0 or less gives "0".
     */
    private String converScore(int second) {
        if (second <= 0){
            return "0";
        }
        float hour = second / 60f;
        String.valueOf(hour);
        // Formatting uses the default locale, so the decimal separator may be a comma; the trim
        // below removes two characters either way.
        String str = String.format("%.1f",hour).toString();
        // When the last digit is 0, the separator and that digit are removed: "12.0" becomes "12",
        // and 1 (0.0166) becomes "0.0", then "0".
        if (str.substring(str.length()-1,str.length()).endsWith("0")){
            str = str.substring(0,str.length()-2);
        }
        return str;
    }

    //设置积分数据
    private void setScoreData(HomeRankingListScoreEntity entity) {
        List<HomeRankingListScoreInfoEntity> rankWeekScoreList = null;
        if (mThisWeek){
            rankWeekScoreList = entity.getRankWeekScoreList();
        }
        if (mThisMonth){
            rankWeekScoreList = entity.getRankMonthScoreList();
        }
        if (mHistory) {
            rankWeekScoreList = entity.getRankCountScoreList();
        }
        setScoresFirstThreeData(entity);
        if(null != entity.getCurrentUser()){
            setMineInfoData(entity.getCurrentUser());
        }
        List<HomeRankingListScoreInfoEntity> adapterScoreEntity = new ArrayList<>();
        // Same split as the login-length list: items 0 to 2 go to the podium header, and the rest
        // become adapter rows ranked from 4.
        List<HomeRankingListScoreInfoEntity> scoreInfoEntities = rankWeekScoreList.subList(Math.min(3, rankWeekScoreList.size()),rankWeekScoreList.size());
        for (int i = 0; i < scoreInfoEntities.size(); i++) {
            HomeRankingListScoreInfoEntity infoEntity = new HomeRankingListScoreInfoEntity();
            infoEntity.setOrgName(scoreInfoEntities.get(i).getOrgName());
            infoEntity.setImageUrl(scoreInfoEntities.get(i).getImageUrl());
            infoEntity.setRealName(scoreInfoEntities.get(i).getRealName());
            infoEntity.setUserId(scoreInfoEntities.get(i).getUserId());
            infoEntity.setScore(scoreInfoEntities.get(i).getScore());
            infoEntity.setRanking(i+4);
            adapterScoreEntity.add(infoEntity);
        }
        // Stored in the week slot whatever the period, and the adapter is given type 2.
        HomeRankingListScoreEntity scoreEntity = new HomeRankingListScoreEntity();
        scoreEntity.setRankWeekScoreList(adapterScoreEntity);
        mTotalEntity.setScoreEntity(scoreEntity);
        mAdapter.initAdapter(mTotalEntity,2);
    }

    //设置学分数据
    private void setCreditsData(HomeRankingListCreditEntity creditsData) {
        //筛选出本月、本周、总周的数据
        List<HomeRankingListCreditInfoEntity> entities = null;
        // Later checks override earlier ones, but only one flag is true at a time, so one list is
        // chosen.
        if (mThisWeek) {
            entities = creditsData.getRankWeekCreditList();
        }
        if (mThisMonth) {
            entities = creditsData.getRankMonthCreditList();
        }
        if (mHistory) {
            entities = creditsData.getRankCountCreditList();
        }
        // For credits the own row is filled before the podium; the order does not matter because
        // they touch separate views.
        if (null != creditsData.getCurrentUser()){
            setMineInfoData(creditsData.getCurrentUser());
        }
        setCreditsFirstThreeData(creditsData);
        List<HomeRankingListCreditInfoEntity> adapterCreditEntity = new ArrayList<>();
        // Rows start at index 3, so the first three entries appear only in the header.
        List<HomeRankingListCreditInfoEntity> creditInfoEntities = entities.subList(Math.min(3, entities.size()),entities.size());
        for (int i = 0; i < creditInfoEntities.size(); i++) {
            HomeRankingListCreditInfoEntity infoEntity = new HomeRankingListCreditInfoEntity();
            infoEntity.setOrgName(creditInfoEntities.get(i).getOrgName());
            infoEntity.setImageUrl(creditInfoEntities.get(i).getImageUrl());
            infoEntity.setRealName(creditInfoEntities.get(i).getRealName());
            infoEntity.setUserId(creditInfoEntities.get(i).getUserId());
            infoEntity.setCredit(creditInfoEntities.get(i).getCredit());
            infoEntity.setRanking(i+4);
            adapterCreditEntity.add(infoEntity);
        }
        // Stored in the week slot whatever the period, and the adapter is given type 1.
        HomeRankingListCreditEntity homeRankingListCreditEntity = new HomeRankingListCreditEntity();
        homeRankingListCreditEntity.setRankWeekCreditList(adapterCreditEntity);
        mTotalEntity.setCreditEntity(homeRankingListCreditEntity);
        mAdapter.initAdapter(mTotalEntity,1);
    }

    /**
     * 设置学分前三名数据
     * @param firstData
     */
    private void setCreditsFirstThreeData(HomeRankingListCreditEntity firstData) {
        List<HomeRankingListCreditInfoEntity> creditInfoEntities = null;
        if (mThisWeek){
            creditInfoEntities = firstData.getRankWeekCreditList();
        }else if (mThisMonth){
            creditInfoEntities = firstData.getRankMonthCreditList();
        }else if (mHistory){
            creditInfoEntities = firstData.getRankCountCreditList();
        }
        if (null != creditInfoEntities && creditInfoEntities.size() >= 3){
            ImageUtil.loadQuarter(mFirstHeader, R.mipmap.res_app_default_avatar, creditInfoEntities.get(0).getImageUrl());
            Avatar.attachClick(mFirstHeader,creditInfoEntities.get(0).getUserId());

            ImageUtil.loadQuarter(mSecondHeader,R.mipmap.res_app_default_avatar,creditInfoEntities.get(1).getImageUrl());
            Avatar.attachClick(mSecondHeader,creditInfoEntities.get(1).getUserId());

            ImageUtil.loadQuarter(mThirdHeader,R.mipmap.res_app_default_avatar,creditInfoEntities.get(2).getImageUrl());
            Avatar.attachClick(mThirdHeader,creditInfoEntities.get(2).getUserId());

            // Compares ids only when the current id is non-empty, so an empty id never labels
            // anyone as the user.
            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(creditInfoEntities.get(0).getUserId())){
                mFirstName.setText("我自己");
            }else {
                mFirstName.setText(creditInfoEntities.get(0).getRealName());
            }

            // creditInfoEntities is reassigned above, so it is not effectively final; the click
            // listeners need this final copy to capture it.
            final List<HomeRankingListCreditInfoEntity> finalCreditInfoEntities = creditInfoEntities;

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(creditInfoEntities.get(1).getUserId())){
                mSecondName.setText("我自己");
            }else {
                mSecondName.setText(creditInfoEntities.get(1).getRealName());
            }

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(creditInfoEntities.get(2).getUserId())){
                mThirdName.setText("我自己");
            }else {
                mThirdName.setText(creditInfoEntities.get(2).getRealName());
            }

            // Each render replaces the podium listeners, so taps always read the newest list. The
            // self check here compares real names, not ids. Other taps set the opponent id, then
            // take the same path as a row tap.
            mParentFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalCreditInfoEntities.get(0).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalCreditInfoEntities.get(0).getUserId();
                        checkFirstChallenge(finalCreditInfoEntities.get(0).getRealName());
                    }
                }
            });
            mParentSeconde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalCreditInfoEntities.get(1).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalCreditInfoEntities.get(1).getUserId();
                        checkFirstChallenge(finalCreditInfoEntities.get(1).getRealName());
                    }
                }
            });
            mParentThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalCreditInfoEntities.get(2).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalCreditInfoEntities.get(2).getUserId();
                        checkFirstChallenge(finalCreditInfoEntities.get(2).getRealName());
                    }
                }
            });

            // Credits are shown as plain numbers; the unit label is a separate view made visible
            // below.
            mFirstScore.setText(String.valueOf(creditInfoEntities.get(0).getCredit()));
            mSecondScore.setText(String.valueOf(creditInfoEntities.get(1).getCredit()));
            mThirdScore.setText(String.valueOf(creditInfoEntities.get(2).getCredit()));

            mFirstOrg.setText(creditInfoEntities.get(0).getOrgName());
            mSecondOrg.setText(creditInfoEntities.get(1).getOrgName());
            mThirdOrg.setText(creditInfoEntities.get(2).getOrgName());

            // These labels must be visible again here, because the login-length podium hides them.
            mFirstScoreNum.setVisibility(View.VISIBLE);
            mSecondScoreNum.setVisibility(View.VISIBLE);
            mThirdScoreNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置积分前三名数据
     * @param firstData
     */
    private void setScoresFirstThreeData(HomeRankingListScoreEntity firstData) {
        List<HomeRankingListScoreInfoEntity> scoreInfoEntities = null;
        if (mThisWeek){
            scoreInfoEntities = firstData.getRankWeekScoreList();
        }else if (mThisMonth){
            scoreInfoEntities = firstData.getRankMonthScoreList();
        }else if (mHistory){
            scoreInfoEntities = firstData.getRankCountScoreList();
        }
        if (null != scoreInfoEntities && scoreInfoEntities.size() >= 3){
            ImageUtil.loadQuarter(mFirstHeader,R.mipmap.res_app_default_avatar,scoreInfoEntities.get(0).getImageUrl());
            Avatar.attachClick(mFirstHeader,scoreInfoEntities.get(0).getUserId());

            ImageUtil.loadQuarter(mSecondHeader,R.mipmap.res_app_default_avatar,scoreInfoEntities.get(1).getImageUrl());
            Avatar.attachClick(mSecondHeader,scoreInfoEntities.get(1).getUserId());

            ImageUtil.loadQuarter(mThirdHeader,R.mipmap.res_app_default_avatar,scoreInfoEntities.get(2).getImageUrl());
            Avatar.attachClick(mThirdHeader,scoreInfoEntities.get(2).getUserId());

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(scoreInfoEntities.get(0).getUserId())){
                mFirstName.setText("我自己");
            }else {
                mFirstName.setText(scoreInfoEntities.get(0).getRealName());
            }

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(scoreInfoEntities.get(1).getUserId())){
                mSecondName.setText("我自己");
            }else {
                mSecondName.setText(scoreInfoEntities.get(1).getRealName());
            }

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(scoreInfoEntities.get(2).getUserId())){
                mThirdName.setText("我自己");
            }else {
                mThirdName.setText(scoreInfoEntities.get(2).getRealName());
            }

            // Final copy for the listeners, for the same capture reason as the credits version.
            final List<HomeRankingListScoreInfoEntity> finalScoreInfoEntities = scoreInfoEntities;
            mParentFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalScoreInfoEntities.get(0).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalScoreInfoEntities.get(0).getUserId();
                        checkFirstChallenge(finalScoreInfoEntities.get(0).getRealName());
                    }
                }
            });
            mParentSeconde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalScoreInfoEntities.get(1).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalScoreInfoEntities.get(1).getUserId();
                        checkFirstChallenge(finalScoreInfoEntities.get(1).getRealName());
                    }
                }
            });
            mParentThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalScoreInfoEntities.get(2).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalScoreInfoEntities.get(2).getUserId();
                        checkFirstChallenge(finalScoreInfoEntities.get(2).getRealName());
                    }
                }
            });

            // Named scores are shown as plain numbers, beside the unit labels made visible below.
            mFirstScore.setText(String.valueOf(scoreInfoEntities.get(0).getScore()));
            mSecondScore.setText(String.valueOf(scoreInfoEntities.get(1).getScore()));
            mThirdScore.setText(String.valueOf(scoreInfoEntities.get(2).getScore()));

            mFirstOrg.setText(scoreInfoEntities.get(0).getOrgName());
            mSecondOrg.setText(scoreInfoEntities.get(1).getOrgName());
            mThirdOrg.setText(scoreInfoEntities.get(2).getOrgName());

            mFirstScoreNum.setVisibility(View.VISIBLE);
            mSecondScoreNum.setVisibility(View.VISIBLE);
            mThirdScoreNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置时长前三名数据
     * @param firstData
     */
    private void setLoginLongFirstThreeData(HomeRankingListLoginLengthEntity firstData) {
        List<HomeRankingListLoginLengthInfoEntity> listLoginLengthInfoEntities = null;
        if (mThisWeek){
            listLoginLengthInfoEntities = firstData.getRankWeekLoginLengthList();
        }else if (mThisMonth){
            listLoginLengthInfoEntities = firstData.getRankMonthLoginLengthList();
        }else if (mHistory){
            listLoginLengthInfoEntities = firstData.getRankCountLoginLengthList();
        }
        if (null != listLoginLengthInfoEntities && listLoginLengthInfoEntities.size() >= 3){
            ImageUtil.loadQuarter(mFirstHeader,R.mipmap.res_app_default_avatar,listLoginLengthInfoEntities.get(0).getImageUrl());
            Avatar.attachClick(mFirstHeader,listLoginLengthInfoEntities.get(0).getUserId());

            ImageUtil.loadQuarter(mSecondHeader,R.mipmap.res_app_default_avatar,listLoginLengthInfoEntities.get(1).getImageUrl());
            Avatar.attachClick(mSecondHeader,listLoginLengthInfoEntities.get(1).getUserId());

            ImageUtil.loadQuarter(mThirdHeader,R.mipmap.res_app_default_avatar,listLoginLengthInfoEntities.get(2).getImageUrl());
            Avatar.attachClick(mThirdHeader,listLoginLengthInfoEntities.get(2).getUserId());

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(listLoginLengthInfoEntities.get(0).getUserId())){
                mFirstName.setText("我自己");
            }else {
                mFirstName.setText(listLoginLengthInfoEntities.get(0).getRealName());
            }

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(listLoginLengthInfoEntities.get(1).getUserId())){
                mSecondName.setText("我自己");
            }else {
                mSecondName.setText(listLoginLengthInfoEntities.get(1).getRealName());
            }

            if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()) && UserManager.getInstance().getCurrentUserId().equals(listLoginLengthInfoEntities.get(2).getUserId())){
                mThirdName.setText("我自己");
            }else {
                mThirdName.setText(listLoginLengthInfoEntities.get(2).getRealName());
            }

            // Final copy so the anonymous listeners can capture the reassigned local list.
            final List<HomeRankingListLoginLengthInfoEntity> finalListLoginLengthInfoEntities = listLoginLengthInfoEntities;
            mParentFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalListLoginLengthInfoEntities.get(0).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalListLoginLengthInfoEntities.get(0).getUserId();
                        checkFirstChallenge(finalListLoginLengthInfoEntities.get(0).getRealName());
                    }
                }
            });
            mParentSeconde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalListLoginLengthInfoEntities.get(1).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalListLoginLengthInfoEntities.get(1).getUserId();
                        checkFirstChallenge(finalListLoginLengthInfoEntities.get(1).getRealName());
                    }
                }
            });
            mParentThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserManager.getInstance().getCurrentUser().getRealName().equals(finalListLoginLengthInfoEntities.get(2).getRealName())){
                        Toast.makeText(getActivity(), "这不是可用的对手，请您重新选择", Toast.LENGTH_SHORT).show();
                    }else{
                        mChallengeUserId = finalListLoginLengthInfoEntities.get(2).getUserId();
                        checkFirstChallenge(finalListLoginLengthInfoEntities.get(2).getRealName());
                    }
                }
            });

            mFirstScore.setText(converScore(listLoginLengthInfoEntities.get(0).getLoginLength())+"小时");
            mSecondScore.setText(converScore(listLoginLengthInfoEntities.get(1).getLoginLength())+"小时");
            mThirdScore.setText(converScore(listLoginLengthInfoEntities.get(2).getLoginLength())+"小时");

            mFirstOrg.setText(listLoginLengthInfoEntities.get(0).getOrgName());
            mSecondOrg.setText(listLoginLengthInfoEntities.get(1).getOrgName());
            mThirdOrg.setText(listLoginLengthInfoEntities.get(2).getOrgName());

            // Hidden for this tab only; the credits and score versions make them visible again.
            mFirstScoreNum.setVisibility(View.GONE);
            mSecondScoreNum.setVisibility(View.GONE);
            mThirdScoreNum.setVisibility(View.GONE);
        }
    }

    //显示自己的数据
    private void setMineInfoData(HomeRankingListMineInfoEntity mineInfoEntity) {
        ImageUtil.loadQuarter(mMineHead, R.mipmap.res_app_default_avatar, mineInfoEntity.getImageUrl());
        Avatar.attachClick(mMineHead,mineInfoEntity.getUserId());
        if (mineInfoEntity.getRank() == 0) {
            mMineRank.setText("-");
        } else {
            mMineRank.setText(String.valueOf(mineInfoEntity.getRank()));
        }
        mMineName.setText(mineInfoEntity.getRealName());
        mMineOrg.setText(mineInfoEntity.getOrgName());
        if (mWhichTab == 1) {
            mMineScore.setText(String.valueOf(mineInfoEntity.getCredit()) + "分");
        }else if(mWhichTab == 2){
            mMineScore.setText(String.valueOf(mineInfoEntity.getScore()) + "分");
        }else if(mWhichTab == 3){
            mMineScore.setText(converScore(mineInfoEntity.getLoginLength()) + "小时");
        }
    }


    /**
     * Any tab tap reloads, even on the active tab; the period title opens the menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_main_ranking_credits:
                setTabState(true, false, false);
                break;
            case R.id.rl_main_ranking_integral:
                setTabState(false, true, false);
                break;
            case R.id.rl_main_ranking_long:
                setTabState(false, false, true);
                break;
            case R.id.ll_ranking_time_cycle_title:
                showTimeCycleTitle(v);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the menu each time. Position 0 is cumulative (code 1), 1 is week (code 2), 2 is month
     * (code 3), and the label and menu lists must keep the same order.
     */
    private void showTimeCycleTitle(View view) {
        // The last chosen position is passed so the menu opens on the current period.
        final TopRightMenu rightMenu = new TopRightMenu(getActivity(), mLastSelectedPosition);
        List<MenuItem> menuItems = new ArrayList<>();
        final List<String> timeCycleList = new ArrayList<>();
        timeCycleList.add("累计");
        timeCycleList.add("本周");
        timeCycleList.add("本月");

        menuItems.add(new MenuItem("累计"));
        menuItems.add(new MenuItem("本周"));
        menuItems.add(new MenuItem("本月"));

        // The x offset -(width - layout width) lines up the menu's right edge with the title: a
        // 430 px menu under a 200 px title shifts by -230 px, and -10 lifts it slightly.
        int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
        rightMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.divider_color)))
                .setWidth(width)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // The position is saved before anything else, so the next open marks it
                        // even if the request fails.
                        mLastSelectedPosition = position;
                        rightMenu.dismiss();
                        mTimeCycleState.setText(timeCycleList.get(position));
                        if (position == 0) {
                            // mCycleTime is set here and again inside setTimeCycleState, which
                            // also sets the flags and fires the request for the current tab.
                            mCycleTime = 1;
                            setTimeCycleState(false, false, true);
                        } else if (position == 1) {
                            mCycleTime = 2;
                            setTimeCycleState(true, false, false);
                        } else if (position == 2) {
                            mCycleTime = 3;
                            setTimeCycleState(false, true, false);
                        }
                    }
                })
                .showAsDropDown(mTimeCycleLayout, -(width - mTimeCycleLayout.getWidth()), -10);
    }


}
