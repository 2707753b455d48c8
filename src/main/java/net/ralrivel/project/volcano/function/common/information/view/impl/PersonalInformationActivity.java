/*
 * Profile screen for the user whose id arrives as the "userId" intent extra. On creation it asks
 * the presenter to fetch that profile and builds the lower tab pager. The tabs are footprint and
 * knowledge lists, plus Q&A and interaction lists when the tenant enables them, and each tab
 * fragment is given the student id and a service name. The presenter returns the entity through
 * getInformationData. Only then does the screen build the two-page header pager, hand the entity
 * as JSON to the header and study fragments, and decide whether to show the ask-question entry.
 * The header therefore waits for the fetch, while the tabs do not.
 */
package net.ralrivel.project.volcano.function.common.information.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.PersonalInformationEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.footprint.view.impl.FootprintFragment;
import net.ralrivel.project.volcano.function.common.information.presenter.IPersonalInformationPresenter;
import net.ralrivel.project.volcano.function.common.information.presenter.impl.PersonalInformationPresenter;
import net.ralrivel.project.volcano.function.common.information.view.IPersonalInformationActivityView;
import net.ralrivel.project.volcano.function.common.information.view.adapter.PersonalInformationHeaderPagerAdapter;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionListFragment;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;
import net.ralrivel.project.volcano.function.knowledgebase.view.KnowledgeListFragment;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailQAFragment;

public class PersonalInformationActivity extends MainframeActivity<IPersonalInformationPresenter> implements IPersonalInformationActivityView {
    /**
     * 表头pagerAdapter
     */
    private PersonalInformationHeaderPagerAdapter mHeaderPagerAdapter;
    /**
     * 表头viewPager
     */
    private ViewPager mHeaderVp;
    /**
     * Back control; tapping it finishes the activity.
     */
    private RelativeLayout mFinish;

    /**
     * Lower-tab fragments, added in the order of mTitles; the last two are added only when the
     * tenant enables them.
     */
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private FindQAFragmentAdapter mAdapter;
    /**
     * Header pages: the profile header first, then the study statistics. They are built only once
     * the profile arrives.
     */
    private List<BaseFragment> mHeadFragmentList;

    /**
     * Id of the profile being viewed, taken from the intent. When the extra is missing it stays
     * null, no fetch happens, and the tabs receive null.
     */
    private String mStudentId;

    /**
     * Fetched profile, which is null until getInformationData runs.
     */
    private PersonalInformationEntity mEntity;
    private LinearLayout mAskLinearLayout;
    private TextView mAskButton;

    @Override
    protected IPersonalInformationPresenter createPresenter() {
        return new PersonalInformationPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The content view is set before initView, so its findViewById lookups resolve against
        // this layout.
        setContentView(R.layout.activity_personal_information);
        //隐藏标题菜单
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        mHeaderVp = (ViewPager) findViewById(R.id.vp_personal_information_header);
        mFinish = (RelativeLayout) findViewById(R.id.rl_speak_topic_finish);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.tab_personal_information_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_personal_information_detail);
        mAskLinearLayout = (LinearLayout) findViewById(R.id.mAskLinearLayout);
        mAskButton = (TextView) findViewById(R.id.mAskButton);

        // Order matters: getUrlData stores mStudentId before initData puts it into each tab's
        // arguments; with the steps swapped, every tab would receive null.
        initOnClick();

        getUrlData();

