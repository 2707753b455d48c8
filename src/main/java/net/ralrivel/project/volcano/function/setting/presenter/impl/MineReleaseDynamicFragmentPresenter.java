/*
 * Loads the user's released dynamic posts page by page and shows them in a fragment.
 * getReleaseDynamicData records the load-more flag, shows a progress dialog and asks the setting
 * model. handleMessage then either replaces mEntity or appends the new page to it. It shows the
 * data or an empty state, and closes the dialog on every path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineReleaseDynamicEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseDynamicFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseDynamicFragmentView;

public class MineReleaseDynamicFragmentPresenter extends BasePresenter<IMineReleaseDynamicFragmentView> implements IMineReleaseDynamicFragmentPresenter, WeakReferenceHandler.IHandleMessage {

	private ISettingModel mISettingModel;
	private MineReleaseDynamicEntity mEntity;
	/**
	 * Written by getReleaseDynamicData and read when the reply arrives, deciding between replace
	 * and append.
	 */
	private boolean mIsMore;

	public MineReleaseDynamicFragmentPresenter(Context context, IMineReleaseDynamicFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * 	http获取我的动态列表数据
	 * */
	@Override
	public void getReleaseDynamicData(String userId,int type, int page, int rows, boolean isMore) {
		mIsMore = isMore;
		getView().showProgressDialog();
		// The reply is tagged with MINE_RELEASE_DYNAMIC so handleMessage can match it.
		mISettingModel.getMineReleaseDynamic(getDefaultTag(),userId, type,page,rows,getHandler(this), Vars.MINE_RELEASE_DYNAMIC);
	}
	@Override
	public void handleMessage(Message msg) {
		try {
			MineReleaseDynamicEntity entity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.MINE_RELEASE_DYNAMIC:
						if (mIsMore) {
							entity = (MineReleaseDynamicEntity) msg.obj;
							// Merges the new page into the held list, so the view receives the
							// whole accumulated list rather than just the latest page.
							mEntity.getPaginateData().addAll(entity.getPaginateData());
						}else{
							mEntity = (MineReleaseDynamicEntity) msg.obj;
						}
						// A first-page reply with no object leaves mEntity null. The early return
						// must close the dialog itself because it skips the cancel at the end.
						if (mEntity == null) {
							getView().setNoDataView(true);
							getView().cancelProgressDialog();
							return;
						}
						// The empty state is cleared before the data is sent, so a previous empty
						// view does not cover the list.
						getView().setNoDataView(false);
						getView().sendEntityToView(mEntity);
						break;
				}
			}else{
				// A failed reply shows its text and sets the empty state; an exception sets the
				// empty state without text.
				getView().showStringToast(String.valueOf(msg.obj));
				getView().setNoDataView(true);
			}
		}catch (Exception e){
			getView().setNoDataView(true);
		}
		getView().cancelProgressDialog();
	}
}
