/*
 * Android screen that shows a project's ranking lists under up to three tabs: a header with the
 * top three entries, a paged list below it, and a bottom row with the current user's own rank. On
 * start it reads the project id and tab flags from the launching intent, builds the visible tabs,
 * picks the first shown tab and asks the presenter for page 1. Results come back through
 * getDataToView, which splits the first three entries into the header, hands the rest to the
 * adapter, and fills the user's own row. mWhichTab and mPageNo are shared by tab clicks, load-more
 * and rendering. The tab must be set before each fetch because every rendering step branches on
 * it.
 */
package net.ralrivel.project.volcano.function.rankinglist.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.ProjectDiligenceEntity;
import net.ralrivel.project.corelib.entity.ProjectDiligenceInfoEntity;
import net.ralrivel.project.corelib.entity.ProjectDiligenceTotalEntity;
import net.ralrivel.project.corelib.entity.ProjectDiligenceUserEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.CircularProgressBar;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.rankinglist.adapter.ProjectRankingListAdapter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.IProjectRankingPresenter;
import net.ralrivel.project.volcano.function.rankinglist.presenter.impl.ProjectRankingPresenter;
import net.ralrivel.project.volcano.function.rankinglist.view.IProjectRankingListActivityView;

/**
 * Acts as the presenter's view and as the single click listener for the instructions button, the
 * close button and the three tab boxes; onClick tells these apart by view id.
 */
public class ProjectRankingActivity extends MainframeActivity<IProjectRankingPresenter> implements IProjectRankingListActivityView,View.OnClickListener {
    /**上部分 X 布局**/
    private LinearLayout mInstructions;
    private RelativeLayout mFinish;
    private LinearLayout mNoDataLayout;
    /**
     * Paged ranking list; initAdapter enables load-more and disables pull-to-refresh.
     */
    private XRecyclerView mRc;
    /**
     * The left, middle and right tab boxes stand for tab types 1, 2 and 3; getShowType hides each
     * one whose intent flag is not 1.
     */
    private RelativeLayout mRlLeft;
    private TextView mTvLeft;
    private RelativeLayout mRlMiddle;
    private TextView mTvMiddle;
    private RelativeLayout mRlRight;
    private TextView mTvRight;

    /**
     * Inflated once and added to the list as a header; initHeaderData looks up its child views
     * again on every call.
     */
    private View mHeaderView;

    /**底部我的排名**/
    private TextView mMineRank;
    private TextView mMineName;
    private TextView mMineOrg;
    private TextView mMineKnowledgeResult;
    private TextView mMineCompleteNumber;
    private TextView mMineScoreNumber;
    private TextView mMineScore;
    private CircularProgressBar mMinePb;
    /**底部我的排名 头像**/
    private RoundedImageView mMineHead;

    //项目id
    private String mProjectId;

    //哪个页面，根据tab  1-勤奋榜   2-贡献榜 3-学霸榜
    private int mWhichTab = 0;

    //根据集合内容判断几个tab需要显示
    private List<Integer> mShowTypes;
    /**
     * Last page result received; onLoadMore reads its total page count, and it stays null until
     * the first response with a paginate result arrives.
     */
    private ProjectDiligenceEntity mEntity;

    private ProjectRankingListAdapter mAdapter;
    /**
     * 1-based page number; it is reset to 1 on every tab switch, retry and refresh.
     */
    private int mPageNo;

    @Override
    @NonNull
    protected IProjectRankingPresenter createPresenter() {
        // Passes this activity for both constructor arguments.
        return new ProjectRankingPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // The base class header is hidden and the content view is set before initView, because
        // every findViewById in initView needs this layout.
        super.onCreateAfter(savedInstanceState);
        getLayoutHeaderView().setVisibility(View.GONE);
        setContentView(R.layout.activity_project_ranking_list);
        initView();

        // Without an "id" extra nothing is fetched, mWhichTab stays 0 and the tabs keep whatever
        // visibility the layout gives them.
        if(getIntent().getStringExtra("id")!=null){
            mProjectId = getIntent().getStringExtra("id");
            mPageNo = 1;
            // Runs before getUrlData so that mWhichTab holds a real tab type for the first
            // request.
            getShowType();
            getUrlData(false);
        }

    }

