/*
 * Shows the page opened before a vote: it displays the vote's time window and a join button.
 * onCreateAfter sets the layout, registers on the event bus and wires the views. It then reads the
 * ids from the intent and asks the presenter for the time window by task id, which
 * sendVoteDataTime formats into the time text. Pressing join either opens the vote action with the
 * JSON data passed in, or asks the presenter to check the vote. checkVoteResult then opens the
 * vote action with the ids and finishes this page. A bus event with arg1 53 also closes it.
 */
package net.ralrivel.project.volcano.function.vote.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.eventbus.Subscribe;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.CommonVoteMiddleEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;
import net.ralrivel.project.volcano.function.vote.presenter.IVoteMiddleActivityPresenter;
import net.ralrivel.project.volcano.function.vote.presenter.impl.VoteMiddleActivityPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteMiddleActivityView;

/**
 * 投票中间页
 */
public class VoteMiddleActivity extends MainframeActivity<IVoteMiddleActivityPresenter> implements IVoteMiddleActivityView{
    private RelativeLayout mJoinVote;
    private TextView mTime;
    /**
     * Filled from the intent extras in getVoteData and null when an extra is missing. They are
     * sent with the check request and forwarded in checkVoteResult.
     */
    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    private int mType;
    private ImageView mShowAllIv;
    private ProjectBasicEntity mProjectBasicEntity;
    private boolean mFromProjectCata=false;
    private ProjectEnterEntity mProjectEnterEntity;

    @Override
    protected IVoteMiddleActivityPresenter createPresenter() {
        return new VoteMiddleActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("投票");
        setContentView(R.layout.activity_vote_middle);
        EventBusController.register(this);
        // Looks up mTime before getVoteData sends the time request, because sendVoteDataTime
        // writes its result into mTime.
        initView();
        getVoteData();
    }

    private void getVoteData() {
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId =  getIntent().getStringExtra("trainTaskId");
        mTaskId =  getIntent().getStringExtra("taskId");
        // Defaults to -1 and is forwarded unchanged as "type" in checkVoteResult.
        mType =  getIntent().getIntExtra("type",-1);
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);

        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // Catches failures of the Serializable casts. The click listener below is still set either
        // way.
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity= (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached even while the icon is hidden. When the page was not opened from the catalogue,
        // the forwarded entities are null.
        mShowAllIv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteMiddleActivity.this, ProjectShowAllCatalogueActivity.class);
                intent.putExtra("projectBasicEntity", mProjectBasicEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });

        // Only the task id is sent for the time window.
        getPresenter().getVoteTime(mTaskId);
    }

    private void initView(){
        mTime = (TextView) findViewById(R.id.tv_vote_middle_vote_time);
        mJoinVote = (RelativeLayout) findViewById(R.id.rl_vote_middle_vote_join);
        initOnClick();
    }

    private void initOnClick(){
        mJoinVote.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // With JSON data the vote page opens at once and the check request below is not
                // sent.
                if (getIntent().hasExtra("jsonData")){
                    Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                    intent.putExtra("jsonData", getIntent().getStringExtra("jsonData"));
                    startActivity(intent);
                    return;
                }
                // Sends the current user with the project, train and task ids. trainTaskId is not
                // part of the check, but checkVoteResult still forwards it.
                getPresenter().getVoteCheck(getCurrentUserId(),mProjectId,mTrainId,mTaskId);
            }
        });
    }

    @Override
    public void showStringToast(String s) {
        AeduToastUtil.show(s);
    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void sendVoteDataTime(CommonVoteMiddleEntity result) {
        // A null result leaves the time text unchanged.
        if (result != null){
            String startTime="";
            String endTime="";
            // Null times are turned into "" so that the branches below only need to tell empty
            // from non-empty.
            if (result.getStartTime()==null){
                startTime="";
            }else {
                startTime=result.getStartTime();
            }
            if (result.getEndTime()==null){
                endTime="";
            }else {
                endTime=result.getEndTime();
            }
            // The boolean & evaluates both sides but gives the same result as &&. For example,
            // start "" and end "" give 无限制, while start "" and end "X" give "无限制 ~ X".
            if (("").equals(startTime)&(("").equals(endTime))){
                mTime.setText("无限制");
            }else if (("").equals(startTime)&(!("").equals(endTime))){
                mTime.setText("无限制 ~ "+endTime);
            }else if ((!("").equals(startTime))&(("").equals(endTime))){
                mTime.setText(startTime+" ~ 无限制");
            }else {
                mTime.setText(startTime + " ~ " + endTime);
            }
        }
    }

    @Override
    public void checkVoteResult(int isSuccess) {
        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("trainId", mTrainId);
        intent.putExtra("trainTaskId", mTrainTaskId);
        intent.putExtra("taskId", mTaskId);
        intent.putExtra("type", mType);
        startActivity(intent);
        // Finishing here also triggers onDestroy's refresh notification.
        finish();
    }
    @Subscribe
    @Override
    public void onBusEvent(EventBusController.BusEvent event){
        // Every other event is ignored.
        if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, including right after checkVoteResult opens the vote page.
        DBus.notify("REFRESH_TOP_TASK_LIST");
        EventBusController.unregister(this);
        super.onDestroy();
    }
}