        initData();
    }

    private void initOnClick() {
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getUrlData() {
        // Only a non-null userId extra triggers the fetch, which is sent together with the
        // viewer's own id.
        if (getIntent().getStringExtra("userId")!=null){
            mStudentId = getIntent().getStringExtra("userId");
            getPresenter().getOtherInformation(mStudentId,getCurrentUserId());
        }
    }

    /**
     * Called from getInformationData, so the header adapter is created only after a fetch returns
     * the entity.
     */
    private void initHeadData() {
        //头部viewPager初始化
        mHeadFragmentList = new ArrayList<>();
        PersonalHeadInformationFragment headInformationFragment = new PersonalHeadInformationFragment();
        Gson gson = new Gson();
        Bundle bundle = new Bundle();
        // Both pages receive the same entity serialized with Gson, and each fragment decodes its
        // own instance in onCreateView.
        bundle.putString("data",gson.toJson(mEntity));
        // Only the header page gets the user id, which it compares with the viewer's id to decide
        // whether to show the follow toggle.
        bundle.putString("userId",mStudentId);
        headInformationFragment.setArguments(bundle);


        PersonalStudyInformationFragment studyInformationFragment = new PersonalStudyInformationFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("data",gson.toJson(mEntity));
        studyInformationFragment.setArguments(bundle1);

        mHeadFragmentList.add(headInformationFragment);
        mHeadFragmentList.add(studyInformationFragment);

        mHeaderPagerAdapter = new PersonalInformationHeaderPagerAdapter(getSupportFragmentManager(), mHeadFragmentList, this);
        mHeaderVp.setAdapter(mHeaderPagerAdapter);
        // A limit of 5 is larger than the two pages, so both stay alive once they are created.
        mHeaderVp.setOffscreenPageLimit(5);
        // The ask entry is hidden on the viewer's own profile, and for any profile when the tenant
        // environment check returns true; otherwise it is shown. mEntity.getUserId() must be
        // non-null here.
        if (mEntity.getUserId().equals(UserManager.getInstance().getCurrentUser().getId())){
            mAskLinearLayout.setVisibility(View.GONE);
        }else {
            if (TenantManager.getInstance().isYuanDaEnvironment()){
                mAskLinearLayout.setVisibility(View.GONE);
            }else {
                mAskLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        mAskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field mEntity at tap time, not the value it had when the
                // listener was set.
                goToFindAskQuestion(mEntity);
            }
        });
    }


    private void goToFindAskQuestion(PersonalInformationEntity entity){
        // Nothing is started without a profile.
        if (entity==null){
            return;
        }
        // Opens the ask screen by intent action, passing a lecturer entity that carries only the
        // profile's real name and user id.
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_ASK_QUESTION);
        LecturerDetailEntity lecturerDetailEntity = new LecturerDetailEntity();
        lecturerDetailEntity.setRealName(entity.getRealName());
        lecturerDetailEntity.setUserId(entity.getUserId());
        intent.putExtra("lecturerDetailEntity",lecturerDetailEntity);
        startActivity(intent);
    }

    private void initData() {
        //用于存放标题
        mTitles = new ArrayList<String>();
        //添加标题
        mTitles.add("足迹");
        mTitles.add("知识");
        mTitles.add("问答");
        mTitles.add("互动");
        //Fragment添加数据
        mFragmentList = new ArrayList<BaseFragment>();
        FootprintFragment footprintFragment = new FootprintFragment();
        Bundle footprintBundle = new Bundle();
        footprintBundle.putString("studentId", mStudentId);
        footprintBundle.putBoolean("personalInfo", true);
        footprintFragment.setArguments(footprintBundle);
        mFragmentList.add(footprintFragment);

        KnowledgeListFragment knowledgeFragment = new KnowledgeListFragment();
        Bundle knowledgeData = new Bundle();
        // Each list fragment is configured with the service name and version to call, the student
        // whose data it lists, and a string resource for its empty state.
        knowledgeData.putString("serviceName", "volcano.volbeacon.student.listKnowledge");
        knowledgeData.putString("serviceVersion", "1.0");
        knowledgeData.putString("studentUserId",mStudentId);
        knowledgeData.putInt("empty_tip_res_id", R.string.information_no_knowledge);
        knowledgeFragment.setArguments(knowledgeData);
        mFragmentList.add(knowledgeFragment);

        // The Q&A and interaction tabs are built only when the current tenant's showSpeakAndFind
        // is true; otherwise the pager holds two tabs.
        if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()) {
            LecturerDetailQAFragment qaFragment = new LecturerDetailQAFragment();
            Bundle qaData = new Bundle();
            qaData.putString("serviceName", "volcano.volbeacon.student.listAsk");
            qaData.putString("serviceVersion", "1.0");
            // These two tabs also receive the viewer's id alongside the student id.
            qaData.putString("userId", getCurrentUserId());
            qaData.putString("studentUserId", mStudentId);
            qaData.putInt("empty_tip_res_id", R.string.information_no_qa);
            qaFragment.setArguments(qaData);
            mFragmentList.add(qaFragment);

            FindInteractionListFragment findInteractionListFragment = new FindInteractionListFragment();
            Bundle findInteractionListFragmentbundle = new Bundle();
            findInteractionListFragmentbundle.putInt("empty_tip_res_id", R.string.lecturer_detail_interaction_none);
            findInteractionListFragmentbundle.putString("serviceName", "volcano.volbeacon.student.listBlog");
            findInteractionListFragmentbundle.putString("serviceVersion", "1.0");
            findInteractionListFragmentbundle.putString("userId", getCurrentUserId());
            findInteractionListFragmentbundle.putString("studentUserId", mStudentId);
            findInteractionListFragment.setArguments(findInteractionListFragmentbundle);
            mFragmentList.add(findInteractionListFragment);
        }

        mAdapter = new FindQAFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles, this);
        mViewPager.setAdapter(mAdapter);
        // An offscreen limit of 5 covers all of the at most four tabs, so none are destroyed while
        // the user swipes.
        mViewPager.setOffscreenPageLimit(5);
        // The tab strip reads its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void showStringToast(String s) {
        AeduToastUtil.show(s);
    }

    @Override
    public void getInformationData(PersonalInformationEntity entity) {
        // Storing the entity before calling initHeadData is required, because that method
        // serializes mEntity for both header pages. Each call builds a new header adapter.
        mEntity = entity;
        initHeadData();
    }
}