    /**
     * Each tab is shown only when its intent extra is exactly 1; a missing extra defaults to 0 and
     * hides the tab. Types are added in order 1, 2, 3, so mShowTypes is always ascending.
     */
    private void getShowType() {
        mShowTypes = new ArrayList<>();
        if(1 ==  getIntent().getIntExtra("showHardworkingRanking", 0)){
            mRlLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText("勤奋榜");
            mShowTypes.add(1);
        }else{
            mRlLeft.setVisibility(View.GONE);
        }
        if(1 ==  getIntent().getIntExtra("showContributionRanking", 0)){
            mRlMiddle.setVisibility(View.VISIBLE);
            mTvMiddle.setText("贡献榜");
            mShowTypes.add(2);
        }else{
            mRlMiddle.setVisibility(View.GONE);
        }

        if(1 ==  getIntent().getIntExtra("showSuperRanking", 0)){
            mRlRight.setVisibility(View.VISIBLE);
            mTvRight.setText("学霸榜");
            mShowTypes.add(3);
        }else{
            mRlRight.setVisibility(View.GONE);
        }


        // Takes the first entry, which is the lowest shown type. Example: only the contribution
        // and super flags are set, so mShowTypes=[2,3] and mWhichTab=2. If no flag is set the loop
        // never runs and mWhichTab stays 0.
        for(int i =0;i<mShowTypes.size();i++){
            if(1 == mShowTypes.get(i)){
                mWhichTab = 1;
                break;
            }
            if(2 == mShowTypes.get(i)){
                mWhichTab = 2;
                break;
            }
            if(3 == mShowTypes.get(i)){
                mWhichTab = 3;
                break;
            }
        }
    }

    /**
     * Returns mIntex when it is among the shown types and 0 otherwise; it changes no state.
     * Example: mShowTypes=[1,3] and setShowType(2) returns 0, so a middle-tab click does nothing.
     */
    public int setShowType(int mIntex){
        int mType = 0;
        if(mShowTypes!=null && mShowTypes.size()>0){
            for(int i =0;i<mShowTypes.size();i++){
                if(mShowTypes.get(i) == mIntex){
                    mType = mShowTypes.get(i);
                }
            }
        }
        return mType;
    }

    /**
     * Clears the footer's no-more state, requests a page of 10 for the current tab and page, and
     * switches from the placeholder back to the list. The flag is passed to the presenter as it
     * stands: only onLoadMore passes true.
     */
    private void getUrlData(boolean b) {
        mRc.setNoMore(false);
        getPresenter().getProjectRanking(mProjectId,mWhichTab,mPageNo,10,b);
        isShowNoData(false);
    }

    /**
     * Must run after setContentView. Click wiring comes after the adapter setup because the
     * loading listener is attached to mRc.
     */
    private void initView() {
        mInstructions = (LinearLayout)findViewById(R.id.ll_project_instructions);
        mFinish = (RelativeLayout)findViewById(R.id.rl_main_ranking_finish);
        mNoDataLayout = (LinearLayout)findViewById(R.id.ll_main_ranking_no_data);
        mRc = (XRecyclerView)findViewById(R.id.rc_main_project_ranking_list);
        mRlLeft = (RelativeLayout)findViewById(R.id.rl_main_ranking_left);
        mTvLeft = (TextView)findViewById(R.id.tv_main_ranking_left);
        mRlMiddle = (RelativeLayout)findViewById(R.id.rl_main_ranking_middle);
        mTvMiddle = (TextView)findViewById(R.id.tv_main_ranking_middle);
        mRlRight = (RelativeLayout)findViewById(R.id.rl_main_ranking_right);
        mTvRight = (TextView)findViewById(R.id.tv_main_ranking_right);
        mMineRank = (TextView)findViewById(R.id.tv_ranking_project_rank);
        mMineName = (TextView)findViewById(R.id.tv_ranking_project_name);
        mMineOrg = (TextView)findViewById(R.id.tv_ranking_project_org);
        mMineKnowledgeResult = (TextView)findViewById(R.id.tv_ranking_project_knowledge_number);
        mMineCompleteNumber = (TextView)findViewById(R.id.tv_ranking_project_complete_number);
        mMineScoreNumber = (TextView)findViewById(R.id.tv_ranking_project_score_number);
        mMineScore = (TextView)findViewById(R.id.tv_ranking_project_score);
        mMinePb = (CircularProgressBar)findViewById(R.id.pa_ranking_project_complete_number);
        mMineHead = (RoundedImageView)findViewById(R.id.tv_ranking_project_head);
        initAdapter();
        initOnClick();
    }

