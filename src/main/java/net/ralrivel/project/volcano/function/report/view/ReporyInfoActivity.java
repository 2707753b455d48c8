/*
 * Shows a full-width report sheet anchored to the bottom of the screen, where the user picks
 * report reasons from a three-column grid. The reason list is built locally and handed to a
 * ReportAdapter. Each item click re-scans every reason to enable or disable the commit button.
 * Committing shows a toast, and the dismiss icon closes the screen without an exit animation. A
 * ReportInfoPresenter is created for the screen, and its catalog callbacks arrive in this class.
 */
package net.ralrivel.project.volcano.function.report.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dialog.ReportAdapter;
import net.ralrivel.project.corelib.dialog.ReportInfoBean;
import net.ralrivel.project.corelib.entity.CourseCatalogTopicNodeResultEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.report.presenter.IReportInfoPresenter;
import net.ralrivel.project.volcano.function.report.presenter.ReportInfoPresenter;

/**
 * Describ: 举报信息
 */
public class ReporyInfoActivity extends MainframeActivity<IReportInfoPresenter> implements IReportInfoView, View.OnClickListener{
    ImageView mDismissImageView;
    TextView mCommitTextView;
    RecyclerView mInfoRecyclerView;
    private Activity activity;
    /**
     * Backs the adapter's grid; the item-click listener reads each entry's check state from this
     * same list.
     */
    ArrayList<ReportInfoBean> reportInfoBeans = new ArrayList<>();
    ReportAdapter reportAdapter;


    @Override
    protected void onCreateAfter(Bundle savedInstanceState){
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.report_activity_layout);
        ButterKnife.bind(this);
        // Kept so the anonymous listeners and the adapter receive the activity as their context.
        activity = this;
        getLayoutHeaderView().setVisibility(View.GONE);
        setHeaderTitle("");

        getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // Zero decor padding together with full width and bottom gravity lets the content span
        // edge to edge and sit on the bottom edge like a sheet.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得对话框的布局参数
        WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // initView looks views up by id, so it must run after setContentView above.
        initView();
        initData();
    }

    private void initView(){
        mCommitTextView = findViewById(R.id.mCommitTextView);
        mInfoRecyclerView = findViewById(R.id.mInfoRecyclerView);
        mDismissImageView = findViewById(R.id.mDismissImageView);
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommitTextView.setClickable(!mCommitTextView.isClickable());
            }
        });
        mCommitTextView.setClickable(false);
        mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_comm);
        // Three columns, so the seven reasons below fill rows of 3, 3 and 1.
        mInfoRecyclerView.setLayoutManager(new GridLayoutManager(activity,3, GridLayoutManager.VERTICAL, false));
        // Stops the grid from taking part in nested scrolling with its parent.
        mInfoRecyclerView.setNestedScrollingEnabled(false);
        ReportInfoBean  reportInfoBean1 = new ReportInfoBean("灌水信息",false);
        ReportInfoBean  reportInfoBean2 = new ReportInfoBean("涉黄信息",false);
        ReportInfoBean  reportInfoBean3 = new ReportInfoBean("人身攻击",false);
        ReportInfoBean  reportInfoBean4 = new ReportInfoBean("有害信息",false);
        ReportInfoBean  reportInfoBean5 = new ReportInfoBean("违法信息",false);
        ReportInfoBean  reportInfoBean6 = new ReportInfoBean("诈骗信息",false);
        ReportInfoBean  reportInfoBean7 = new ReportInfoBean("其他有害信息",false);
        reportInfoBeans.add(reportInfoBean1);
        reportInfoBeans.add(reportInfoBean2);
        reportInfoBeans.add(reportInfoBean3);
        reportInfoBeans.add(reportInfoBean4);
        reportInfoBeans.add(reportInfoBean5);
        reportInfoBeans.add(reportInfoBean6);
        reportInfoBeans.add(reportInfoBean7);
        // The adapter receives this same list instance, which the click listener below scans.
        reportAdapter = new ReportAdapter(activity,reportInfoBeans);
        reportAdapter.setOnItemClickListener(new ReportAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener() {
                //判断当前是否选择数据，如果存在将颜色修改
                boolean isHasCheck = false;
                for(ReportInfoBean reportInfoBean : reportInfoBeans){
                    if(reportInfoBean.isCheck()){
                        isHasCheck = true;
                    }
                }

                if(isHasCheck){
                    mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_clickable);
                    mCommitTextView.setClickable(true);
                }else{
                    mCommitTextView.setBackgroundResource(R.drawable.report_btn_bg_comm);
                    mCommitTextView.setClickable(false);
                }
            }
        });
        mInfoRecyclerView.setAdapter(reportAdapter);

        // The dismiss icon closes the screen through the finish override below, which drops the
        // exit animation.
        mDismissImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Replaces the earlier listener on this view; committing shows a confirmation toast.
        mCommitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(activity,"提交啦",Toast.LENGTH_SHORT).show();
            }
        });
        // setOnClickListener makes a view clickable again, so it is reset to disabled until a
        // reason is checked.
        mCommitTextView.setClickable(false);
    }

    private void initData(){

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IReportInfoPresenter createPresenter() {
            // The activity serves as both the presenter's context and its view.
            return new ReportInfoPresenter(this,this);    }

    @Override
    public void onError(String msg) {

    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onLoadCourseCategoryDataSucc(CourseCatalogTopicNodeResultEntity topicNodeResultEntity) {
        if(topicNodeResultEntity != null && topicNodeResultEntity.getCourseStructure() != null && topicNodeResultEntity.getCourseStructure().getTopics() != null&&topicNodeResultEntity.getCourseStructure().getTopics().size()!=0){
        }else{
            LoadingProgressDialog.cancelLoadingDialog();
        }
    }

    @Override
    public void onGetCourseDetailCatalogFailed(String msg) {

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Passing 0 for both animations right after finish makes the screen close without a
        // transition.
        super.finish();
        //退出动画
        overridePendingTransition(0, 0);
    }
}
