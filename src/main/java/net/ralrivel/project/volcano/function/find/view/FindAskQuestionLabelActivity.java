/*
 * Lets the user pick up to five category labels from a paged grid and returns the chosen label
 * names to the calling screen. Names the caller already chose arrive in the "selectedDataList"
 * extra, and each loaded page marks items checked where their ename matches one of them. Taps
 * toggle an item's check flag and keep yetSelectedNum in step, which also sets the Complete
 * button's color. Complete reads the checked items of the currently held entity and returns their
 * names with result code 300.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelEntity;
import net.ralrivel.project.corelib.entity.FindAddQuestionLabelInfoEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindAskQuestionLabelActivityPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAskQuestionLabelActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAskQuestionLabelAdapter;

/**
 * 类描述：提问，发起回答，选择标签
 */
public class FindAskQuestionLabelActivity extends MainframeActivity<IFindAskQuestionLabelActivityPresenter> implements IFindAskQuestionLabelActivityView{
    private XRecyclerView mRc;
    private Button mComplete;

    private FindAskQuestionLabelAdapter mAdapter;
    /**
     * mCheckData gathers names only when Complete is pressed; mSelectedDataList holds the caller's
     * names and shrinks as the user unchecks them.
     */
    private List<String> mCheckData,mSelectedDataList = new ArrayList<>();
    private int mPageNo;
    /**
     * Latest page result; its items carry the check flags and it is null until the first load.
     */
    private FindAddQuestionLabelEntity mLabelEntity;

    @Override
    protected IFindAskQuestionLabelActivityPresenter createPresenter() {
        return new FindAskQuestionLabelActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_find_ask_question_label);
        setHeaderTitle("选择分类标签");
        PiwikUtil.screen("发现/问答/选择分类标签");
        initView();
    }

    private void initView(){
        // The caller must supply this extra, because its size is read on the next line.
        mSelectedDataList = (List<String>) getIntent().getSerializableExtra("selectedDataList");
        // The count starts at the number of preselected names, whether or not they all appear on a
        // loaded page.
        yetSelectedNum = mSelectedDataList.size();
        mRc = (XRecyclerView)findViewById(R.id.rc_find_label_activity_list);
        mComplete = (Button) findViewById(R.id.btn_find_label_activity_complete);
        mCheckData = new ArrayList<>();
        if (mSelectedDataList.size() > 0) {
            mComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_orange_shape));
        }
        initAdapter();
        initOnClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPageNo = 1;
        mRc.setNoMore(false);
        // Page 1, 60 labels per page, false for not appending; running in onStart rebuilds the
        // checks from mSelectedDataList each time the screen returns.
        getPresenter().getLabelUrlData(mPageNo,60,false);
    }

    /**
     * Count of checked labels; taps keep it between zero and five, starting from the preselected
     * count.
     */
    int yetSelectedNum = 0;

    private void initOnClick(){
        mAdapter.setClick(new FindAskQuestionLabelAdapter.OnLabelClick() {
            @Override
            public void onItemClick(int pos) {
                if (mLabelEntity.getPaginateData().get(pos).isCheck()){
                    mLabelEntity.getPaginateData().get(pos).setCheck(false);
                    yetSelectedNum -= 1;
                    // Unchecking removes from mSelectedDataList the name of the unchecked label.
                    // This stops initUrlData from re-checking that label on the next load.
                    for (int j = 0; j < mSelectedDataList.size(); j++) {
                        if (mSelectedDataList.get(j).equals(mLabelEntity.getPaginateData().get(pos).getEname())) {
                            mSelectedDataList.remove(j);
                            j--;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }else{
                    // With five checked, a sixth tap only shows the toast and leaves every flag
                    // unchanged.
                    if(yetSelectedNum>=5){
                        AeduToastUtil.show("最多选择五项");
                    }else{
                        mLabelEntity.getPaginateData().get(pos).setCheck(true);
                        yetSelectedNum = yetSelectedNum+1;
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Orange means at least one label is checked, gray means none.
                if (yetSelectedNum > 0){
                    mComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_orange_shape));
                }else{
                    mComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_gray_shape));
                }
                Log.e("num","== "+yetSelectedNum);
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                getPresenter().getLabelUrlData(mPageNo,60,false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // Stops past the last page without a request. For example, with 3 total pages,
                // moving from page 3 to 4 sets no-more; the last page itself is still fetched.
                if (mPageNo > mLabelEntity.getTotalPages()){
                    mPageNo = mLabelEntity.getTotalPages();
                    mRc.setNoMore(true);
                }else{
                    mRc.setNoMore(false);
                    getPresenter().getLabelUrlData(mPageNo,60,true);
                }
            }
        });
        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check sits in the loop condition, so before any data loads the loop
                // runs zero times and the "at least one" toast appears.
                for (int i=0;mLabelEntity != null && i<mLabelEntity.getPaginateData().size();i++){
                    if (mLabelEntity.getPaginateData().get(i).isCheck()){
                        mCheckData.add(mLabelEntity.getPaginateData().get(i).getEname());
                    }
                }
                if (mCheckData.size() > 0){
                    Intent getResult = new Intent();
                    getResult.putStringArrayListExtra("checkData", (ArrayList<String>) mCheckData);
                    // The caller tells this result apart by code 300 and reads the names from
                    // "checkData".
                    setResult(300, getResult);
                    finish();
                }else{
                    showStringToast("至少选择一项");
                }
            }
        });
    }

    private void initAdapter(){
        mAdapter = new FindAskQuestionLabelAdapter(this);
        // Labels are laid out four per row.
        mRc.setLayoutManager(new GridLayoutManager(this, 4));
        mRc.setLoadingMoreProgressStyle(22);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(false);
        mRc.setLimitNumberToCallLoadMore(30);
        mRc.setAdapter(mAdapter);
    }

    @Override
    public void showStringToast(String msg) {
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

    @Override
    public void initUrlData(FindAddQuestionLabelEntity entity) {
        // Replaces the previous entity, so Complete and the tap handler see only the items of the
        // latest result.
        mLabelEntity = entity;
        // Marks every item whose name matches a still-selected name, so checks survive reloads.
        if (mSelectedDataList != null && mSelectedDataList.size()>0) {
            for (int i = 0; i < mLabelEntity.getPaginateData().size(); i++) {
                for (int j = 0; j < mSelectedDataList.size(); j++) {
                    if (mSelectedDataList.get(j).equals(mLabelEntity.getPaginateData().get(i).getEname())) {
                        mLabelEntity.getPaginateData().get(i).setCheck(true);
                    }
                }
            }
        }
        mAdapter.initAdapter(mLabelEntity.getPaginateData());
        // Ends the loading indicator started by a scroll or refresh.
        mRc.refreshComplete();
    }
}