    private void initAdapter() {
        mAdapter = new ProjectRankingListAdapter(this);
        // Vertical list that grows by loading more at the bottom.
        mRc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(false);
        // Footer text shown while the next page loads.
        mRc.setFootViewText("加载中","");
        mRc.setAdapter(mAdapter);

        initHeaderView();
    }

    /**
     * Inflated with a null parent, so the header has no list layout params from XML; the parent
     * box is instead given full width and a fixed height from a dimension resource.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_header_project_ranking_list_view, null);
        mRc.addHeaderView(mHeaderView);

        RelativeLayout mParentView = (RelativeLayout)mHeaderView.findViewById(R.id.rl_home_ranking_head_parent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.setting_length_460));
        mParentView.setLayoutParams(params);
    }

    private void initOnClick() {
        mInstructions.setOnClickListener(this);
        mFinish.setOnClickListener(this);
        mRlLeft.setOnClickListener(this);
        mRlMiddle.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
        //上拉加载更多
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: totalPages=3 and mPageNo=3. The page becomes 4, which is more than 3,
                // so it is set back to 3, the footer is marked no-more and no request is made.
                mPageNo = mPageNo+1;
                if(mEntity!=null){
                    if(mPageNo>mEntity.getTotalPages()){
                        mPageNo = mEntity.getTotalPages();
                        mRc.setNoMore(true);
                        return;
                    }else{
                        mRc.setNoMore(false);
                    }
                    // Fetched only while mPageNo is within the total page count of the last
                    // result.
                    getUrlData(true);
                }else{
                    // With no result yet, loading more just stops, and the page number stays at
                    // its incremented value until the next reset.
                    mRc.setNoMore(true);
                    return;
                }
            }
        });
        // Tapping the no-data placeholder retries from page 1 for the current tab.
        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageNo = 1;
                mRc.setNoMore(false);
                getUrlData(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three tab cases act only when setShowType confirms that the tab's type is among the
        // shown tabs.
        switch (v.getId()){
            case R.id.ll_project_instructions:  //如何获得排名
                // Opens the instructions screen through an implicit intent action instead of a
                // named class.
                Intent goInstructions = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_RANKING_INSTRUCTIONS);
                startActivity(goInstructions);
                break;
            case R.id.rl_main_ranking_finish: //关闭Activity
                finish();
                break;
            case R.id.rl_main_ranking_left://勤奋榜
                // Tapping the tab that is already active also refetches page 1.
                if(1 ==  setShowType(1)){
                    setTabState(true,false,false);
                }

                break;
            case R.id.rl_main_ranking_middle://贡献榜
                if(2 ==  setShowType(2)){
                    setTabState(false,true,false);
                }
                break;
            case R.id.rl_main_ranking_right://学霸榜
                if(3 ==  setShowType(3)){
                    setTabState(false,false,true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The three flags select the left, middle and right tab in that order, whatever their names.
     * Each true flag resets the page, highlights that tab in white while the other two get a fixed
     * pink, sets mWhichTab and fetches. Callers here pass exactly one true flag, so there is a
     * single request.
     */
    private void setTabState(boolean isLogin,boolean isStudy,boolean isCourse){
        // The page is reset before any fetch so that the new tab starts at its first page.
        mPageNo = 1;
        if(isLogin){
            mTvLeft.setTextColor(getResources().getColor(R.color.white));
            mTvMiddle.setTextColor(Color.parseColor("#FFC3C3"));
            mTvRight.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 1;
            getUrlData(false);
        }
        if(isStudy){
            mTvLeft.setTextColor(Color.parseColor("#FFC3C3"));
            mTvMiddle.setTextColor(getResources().getColor(R.color.white));
            mTvRight.setTextColor(Color.parseColor("#FFC3C3"));
            mWhichTab = 2;
            getUrlData(false);
        }
        if(isCourse){
            mTvLeft.setTextColor(Color.parseColor("#FFC3C3"));
            mTvMiddle.setTextColor(Color.parseColor("#FFC3C3"));
            mTvRight.setTextColor(getResources().getColor(R.color.white));
            mWhichTab = 3;
            getUrlData(false);
        }

    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void isShowNoData(boolean isShow) {
        if(isShow){
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }else{
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        // Both dialog calls go through static helpers, so showing and dismissing need no stored
        // dialog reference.
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getDataToView(ProjectDiligenceTotalEntity entity) {
        List<ProjectDiligenceInfoEntity> mHeadList = new ArrayList<>();
        if(entity!=null&&entity.getPaginateResult() != null) {
            mEntity = entity.getPaginateResult();
            // The same split is applied to whatever page arrives, including pages fetched by
            // load-more.
            if (mEntity.getPaginateData().size() >= 3) {
                mHeadList = mEntity.getPaginateData().subList(0, 3);
                mAdapter.initAdapter(mEntity.getPaginateData().subList(3, mEntity.getPaginateData().size()), mWhichTab);
            } else {
                if (mEntity.getPaginateData().size() >= 1) {
                    for (int i = 0; i < mEntity.getPaginateData().size(); i++) {
                        ProjectDiligenceInfoEntity infoEntity = new ProjectDiligenceInfoEntity();
                        infoEntity.setImageUrl(mEntity.getPaginateData().get(i).getImageUrl());
                        infoEntity.setOrgName(mEntity.getPaginateData().get(i).getOrgName());
                        infoEntity.setRankReason(mEntity.getPaginateData().get(i).getRankReason());
                        infoEntity.setRealName(mEntity.getPaginateData().get(i).getRealName());
                        infoEntity.setUserId(mEntity.getPaginateData().get(i).getUserId());
                        mHeadList.add(infoEntity);
                    }
                }
                mAdapter.initAdapter(null, mWhichTab);
            }

            initHeaderData(mHeadList);
            // A successful response clears the footer's no-more state so that further pages can be
            // requested.
            mRc.setNoMore(false);
        }else{
            // A null response or a null paginate result clears the adapter and fills all three
            // header slots with placeholders.
            mAdapter.initAdapter(null, mWhichTab);
            initHeaderData(mHeadList);
        }

        // The user's row is only updated when the response contains it; otherwise it keeps the
        // values from the previous call.
        if(entity!=null&&entity.getProjectCurrentUserRank()!=null){
            initMineData(entity.getProjectCurrentUserRank());
        }
    }

    /**
     * 用户自己信息的加载
     * @param projectCurrentUserRank 当前用户的排名信息
     */
    private void initMineData(ProjectDiligenceUserEntity projectCurrentUserRank) {
        // Tab 1 shows the progress ring and the completion text. The other branches switch to the
        // knowledge text for tab 2 or the score text for tab 3; for any other tab value no
        // visibility changes.
        if(1 == mWhichTab){
            mMinePb.setVisibility(View.VISIBLE);
            mMineCompleteNumber.setVisibility(View.VISIBLE);
            mMineKnowledgeResult.setVisibility(View.GONE);
            mMineScoreNumber.setVisibility(View.GONE);
            mMineScore.setVisibility(View.GONE);
            String mContent = projectCurrentUserRank.getRankReason();
            mMineCompleteNumber.setText(mContent);
            // When myRank is not 0, the rank reason must be two integers separated by "/". Without
            // a "/", indexOf returns -1 and substring throws, and non-numeric parts make valueOf
            // throw.
            if(projectCurrentUserRank.getMyRank()!=0){
                String mComplessNumber = mContent.substring(0,mContent.indexOf("/"));//完成数目
                String mAllNumber = mContent.substring(mContent.indexOf("/")+1,mContent.length());//全部课程数目
                // The numerator is cast to float first, so the division is not integer division.
                // Example: "2/3" gives 0.6666667, which rounds half up to 0.67, so the target
                // progress is 67; "3/4" gives 0.75 and a target of 75.
                float mInt = (float) (Integer.valueOf(mComplessNumber).intValue()) / Integer.valueOf(mAllNumber).intValue();
                double showProgress = new BigDecimal(mInt).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                mMinePb.setRadius(getResources().getDimension(R.dimen.setting_length_54));
                mMinePb.setTargetProgress((float) (100*showProgress));
            }else{
                // An unranked user gets no ring, but the raw reason text stays visible.
                mMinePb.setVisibility(View.GONE);
            }

        }else if(2 == mWhichTab){
            mMinePb.setVisibility(View.GONE);
            mMineCompleteNumber.setVisibility(View.GONE);
            mMineKnowledgeResult.setVisibility(View.VISIBLE);
            mMineScoreNumber.setVisibility(View.GONE);
            mMineScore.setVisibility(View.GONE);
            // Tab 2 appends the same "知识" suffix that the header uses for this tab.
            mMineKnowledgeResult.setText(projectCurrentUserRank.getRankReason()+"知识");

        }else if(3 == mWhichTab){
            mMinePb.setVisibility(View.GONE);
            mMineCompleteNumber.setVisibility(View.GONE);
            mMineKnowledgeResult.setVisibility(View.GONE);
            mMineScoreNumber.setVisibility(View.VISIBLE);
            mMineScore.setVisibility(View.VISIBLE);
            mMineScoreNumber.setText(projectCurrentUserRank.getRankReason());
        }

        // A rank of 0 is treated as unranked and shown as "--".
        if(projectCurrentUserRank.getMyRank()==0){
            mMineRank.setText("--");
        }else{
            mMineRank.setText(String.valueOf(projectCurrentUserRank.getMyRank()));
        }


        // An empty name or org falls back to fixed placeholder text, so the row never shows blank
        // fields.
        if(StringUtil.isNotEmpty(projectCurrentUserRank.getRealName())){
            mMineName.setText(projectCurrentUserRank.getRealName());
        }else{
            mMineName.setText("虚位以待");
        }

        if(StringUtil.isNotEmpty(projectCurrentUserRank.getOrgName())){
            mMineOrg.setText(projectCurrentUserRank.getOrgName());
        }else{
            mMineOrg.setText("金榜题名墨上新，今年依旧去年春");

        }

        // Falls back to the default head image, and tapping the own avatar uses the current user's
        // id instead of any id from the entity.
        ImageUtil.loadQuarter(mMineHead, R.mipmap.res_app_default_user_no_head, projectCurrentUserRank.getAvatar());
        Avatar.attachClick(mMineHead,getCurrentUserId());
    }


    /**
     * 头部前三名的排名
     * @param headList  头部前三名的排名集合
     */
    private void initHeaderData(List<ProjectDiligenceInfoEntity> headList) {
        // Looked up on every call because only mHeaderView is kept as a field.
        TextView mSecondRank =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_2);
        TextView mSecondName =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_2);
        TextView mSecondOrg =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_org_2);
        TextView mSecondNumber =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_2_number);
        TextView mFirstRank =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_1);
        TextView mFirstName =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_1);
        TextView mFirstOrg =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_org_1);
        TextView mFirstNumber =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_1_number);
        TextView mThirdRank =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_3);
        TextView mThirdName =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_name_3);
        TextView mThirdOrg =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_org_3);
        TextView mThirdNumber =(TextView) mHeaderView.findViewById(R.id.tv_ranking_header_score_3_number);
        RoundedImageView mSecondHead =(RoundedImageView) mHeaderView.findViewById(R.id.iv_home_header_pic_2);
        RoundedImageView mFirstHead =(RoundedImageView) mHeaderView.findViewById(R.id.iv_home_header_pic_1);
        RoundedImageView mThirdHead =(RoundedImageView) mHeaderView.findViewById(R.id.iv_home_header_pic_3);


        // List index 0 fills the first slot, index 1 the second and index 2 the third. Only the
        // first three items are read, even if the list is longer.
        if(headList.size()>=3){//有3个及3个以上
            //string 表示排名     2-贡献分  3-学霸分
            if(2 == mWhichTab){
                mSecondRank.setText(headList.get(1).getRankReason()+"知识");
                mFirstRank.setText(headList.get(0).getRankReason()+"知识");
                mThirdRank.setText(headList.get(2).getRankReason()+"知识");
            }else{
                mSecondRank.setText(headList.get(1).getRankReason());
                mFirstRank.setText(headList.get(0).getRankReason());
                mThirdRank.setText(headList.get(2).getRankReason());
            }
        //index=1     String 人名
            mSecondName.setText(headList.get(1).getRealName());
        //index=1     String 机构名称
            mSecondOrg.setText(headList.get(1).getOrgName());
        //index=1     String 头像
            ImageUtil.loadQuarter(mSecondHead, R.mipmap.res_app_default_user_no_head, headList.get(1).getImageUrl());
            Avatar.attachClick(mSecondHead,headList.get(1).getUserId());

        //index=0     String 人名
            mFirstName.setText(headList.get(0).getRealName());
        //index=0     String 机构名称
            mFirstOrg.setText(headList.get(0).getOrgName());
        //index=0     String 头像
            ImageUtil.loadQuarter(mFirstHead, R.mipmap.res_app_default_user_no_head,headList.get(0).getImageUrl() );
            Avatar.attachClick(mFirstHead,headList.get(0).getUserId());

        //index=2     String 人名
            mThirdName.setText(headList.get(2).getRealName());
        //index=2     String 机构名称
            mThirdOrg.setText(headList.get(2).getOrgName());
        //index=2    String 头像
            ImageUtil.loadQuarter(mThirdHead, R.mipmap.res_app_default_user_no_head,headList.get(2).getImageUrl() );
            Avatar.attachClick(mThirdHead,headList.get(2).getUserId());

        }else if(headList.size()==2){//有2名
            if(2 == mWhichTab){
                mSecondRank.setText(headList.get(1).getRankReason()+"知识");
                mFirstRank.setText(headList.get(0).getRankReason()+"知识");
            }else{
                mSecondRank.setText(headList.get(1).getRankReason());
                mFirstRank.setText(headList.get(0).getRankReason());
            }
            mSecondName.setText(headList.get(1).getRealName());
            mSecondOrg.setText(headList.get(1).getOrgName());
            ImageUtil.loadQuarter(mSecondHead, R.mipmap.res_app_default_user_no_head, headList.get(1).getImageUrl());
            Avatar.attachClick(mSecondHead,headList.get(1).getUserId());

            mFirstName.setText(headList.get(0).getRealName());
            mFirstOrg.setText(headList.get(0).getOrgName());
            ImageUtil.loadQuarter(mFirstHead, R.mipmap.res_app_default_user_no_head,headList.get(0).getImageUrl() );
            Avatar.attachClick(mFirstHead,headList.get(0).getUserId());

            // A slot without an entry is reset to the default image, "--" and placeholder texts,
            // so no values from an earlier tab or page stay behind. Click handlers attached
            // earlier are not removed here.
            mThirdOrg.setText("金榜题名墨...");
            mThirdHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mThirdRank.setText("--");
            mThirdName.setText("虚位以待");
        }else if(headList.size()==1){//有1名

            if(2 == mWhichTab){
                mFirstRank.setText(headList.get(0).getRankReason()+"知识");
            }else{
                mFirstRank.setText(headList.get(0).getRankReason());
            }
            mFirstName.setText(headList.get(0).getRealName());
            mFirstOrg.setText(headList.get(0).getOrgName());
            ImageUtil.loadQuarter(mFirstHead, R.mipmap.res_app_default_user_no_head,headList.get(0).getImageUrl() );
            Avatar.attachClick(mFirstHead,headList.get(0).getUserId());

            mSecondOrg.setText("金榜题名墨...");
            mSecondHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mSecondRank.setText("--");
            mSecondName.setText("虚位以待");

            mThirdOrg.setText("金榜题名墨...");
            mThirdHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mThirdRank.setText("--");
            mThirdName.setText("虚位以待");
        }else{//无排名数据
            mFirstOrg.setText("金榜题名墨...");
            mFirstHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mFirstRank.setText("--");
            mFirstName.setText("虚位以待");

            mSecondOrg.setText("金榜题名墨...");
            mSecondHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mSecondRank.setText("--");
            mSecondName.setText("虚位以待");

            mThirdOrg.setText("金榜题名墨...");
            mThirdHead.setImageResource(R.mipmap.res_app_default_user_no_head);
            mThirdRank.setText("--");
            mThirdName.setText("虚位以待");
        }

        // The number labels in the header are shown only when mWhichTab is neither 1 nor 2, that
        // is for tab 3 or the unset value 0.
        if(1 == mWhichTab){
            mFirstNumber.setVisibility(View.GONE);
            mSecondNumber.setVisibility(View.GONE);
            mThirdNumber.setVisibility(View.GONE);
        }else if(2 == mWhichTab){
            mFirstNumber.setVisibility(View.GONE);
            mSecondNumber.setVisibility(View.GONE);
            mThirdNumber.setVisibility(View.GONE);
        }else{
            mFirstNumber.setVisibility(View.VISIBLE);
            mSecondNumber.setVisibility(View.VISIBLE);
            mThirdNumber.setVisibility(View.VISIBLE);
        }
    }
}
