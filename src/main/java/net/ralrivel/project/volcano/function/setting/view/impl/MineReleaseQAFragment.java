/*
 * Shows the signed-in user's own published questions in a vertical list that supports
 * pull-to-refresh and paging. Each page is requested from the presenter with a page size of 10,
 * and results come back through initData, isShowNoData and netWordError. mEntity holds the most
 * recently delivered page data and stays null until the first initData call. The click handlers,
 * the load-more bounds check and the event-bus handler all read it. Playing a voice attachment
 * takes two steps: the click records the attachment and its icon and opens the permission screen,
 * then onActivityResult starts playback.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.eventbus.Subscribe;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.FindQAListAttachEntity;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.entity.FindQAListInfoEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.voice.VoicePlayUtils;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.question.CommonQAAdapter;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineReleaseQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseQAFragmentView;

public class MineReleaseQAFragment extends BaseLazyFragment<IMineReleaseQAFragmentPresenter> implements IMineReleaseQAFragmentView {
    /**
     * Current page number, 1-based; reset to 1 on refresh and on first display.
     */
    private int mPageNo;
    private LinearLayout mNoDataLayout;
    private XRecyclerView mRc;
    private CommonQAAdapter mAdapter;
    private FindQAListEntity mEntity;
    /**
     * Set only after a permission result of 0; onPause checks it for null before stopping
     * playback.
     */
    private VoicePlayUtils mVoicePlayUtils;
    /**
     * Request code that routes the permission screen's result back to the PLAY_VOICE_CODE case in
     * onActivityResult.
     */
    public static final int PLAY_VOICE_CODE = 555;
    /**
     * The attachment and status icon saved by playVoice, consumed later in onActivityResult once
     * permission returns.
     */
    private FindQAListAttachEntity mVoiceEntity;
    private ImageView mVoiceState;
    /**
     * 播放语音权限
     */
    private static final String[] mPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /**
     * 返回 Presenter
     */
    @NonNull
    @Override
    protected IMineReleaseQAFragmentPresenter createPresenter() {
        return new MineReleaseQAFragmentPresenter(getActivity(), this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_focus_qa, null);
        initView(contentView);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBusController.register(this);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent busEvent) {
        // arg1 selects the update and arg2 is an item index; indexes of 1000 or more are ignored.
        // For 30, isSupport becomes 1 and supportNum goes up by one. For 31, isSupport becomes 2
        // and supportNum goes down by one.
        if (30 == busEvent.arg1) {
            if(busEvent.arg2 < 1000) {
                mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(1);
                mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum() + 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (31 == busEvent.arg1) {
            if(busEvent.arg2 < 1000) {
                // Exceptions in the 31 branch are swallowed, such as an out-of-range index or data
                // not yet loaded; the 30 branch has no such guard.
                try{
                    mEntity.getPaginateData().get(busEvent.arg2).setIsSupport(2);
                    mEntity.getPaginateData().get(busEvent.arg2).setSupportNum(mEntity.getPaginateData().get(busEvent.arg2).getSupportNum() - 1);
                    mAdapter.notifyDataSetChanged();
                }catch (Exception e) {}
            }
        }
    }

    private void initView(View contentView) {
        mNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data_layout_focus_qa);
        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_fragment_focus_qa);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRc.setLoadingMoreEnabled(true);
        mRc.setPullRefreshEnabled(true);
        mRc.setFootViewText("加载中", "我是有底线的~");
        initAdapter();
        initOnClick();
    }

    private void initOnClick() {
        mAdapter.setQAOnItemClick(new CommonQAAdapter.CommonQAListOnItemClick() {
            @Override
            public void onQAItemClick(int pos) {
                Intent goContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                goContent.putExtra("askId", mEntity.getPaginateData().get(pos).getAskId());
                goContent.putExtra("pos", pos);
                goContent.putExtra("type", 3);
                goContent.putExtra("auditState", mEntity.getPaginateData().get(pos).getAuditState());
                startActivity(goContent);
            }

            @Override
            public void onGiveALikeClick(int pos) {

            }

            @Override
            public void playVoice(FindQAListAttachEntity findQAListAttachEntity, ImageView imageView, int pos, int type) {
                mVoiceEntity = mEntity.getPaginateData().get(pos).getAskAttachList().get(type);
                mVoiceState = imageView;
                startPermissionsActivity(mPermissions);
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                mRc.setNoMore(false);
                // Clears the no-more footer so load-more works again after a refresh, then
                // requests page 1 without the load-more flag.
                getPresenter().getQAListUrlData(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // Example: with 3 total pages and mPageNo at 3, the increment gives 4, which
                // exceeds 3. The counter is set back to 3, the footer switches to no-more, and no
                // request is sent.
                if (mPageNo > mEntity.getTotalPages()) {
                    mPageNo = mEntity.getTotalPages();
                    mRc.setNoMore(true);
                    return;
                }
                mRc.setNoMore(false);
                getPresenter().getQAListUrlData(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, true);
            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current mPageNo rather than resetting it to 1.
                getPresenter().getQAListUrlData(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, false);
            }
        });
    }

    private void startPermissionsActivity(String[] mPermissions) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, mPermissions);
    }

    private void initAdapter() {
        mAdapter = new CommonQAAdapter(getActivity());
        mRc.setAdapter(mAdapter);
        // Flags the shared question adapter to render the user's own publications.
        mAdapter.isMyPublish(true);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first load happens only when the fragment first becomes visible, not in
        // onCreateView.
        getUrlData();
    }

    private void getUrlData() {
        mPageNo = 1;
        mRc.setNoMore(false);
        // Skips the request when the user id is empty. The request itself uses the base class's
        // getCurrentUserId, not the UserManager value that was checked.
        if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId()))
            getPresenter().getQAListUrlData(getCurrentUserId(), "", mPageNo, 10, false);
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();

    }

    @Override
    public void showProgressDialog() {
        LoadingProgressDialog.showLoadingProgressDialog(getActivity());
    }

    @Override
    public void showToast(String message) {
        AeduToastUtil.show(message);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void initData(FindQAListEntity entity) {
        // Replaces the stored entity, so later bounds checks use the totalPages from the latest
        // response.
        mEntity = entity;
        mAdapter.initAdapterData(mEntity.getPaginateData());
        // Ends the pull-refresh indicator once data arrives.
        mRc.refreshComplete();
    }

    @Override
    public void isShowNoData(boolean isNoData) {
        if (isNoData) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
            // Redraws rows when switching back to the list, since data may have changed while it
            // was hidden.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void netWordError() {
        // A network error shows the no-data layout, whose click handler retries the request.
        isShowNoData(true);
        mRc.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PLAY_VOICE_CODE:
                // A result code of 0 starts playback of the saved attachment using its file URL
                // and length, with the saved icon passed along. Any other code shows a failure
                // toast.
                if (resultCode == 0) {
                    mVoicePlayUtils = VoicePlayUtils.getInstance();
                    mVoicePlayUtils.setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceState);
                    mVoicePlayUtils.playVoice();
                } else {
                    AeduToastUtil.show("申请播放语音权限失败！");
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing voice when the fragment pauses.
        if (null != mVoicePlayUtils)
            mVoicePlayUtils.stopVoice();
    }
}
