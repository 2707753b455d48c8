/*
 * Declares the presenter for the latest-questions list, mirroring the hot list's methods but bound
 * to IFindQALatestFragmentView.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.find.view.IFindQALatestFragmentView;

/**
 *
 *发现主界面--问答---最新界面
 */
public interface IFindQALatestFragmentPresenter extends IAeduMvpPresenter<IFindQALatestFragmentView,IAeduMvpModel>{
   /**
    * It has the same nine parameters in the same order as the hot list query; sort, rewardScore
    * and answerNum are ints, while categoryId, userId and title are strings.
    */
   void  getQAListUrlData(String categoryId, final String userId, final String title, final int sort, final int rewardScore, final int answerNum, final int pageNo, final int pageSize, final boolean isMore);

   /**
    * Receives the FindQAListEntity to show and is declared apart from the request method.
    */
   void sendUrlDataToView(FindQAListEntity findQAListEntity);
   
   /**
    * 点赞
    */
	void giveALike(String questionId, String userId);
   
   /**
    * 取消点赞
    */
	void cancelSupport(String questionId, String userId);
}
