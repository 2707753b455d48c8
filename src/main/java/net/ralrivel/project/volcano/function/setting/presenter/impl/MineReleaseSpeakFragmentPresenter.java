/*
 * Loads the user's released speak videos page by page and shows them in a fragment. getSpeakList
 * records the load-more flag, shows a progress dialog and asks the setting model. handleMessage
 * replaces or appends to mEntity. It hands the result to sendDataToView, which tells the view
 * whether to show the empty state.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.SpeakVideoEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseSpeakFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseSpeakFragmentView;

public class MineReleaseSpeakFragmentPresenter extends BasePresenter<IMineReleaseSpeakFragmentView> implements IMineReleaseSpeakFragmentPresenter, WeakReferenceHandler.IHandleMessage {
	
	private ISettingModel mISettingModel;
	private SpeakVideoEntity mEntity;
	/**
	 * Written per call by getSpeakList and read by the reply handler to choose between replace and
	 * append.
	 */
	private boolean mIsMore ;
	
	public MineReleaseSpeakFragmentPresenter(Context context, IMineReleaseSpeakFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * 	请求数据
	 * */
	@Override
	public void getSpeakList(String userId, String videoLabel, int pageNo,int pageSize,boolean isMore) {
		getView().showProgressDialog();
		mIsMore = isMore;
		mISettingModel.getSpeakList(getDefaultTag(),userId,videoLabel,pageNo,pageSize,getHandler(this), Vars.MINE_RELEASE_REQUEST);
	}

	/**
	 * 	处理数据
	 * */
	@Override
	public void sendDataToView(SpeakVideoEntity speakVideoEntity) {
		// The view always receives the entity; the boolean is true only when it is null, marking
		// the empty state.
		if (speakVideoEntity == null) {
			getView().initVideoData(speakVideoEntity,true);
		}else{
			getView().initVideoData(speakVideoEntity,false);
		}
	}

	/**
	 * 	HANDLE
	 * */
	@Override
	public void handleMessage(Message msg) {
		try {
			SpeakVideoEntity entity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.MINE_RELEASE_REQUEST:
						if (mIsMore) {
							entity = (SpeakVideoEntity) msg.obj;
							// A null load-more reply keeps the held list and shows a "no more
							// data" toast, and the unchanged list is then sent again.
							if (entity != null) {
								mEntity.getPaginateData().addAll(entity.getPaginateData());
							}else{
								getView().showStringToast("没有更多数据");
							}
						} else {
							mEntity = (SpeakVideoEntity) msg.obj;
						}
						sendDataToView(mEntity);
						break;
				}
			}else {
				getView().showStringToast(String.valueOf(msg.obj));
				// On a failed reply the held mEntity is sent again, so the view redraws the last
				// list, or the empty state if nothing has loaded yet.
				sendDataToView(mEntity);
			}
		}catch (Exception e){
			// The exception path shows msg.obj as text but does not call sendDataToView.
			getView().showStringToast(String.valueOf(msg.obj));
		}
		// Runs on every path, including the exception path, closing the dialog shown by
		// getSpeakList.
		getView().dismissProgressDialog();
	}
}
