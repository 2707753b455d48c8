/*
 * Loads the user's own question list page by page and also sends like and cancel-like requests.
 * All three requests show a progress dialog and share one handler. handleMessage tells the replies
 * apart by request code. For the list it replaces or appends to mEntity, then shows the data
 * through sendUrlDataToView or switches to the empty state.
 */
package net.ralrivel.project.volcano.function.setting.presenter.impl;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.ISettingModel;
import net.ralrivel.project.volcano.function.setting.presenter.IMineReleaseQAFragmentPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineReleaseQAFragmentView;

public class MineReleaseQAFragmentPresenter extends BasePresenter<IMineReleaseQAFragmentView> implements IMineReleaseQAFragmentPresenter, WeakReferenceHandler.IHandleMessage {

	private ISettingModel mISettingModel;
	private FindQAListEntity mEntity;
	/**
	 * Set only by getQAListUrlData, so a like or cancel reply does not change it.
	 */
	private boolean mIsMore ;
	public MineReleaseQAFragmentPresenter(Context context, IMineReleaseQAFragmentView view) {
		super(context, view);
		mISettingModel = (ISettingModel) getMvpModel("setting_model");
	}

	/**
	 * * 网络访问，查找我的问答列表
	 *
	 * @param userId  //发布人id
	 * @param keyWord //标题（未使用）
	 * @param page    //当前第几页
	 * @param rows
	 */
	@Override
	public void getQAListUrlData(String userId,String keyWord,int page, int rows,boolean isMore) {
		getView().showProgressDialog();
		mIsMore = isMore;
		// keyWord is not forwarded; the model receives only userId, page and rows.
		mISettingModel.getMineQuestionList(getDefaultTag(),userId,page,rows,getHandler(this), Vars.SETTING_GET_MINE_QUESTION_LIST_REQUEST);
	}
	@Override
	public void sendUrlDataToView(FindQAListEntity findQAListEntity) {
		getView().initData(findQAListEntity);
	}
	/**
	 * * 网络访问，点赞
	 *
	 * @param questionId //问答id
	 * @param thumbsUp   //点赞人
	 */
	@Override
	public void giveALike(String questionId, String memberId) {
		getView().showProgressDialog();
		// The like reply is matched by GET_QA_LIST_GIVE_A_LIKE, whose case does nothing beyond
		// letting the dialog close.
		mISettingModel.giveALikeList(getDefaultTag(),questionId,memberId,getHandler(this), Vars.GET_QA_LIST_GIVE_A_LIKE);
	}
	/**
	 * 网络访问，取消点赞
	 *
	 * @param questionId 问答id
	 */
	@Override
	public void cancelSupport(String questionId,String userId) {
		getView().showProgressDialog();
		// A reply tagged QA_LIST_SUPPORT_CANCEL matches no case in handleMessage, so only the
		// final dialog cancel runs.
		mISettingModel.cancelSupportQAList(getDefaultTag(),questionId,userId,getHandler(this), Vars.QA_LIST_SUPPORT_CANCEL);
	}
	@Override
	public void handleMessage(Message msg) {
		try{
			FindQAListEntity entity;
			if (msg.arg2 == 0) {
				switch (msg.arg1) {
					case Vars.GET_QA_LIST_GIVE_A_LIKE:
						//点赞成功
						break;
					case Vars.SETTING_GET_MINE_QUESTION_LIST_REQUEST:
						if (mIsMore) {
							entity = (FindQAListEntity) msg.obj;
							// Appends the new page to the held list, e.g. 10 held plus 10 returned
							// sends 20 items to the view.
							mEntity.getPaginateData().addAll(entity.getPaginateData());
						}else{
							mEntity = (FindQAListEntity) msg.obj;
						}
						// The early return must close the dialog itself, since the cancel at the
						// end is skipped.
						if (mEntity == null) {
							getView().isShowNoData(true);
							getView().cancelProgressDialog();
							return;
						}
						getView().isShowNoData(false);
						sendUrlDataToView(mEntity);
						break;
				}
			}else{
				// Failed replies and exceptions both go to netWordError, without the reply text.
				getView().netWordError();
			}
		}catch (Exception e){
			getView().netWordError();
		}
		getView().cancelProgressDialog();
	}
}
