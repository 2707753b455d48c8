/*
 * Shows the batches of a face-to-face course or project so the user can pick one, then confirms
 * the pick and returns it to the caller. onCreateAfter reads the intent extras, asks the presenter
 * for the batch list and wires the confirm button. The presenter answers through the
 * IOfflineProjectActivityView callbacks. Tapping a row stores that row's id and name in mBatchId
 * and mBatchName and marks only that row selected. The confirm button sends them with mUserId and
 * mCourseId to confirmBatch. On confirmFaceBatchSucc the launching intent goes back with RESULT_OK
 * and the screen closes.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FaceCourseBatchListItemEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.adapter.ClassesSelectAdapter;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectPresenter;
import net.ralrivel.project.volcano.function.project.offline.view.IOfflineProjectActivityView;

import org.json.JSONObject;

public class ClassesSelectActivity extends MainframeActivity<IOfflineProjectPresenter> implements IOfflineProjectActivityView {

    /**
     * Read from the "moduleType" extra in initView. Its value decides whether mTargetId takes the
     * project id or the course id.
     */
    private ModuleTypeEnum mModuleType;

    @BindView(R.id.xrv_classes_select_list)
    XRecyclerView mListRv;      // 列表区域
    @BindView(R.id.ll_no_data)
    RelativeLayout mNoDataLl;   // 无数据
    @BindView(R.id.rl_have_data)
    RelativeLayout mHasDataRl;  // 有数据
    @BindView(R.id.rl_view_group_confirm)
    RelativeLayout mConfirmRl;  // 确认更换 - 布局
    @BindView(R.id.btn_classes_select_confirm)
    Button mConfirmBtn;         // 确认更换 - 按钮


    /**
     * The "" defaults are overwritten in initView by whatever getStringExtra returns, which is
     * null when an extra is absent.
     */
    private String mCourseId = "";
    private String mProjectId = "";
    /**
     * Id sent with the batch-list request: mProjectId for MODULE_PROJECT, otherwise mCourseId.
     */
    private String mTargetId;
    /**
     * Read once when the activity is constructed, then reused for every confirmBatch call.
     */
    private String mUserId = UserManager.getInstance().getCurrentUserId();
    ClassesSelectAdapter mAdapter;
    /**
     * Id and name of the tapped batch. They stay "" until onItemClick fills them, and they are
     * what confirmFaceBatchSucc returns.
     */
    private String mBatchId = "";
    private String mCurrentBatchId = "";
    private String mBatchName = "";
    private boolean mIsSelectBatch = false;


    /**
     * Order matters. The layout must be set before ButterKnife.bind, binding must come before
     * initView touches mListRv, and initView must fill the id fields before loadData reads them.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_classes_select);
        setHeaderTitle("选择班次");
        ButterKnife.bind(this);
        initView();
        loadData();
        initClick();
    }

    private void initView() {
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        // With both gestures off, the list is filled only by onFaceBatchListSucc.
        mListRv.setPullRefreshEnabled(false);
        mListRv.setLoadingMoreEnabled(false);

        mModuleType = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        mCourseId = getIntent().getStringExtra("courseId");
        mProjectId = getIntent().getStringExtra("projectId");
        // Compares the numeric values of the enum. For example, MODULE_PROJECT targets mProjectId,
        // and any other type targets mCourseId.
        if (mModuleType.getValue() == ModuleTypeEnum.MODULE_PROJECT.getValue()) {
            mTargetId = mProjectId;
        } else {
            mTargetId = mCourseId;
        }
        mCurrentBatchId = getIntent().getStringExtra("currentBatchId");
        mIsSelectBatch = getIntent().getBooleanExtra("isReSelect", false);
    }

    /**
     * 网络请求数据
     */
    private void loadData() {
        // The request goes out when either id differs from "". A null id also counts as different,
        // because "".equals(null) is false.
        if (!"".equals(mCourseId) || !"".equals(mProjectId) ) {
            // The loading dialog opened here is cancelled in logOutSucc and logOutFail.
            LoadingProgressDialog.showLoadingProgressDialog(this);
            this.getPresenter().faceCourseDetailBatchList(mCourseId,mTargetId);
        }
    }

    private void initClick() {
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mBatchId stays "" until an item is tapped; the button is enabled only then.
                getPresenter().confirmBatch(mUserId,mCourseId,mBatchId);
            }
        });
    }

    /**
     * A null list shows the no-data view and returns. An empty but non-null list still shows the
     * list area with no rows. Each call builds a fresh adapter and click handler.
     */
    @Override
    public void onFaceBatchListSucc(List<FaceCourseBatchListItemEntity> mDataList) {
        if (mDataList == null) {
            mNoDataLl.setVisibility(View.VISIBLE);
            mHasDataRl.setVisibility(View.GONE);
            return;
        } else {
            mNoDataLl.setVisibility(View.GONE);
            mHasDataRl.setVisibility(View.VISIBLE);
        }
        mAdapter = new ClassesSelectAdapter(this, mDataList);
        mListRv.setAdapter(mAdapter);
        // 监听列表项点击
        mAdapter.setClick(new ClassesSelectAdapter.MallItemClick() {
            @Override
            public void onItemClick(int pos) {
                // Selection is exclusive. The loop selects the tapped index and clears every other
                // row; for example, tapping pos 2 of 4 leaves only row 2 selected.
                // notifyDataSetChanged then redraws all rows.
                if (mAdapter.getData() != null) {
                    mConfirmBtn.setEnabled(true);
                    mBatchId = mAdapter.getData().get(pos).getId();
                    mBatchName = mAdapter.getData().get(pos).getEname();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (pos == i) {
                            mAdapter.getData().get(i).setSelected(true);
                        } else {
                            mAdapter.getData().get(i).setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Reuses the launching intent as the result, so the caller gets back its own extras plus
     * needAudit, batchId and batchName.
     */
    @Override
    public void confirmFaceBatchSucc(int needAudit) {
        Intent intent = getIntent();
        intent.putExtra("needAudit",needAudit);
        intent.putExtra("batchId",  this.mBatchId);
        intent.putExtra("batchName",  this.mBatchName);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 注销成功时的回调方法
     */
    @Override
    public void logOutSucc() {
        // Closes the loading dialog, then repeats confirmBatch only when a batch has been picked,
        // that is, when mBatchId is not "".
        LoadingProgressDialog.cancelLoadingDialog();
        if (!"".equals(mBatchId)) {
            this.getPresenter().confirmBatch(mUserId,mCourseId,mBatchId);
        }
    }

    /**
     * 注销失败时的回调方法
     */
    @Override
    public void logOutFail(String msg) {
        LoadingProgressDialog.cancelLoadingDialog();
        AeduToastUtil.show(msg);
    }

    @Override
    protected IOfflineProjectPresenter createPresenter() {
        return new OfflineProjectPresenter(this, this);
    }

    @Override
    public void onStudyProjectSucc(OfflineProjectSummaryEntity pOfflineProjectSummaryEntity) {

    }

    @Override
    public void onStudyProjectFail(String pErrorMsg) {


    }


    /**
     * A null message switches to the no-data view. Any other message is only shown as a toast, and
     * the views stay as they are.
     */
    @Override
    public void onStudyProjectTemplateFail(String msg) {

        if (msg == null) {
            mNoDataLl.setVisibility(View.VISIBLE);
            mHasDataRl.setVisibility(View.GONE);
        } else {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void onStudyProjectTemplateSucc(JSONObject entity) {

    }
}
