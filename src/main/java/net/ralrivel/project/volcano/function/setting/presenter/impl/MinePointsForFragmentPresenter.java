/*
 * Loads a paged list of points earned and spent for a user and pushes the accumulated result to a
 * fragment. getPointForList records whether the call is a load-more, shows a progress dialog and
 * asks the setting model. When the reply arrives, handleMessage either replaces mEntity with it or
 * appends its page to mEntity, then sends mEntity to the view.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MinePointsForEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMinePointsForFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMinePointsForFragmentView;

public class MinePointsForFragmentPresenter extends BasePresenter<IMinePointsForFragmentView> implements IMinePointsForFragmentPresenter, WeakReferenceHandler.IHandleMessage {

	private ISettingModel mISettingModel;
	private MinePointsForEntity mEntity;
	/**
	 * Written by getPointForList and read by handleMessage, so it reflects the most recent call at
	 * the time a reply arrives.
	 */
	private boolean mIsMore ;

	public MinePointsForFragmentPresenter(Context context, IMinePointsForFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * http获取获得积分和支出列表
	 */
	@Override
	public void getPointForList(String userId, int size,int page,boolean isMore){
		getView().showProgressDialog();
		mIsMore = isMore;
		// Page is passed before size here, the reverse of this method's own parameter order.
		mISettingModel.getMinePointsForList(getDefaultTag(),userId,page,size,getHandler(this), Vars.SETTING_POINTS_FOR_LIST_REQUEST);
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			MinePointsForEntity entity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.SETTING_POINTS_FOR_LIST_REQUEST:{
						if (mIsMore) {
							entity = (MinePointsForEntity) msg.obj;
							// Appends the new page to the list already held, e.g. 20 items held
							// plus a 20-item page gives 40 items sent to the view.
							mEntity.getPaginateData().addAll(entity.getPaginateData());
						}else{
							mEntity = (MinePointsForEntity) msg.obj;
						}
						getView().sendEntityToView(mEntity);
						break;
					}
				}
			}else{
				// A failed reply shows its text and switches the view to its empty state; an
				// exception sets the empty state without any text.
				getView().showStringToast(String.valueOf(msg.obj));
				getView().isNoData(true);
			}
		}catch (Exception e){
			getView().isNoData(true);
		}
		// Runs after success, failure and exception alike, closing the dialog opened by
		// getPointForList.
		getView().cancelProgressDialog();
	}
}
