/*
 * Loads the user's released PK entries page by page and shows them in a fragment. getPKDataList
 * records the load-more flag, shows a progress dialog and sends the request. handleMessage
 * replaces mEntity or appends the new page to it. It then shows the list or an empty state, and
 * closes the dialog on every path.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.MineReleasePKEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleasePKFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleasePKFragmentView;

public class MineReleasePKFragmentPresenter extends BasePresenter<IMineReleasePKFragmentView> implements IMineReleasePKFragmentPresenter, WeakReferenceHandler.IHandleMessage {

	private ISettingModel mISettingModel;
	private MineReleasePKEntity mEntity;
	/**
	 * Set per call by getPKDataList and read when the reply arrives.
	 */
	private boolean mIsMore;

	/**
	 * 	功能描述：构造器
	 * */
	public MineReleasePKFragmentPresenter(Context context, IMineReleasePKFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * 	功能描述：获取PK列表
	 * */
	@Override
	public void getPKDataList(String userId,int type, int page, int rows ,boolean isMore) {
		mIsMore = isMore;
		getView().showProgressDialog();
		// Reuses the model's getMineReleaseDynamic call with the caller's type, tagging the reply
		// with MINE_RELEASE_PK so handleMessage matches it here.
		mISettingModel.getMineReleaseDynamic(getDefaultTag(),userId, type,page,rows,getHandler(this), Vars.MINE_RELEASE_PK);
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			MineReleasePKEntity entity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.MINE_RELEASE_PK:
						if (mIsMore) {
							entity = (MineReleasePKEntity) msg.obj;
							// A null load-more reply is skipped, so the list already held stays as
							// it is and is shown again.
							if (entity != null) {
								mEntity.getPaginateData().addAll(entity.getPaginateData());
							}
						}else{
							mEntity = (MineReleasePKEntity) msg.obj;
						}
						// A null first-page reply leaves mEntity null. The early return closes the
						// dialog itself because the cancel at the end is skipped.
						if (mEntity == null) {
							getView().setNoDataView(true);
							getView().cancelProgressDialog();
							return;
						}
						getView().setNoDataView(false);
						getView().sendEntityToView(mEntity);
						break;
				}
			}else{
				// A failed reply shows its text and sets the empty state; an exception sets the
				// empty state only.
				getView().showStringToast(String.valueOf(msg.obj));
				getView().setNoDataView(true);
			}
		}catch (Exception e){
			getView().setNoDataView(true);
		}
		getView().cancelProgressDialog();
	}
}
