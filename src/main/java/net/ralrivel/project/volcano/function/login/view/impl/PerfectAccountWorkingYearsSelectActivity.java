/*
 * Shows a one-choice "working years" picker and returns the choice to the screen that opened it.
 * The option list and any earlier selection come from the launching Intent, and options whose
 * content matches an earlier selection are pre-checked. Each tap toggles an option's check flag
 * and adds it to or removes it from mSelectedList, so the two lists stay in step. A tap that would
 * leave more than mMaxChoose options checked is undone. Save returns mSelectedList to the caller,
 * and back returns nothing. The view must be bound before the Intent is read, because the title
 * text is set while the Intent data is loaded.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.adapter.EcologySelectAdapter;

public class PerfectAccountWorkingYearsSelectActivity extends MainframeActivity<IRegisterActivityPresenter> implements IRegisterActivityView,View.OnClickListener {
    @BindView(R.id.ecology_select_lv)
    ListView mEcologySelectLv;
    @BindView(R.id.rl_select_ecology_back)
    RelativeLayout mBackRl;
    @BindView(R.id.rl_select_ecology_save)
    RelativeLayout mSaveRl;
    @BindView(R.id.tv_perfect_account_select_ecology)
    TextView mSelectTitleTv;
    private EcologySelectAdapter mAdapter;
    private List<EcologySelectEntity> mInitEcologyList;
    private List<EcologySelectEntity> mSelectedList;
    private int mType;

    /**
     * Cap on checked options; with 1, checking a second option is rejected and reverted in
     * saveVoteClick.
     */
    private static final int mMaxChoose = 1;//默认最多可选的数目
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("渠道类型");
        // The shared header is hidden because this layout draws its own back and save bars.
        mLayoutHeaderRoot.setVisibility(View.GONE);
        setContentView(R.layout.activity_perfect_account_select_ecology);
        // Binding has to follow setContentView and precede initIntentAndData, which writes to
        // mSelectTitleTv.
        ButterKnife.bind(this);
        initIntentAndData();
        initView();


    }

    private void initIntentAndData() {
        mInitEcologyList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        mType = getIntent().getIntExtra("type",1);
        mSelectTitleTv.setText("工作年限");
        // Each list is replaced only when its extra is present, so both stay non-null, empty lists
        // when the extras are absent.
        if ((List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList") != null){
            mInitEcologyList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList");
        }if ((List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList") != null){
            mSelectedList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList");
        }


    }

    private void initView() {
        // With no options, no adapter is set, so the list stays blank and no tap callback can
        // fire.
        if (mInitEcologyList == null){
            return;
        }
        if (mInitEcologyList.size() == 0){
            return;
        }
        // Earlier selections are matched to options by content string, not by object identity, so
        // objects read back from the Intent still check the right rows; every option sharing that
        // content gets checked.
        if (mSelectedList != null && mSelectedList.size() > 0){
            for (int i = 0; i < mSelectedList.size(); i++) {
                for (int j = 0; j < mInitEcologyList.size(); j++) {
                    if(mSelectedList.get(i).getContent().equals(mInitEcologyList.get(j).getContent())){
                        mInitEcologyList.get(j).setCheck(true);
                    }
                }
            }

        }
        mAdapter = new EcologySelectAdapter(this,mInitEcologyList);
        mEcologySelectLv.setAdapter(mAdapter);
        // 选中或者取消
        mAdapter.setNormalOnClick(new EcologySelectAdapter.NormalOnClick() {

            @Override
            public void saveVoteClick(int pos) {
                // The flag and mSelectedList are updated together so that save returns what the
                // rows show.
                if (mInitEcologyList.get(pos).isCheck()) {
                    // 已选中，取消选中
                    mInitEcologyList.get(pos).setCheck(false);
                    removeSelectList(pos,mInitEcologyList);

                } else {
                    // 未选中，选中
                    mInitEcologyList.get(pos).setCheck(true);
                    mSelectedList.add(mInitEcologyList.get(pos));
                }

                // The limit is checked against the flags on the displayed options, not against
                // mSelectedList's size.
                int checkNum = 0;
                for (int i = 0; i < mInitEcologyList.size(); i++) {
                    if (mInitEcologyList.get(i).isCheck()) {
                        checkNum++;
                    }
                }
                // Example: A is checked and the user taps B; B is checked and added, so checkNum
                // is 2, which is more than 1. The toast shows, and since B is now checked it is
                // unchecked and removed again, leaving only A.
                if (checkNum > mMaxChoose) {
                    AeduToastUtil.show("最多选择" + String.valueOf(mMaxChoose) + "项");
                    // 超出上限，撤销本次操作
                    if (mInitEcologyList.get(pos).isCheck()) {
                        mInitEcologyList.get(pos).setCheck(false);
                        removeSelectList(pos,mInitEcologyList);

                    } else {
                        mInitEcologyList.get(pos).setCheck(true);
                        mSelectedList.add(mInitEcologyList.get(pos));
                    }
                    // Refresh before the early return so the reverted row is redrawn.
                    mAdapter.notifyDataSetChanged();
                    return;
                }

                mAdapter.notifyDataSetChanged();


            }
            @Override
            public void votePicClick(int pos) {

            }
        });
    }

    /**
     * Removes the selected entries whose content equals that of list.get(pos), matching by content
     * just as the pre-check loop does.
     */
    private void removeSelectList(int pos, List<EcologySelectEntity> list) {
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getContent().equals(list.get(pos).getContent())){
                mSelectedList.remove(i);
            }
        }
    }

    @OnClick({R.id.rl_select_ecology_back, R.id.rl_select_ecology_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Back finishes without calling setResult, so the caller gets no "ecologyselected"
            // data.
            case R.id.rl_select_ecology_back:
                finish();
                break;
            case R.id.rl_select_ecology_save:
                Intent intent = new Intent();
                // The caller reads the chosen options under "ecologyselected" together with
                // RESULT_OK.
                intent.putExtra("ecologyselected", (Serializable)mSelectedList);
                setResult(RESULT_OK,intent);
                finish();
                break;


        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected IRegisterActivityPresenter createPresenter() {
        return null;
    }

    /**
     * These IRegisterActivityView callbacks have empty bodies, so calling them has no effect on
     * this screen.
     */
    @Override
    public void registerIsOpen(boolean isState) {

    }

    @Override
    public void showRemindDialog(String msg, boolean isState) {

    }

    @Override
    public void showStringToast(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void mobileAvailable(String msg, boolean isAvailable) {

    }

    @Override
    public void checkCompanyList(List<CheckCompanyEntity> list) {

    }

    @Override
    public void getUserState(CheckUserStateEntity entity) {

    }

    @Override
    public void getAreaAndUserTags(AreaAndUserTagsEntity entity) {

    }

    @Override
    public void saveUserElite() {

    }
}
