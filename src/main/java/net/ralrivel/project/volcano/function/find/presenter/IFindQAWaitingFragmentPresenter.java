package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAListEntity;
import net.ralrivel.project.volcano.function.find.view.IFindQAWaitingFragmentView;

/**
 *
 *发现主界面--问答---等待回答界面
 */
public interface IFindQAWaitingFragmentPresenter extends IAeduMvpPresenter<IFindQAWaitingFragmentView,IAeduMvpModel>{
   /**
    * Loads a page of unanswered questions. It has the same signature as the hot and latest lists.
    */
   void  getQAListUrlData(String categoryId, final String userId, final String title, final int sort, final int rewardScore, final int answerNum, final int pageNo, final int pageSize, final boolean isMore);

   /**
    * Delivers a loaded entity to the waiting-answers view.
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
