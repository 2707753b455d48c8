/*
 * Lets the user pick up to five interest tags from a grouped list and submit them as their study
 * interests. Each onStart shows a loading dialog and asks the presenter for the first data set.
 * The getGoodAtSuccess callback then requests the tag list, which arrives in initData and replaces
 * the adapter and any selection. Tapping a tag toggles its click flag and keeps mSelectNum and the
 * start button in step. The button's handler gathers the flagged tags into one string for the
 * presenter to save, and showStringToast can close this screen and open the main screen.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.MineSettingInterestEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoPagingEntity;
import net.ralrivel.project.corelib.entity.MineSettingInterestInfoTagListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.ISettingStudyInterestPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.SettingStudyInterestPresenter;
import net.ralrivel.project.volcano.function.setting.view.ISettingStudyInterestView;
import net.ralrivel.project.volcano.function.setting.view.adapter.HomeInterestAdapter;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineSettingInterestAdapter;

public class SettingStudyInterestActivity extends MainframeActivity<ISettingStudyInterestPresenter> implements ISettingStudyInterestView {
    /**
     * 兴趣列表
     */
    private XRecyclerView mInterestListRv;
    /**
     * 开始学习
     */
    private Button mStartStudy;
    /**
     * 兴趣GridView
     */
    private GridViewForScrollView mInterestGv;
    /**
     * 兴趣适配器
     */
    private MineSettingInterestAdapter mInterestAdapter;
    /**
     * 兴趣list适配器
     */
    private HomeInterestAdapter mListAdapter;
    /**
     * 兴趣实体
     */
    private MineSettingInterestEntity mInterestEntity;
    /**
     * 判断是否有选中的兴趣
     */
    private boolean mIsInterestCheck = false;
    /**
     * Tag groups from the latest page; each group's children are the selectable tags, and a
     * child's click flag marks a choice. Null until initData first receives a page.
     */
    private List<MineSettingInterestInfoTagListEntity> mList;
    private int mInterestCheckNum;
    /**
     * Number of tags currently flagged, kept between 0 and 5 by the item click handler and reset
     * to 0 whenever a new list arrives.
     */
    private int mSelectNum = 0;

    @Override
    protected ISettingStudyInterestPresenter createPresenter() {
        return new SettingStudyInterestPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_study_interest_with_tag);
        getLayoutHeaderView().setVisibility(View.GONE);
        initView();

    }

    private void initView() {
        mInterestListRv = (XRecyclerView) findViewById(R.id.rv_interest);
        // Pull-to-refresh and load-more are both off, so the list only changes when initData
        // installs a new adapter.
        mInterestListRv.setPullRefreshEnabled(false);
        mInterestListRv.setLoadingMoreEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mInterestListRv.setLayoutManager(layoutManager);

        mStartStudy = (Button) findViewById(R.id.btn_study_start);

        initOnClick();

    }

    private void initOnClick() {
        mStartStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is also made unclickable while nothing is selected, so this flag
                // check is a second guard: a click with zero tags does nothing.
                if (mIsInterestCheck) {
                    getSaveCheck();
                }
            }
        });
    }

    /**
     * Walks every group and every child in order and appends each flagged tag's ename followed by
     * a space, so two picks give, for example, "a b " with a trailing space. An empty result shows
     * a toast and sends nothing; otherwise the string is saved for the current user. Any
     * exception, such as a group with null children, is printed and the save is skipped.
     */
    private void getSaveCheck() {
        try {
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < mList.get(i).getChildren().size(); j++) {
                    if (mList.get(i).getChildren().get(j).isClick()) {
                        stringBuilder.append(mList.get(i).getChildren().get(j).getEname() + " ");
                    }
                }
            }

            String interest = stringBuilder.toString();
            if (StringUtil.isEmpty(interest)) {
                AeduToastUtil.show("至少选择一个标签");
                return;
            }
            getPresenter().mineSettingInterestSaveUrlData(UserManager.getInstance().getCurrentUser().getId(), interest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, so coming back reloads the tags and drops earlier
        // selections once initData runs again.
        super.onStart();
        showProgressDialog();
        getUrlData();
    }

    private void getUrlData() {
        //根据标签id 获取标签内容的地址
        getPresenter().mineSettingGoodAtGetUrlData(1, 1800);
    }

    /**
     * A null page leaves the previous list and adapter in place; selection count is reset when
     * a new list arrives.
     */
    @Override
    public void initData(final MineSettingInterestInfoPagingEntity interestEntity) {

        if (interestEntity.getPaginateData() == null) {
            return;
        }
        mList = interestEntity.getPaginateData();
        mSelectNum = 0;
        mIsInterestCheck = false;
        // The start button begins disabled and grey until the first tag is picked.
        mStartStudy.setClickable(false);
        mStartStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_unclick_shape));
        mListAdapter = new HomeInterestAdapter(SettingStudyInterestActivity.this, mList);
        mInterestListRv.setAdapter(mListAdapter);
        // The listener gets the group index pos1 and the tag index pos2 within that group.
        mListAdapter.setOnItemClickListener(new HomeInterestAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int pos1, int pos2) {

                if (mList == null) {
                    return;
                }
                if (mList.size() == 0) {
                    return;
                }

                List<MineSettingInterestInfoEntity> children = mList.get(pos1).getChildren();

                if (children == null) {
                    return;
                }
                if (children.size() == 0) {
                    return;
                }

                MineSettingInterestInfoEntity mineSettingInterestInfoEntity = children.get(pos2);
                if (mineSettingInterestInfoEntity == null) {
                    return;
                }

                // The count changes before the limit check. With five selected, tapping a sixth
                // unselected tag raises it to 6, which is clamped back to 5 with a toast, and the
                // return leaves that tag unflagged. Deselecting is never blocked, since it only
                // lowers the count.
                if (mList.get(pos1).getChildren().get(pos2).isClick()) {
                    mSelectNum--;
                } else {
                    mSelectNum++;
                }
                if (mSelectNum > 5) {
                    mSelectNum = 5;
                    AeduToastUtil.show("最多选择5个");
                    return;
                }
                mList.get(pos1).getChildren().get(pos2).setClick(!mineSettingInterestInfoEntity.isClick());
                // Button state follows the count: any selection enables it with the orange
                // background, and zero disables it and restores the grey one.
                if (mSelectNum > 0) {
                    mIsInterestCheck = true;
                    mStartStudy.setClickable(true);
                    mStartStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_orange_shape));
                } else {
                    mIsInterestCheck = false;
                    mStartStudy.setClickable(false);
                    mStartStudy.setBackgroundDrawable(getResources().getDrawable(R.drawable.res_app_round_unclick_shape));
                }


            }
        });

    }

    /**
     * A toast is shown for every message except that one fixed text. With isFinish true, the main
     * screen is started by its intent action and this activity finishes.
     */
    @Override
    public void showStringToast(String msg, boolean isFinish) {
        if (!"未知错误".equals(msg)) {
            AeduToastUtil.show(msg);
        }
        if (isFinish) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_MAIN);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Second loading step: asks the presenter for the tag list with fixed arguments.
     */
    @Override
    public void getGoodAtSuccess() {
        getPresenter().mineSettingInterestGetUrlData(1, 28);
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
     * Submits the interest string under the current user's id taken from UserManager.
     */
    @Override
    public void saveGoodAtSuccess(String userId, String interest) {
        //获取兴趣修改地址
        getPresenter().mineSettingInterestSaveUrlData(UserManager.getInstance().getCurrentUser().getId(), interest);
    }

}
