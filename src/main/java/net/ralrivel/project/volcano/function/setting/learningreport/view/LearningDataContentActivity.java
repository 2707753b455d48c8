/*
 * Shows the detail list for one category of the learning report, either for one month or for all
 * history. onCreateAfter sets the layout, finds the list and the bottom range label, then reads
 * the category (eType) and yearMonth from the Intent to fill that label and the header title. It
 * then shows a loading dialog and asks the presenter for the list. The presenter reports back
 * through onGetStudyDataDetailSuc or onGetStudyDataDetailFailure, and both close the dialog. On
 * success the JSON is parsed by ListParser according to eType into a map of string arrays, which a
 * new adapter displays in the ListView.
 */
package net.ralrivel.project.volcano.function.setting.learningreport.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.StudyReportEnum;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.learningreport.adapter.LearningReportDataContentAdapter;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.ILearningDataContentActivityPresenter;
import net.ralrivel.project.volcano.function.setting.learningreport.presenter.LearningDataContentPresenter;

import org.json.JSONObject;

/**
 *@desc 学习报告数据明细
 */
public class LearningDataContentActivity extends MainframeActivity<ILearningDataContentActivityPresenter> implements ILearningDataContentActivityView {


    /**
     * Replaced by a new adapter on each successful load rather than updated in place.
     */
    private LearningReportDataContentAdapter mAdapter;

    private  ListView mLv;
    private TextView mDataRange;

    //传过来的eType值
    private int mEtype=0;
    //默认月份
    private String mYearMonth="";

    @Override
    protected ILearningDataContentActivityPresenter createPresenter() {
        return new LearningDataContentPresenter(this,this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_learning_data_content);
        // The order matters: initIntent writes to mDataRange, so initView must come first, and
        // loadData uses the mEtype and mYearMonth that initIntent sets.
        initView();
        initIntent();
        loadData();
    }

    /**
     * 初始化控件，初始化页面
     */
    private void initView(){
        mLv = findViewById(R.id.lv_learning_report_data_content_list);
        mDataRange = (TextView) findViewById(R.id.tv_bottom_history_or_current_month);
    }

    /**
     * 接收上个页面传过来的参数，并设置页面要根据该参数的值进行改变
     */
    private void initIntent() {
        // Falls back to 0 when the caller passes no eType.
        mEtype = getIntent().getIntExtra("eType", 0);
        mYearMonth = getIntent().getStringExtra("yearMonth");
        // An empty yearMonth means history data; otherwise the month is taken from characters 4
        // and 5, so a non-empty value needs at least six characters, with the year in the first
        // four.
        if ("".equals(mYearMonth)) {
            mDataRange.setText(getString(R.string.res_app_is_history_data));
        } else {
            mDataRange.setText(getString(R.string.res_app_is) + mYearMonth.substring(4, 6)
                    + getString(R.string.res_app_month_data));
        }
        showTitle(mEtype, mYearMonth);
    }


    /**
     * 根据mEtype和mYearMonth显示标题
     */
    private void showTitle(int mEtype, String mYearMonth) {
        // Each category has two titles: a fixed history title when yearMonth is empty, or
        // yearMonth followed by the category text. An eType that matches none of the branches
        // leaves the header title unchanged.
        if (mEtype == StudyReportEnum.Course.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_course_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_course_data));
            }
        } else if (mEtype == StudyReportEnum.Exam.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_exam_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_exam_data));
            }
        } else if (mEtype == StudyReportEnum.Live.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_live_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_live_data));
            }
        } else if (mEtype == StudyReportEnum.Ask.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_adk_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_adk_data));
            }
        } else if (mEtype == StudyReportEnum.QuestionAndVote.getValue()) {
            if ("".equals(mYearMonth)) {
                // This category joins the vote and questionnaire strings with "&" instead of using
                // a single resource.
                setHeaderTitle(getString(R.string.res_app_history_vote) + "&" + getString(R.string.res_app_questionnaire));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_vote) + "&" + getString(R.string.res_app_questionnaire));
            }
        } else if (mEtype == StudyReportEnum.Project.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_project_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_project_data));
            }
        } else if (mEtype == StudyReportEnum.Resource.getValue()) {
            if ("".equals(mYearMonth)) {
                setHeaderTitle(getString(R.string.res_app_history_recourse_data));
            } else {
                setHeaderTitle(mYearMonth + getString(R.string.res_app_recourse_data));
            }
        }
    }

    private void loadData() {
        // The dialog is shown before the request and both presenter callbacks cancel it, so each
        // load must end in one of those callbacks.
        LoadingProgressDialog.showLoadingProgressDialog(this);
        getPresenter().getLearningDataContentList(mYearMonth,getCurrentUserId(),mEtype);
    }

    @Override
    public void onGetStudyDataDetailFailure(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    public void onGetStudyDataDetailSuc(JSONObject data) {
        LoadingProgressDialog.cancelLoadingDialog();
        // With null data the dialog closes and the list stays as it was, without any message.
        if(data==null){
            return;
        }
        try {
            // Any exception from parsing or from building the adapter is shown to the user as a
            // toast, and the list keeps its previous adapter.
            Map<String, String[]> parse = ListParser.parse(mEtype, data);
            mAdapter = new LearningReportDataContentAdapter(LearningDataContentActivity.this, parse);
            mLv.setAdapter(mAdapter);
        }catch (Exception e){
            AeduToastUtil.show(e.toString());
        }
    }
}
