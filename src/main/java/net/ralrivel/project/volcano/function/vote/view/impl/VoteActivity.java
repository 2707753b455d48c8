/*
 * Shows a single vote inside a ViewPager that holds one page. onCreateAfter reads the intent
 * extras. It then either parses a vote entity passed as JSON and hands it straight to
 * initVoteData, or shows a loading dialog and asks the presenter to load the vote, using either a
 * pop-task id or the user, project, train and task ids. initVoteData adjusts the entity's state
 * from the extras, picks a letter or a normal vote fragment from maxChoose and etype, and shows
 * it. A bus event with arg1 53 closes the activity, and onDestroy posts a task-list refresh and
 * unregisters from the bus.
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
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.VoteGetDataAllEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteActivityPresenter;
import net.ralrivel.project.volcano.function.vote.presenter.impl.VoteActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteActivityView;

/**
 * 选择投票类型
 */
public class VoteActivity extends MainframeActivity<IVoteActivityPresenter> implements IVoteActivityView {
    /**
     * Both come from the "resultType" and "openResult" extras and default to 0. When openResult is
     * 2 and resultType is not 2, initVoteData sets the entity's state to 1.
     */
    private int mResultType = 0;
    private int mOpenResult = 0;
    /**
     * Taken from the "type" extra, or -1 when it is missing. It is passed to the presenter and to
     * the fragment as "type".
     */
    private int mModuleType;
    private ViewPager mVp;
    /**
     * Stays null until initVoteData runs, so until then the adapter reports zero pages. After that
     * it holds exactly one fragment.
     */
    private List<Fragment> mFragmentList;
    private VotePagerAdapter mAdapter;
    private BaseFragment mShowFragment;
    private ImageView mShowAllIv;
    private ProjectBasicEntity mProjectBasicEntity;
    /**
     * These fields are filled only when the "isFromProjectCatalogue" extra is true. They are
     * forwarded to the catalogue screen by the show-all icon.
     */
    private boolean mFromProjectCata = false;
    private String mProjectId = "";
    private ProjectEnterEntity mProjectEnterEntity;
    /**
     * Passed as the first argument to the two-argument votePGetUrlData when a "popTaskId" extra is
     * present.
     */
    private static final String POP_TASK_TYPE_VOTE = "2";
    @Override
    protected IVoteActivityPresenter createPresenter() {
        return new VoteActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_project_vote);
        setHeaderTitle("投票");
        EventBusController.register(this);
        mModuleType = getIntent().getIntExtra("type", -1);
        // Must run before either data path, because initVoteData calls setAdapter on mVp, and on
        // the JSON path initVoteData runs synchronously just below.
        initView();

        mResultType = getIntent().getIntExtra("resultType", 0);
        mOpenResult = getIntent().getIntExtra("openResult", 0);

        // The JSON path sends no request and never shows the loading dialog.
        if (getIntent().hasExtra("jsonData")) {
            VoteGetDataAllEntity voteActivityEntity = null;
            try {
                // Parse errors are swallowed here, leaving the entity null so that the check below
                // handles them.
                voteActivityEntity = GsonUtil.fromJson(getIntent().getStringExtra("jsonData"), VoteGetDataAllEntity.class);
            } catch (Exception e) {

            }
            // With no entity, the activity stays open with an empty pager and shows only a toast.
            if (voteActivityEntity == null) {
                AeduToastUtil.show("数据解析异常");
                return;
            }
            initVoteData(voteActivityEntity);
        } else {
            getUrlData();
        }
    }

    private void getUrlData() {
        // initVoteData dismisses this dialog on success, and its null branch cancels it too.
        showProgressDialog();
        String projectId = getIntent().getStringExtra("projectId");
        String trainId = getIntent().getStringExtra("trainId");
        String trainTaskId = getIntent().getStringExtra("trainTaskId");
        String taskId = getIntent().getStringExtra("taskId");
        //获取弹题质询参数
        if(getIntent().hasExtra("popTaskId")) {
            String popTaskId = getIntent().getStringExtra("popTaskId");
            // On this path only popTaskId is sent. The project, train and task ids read above are
            // not used.
            getPresenter().votePGetUrlData(POP_TASK_TYPE_VOTE, popTaskId);
        }else {
            getPresenter().votePGetUrlData(UserManager.getInstance().getCurrentUser().getId(), projectId, trainId, trainTaskId, taskId, mModuleType);
        }

    }

    private void initView() {
        mVp = (ViewPager) findViewById(R.id.vp_vote_activity);
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);

        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // Catches failures of the Serializable casts. The click listener below is still set in
        // every case.
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectId = getIntent().getStringExtra("projectId");
                mProjectEnterEntity= (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached even when the icon is hidden. The fields it forwards are null
        // unless the activity was opened from the catalogue.
        mShowAllIv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mProjectBasicEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initVoteData(VoteGetDataAllEntity entity) {
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            AeduToastUtil.show("投票数据获取失败");
            return;
        }
        // The "isEnded" extra defaults to 2, so only an explicit 1 has an effect. For example,
        // isEnded 1 with state 0 becomes state 2, and any other state is left as it is.
        if (1 == getIntent().getIntExtra("isEnded", 2)) {
            if (entity.getState() == 0)
                entity.setState(2);
        }
        // Runs after the isEnded step and overrides it. For example, isEnded 1 and state 0 give 2,
        // and then openResult 2 with resultType 0 gives 1.
        if (2 == mOpenResult) {
            if (mResultType != 2) {
                entity.setState(1);
            }
        }
        // The fragment is chosen as follows. maxChoose 0 picks the letter fragment only when etype
        // is 1. maxChoose 1, or any negative value since 1 >= x holds, picks the letter fragment.
        // maxChoose 2 or more picks the normal fragment. For example, maxChoose 3 gives normal and
        // maxChoose -1 gives letter.
        if (entity.getMaxChoose() == 0) {
            if (1 == entity.getEtype()) {
                //有字母
                mShowFragment = new VoteSingleLetterFragment();
            } else {
                mShowFragment = new VoteSingleNormalFragment();
            }
        } else if (1 >= entity.getMaxChoose()) {
            //有字母
            mShowFragment = new VoteSingleLetterFragment();
        } else {
            mShowFragment = new VoteSingleNormalFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        // The int is autoboxed to an Integer and stored as a Serializable, not with putInt.
        bundle.putSerializable("maxChoose", entity.getMaxChoose());
        bundle.putInt("type", mModuleType);
        bundle.putString("voteId", entity.getId());
        // popTaskId is forwarded only when present, so the fragment can tell the pop-task flow
        // apart.
        if (getIntent().hasExtra("popTaskId")) {
            bundle.putString("popTaskId", getIntent().getStringExtra("popTaskId"));
        }
        mShowFragment.setArguments(bundle);

        // Each call builds a new list and a new adapter, replacing whatever the pager showed
        // before.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mShowFragment);

        mAdapter = new VotePagerAdapter(getSupportFragmentManager());
        mVp.setAdapter(mAdapter);
        dismissProgressDialog();
    }

    @Override
    public void showUrlErrorToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void dismissProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * Reads the outer mFragmentList on every call, so it sees whatever list initVoteData last
     * assigned.
     */
    class VotePagerAdapter extends FragmentPagerAdapter {
        public VotePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null || mFragmentList.size() <= 0 ? 0 : mFragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not a vote was loaded.
        DBus.notify("REFRESH_TOP_TASK_LIST");
        EventBusController.unregister(this);
        super.onDestroy();
    }
    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event){
        // Every other event is ignored.
        if (event.arg1 == 53) {
            finish();
        }
    }
}
