/*
 * Shows one offline activity: its name, an HTML summary in a WebView, and either a score or a
 * not-reviewed text. onCreateAfter reads the IDs and the module type from the launching intent;
 * onStart builds the query from them and asks the presenter, which later calls initData. When the
 * screen is opened from a project catalogue, a show-all icon appears that reopens the full
 * catalogue with the project data passed in. The screen also closes itself when a certain
 * event-bus event arrives.
 */
package net.ralrivel.project.volcano.function.offlineactivity.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineActivityEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.offlineactivity.presenter.IOfflineActivityPresenter;
import net.ralrivel.project.volcano.function.offlineactivity.presenter.OfflineActivityPresenter;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;

public class OfflineActivityActivity  extends MainframeActivity<IOfflineActivityPresenter> implements IOfflineActivityView {
    @BindView(R.id.tv_activity_name)
    TextView mTvActivityName;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    private ModuleTypeEnum mFromModule;
    //是否点击项目任务点进入
    private boolean mFromProjectCata = false;
    //显示全部
    @BindView(R.id.iv_project_detail_show_all)
    ImageView mShowAllIv;
    //项目最基本信息（目录完整信息）
    private ProjectBasicEntity mEntity;
    //项目进入信息
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_offline_activity);
        setHeaderTitle("平时作业");
        mTvHeaderTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        // Binding must follow setContentView so the annotated views exist; mShowAllIv is used just
        // below.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onBusEvent receives events while the
        // activity is alive.
        EventBusController.register(this);
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mFromModule = (ModuleTypeEnum)getIntent().getSerializableExtra("moduleType");
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);

        // Guards the casts of the serializable extras. If one fails, the stack trace is printed
        // and the icon keeps its layout visibility.
        try {
            if (mFromProjectCata) {
                mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is set in every case, but while the icon is GONE it cannot be tapped.
        // currentId is forwarded straight from the launching intent.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OfflineActivityActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected IOfflineActivityPresenter createPresenter() {
        return new OfflineActivityPresenter(this, this);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the data is reloaded after the user returns from another screen
        // such as the catalogue. Missing extras go into the map as null values.
        super.onStart();
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUser().getId());
        params.put("projectId", mProjectId);
        params.put("trainId", mTrainId);
        params.put("trainTaskId", mTrainTaskId);
        params.put("taskId", mTaskId);
        // mFromModule is null when the intent had no moduleType extra.
        getPresenter().loadData(params, mFromModule);
    }

    @Override
    public void initData(OfflineActivityEntity entity) {
        // A null entity leaves the views as they are.
        if (entity != null) {
            mTvActivityName.setText(entity.getEname());
            // The summary is rendered as HTML with the given MIME type.
            mWvContent.loadData(entity.getSummary(), "text/html;charset=UTF-8", null);
            int reviewed = entity.getReviewed();
            // The score is formatted into the score string only when reviewed equals
            // BooleanEnum.True's value; any other value shows the other string resource.
            if (reviewed == BooleanEnum.True.getValue()) {
                mTvScore.setText(String.format(getString(R.string.res_app_offline_activity_score), entity.getScore()));
            } else {
                mTvScore.setText(getString(R.string.res_app_offline_activity_uncomment_state));
            }
        }
    }

    @Override
    public void initFail(String result) {

    }

    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event) {
        // 收到事件 53 时关闭页面
        if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusController.unregister(this);
    }
}
