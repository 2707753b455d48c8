/*
 * Declares the presenter for the hottest-questions list: a paged query, a hand-off of the
 * FindQAListEntity result, and like and unlike per question.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.find.view.IFindQAHotFragmentView;

/**
 *
 *发现主界面--问答---最热界面
 */
public interface IFindQAHotFragmentPresenter extends IAeduMvpPresenter<IFindQAHotFragmentView,IAeduMvpModel>{
   /**
    * Loads a page of the hottest questions.
    */
   void  getQAListUrlData(String categoryId, final String userId, final String title, final int sort, final int rewardScore, final int answerNum, final int pageNo, final int pageSize, final boolean isMore);

   /**
    * Takes a FindQAListEntity, the same type the latest and waiting list presenters accept, so the
    * three lists can share one entity type.
    */
   void sendUrlDataToView(FindQAListEntity findQAListEntity);
   
   /**
    * 点赞
    */
	void giveALike(String askId, String userId);
   
   /**
    * 取消点赞
    */
	void cancelSupport(String askId, String userId);
}
