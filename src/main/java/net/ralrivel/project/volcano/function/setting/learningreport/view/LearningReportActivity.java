/*
 * Shows the learning report summary for the current user and an optional month. ButterKnife fills
 * the annotated fields. initView then sets up a horizontal RecyclerView, builds the score label,
 * reads yearMonth and resizes the keyword section based on a tenant flag. loadData shows a loading
 * dialog and asks the presenter for the report. The presenter answers through initSuccess, which
 * fills the text views, the ListView and the log list, or through initFail, which shows the
 * message; both close the dialog.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.LearningReportEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.widget.ListViewForScrollview;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.learningreport.adapter.LearningReportAdapter;
import net.ralrivel.project.volcano.function.setting.learningreport.adapter.LearningReportListViewAdapter;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.ILearningReportPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.LearningReportPresenterImpl;

/**
 * 学习报告
 */
public class LearningReportActivity extends MainframeActivity<ILearningReportPresenter> implements ILearningReportView {

    /**
     * These fields are null until ButterKnife.bind in onCreateAfter injects the views from the
     * layout.
     */
    @BindView(R.id.tv_learning_report_user_name)
    TextView mReportUserNameTv;
    @BindView(R.id.tv_learning_report_user_department)
    TextView mReportDepartmentTv;
    @BindView(R.id.tv_learning_report_date)
    TextView mReportDateTv;
    @BindView(R.id.tv_learning_report_study_length)
    TextView mStudyLengthTv;
    @BindView(R.id.tv_learning_report_course_num)
    TextView mStudyCourseNumTv;
    @BindView(R.id.tv_report_get_score)
    TextView mGetScoreTv;
    @BindView(R.id.tv_learning_report_the_key)
    TextView mKeyContentTvKey;
    @BindView(R.id.tv_learning_report_get_accumulate_points)
    TextView mGetAccumulatePointsTv;
    @BindView(R.id.tv_learning_report_get_credit)
    TextView mGetCreditTv;
    @BindView(R.id.rl_learning_report_return)
    RelativeLayout mBackRl;
    @BindView(R.id.tv_learning_report_the_key_content)
    TextView mKeyContentTv;
    @BindView(R.id.rl_learning_report_3)
    RelativeLayout mLearningReport3Rl;


    private LearningReportAdapter mAdapter;
    private LearningReportListViewAdapter mListViewAdapter;
    private RecyclerView mRc;
    private ListViewForScrollview mLv;
    //默认月份
    private String mYearMonth="";

    @Override
    protected ILearningReportPresenter createPresenter() {
        return new LearningReportPresenterImpl(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_learning_report);
        // Must follow setContentView, because binding looks the annotated ids up in the view that
        // has just been set.
        ButterKnife.bind(this);
        setHeaderTitle(R.string.res_app_learning_report_title);
        // The shared header is hidden; this page closes through its own return row, which is
        // handled in onClick.
        getLayoutHeaderView().setVisibility(View.GONE);

        //初始化view
        initView();
        //加载数据
        loadData();
    }

    private void initView() {
        mRc = findViewById(R.id.rl_learning_long_data);
        mLv = findViewById(R.id.lv_learning_report_data);
        // The label wraps the current user's score name, so a score name S gives the text
        // "获得S(分)".
        mGetScoreTv.setText("获得"+UserManager.getInstance().getCurrentUser().getScoreName()+"(分)");
        // Horizontal and not reversed, so the log entries are laid out left to right in list
        // order.
        mRc.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mYearMonth = getIntent().getStringExtra("yearMonth");
        // When the tenant does not show the speak-and-find content, the third section is shrunk to
        // the setting_length_700 height and both keyword views are hidden; otherwise both are made
        // visible.
        if(!TenantManager.getInstance().getCurrentTenant().showSpeakAndFind()){
            ViewGroup.LayoutParams layoutParams = mLearningReport3Rl.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.setting_length_700);
            mLearningReport3Rl.setLayoutParams(layoutParams);
            mKeyContentTv.setVisibility(View.GONE);
            mKeyContentTvKey.setVisibility(View.GONE);
        }else{
            mKeyContentTv.setVisibility(View.VISIBLE);
            mKeyContentTvKey.setVisibility(View.VISIBLE);
        }

    }

    private void loadData() {

        LoadingProgressDialog.showLoadingProgressDialog(this);
        // The report is requested by the current user id and the month read in initView.
        getPresenter().initData(getCurrentUserId(),mYearMonth);
    }

    @Override
    public void initSuccess(LearningReportEntity data) {
        LoadingProgressDialog.cancelLoadingDialog();
        if(data==null){
            return;
        }
        try{
            mListViewAdapter = new LearningReportListViewAdapter(this, data);
            mLv.setAdapter(mListViewAdapter);
            // The date is filled only for a non-empty yearMonth: the first four characters become
            // the year and everything after them becomes the month, so a two-digit month after the
            // year shows as year年month月.
            if(!"".equals(mYearMonth)){
                String year = mYearMonth.substring(0,4);
                String month = mYearMonth.substring(4,mYearMonth.length());
                mReportDateTv.setText(year + "年" + month + "月");
            }
            mReportUserNameTv.setText(getCurrentUser().getRealName());
            mReportDepartmentTv.setText(getCurrentUser().getOrgName());
            mStudyLengthTv.setText(data.getStudyLength());
            mStudyCourseNumTv.setText(data.getCourseCount() + "");
            mGetAccumulatePointsTv.setText(data.getScore() + "");
            mGetCreditTv.setText(data.getCredit() + "");
            mKeyContentTv.setText(data.getAntistop());

            // With no log entries the method returns early, after the text views are filled, and
            // the RecyclerView keeps no adapter.
            if (data.getUserLogList() == null || data.getUserLogList().isEmpty()) {
                return;
            }
            List<LearningReportEntity.UserLogListBean> userLogList = data.getUserLogList();
            mAdapter = new LearningReportAdapter(this, userLogList);
            mRc.setAdapter(mAdapter);
            // Scrolls to the last entry so the end of the log list is what is visible first.
            mRc.scrollToPosition(userLogList.size() - 1);
        }catch (Exception e){
            e.printStackTrace();
            AeduToastUtil.show(e.toString());
        }


    }

    @Override
    public void initFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    /**
     * Only the return row is bound here; tapping it closes the activity.
     */
    @OnClick({R.id.rl_learning_report_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_learning_report_return:
                finish();
                break;

            default:
                break;
        }
    }
}
