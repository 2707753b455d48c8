/*
 * Lists the question posts the current user follows, ten per page, inside a lazily loaded tab. The
 * presenter fetches pages and reports back through initData, isShowNoData and netWordError.
 * mPageNo tracks the last requested page, and mEntity holds the latest result that paging, item
 * clicks and the event handler all index into. Voice playback takes two steps: playVoice stores
 * the attachment and its icon and opens the permission screen, then onActivityResult plays the
 * stored attachment when the request code matches. Support events from the event bus change one
 * row's support state and count in place.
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
import net.ralrivel.project.volcano.function.setting.presenter.IMineFocusQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineFocusQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineFocusQAFragmentView;

/**
 * @方法描述:(我的关注,,,问答Fragment)
 * @包名称: net.ralrivel.project.volcano.function.setting.view.impl
 * @类名称: MineFocusQAFragment
 */
public class MineFocusQAFragment extends BaseLazyFragment<IMineFocusQAFragmentPresenter> implements IMineFocusQAFragmentView {

    private XRecyclerView mRc;

    /**
     * Last page requested; reset to 1 on every refresh and capped at the total page count when
     * load-more runs past the end.
     */
    private int mPageNo;
    private LinearLayout mNoDataLayout;
    /**
     * Latest result from the presenter, assigned only in initData.
     */
    private FindQAListEntity mEntity;
    private CommonQAAdapter mAdapter;

    private VoicePlayUtils mVoicePlayUtils;
    // 播放语音的entity
    private FindQAListAttachEntity mVoiceEntity;
    // 话题语音播放图片
    private ImageView mVoiceState;

    /**
     * Request code that ties the permission screen's result back to voice playback in
     * onActivityResult.
     */
    public static final int PLAY_VOICE_CODE = 555;

    // 获取麦克风权限
    private static final String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    @NonNull
    protected IMineFocusQAFragmentPresenter createPresenter() {
        return new MineFocusQAFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater layoutInflater,
                             @Nullable Bundle bundle) {
        View contentView = layoutInflater.inflate(R.layout.fragment_focus_qa, null);
        initView(contentView);
        // Registered here and unregistered in onDestroyView, so bus events reach this fragment
        // only while its views exist.
        EventBusController.register(this);
        return contentView;
    }

    /**
     * @方法描述: (初始化页面   以及点击事件和适配器)
     * @参数描述:
     * @返回类型 void
     */
    private void initView(View contentView) {
        mNoDataLayout = (LinearLayout) contentView.findViewById(R.id.ll_no_data_layout_focus_qa);

        mRc = (XRecyclerView) contentView.findViewById(R.id.rc_fragment_focus_qa);
        mRc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRc.setLoadingMoreProgressStyle(22);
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
                // The adapter position indexes straight into mEntity's row list, so the adapter
                // must show exactly that list in the same order.
                goContent.putExtra("askId", mEntity.getPaginateData().get(pos).getAskId());
                goContent.putExtra("pos", pos);
                goContent.putExtra("type", 2);
                startActivity(goContent);
            }

            @Override
            public void onGiveALikeClick(int pos) {

            }

