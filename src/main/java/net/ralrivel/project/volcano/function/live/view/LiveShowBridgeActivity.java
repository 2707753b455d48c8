/*
 * Routes to a watch screen without showing its own UI. It first asks for storage and phone-state
 * permissions, then takes live details from the intent or requests them from the presenter. In
 * jump, platform types 0 and 1 open the watch screen with a mapped state, and type 2 opens the
 * live list. In those three types, each outcome either starts another screen or shows a toast, and
 * the activity then finishes. Launch extras, including the optional project context, are copied
 * into fields in onCreateAfter and passed on unchanged.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity1;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.LiveStateEnum;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.live.presenter.ILiveShowBridgePresenter;
import net.ralrivel.project.volcano.function.live.presenter.LiveShowBridgePresenter;

/**
 * 直播中转页面：申请权限后获取直播详情，并跳转到对应的观看页面
 */
public class LiveShowBridgeActivity extends MainframeActivity<ILiveShowBridgePresenter> implements ILiveShowBridgeView {

	/**
	 * Matches the permission screen's result in onActivityResult.
	 */
	private static final int REQUEST_PERMISSIONS = 0x7001;

	private String mLivePlayUrl;
	private ModuleTypeEnum fromModule = null;
	private String mSheduleId;
	private String mTrainTaskId;
	private String mActionId;
	private String mLiveRoomId;
	private String mReplayRecordId;
	private String userLiveId;
	private String actionType;
	private boolean mFromProjectCata = false;
	private String mProjectId = "";
	private ProjectBasicEntity mEntity;
	private ProjectEnterEntity mProjectEnterEntity;
	private String mCurrentId = "";

	@Override
	protected ILiveShowBridgePresenter createPresenter() {
		return new LiveShowBridgePresenter(this, this);
	}

	@Override
	protected void onCreateAfter(Bundle savedInstanceState) {
		super.onCreateAfter(savedInstanceState);

		((ViewGroup) getWindow().getDecorView()).removeAllViews();

		mLivePlayUrl = getIntent().getStringExtra("livePlayUrl");
		mSheduleId = getIntent().getStringExtra("sheduleId");
		userLiveId = getIntent().getStringExtra("userLiveId");
		actionType = getIntent().getStringExtra("actionType");
		fromModule = (ModuleTypeEnum) getIntent().getSerializableExtra("fromModule");

		mLiveRoomId = getIntent().getStringExtra("liveRoomId");
		mReplayRecordId = getIntent().getStringExtra("replayRecordId");
		mTrainTaskId = getIntent().getStringExtra("trainTaskId");
		mActionId = getIntent().getStringExtra("actionId");
		mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
		mCurrentId = getIntent().getStringExtra("currentId");

		// A failed cast here is printed, and the project fields not yet assigned keep their
		// defaults.
		try {
			if (mFromProjectCata) {
				mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
				mProjectId = getIntent().getStringExtra("projectId");
				mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Result returns to onActivityResult under REQUEST_PERMISSIONS. A denial shows a toast and
		// finishes.
		PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 已传入直播详情则直接跳转，否则请求接口获取直播详情
		if (REQUEST_PERMISSIONS == requestCode) {
			if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
				if (getIntent().hasExtra("detailData")){
					// Prepared details skip the request. A null enter-data argument is fine
					// because jump never reads it.
					this.onGetLiveDetailSucc(null, (LiveDetailEntity) getIntent().getSerializableExtra("detailData"));
				} else {
					// Result returns through onGetLiveDetailSucc or onGetLiveDetailFailed.
					getPresenter().getLiveDetail(null, mTrainTaskId, mActionId, getCurrentUserId());
				}
			} else {
				AeduToastUtil.show("缺少必要权限，无法观看直播");
				finish();
			}
		}
	}

	@Override
	public void onGetLiveShowEnterDataSucc(LiveEnterDataEntity data) {
		// Chains an enter-data answer straight into the detail request.
		getPresenter().getLiveDetail(data, mTrainTaskId, mActionId, getCurrentUserId());
	}

	@Override
	public void onGetLiveShowEnterDataFailed(String errmsg) {
		AeduToastUtil.show(errmsg);
		finish();
	}

	@Override
	public void onGetLiveDetailSucc(LiveEnterDataEntity data, LiveDetailEntity liveDetail) {
		jump(data, liveDetail);
	}

	@Override
	public void onGetLiveDetailFailed(String errmsg) {
		AeduToastUtil.show(errmsg);
		finish();
	}

	@Override
	public void onEnterV2() {

	}

	/**
	 * 普通直播跳转处理
	 *
	 * @param data 直播数据
	 */
	private void jump(LiveEnterDataEntity data, LiveDetailEntity detailData) {
		if (detailData == null) {
			LoadingProgressDialog.cancelLoadingDialog();
			AeduToastUtil.show("直播数据获取失败");
			finish();
			return;
		}

		// 按直播平台类型分别处理：1或0进入观看页面，2进入直播列表
		int livePlatformType = getCurrentUser().getLivePlatformType();
		if (1 == livePlatformType || 0 == livePlatformType) {

			// parseType gives Living 1, Replay 2, Waiting 3, LiveOver 4, and anything else -1.
			// Both -1 and 4 end here with "ended", so an unknown state shows two toasts. A Replay
			// state passes on as type 2.
			int liveState = parseType(detailData.getLiveState());
			if (liveState < 0 || liveState == 4) {
				AeduToastUtil.show("直播已结束");
				finish();
				return;
			}

            // The watch screen gets the webinar id as watchId, the mapped type (1 to 3) and the
            // project context extras.
            Intent intent = new Intent(this, WatchActivity1.class);
            Param param = new Param();
            param.watchId = detailData.getWebinarId();
            intent.putExtra("detailData", detailData);
            intent.putExtra("param", param);
            intent.putExtra("type", liveState);
            intent.putExtra("userLiveId", detailData.getPelvadorUserId());
            intent.putExtra("actionType", actionType);
            intent.putExtra("currentId", mCurrentId);
            intent.putExtra("isFromProjectCatalogue", mFromProjectCata);
            intent.putExtra("projectBasicEntity", mEntity);
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("projectEnterData", mProjectEnterEntity);
            startActivity(intent);
            finish();


		} else if (2 == livePlatformType) {

			// 直播待开始
			if (2 == detailData.getLiveTimeState()) {
				AeduToastUtil.show("直播待开始");
				finish();
				return;
			}

			// 直播已结束
			if (3 == detailData.getLiveTimeState()) {
				AeduToastUtil.show("直播已结束");
				finish();
				return;
			}

			// An implicit action intent, so the live list screen is resolved by its intent filter.
			Intent it = new Intent(IntentActionContants.INTENT_ACTION_LIVE_LIST);
			startActivity(it);
			finish();
		}
	}

	/**
	 * 转化直播状态为观看页面的类型，非法状态返回-1
	 *
	 * @param type 直播状态
	 * @return
	 */
	private int parseType(int type) {
		// Order does not matter: each LiveStateEnum value maps to its own number.
		if (LiveStateEnum.Living.getValue() == type) { // 直播
			return 1;
		} else if (LiveStateEnum.Replay.getValue() == type) {                        // 回放
			return 2;
		} else if (LiveStateEnum.Waiting.getValue() == type) {                        // 待直播开始
			return 3;
		} else if (LiveStateEnum.LiveOver.getValue() == type) {                        // 结束
			return 4;
		}

		// The toast is shown before returning -1, and the caller then adds its own message.
		AeduToastUtil.show("直播状态非法");
		return -1;
	}

}
