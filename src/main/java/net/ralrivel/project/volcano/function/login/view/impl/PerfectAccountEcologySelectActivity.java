/*
 * Lets the user pick up to ten entries from a list passed in by the caller and returns the picks
 * as the activity result. The intent supplies the full list, the previously chosen entries and a
 * type that picks the title. On start, entries whose content matches a previously chosen one are
 * marked checked. Each tap toggles an entry and adds it to or removes it from the selected list,
 * and a tap that would push the count past ten is undone with a toast. Save returns the selected
 * list under the key ecologyselected with RESULT_OK, while back finishes without setting a result.
 */
package net.ralrivel.project.volcano.function.login.view.impl;

import android.app.Activity;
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
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.presenter.IRegisterActivityPresenter;
import net.ralrivel.project.volcano.function.login.view.EcologySelectEntity;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;
import net.ralrivel.project.volcano.function.login.view.adapter.EcologySelectAdapter;

/**
 *
 * 渠道选择Activity
 *
 */

public class PerfectAccountEcologySelectActivity extends MainframeActivity<IRegisterActivityPresenter> implements IRegisterActivityView, View.OnClickListener {

    @BindView(R.id.rl_select_ecology_back)
    RelativeLayout mBackRl;
    @BindView(R.id.rl_select_ecology_save)
    RelativeLayout mSaveRl;
    @BindView(R.id.ecology_select_lv)
    ListView mEcologySelectLv;
    @BindView(R.id.tv_perfect_account_select_ecology)
    TextView mSelectTitleTv;

    private EcologySelectAdapter mAdapter;
    private List<EcologySelectEntity> mInitEcologyList;
    /**
     * Keeps the entries the user has picked. Entries added by taps are the same objects as in
     * mInitEcologyList, while those received from the intent are tied to it only by content.
     */
    private List<EcologySelectEntity> mSelectedList;
    private int mType;// 选择类型：渠道或职位
    // 最大可选10项
    private static final int mMaxChoose = 10;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {

        // setContentView and ButterKnife.bind have to run before initIntentAndData, since it
        // writes the title into a bound view.
        super.onCreateAfter(savedInstanceState);

        setHeaderTitle("渠道类型");
        mLayoutHeaderRoot.setVisibility(View.GONE);
        setContentView(R.layout.activity_perfect_account_select_ecology);
        ButterKnife.bind(this);

        // 初始化数据
        initIntentAndData();

        // 代码初始化
        initView();

    }

    private void initIntentAndData() {
        mInitEcologyList = new ArrayList<>();
        mSelectedList = new ArrayList<>();
        // Defaults to 1 when the extra is missing. When it equals BooleanEnum.True's value the
        // title reads 渠道类型, otherwise 职位.
        mType = getIntent().getIntExtra("type", 1);
        mSelectTitleTv.setText(BooleanEnum.True.getValue() == mType ? "渠道类型" : "职位");
        // Each list extra replaces the empty default only when present, so a missing extra leaves
        // an empty list rather than null.
        if (((List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList")) != null) {
            mInitEcologyList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("initEcologyList");
        }
        if (((List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList")) != null) {
            mSelectedList = (List<EcologySelectEntity>) getIntent().getSerializableExtra("selectEcologyList");
        }
    }

    private void initView() {
        // With no entries the adapter is never set, the list stays blank, and saving returns the
        // selected list exactly as received.
        if (mInitEcologyList == null) {
            return;
        }
        if (mInitEcologyList.size() == 0) {
            return;
        }
        if (mSelectedList != null && mSelectedList.size() > 0) {
            for (int i = 0; i < mSelectedList.size(); i++) {
                for (int j = 0; j < mInitEcologyList.size(); j++) {
                    // Matching is by content text, not identity, because the selected entries
                    // arrive as separate objects. Each match is marked, so duplicate content in
                    // the full list marks every copy.
                    if (mSelectedList.get(i).getContent().equals(mInitEcologyList.get(j).getContent())) {
                        mInitEcologyList.get(j).setCheck(true);
                    }
                }
            }
        }
        mAdapter = new EcologySelectAdapter(this, mInitEcologyList);
        mEcologySelectLv.setAdapter(mAdapter);

        mAdapter.setNormalOnClick(new EcologySelectAdapter.NormalOnClick() {
            @Override
            public void votePicClick(int position) {

            }

            @Override
            public void saveVoteClick(int position) {
                if (mInitEcologyList.get(position).isCheck()) {
                    mInitEcologyList.get(position).setCheck(false);
                    // 移除
                    removeSelectList(position, mInitEcologyList);
                } else {
                    mInitEcologyList.get(position).setCheck(true);
                    // 添加
                    mSelectedList.add(mInitEcologyList.get(position));
                }
                // The count comes from the check flags of the full list after the toggle, not from
                // mSelectedList.
                int checkNum = 0;
                for (int i = 0; i < mInitEcologyList.size(); i++) {
                    if (mInitEcologyList.get(i).isCheck()) {
                        checkNum++;
                    }
                }
                // Example: with 10 checked, tapping an unchecked entry makes 11. The branch below
                // sees that entry is now checked, unchecks it and removes it, so the count returns
                // to 10 and the toast explains why.
                if (checkNum > mMaxChoose) {
                    AeduToastUtil.show("最多选择" + String.valueOf(mMaxChoose) + "项");
                    if (mInitEcologyList.get(position).isCheck()) {
                        mInitEcologyList.get(position).setCheck(false);
                        // 移除
                        removeSelectList(position, mInitEcologyList);
                    } else {
                        mInitEcologyList.get(position).setCheck(true);
                        // 添加
                        mSelectedList.add(mInitEcologyList.get(position));
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Removes entries of mSelectedList whose content equals that of entityList at position, so it
     * works whether the entry came from a tap or from the intent.
     */
    private void removeSelectList(int position, List<EcologySelectEntity> entityList) {
        for (int i = 0; i < mSelectedList.size(); i++) {
            if (mSelectedList.get(i).getContent().equals(entityList.get(position).getContent())) {
                mSelectedList.remove(i);
            }
        }
    }

    @OnClick({R.id.rl_select_ecology_back, R.id.rl_select_ecology_save})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_ecology_back:
                finish();
                break;
            case R.id.rl_select_ecology_save:
                Intent intent = new Intent();
                // The selected list is cast to Serializable to go into the extra; the caller reads
                // it back under ecologyselected.
                intent.putExtra("ecologyselected", (Serializable) mSelectedList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected IRegisterActivityPresenter createPresenter() {
        // No presenter is created, and the view callbacks below have empty bodies; this screen
        // works only from intent extras and taps.
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showRemindDialog(String text, boolean isShowCancel) {

    }

    @Override
    public void registerIsOpen(boolean isOpen) {

    }

    @Override
    public void showStringToast(String string) {

    }

    @Override
    public void checkCompanyList(List<CheckCompanyEntity> list) {

    }

    @Override
    public void mobileAvailable(String message, boolean result) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void getUserState(CheckUserStateEntity result) {

    }

    @Override
    public void getAreaAndUserTags(AreaAndUserTagsEntity result) {

    }

    @Override
    public void saveUserElite() {

    }
}
