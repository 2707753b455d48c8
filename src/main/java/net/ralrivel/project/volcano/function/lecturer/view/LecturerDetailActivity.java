/*
 * Lecturer detail screen: it requests the lecturer's detail by the "teacherId" intent extra, then
 * builds a header fragment and a tabbed pager from the result. Until the detail arrives, touches
 * other than the back button are consumed, and the app-bar scroll listener does nothing. The
 * header fragment is kept as an IFollowableFragment, so follow and unfollow results from the
 * presenter are forwarded to it. Tab pages and their titles are kept in two parallel lists that
 * the pager adapter reads by index. Collapsing the app bar cross-fades the title bar between a
 * background image with white text and a white bar showing the lecturer's name.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.LecturerDetailEntity;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;
import net.ralrivel.project.volcano.function.find.interaction.view.FindInteractionListFragment;
import net.ralrivel.project.volcano.function.knowledgebase.view.KnowledgeListFragment;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerDetailPresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerDetailPresenter;

import org.json.JSONObject;

/**
 * 讲师详情
 */
public class LecturerDetailActivity extends MainframeActivity<ILecturerDetailPresenter> implements
        ILecturerDetailView {
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.ib_activity_title)
    TextView mTvActivityTitle;
    @BindView(R.id.top_infer_fragment_container)
    FrameLayout mTopInferFragmentContainer;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mAskLinearLayout)
    LinearLayout mAskLinearLayout;
    @BindView(R.id.mAskButton)
    TextView mAskButton;
    /**
     * Title bar whose background the scroll listener switches between an image and plain white.
     */
    @BindView(R.id.mLecturerDetailTitleRelativeLayout)
    RelativeLayout mLecturerDetailTitleRelativeLayout;

    //讲师的id
    private String    teacherId;
    //关注Fragment的回调接口
    private IFollowableFragment mHeaderFragment;
    /**
     * Stays null until onGetLecturerDetailSucc runs; the touch filter and the scroll listener both
     * test it.
     */
    private LecturerDetailEntity mLecturerDetailEntity;
    //存放界面显示所需要的Fragment
    private List<Fragment>       fragments = new ArrayList<>();
    /**
     * Parallel to fragments: titles.get(i) labels fragments.get(i), so both must be appended
     * together.
     */
    private List<String>         titles    = new ArrayList<String>();


    @Override
    protected ILecturerDetailPresenter createPresenter() {
        return new LecturerDetailPresenter(this, this);
    }


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_lecturer_detail);
        setHeaderPanelVisibility(View.GONE);
        ButterKnife.bind(this);
        // The tab strip stays hidden unless the loaded detail marks the lecturer as inner.
        mPstsPagerTabs.setVisibility(View.GONE);
        // Null when the extra is absent; it is passed unchanged to the detail request below.
        teacherId = getIntent().getStringExtra("teacherId");
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Nothing is drawn before the detail loads, because the collapsed title needs the
                // lecturer's name.
                if (mLecturerDetailEntity == null) {
                    return;
                }
                // i runs from 0 (expanded) to -range (collapsed), so this value goes from -0.5 to
                // 0.5; e.g. with range 400 and i = -300 it is 0.75 - 0.5 = 0.25.
                float ofsetAlpha = (Math.abs(i) * 1f) / appBarLayout.getTotalScrollRange() - 0.5f;
                int colorResult = getColor(Color.WHITE, Color.parseColor("#333333"), ofsetAlpha);
                // The title is opaque at both ends and invisible at the midpoint; e.g. 0.25 or
                // -0.25 gives alpha 0.5, and exactly 0 gives alpha 0.
                mTvActivityTitle.setAlpha(Math.abs(ofsetAlpha) / 0.5f);
                String realName="";
                // Names longer than 10 characters are cut to their first 10 plus "..."; a null or
                // empty name is used unchanged.
                if(!TextUtils.isEmpty(mLecturerDetailEntity.getRealName())&&mLecturerDetailEntity.getRealName().length()>10){
                    realName=mLecturerDetailEntity.getRealName().substring(0,10)+"...";
                }else{
                    realName=mLecturerDetailEntity.getRealName();
                }

                // The name is shown only past the midpoint; at the midpoint or before it, the
                // fixed page title is shown.
                mTvActivityTitle.setText(Float.compare(ofsetAlpha, 0) > 0 ? realName : "讲师详情");
                if (Float.compare(ofsetAlpha, 0) > 0) {
                    //修改标题
                    mLecturerDetailTitleRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    mTvActivityTitle.setTextColor(getResources().getColor(R.color.gray_333333));
                    // colorResult is applied only here, where the ratio lies above 0 and at most
                    // 0.5; at 0.5 each channel is 255 + (51 - 255) * 0.5 + 0.5 = 153.5, which
                    // truncates to 153.
                    mIbBack.setColorFilter(colorResult);
                } else {
                    mLecturerDetailTitleRelativeLayout.setBackground(getResources().getDrawable(R.mipmap.lecturer_detail_title_bg));
                    mTvActivityTitle.setTextColor(getResources().getColor(R.color.white));
                    mIbBack.setColorFilter(Color.WHITE);
                }
            }
        });

        // The presenter answers through onGetLecturerDetailSucc or onGetLecturerDetailFail.
        getPresenter().getLecturerDetail(teacherId);
    }


    /**
     * Blends each ARGB channel linearly from startColor toward endColor by radio, where 0 gives
     * startColor and 1 gives endColor.
     */
    private int getColor(int startColor, int endColor, double radio) {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        // Adding 0.5 before the int cast rounds positive results to the nearest value instead of
        // truncating them.
        int red = (int) (redStart + ((redEnd - redStart) * radio + 0.5));
        int greed = (int) (greenStart + ((greenEnd - greenStart) * radio + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * radio + 0.5));
        int alpha1 = (int) (alphaStart + ((alphaEnd - alphaStart) * radio + 0.5));

        return Color.argb(alpha1, red, greed, blue);
    }


    /**
     * The same method serves the back button click and the system back key.
     */
    @OnClick(R.id.ib_back)
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 关注
     */
    public void follow() {
        // Needs mLecturerDetailEntity to be loaded; it sends the current user's id and the
        // lecturer's user id, and the result comes back through onFollowSucc or onFollowFailed.
        getPresenter().follow(this.getCurrentUserId(), mLecturerDetailEntity.getUserId());
    }


    /**
     * 取消关注
     */
    public void unfollow() {
        // Same precondition as follow; the result comes back through onUnFollowSucc or
        // onUnFollowFailed.
        getPresenter().unfollow(this.getCurrentUserId(), mLecturerDetailEntity.getUserId());
    }

    /**
     * 去提问
     *
     * @param entity
     */
    private void goToFindAskQuestion(LecturerDetailEntity entity) {
        if (entity == null) {
            return;
        }
        Intent goAskQuestion =
                new Intent(IntentActionContants.INTENT_ACTION_FIND_ASK_QUESTION);
        // The entity checked above and this field are the same object, as onGetLecturerDetailSucc
        // assigns both from one argument.
        goAskQuestion.putExtra("lecturerDetailEntity", mLecturerDetailEntity);
        startActivity(goAskQuestion);
    }


    /**
     * 如果加载数据还未成功，不接受点击事件
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches other than on the back button are swallowed until the detail arrives, so
        // follow, unfollow and ask cannot run with a null entity.
        if (mLecturerDetailEntity == null) {
            // The back button's screen position is compared with the raw touch point, so the user
            // can still leave while loading.
            int[] loc = new int[2];
            mIbBack.getLocationOnScreen(loc);
            boolean onBack = ev.getRawX() >= loc[0] && ev.getRawX() < loc[0] + mIbBack.getWidth()
                    && ev.getRawY() >= loc[1] && ev.getRawY() < loc[1] + mIbBack.getHeight();
            // Returning true consumes the event, so it reaches no child view.
            return onBack ? super.dispatchTouchEvent(ev) : true;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onGetLecturerDetailSucc(final LecturerDetailEntity entity) {
        mLecturerDetailEntity = entity;
        // An etype of 1 marks an inner lecturer, which unlocks the tab strip, the extra tabs and
        // possibly the ask bar.
        boolean isInner = (1 == entity.getEtype());
        // The ask bar shows only for an inner lecturer who is not the current user, and only when
        // the tenant check below is false.
        if (!mLecturerDetailEntity.getUserId().equals(UserManager.getInstance().getCurrentUser().getId()) && isInner) {
            if (TenantManager.getInstance().isYuanDaEnvironment()) {
                mAskLinearLayout.setVisibility(View.GONE);
            } else {
                mAskLinearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mAskLinearLayout.setVisibility(View.GONE);
        }
        mAskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToFindAskQuestion(entity);
            }
        });
        mPstsPagerTabs.setVisibility(isInner ? View.VISIBLE : View.GONE);
        // The header fragment is created by reflection, gets the whole entity under "detailData"
        // and is stored so follow callbacks can reach it.
        Class<LecturerDetailTeacherInfoInnerFragment> fragmentClass = LecturerDetailTeacherInfoInnerFragment.class;
        try {
            Fragment fragment = fragmentClass.newInstance();
            Bundle data = new Bundle();
            data.putSerializable("detailData", entity);
            fragment.setArguments(data);
            mHeaderFragment = (IFollowableFragment) fragment;//此处应做个安全校验，防止修改Fragment类型导致转换失败
            // replace swaps out any header fragment already in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.top_infer_fragment_container, fragment).commit();
        } catch (Exception e) {

        }
        // A base bundle holding only "detailData"; each tab gets its own clone, so one tab's
        // extras never appear in another tab's arguments.
        Bundle data = new Bundle();
        data.putSerializable("detailData", entity);

        /**
         * 创建有主讲课程开课的fragment
         */
        CourseCenterAllFragment majorClassesFragment = new CourseCenterAllFragment();
        Bundle data_every = (Bundle) data.clone();
        data_every.putString("serviceName", "volcano.volbeacon.teacher.listCourse");
        data_every.putString("teacherId", entity.getId());
        data_every.putString("userId", getCurrentUserId());
        data_every.putInt("empty_tip_res_id", R.string.lecturer_detail_course_none);
        majorClassesFragment.serviceVersion(true);
        majorClassesFragment.setArguments(data_every);
        fragments.add(majorClassesFragment);
        // The "主讲课程" tab is added for every lecturer and is always at index 0.
        titles.add("主讲课程");
        /**
         * 仅当内部教师的时候可以看到知识、问答和互动，顺序固定
         */
        if (isInner) {
            /**
             * 知识
             */
            KnowledgeListFragment knowledgeFragment = new KnowledgeListFragment();
            data_every = (Bundle) data.clone();
            data_every.putString("serviceName", "volcano.volbeacon.teacher.listKnowledge");
            data_every.putString("serviceVersion", "1.0");
            data_every.putString("teacherUserId", entity.getUserId());
            data_every.putInt("empty_tip_res_id", R.string.lecturer_detail_knowledge_none);
            knowledgeFragment.setArguments(data_every);
            fragments.add(knowledgeFragment);

            titles.add("知识");
            // The question-and-answer and interaction tabs also need the current tenant to allow
            // them.
            if (TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()) {

                /**
                 * 问答
                 */
                LecturerDetailQAFragment qaFragment = new LecturerDetailQAFragment();
                data_every = (Bundle) data.clone();
                data_every.putString("serviceName", "volcano.volbeacon.teacher.listAsk");
                data_every.putString("serviceVersion", "1.0");
                data_every.putString("userId", getCurrentUserId());
                data_every.putString("teacherUserId", entity.getUserId());
                data_every.putInt("empty_tip_res_id", R.string.lecturer_detail_qa_none);
                qaFragment.setArguments(data_every);
                fragments.add(qaFragment);

                titles.add("问答");

                /**
                 * 互动
                 */
                data_every = (Bundle) data.clone();
                data_every.putInt("empty_tip_res_id", R.string.lecturer_detail_interaction_none);
                FindInteractionListFragment interactionListFragment = new FindInteractionListFragment();
                interactionListFragment.setParam("serviceName", "volcano.volbeacon.teacher.listBlog");
                interactionListFragment.setParam("serviceVersion", "1.0");
                interactionListFragment.setParam("teacherUserId", entity.getUserId());
                interactionListFragment.setArguments(data_every);
                fragments.add(interactionListFragment);

                titles.add("互动");
            }
        }
        // The adapter is set only after every tab has been appended, so getCount sees the final
        // list.
        mVpContentPager.setAdapter(new ContentFragmentAdapter(getSupportFragmentManager()));
        // Binds the strip to the pager so it shows the page titles from the adapter.
        mPstsPagerTabs.setViewPager(mVpContentPager);
    }


    @Override
    public void onGetLecturerDetailFail(String message) {
        // A failed load only shows the message; mLecturerDetailEntity stays null, so touches other
        // than on the back button stay blocked.
        AeduToastUtil.show(message);
    }


    @Override
    public void onFollowSucc(JSONObject result) {
        // Forwards to the header fragment, which is set only after the detail has loaded and the
        // header was created.
        mHeaderFragment.onFollowSucc(result);
    }


    @Override
    public void onFollowFailed(String message) {
        mHeaderFragment.onFollowFailed(message);
    }


    @Override
    public void onUnFollowSucc(JSONObject result) {
        mHeaderFragment.onUnFollowSucc(result);
    }


    @Override
    public void onUnFollowFailed(String message) {
        mHeaderFragment.onUnFollowFailed(message);
    }

    /**
     * Serves the pages from fragments, and their titles from titles at the same index.
     */
    private class ContentFragmentAdapter extends FragmentPagerAdapter {
        ContentFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // titles must hold an entry for every page index the fragments list has.
            return titles.get(position);
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * 将相反的拦截标志传给AppBarLayout
     *
     * @param disallowIntercept
     */
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag is inverted: asking to disallow interception lets the app bar intercept, and
        // the reverse.
        mAppBarLayout.requestDisallowInterceptTouchEvent(!disallowIntercept);
    }

}
