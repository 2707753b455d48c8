/*
 * Fetches one message detail record and hands it to the detail screen.
 * mineSettingMessageDetailGetData shows a global loading dialog and asks the setting model for the
 * record, tagged with a request code. An inline handler receives the reply. On success it passes
 * the entity through sendUrlData to the view's initData. Once the handler has dealt with the
 * reply, it cancels the dialog.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineSettingMessageDetailEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageDetailActivityPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageDetailActivityView;

public class MineMessageDetailActivityPresenter extends BasePresenter<IMineMessageDetailActivityView> implements IMineMessageDetailActivityPresenter {

	private ISettingModel mCommonMode;

	private Context mContext;

	public MineMessageDetailActivityPresenter(Context context, IMineMessageDetailActivityView view) {
		super(context, view);
		// The model is looked up by the key "setting_model" and cast, so whatever is registered
		// under that key must implement ISettingModel or the constructor throws a
		// ClassCastException.
		mCommonMode = (ISettingModel)getMvpModel("setting_model");
		mContext = context;
	}

	/**
	 * 	获取信息详情
	 * */
	@Override
	public void mineSettingMessageDetailGetData(String id) {
		
		// The dialog goes through the static helper with the stored context rather than through
		// the view, which is why the constructor keeps mContext.
		LoadingProgressDialog.showLoadingProgressDialog(mContext);
		mCommonMode.getMessageDetailAnnouncementData(getDefaultTag(), id,
				getHandler(new WeakReferenceHandler.IHandleMessage() {

					@Override
					public void handleMessage(Message msg) {
						MineSettingMessageDetailEntity mineSettingMessageDetailEntity;
						try {
							// An arg2 of zero is treated as success; any other value means msg.obj
							// carries text to show the user.
							if (msg.arg2 == 0) {
								switch (msg.arg1) {
									// Matched against the same request code passed as the last
									// argument of the model call; other codes fall through to the
									// dialog cancel.
									case Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_DETAIL_REQUEST:
										mineSettingMessageDetailEntity = (MineSettingMessageDetailEntity) msg.obj;
										sendUrlData(mineSettingMessageDetailEntity);
										break;
								}
							} else {
								AeduToastUtil.show(String.valueOf(msg.obj));
							}
						} catch (Exception e) {
							// A failed cast or view call lands here and shows msg.obj as text, so
							// a reply whose object is null shows the word "null".
							AeduToastUtil.show(String.valueOf(msg.obj));
						}
						// Placed after the try/catch so the dialog closes once a reply arrives,
						// whatever the outcome.
						LoadingProgressDialog.cancelLoadingDialog();
					}
				}), Vars.VOLBEACON_MINE_SETTING_MESSAGE_LIST_DETAIL_REQUEST);
	}

	/**
	 * 	发送到页面中
	 * */
	@Override
	public void sendUrlData(MineSettingMessageDetailEntity mineSettingMessageDetailEntity) {
		getView().initData(mineSettingMessageDetailEntity);
	}
}
