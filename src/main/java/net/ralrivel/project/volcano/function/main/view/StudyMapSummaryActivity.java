/*
 * Shows the introduction of a study map as HTML in a Tencent X5 WebView. It reads projectId from
 * the intent and asks the presenter for the map info. getSummarySucc either renders the returned
 * HTML or shows the no-data layout when the result is null or empty. loadFailed closes the loading
 * dialog and shows the presenter's message.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.CourseListEntity;
import net.ralrivel.project.corelib.entity.MapInfoEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.IStudyMapSummaryPresenter;
import net.ralrivel.project.volcano.function.main.presenter.StudyMapSummaryPresenter;

/*
 *  课程地图简介
 */
public class StudyMapSummaryActivity extends MainframeActivity<IStudyMapSummaryPresenter> implements IStudyMapSummaryView{
    private WebView mSummaryWv;  //课程地图简介
    private RelativeLayout mNodataRl; //没有数据的显示布局
    private String mProjectId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_map_summary);
        setHeaderTitle("简介");
        PiwikUtil.screen("学习地图/简介");
        initView();
    }

    private void initView() {
        mSummaryWv=(WebView)findViewById(R.id.wv_study_map_summary);
        mSummaryWv.setWebChromeClient(new WebChromeClient());
        mSummaryWv.setWebViewClient(new WebViewClient());
        // Sets the fallback encoding for content that declares none; loadData below also puts the
        // charset in its mime type.
        mSummaryWv.getSettings().setDefaultTextEncodingName("UTF-8");
        mNodataRl=(RelativeLayout)findViewById(R.id.rl_study_map_no_data);
        // Without a projectId no request is made, so neither the dialog nor the no-data layout
        // appears and the page stays blank.
        if(getIntent().getStringExtra("projectId") !=null){
            mProjectId=getIntent().getStringExtra("projectId");
            LoadingProgressDialog.showLoadingProgressDialog(StudyMapSummaryActivity.this);
            getPresenter().getSummary(mProjectId);
        }
    }

    @Override
    protected IStudyMapSummaryPresenter createPresenter() {
        return new StudyMapSummaryPresenter(this,this);
    }

    @Override
    public void getSummarySucc(MapInfoEntity entity) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A null entity and an empty mapInfo both end with the no-data layout shown and the
        // WebView left unloaded.
        if(entity ==null){
            mNodataRl.setVisibility(View.VISIBLE);
            return;
        }
        if(AeduStringUtil.isEmpty(entity.getMapInfo())){
            mNodataRl.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden explicitly so the no-data layout does not stay up once content is available.
        mNodataRl.setVisibility(View.GONE);
        String data=entity.getMapInfo();
        // The HTML string is loaded directly, with no base URL, and its charset is given in the
        // mime type.
        mSummaryWv.loadData(data,"text/html; charset=UTF-8",null);
    }

    @Override
    public void loadFailed(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        // Unlike the stage list screen, every failure message is shown here, including an unknown
        // error.
        AeduToastUtil.show(msg);
    }

    @Override
    public void loadCollectionListSuc(CourseListEntity courseListEntity) {

    }

    @Override
    public void removeCollectionSucc() {

    }

    @Override
    public void onGetCoursePermissionSucc(CourseListEntity.PaginateDataBean item, int pos) {

    }

    @Override
    public void onGetCoursePermissionFailed(String error) {

    }

    @Override
    public void noDataLayout() {

    }
}
