/*
 * Shows the result of a vote in a ViewPager that holds a single result fragment. The data comes
 * from a JSON string in the intent extras, parsed with Gson, or else from a presenter request
 * keyed by project, train and task ids; both paths end in initData, which stores the entity and
 * builds the fragment list and adapter. initView runs before either path, because it reads the
 * catalogue flag and wires the show-all icon, which opens ProjectShowAllCatalogueActivity with
 * project data copied from the intent. The activity listens on the event bus from onCreateAfter
 * until onDestroy and closes itself on event 53.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.vote.VoteGetResultEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteResultActivityPresenter;
import net.ralrivel.project.volcano.function.vote.presenter.impl.VoteResultActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteResultActivityView;

/**
 * Description： 投票结果
 **/
public class VoteResultActivity extends MainframeActivity<IVoteResultActivityPresenter> implements IVoteResultActivityView {

    private ViewPager mVp;
    private List<Fragment> fragmentList;
    private VoteResultPagerAdapter mAdapter;
    private int mModuleType;
    private VoteGetResultEntity mEntity;
    private ImageView mShowAllIv;
    private boolean mFromProjectCata = false;
    private ProjectBasicEntity mProjectBasicEntity;
    private String mProjectId = "";
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected IVoteResultActivityPresenter createPresenter() {
        return new VoteResultActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_project_vote_result);
        setHeaderTitle("投票结果");
        // 开始监听
        EventBusController.register(this);
        initView();

        //如果有传递进来的页面数据，就直接使用，不请求接口
        if (getIntent().hasExtra("jsonData")) {
            VoteGetResultEntity voteGetResultEntity = null;
            // A parse failure is swallowed here and leaves the entity null, so the null check
            // below covers both bad JSON and a null result.
            try {
                voteGetResultEntity = GsonUtil.fromJson(getIntent().getStringExtra("jsonData"), VoteGetResultEntity.class);
            } catch (Exception e) {
                //解析异常
            }
            if (voteGetResultEntity == null) {
                AeduToastUtil.show("数据解析异常");
                return;
            }

            // Only "jsonData" is read on this path, so mModuleType keeps its field value when
            // initFragment passes it to the fragment.
            initData(voteGetResultEntity);
            return;
        }

        getUrlData();
    }

    /**
     * 从接口获取数据
     */
    private void getUrlData() {
        showProgressDialog();

        String projectId = getIntent().getStringExtra("projectId");
        String trainId = getIntent().getStringExtra("trainId");
        String trainTaskId = getIntent().getStringExtra("trainTaskId");
        String taskId = getIntent().getStringExtra("taskId");
        // If the intent has no "type" extra, the module type defaults to 1.
        mModuleType = getIntent().getIntExtra("type", 1);
        getPresenter().getVoteResult(UserManager.getInstance().getCurrentUser().getId(), projectId, trainId, trainTaskId, taskId, mModuleType);
    }


    private void initView() {
        mVp = (ViewPager) findViewById(R.id.vp_vote_result_activity);
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);
        // This is false when the extra is absent, which hides the show-all icon.
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // If a cast of an extra fails, the exception is logged and the icon keeps whatever
        // visibility the layout gave it.
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectId = getIntent().getStringExtra("projectId");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");

                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is attached in every case, but the icon can only be tapped when the
        // catalogue flag made it visible, and only then are the project fields filled.
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteResultActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mProjectBasicEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                // currentId is read from the intent at click time rather than stored in a field.
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // The list is rebuilt on each call, so calling initData again replaces the pager's adapter
        // with a new single-page one.
        fragmentList = new ArrayList<>();

        VoteSingleNormalResultFragment normalResultFragment = new VoteSingleNormalResultFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the whole result entity as a Serializable under "data" and the module
        // type under "type".
        bundle.putSerializable("data", mEntity);
        bundle.putInt("type", mModuleType);
        normalResultFragment.setArguments(bundle);
        fragmentList.add(normalResultFragment);

        mAdapter = new VoteResultPagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(mAdapter);
    }

    @Override
    public void showStringToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(VoteResultActivity.this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(VoteGetResultEntity entity) {
        // A null entity only closes the loading dialog, so no adapter is set and the pager stays
        // empty.
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }

        mEntity = entity;
        initFragment();
    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // Only arg1 53 is handled and closes the screen; every other event is ignored.
        switch (busEvent.arg1) {
            case 53:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消监听
        EventBusController.unregister(this);
    }

    class VoteResultPagerAdapter extends FragmentPagerAdapter {

        public VoteResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragmentList is still null or empty, and its size otherwise, which
            // is 1 after initFragment.
            return fragmentList != null && fragmentList.size() > 0 ? fragmentList.size() : 0;
        }
    }
}
