/*
 * Shows a list of recommended courses for the current user, and a tip dialog on the first visit
 * only. onCreateAfter sets the layout, binds the views and calls initData. initData shows the tip
 * once, records that in the default shared preferences and asks the presenter for course data. The
 * presenter answers through the ICourseSectionView callbacks, and only getRecommendCourse has a
 * body here. It either fills the list with a new adapter, whose evaluate clicks open a dialog, or
 * shows the no-data layout.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.HomeCourseListEntity;
import net.ralrivel.project.corelib.entity.HomeCourseRankingEntity;
import net.ralrivel.project.corelib.entity.HomeModuleEntity;
import net.ralrivel.project.corelib.entity.ShopTimeEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.adapter.IntelligentRecommendAdapter;
import net.ralrivel.project.volcano.function.course.dialog.RecommendCourseEvaluateDialog;
import net.ralrivel.project.volcano.function.course.dialog.RecommendCourseTipDialog;
import net.ralrivel.project.volcano.function.main.view.module.presenter.CourseSectionPresenter;
import net.ralrivel.project.volcano.function.main.view.module.presenter.ICourseSectionPresenter;
import net.ralrivel.project.volcano.function.main.view.module.view.ICourseSectionView;

public class IntelligentRecommendActivity extends MainframeActivity<ICourseSectionPresenter> implements ICourseSectionView {
    /**
     * Filled in by ButterKnife.bind in onCreateAfter and null before that call, so no code may
     * touch it earlier.
     */
    @BindView(R.id.xrv_intelligent_recommend)
    XRecyclerView mRv;
    @BindView(R.id.rl_no_data)
    RelativeLayout mNoDataRl;
    /**
     * Replaced by a new adapter on each non-empty getRecommendCourse result.
     */
    private IntelligentRecommendAdapter mAdapter;
    /**
     * Page number sent to loadCourseData; this class only ever sends its starting value 1.
     */
    private int pageNo = 1;
    /**
     * Preference key for the first-visit flag; a missing key reads as true, so a fresh install
     * counts as a first visit.
     */
    public static final String IS_FIRST_IN_INTELLIGENT_RECOMMEND = "isFirstInIntelligentRecommend";
    private RecommendCourseTipDialog dialog;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        // Order matters: setContentView must run before ButterKnife.bind so the bound ids exist in
        // the view tree, and bind must run before initData, which uses mRv.
        super.onCreateAfter(savedInstanceState);
        PiwikUtil.screen("智能推荐");
        setContentView(R.layout.activity_intelligent_recommend);
        setHeaderTitle("智能推荐");
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected ICourseSectionPresenter createPresenter() {
        // The activity is passed for both constructor arguments, so the presenter's results come
        // back to the ICourseSectionView methods below.
        return new CourseSectionPresenter(this, this);
    }

    private void initData() {
        // Example: on the first visit getBoolean finds no value and returns the default true, so
        // the tip is shown and false is stored; each later visit reads false and skips the dialog.
        if (true == PreferenceManager
                .getDefaultSharedPreferences(IntelligentRecommendActivity.this)
                .getBoolean(IS_FIRST_IN_INTELLIGENT_RECOMMEND, true)) {
            dialog = new RecommendCourseTipDialog(this);
            dialog.show();
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a quick relaunch still reads false.
            PreferenceManager
                    .getDefaultSharedPreferences(IntelligentRecommendActivity.this)
                    .edit()
                    .putBoolean(IS_FIRST_IN_INTELLIGENT_RECOMMEND, false)
                    .apply();
        }
        // Requests page pageNo for the current user, with the fixed value 10 as the last argument.
        getPresenter().loadCourseData(UserManager.getInstance().getCurrentUserId(),pageNo,10);
        mRv.setLayoutManager(new LinearLayoutManager(IntelligentRecommendActivity.this));
    }

    @Override
    public void showStringToast(String msg) {

    }

    @Override
    public void getDataToView(HomeModuleEntity entities) {

    }

    @Override
    public void getRecommendCourse(HomeCourseListEntity entity) {
        // The list is shown only when the entity, its paginate data and a non-empty result list
        // are all present; anything else falls to the no-data branch.
        if(entity!=null&&entity.getPaginateData()!=null&&entity.getPaginateData().getHomeCourseListResult().size()>0) {
            mNoDataRl.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
            // A new adapter per result means each response replaces the shown list rather than
            // adding to it.
            mAdapter = new IntelligentRecommendAdapter(this, entity.getPaginateData().getHomeCourseListResult());
            mRv.setAdapter(mAdapter);
            mAdapter.setOnEvaluateOnClickListener(new IntelligentRecommendAdapter.OnEvaluateOnClickListener() {
                @Override
                public void onEvaluateOnClick(final int pos) {
                    // Each evaluate click builds a fresh dialog, and each of its three choices
                    // only shows a short toast with a fixed text.
                    RecommendCourseEvaluateDialog dialog = new RecommendCourseEvaluateDialog(IntelligentRecommendActivity.this);
                    dialog.show();
                    dialog.setmOnClickListener(new RecommendCourseEvaluateDialog.onClickListener() {
                        @Override
                        public void onDoNotSpeakToEtClick() {
                            Toast.makeText(IntelligentRecommendActivity.this, "不和机器人说话", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRecommendAccuraterlClick() {
                            Toast.makeText(IntelligentRecommendActivity.this, "精准推荐", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onLoseInterestInClick() {
                            Toast.makeText(IntelligentRecommendActivity.this, "不感兴趣", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }else{
            // Null or empty data shows the no-data layout and hides the list, so exactly one of
            // the two is visible.
            mNoDataRl.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNewGoodCourse(HomeCourseRankingEntity entity) {

    }

    @Override
    public void getShopTimeState(ShopTimeEntity entity) {

    }

    @Override
    public void getRecommendCourseFeedBack(CommonEntity entity, int feedBack) {

    }

    @Override
    public void checkExam() {

    }

    @Override
    public void cancelLoading() {

    }
}
