/*
 * Loads the knowledge items a user has released, page by page, and shows them in a fragment.
 * getKnowledgeList records the load-more flag, shows a progress dialog and asks the setting model.
 * handleMessage builds up mEntity from the replies and routes it through sendDataToView. That
 * method picks between the empty state and the list.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.HomeResourceEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseKnowledgeFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseKnowledgeFragmentView;

public class MineReleaseKnowledgeFragmentPresenter extends BasePresenter<IMineReleaseKnowledgeFragmentView> implements IMineReleaseKnowledgeFragmentPresenter, WeakReferenceHandler.IHandleMessage {

	private ISettingModel mISettingModel;
	public MineReleaseKnowledgeFragmentPresenter(Context context, IMineReleaseKnowledgeFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * Holds the list accumulated across pages. Declared after the constructor but used only by the
	 * reply handling.
	 */
	private HomeResourceEntity mEntity;
	private boolean mIsMore;

	/**
	 * http获取我的发布的知识
	 */
	@Override
	public void getKnowledgeList(String userId,int page,int size ,boolean isMore) {
		// 加载更多
		mIsMore = isMore;
		getView().showProgressDialog();
		// Replies are tagged with HOME_NEW_RESOURCE_LIST_REQEUST, which is the code handleMessage
		// switches on.
		mISettingModel.getKnowledgeList(getDefaultTag(),
				userId,page,size,getHandler(this), Vars.HOME_NEW_RESOURCE_LIST_REQEUST);
	}

	@Override
	public void sendDataToView(HomeResourceEntity HomeResourceEntity) {
		// Both a null entity and an entity with zero items show the empty state, e.g. a page reply
		// holding 0 items gives isShowNoData(true).
		if (HomeResourceEntity == null || HomeResourceEntity.getPaginateData().size() <= 0) {
			// 没有数据时
			getView().isShowNoData(true);
		}else{
			getView().isShowNoData(false);
			getView().getDataToView(HomeResourceEntity);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Failed replies and exceptions show a message to the user, and the dialog is closed.
		try{
			HomeResourceEntity mHomeResourceEntity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.HOME_NEW_RESOURCE_LIST_REQEUST: {
						if (mIsMore) {
							mHomeResourceEntity = (HomeResourceEntity) msg.obj;
							// On load-more with no list held yet, the reply becomes the starting
							// list. With a list held, the reply's page is appended. A null reply
							// shows a "no more data" toast and keeps the current list.
							if (mHomeResourceEntity != null && mEntity == null) {
								mEntity = mHomeResourceEntity;
							}else if (mHomeResourceEntity != null) {
								mEntity.getPaginateData().addAll(mHomeResourceEntity.getPaginateData());
							}else {
								getView().showToast("没有更多数据");
							}
						}else{
							mEntity = (HomeResourceEntity) msg.obj;
						}
						// Runs after all three load-more outcomes, so a null load-more reply
						// redisplays the existing list, or the empty state if nothing was loaded
						// yet.
						sendDataToView(mEntity);
						break;
					}
				}
			} else {
				getView().showToast("加载失败");
			}
		}catch (Exception e){
			getView().showToast("加载失败");
		}

		getView().cancelProgressDialog();
	}
}
