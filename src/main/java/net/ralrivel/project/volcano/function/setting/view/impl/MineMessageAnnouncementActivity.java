/*
 * Lists announcements page by page, ten per request. The first page is requested in onCreateAfter
 * with the last flag false. Each scroll to the bottom requests the next page with the flag true,
 * until the total page count from the latest response is reached. The presenter delivers each
 * response to initData, and tapping a row opens the detail screen with that announcement's notice
 * id.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.SettingMineMessageAnnouncementEntity;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageAnnouncementPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineMessageAnnouncementActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageAnnouncementView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineMessageAnnouncementAdapter;

/**
 * 我的公告
 */

public class MineMessageAnnouncementActivity extends MainframeActivity<IMineMessageAnnouncementPresenter> implements IMineMessageAnnouncementView {

    private ISettingModel mCommonMode;
    private  boolean mIsMore;
    private Context mContext;
    private MineMessageAnnouncementAdapter mAdapter;
    private XRecyclerView mRc;
    /**
     * One-based number of the last page requested; only onLoadMore changes it.
     */
    private int mPageNo = 1;
    private SettingMineMessageAnnouncementEntity mAnnouncementEntity;

    @Override
    protected IMineMessageAnnouncementPresenter createPresenter() {
        return new MineMessageAnnouncementActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_message_announcement);
        initView();
        setHeaderTitle("公告");
        // Page 1, size 10. False marks this as the initial load, while onLoadMore passes true.
        getPresenter().getAnnouncementData(mPageNo, 10, false);
    }

    private void initView() {
        mRc = (XRecyclerView) findViewById(R.id.rc_mine_message_announcement_list);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        mRc.setPullRefreshEnabled(false);
        mRc.setLoadingMoreEnabled(true);
        mRc.setLoadingMoreProgressStyle(22);
        mAdapter = new MineMessageAnnouncementAdapter(this);
        mRc.setAdapter(mAdapter);
        initOnClick();
    }

    private void initOnClick() {
         mAdapter.setMessageItemOnClick(new MineMessageAnnouncementAdapter.MessageItemOnClick() {
            @Override
            public void messageItemClick(int pos) {
                Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE_DETAIL);
                // Looks the row up in the page data of the last entity passed to initData. The
                // detail screen reads this value under the key "id".
                goDetail.putExtra("id", mAnnouncementEntity.getPaginateData().get(pos).getNoticeId());
                startActivity(goDetail);
            }
        });
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Left empty because pull-to-refresh is disabled in initView.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Suppose there are 3 total pages and page 3 is loaded: the increment gives 4,
                // which is past the end, so the counter returns to 3 and the footer switches to
                // no-more without a request. From page 2 the increment gives 3, and page 3 is
                // requested.
                mPageNo++;
                if (mPageNo > mAnnouncementEntity.getTotalPages()) {
                    mPageNo = mAnnouncementEntity.getTotalPages();
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    getPresenter().getAnnouncementData(mPageNo, 10, true);
                }
            }
        });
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
    public void initData(SettingMineMessageAnnouncementEntity entity) {
         // Replaces the stored entity, so the total page count and the row lookup both follow the
         // most recent response.
         mAnnouncementEntity = entity;
        mAdapter.setList(entity.getPaginateData());
    }

}