            @Override
            public void playVoice(FindQAListAttachEntity entity, ImageView imageView, int pos, int index) {
                // The attachment is looked up again from mEntity by row and attachment index, then
                // kept together with the icon until the permission result arrives.
                mVoiceEntity = mEntity.getPaginateData().get(pos).getAskAttachList().get(index);
                mVoiceState = imageView;
                startPermissionsActivity(mPermissions);
            }
        });

        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新数据时将no more置为false
                mPageNo = 1;
                mRc.setNoMore(false);
                // Requests page 1 with 10 rows; the last argument is false here and true in
                // onLoadMore, which separates a fresh load from an appended page.
                getPresenter().getQAListUrlData(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, false);
            }

            @Override
            public void onLoadMore() {
                mPageNo++;
                // For example, with 3 total pages and mPageNo at 3, the increment gives 4, which
                // is set back to 3; no request is sent and the footer shows its end text.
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
                // Retries from the first page, since the result replaces the whole list.
                mPageNo = 1;
                getPresenter().getQAListUrlData(UserManager.getInstance().getCurrentUserId(), "", mPageNo, 10, false);
            }
        });
    }

    private void startPermissionsActivity(String[] permission) {
        PermissionsActivity.startActivityForResult(this, PLAY_VOICE_CODE, permission);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusController.unregister(this);
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Code 28 marks row arg2 as supported and adds one to its count, and code 29 marks it as
        // unsupported and subtracts one. Only arg2 values below 1000 are applied as row indexes.
        if (28 == event.arg1) {
            if (event.arg2 < 1000) {
                mEntity.getPaginateData().get(event.arg2).setIsSupport(1);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum() + 1);
                mAdapter.notifyDataSetChanged();
            }
        } else if (29 == event.arg1) {
            if (event.arg2 < 1000) {
                mEntity.getPaginateData().get(event.arg2).setIsSupport(2);
                mEntity.getPaginateData().get(event.arg2).setSupportNum(mEntity.getPaginateData().get(event.arg2).getSupportNum() - 1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @方法描述: (初始化问答适配器)
     * @参数描述:
     * @返回类型 void
     */
    private void initAdapter() {
        mAdapter = new CommonQAAdapter(getActivity());
        mRc.setAdapter(mAdapter);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first load happens only when the tab first becomes visible, not when its view is
        // created.
        getUrlData();
    }

    private void getUrlData() {
        // 刷新数据时将no more置为false
        mPageNo = 1;
        mRc.setNoMore(false);
        // When no user id is set, no request is sent, and the list and no-data view stay as they
        // are.
        if (AeduStringUtil.isNotEmpty(UserManager.getInstance().getCurrentUserId())) {
            getPresenter().getQAListUrlData(getCurrentUserId(), "", mPageNo, 10, false);
        }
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
    public void showToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void cancelProgressDialog() {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    /**
     * @方法描述: (初始化数据)
     * @参数描述: [entity]
     * @返回类型 void
     */
    @Override
    public void initData(FindQAListEntity entity) {
        mEntity = entity;
        // The adapter receives the new result's full row list, and refreshComplete then ends the
        // pull-to-refresh header.
        mAdapter.initAdapterData(mEntity.getPaginateData());
        mRc.refreshComplete();
    }

    /**
     * @方法描述: (判断页面是否展示NoData)
     * @参数描述: [isShow]
     * @返回类型 void
     */
    @Override
    public void isShowNoData(boolean isShow) {
        if (isShow) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            mRc.setVisibility(View.GONE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            mRc.setVisibility(View.VISIBLE);
            // Redraws the rows once the list becomes visible again after a no-data state.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @方法描述: (请求失败时展示NoData)
     * @参数描述:
     * @返回类型 void
     */
    @Override
    public void netWordError() {
        // A failed request shows the no-data view, whose click handler retries from page 1.
        isShowNoData(true);
        mRc.refreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VOICE_CODE) {
            // Any result code other than 0 is reported as a failed permission request, and nothing
            // is played.
            if (resultCode == 0) {
                mVoicePlayUtils = VoicePlayUtils.getInstance();
                // The player gets the application context instead of the activity, and the icon
                // stored in playVoice.
                mVoicePlayUtils.setData(VolcanoApplication.getInstance(), mVoiceEntity.getFileUrl(), mVoiceEntity.getLength(), mVoiceState);
                mVoicePlayUtils.playVoice();
            } else {
                AeduToastUtil.show("申请播放语音权限失败！");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is created only on the first playback, hence the null check; stopping on
        // pause keeps the audio from running on after the fragment is paused.
        if (mVoicePlayUtils != null) {
            mVoicePlayUtils.stopVoice();
        }
    }
}
