/*
 * Declares the presenter for a question's detail screen: loading the question and its paged
 * answers, and actions on the question and each answer such as deletion, follow, like, best-answer
 * choice, reward score and usable score.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.entity.FindQAContentAnswerListEntity;
import net.ralrivel.project.corelib.entity.FindQAContentEntity;
import net.ralrivel.project.volcano.function.find.view.IFindQuestionContentActivityView;

/**问答内容
 */

public interface IFindQuestionContentActivityPresenter extends IAeduMvpPresenter<IFindQuestionContentActivityView,IAeduMvpModel> {
   /**
    * Looks up the question by id alone, while the answer list below also needs userId and a page.
    */
   void  getContentUrlData(String id);
   void  getAnswerListData(final String userId, final String askId, final int pageNo, final int pageSize, final boolean isAdd);

   /**
    * Takes both the question entity and its answer-list entity in one call.
    */
   void sendUrlData(FindQAContentEntity findQAContentEntity, FindQAContentAnswerListEntity findQAContentAnswerListEntity);
   void  deleteQuestion(String id);
   void deleteAddQA(String id);
   void  sendAddQuestionToAnswer(final String askId, final String userId, final String content, final int anonymous);
   
   
   /**
    * 答案点赞
    */
   void giveALike(String answerId, String userId, String askId);
   /**
    * 问题是否关注
    */
   void questionFollowSave(String questionId, String userId);
   /**
    * Counterpart of questionFollowSave with the same arguments.
    */
   void questionFollowRemove(String questionId, String userId);
   /**
    * 问题是否点赞
    */
   void questionGiveALike(String questionId, String userId);
   /**
    * Counterpart of questionGiveALike for the question.
    */
   void questionCancelSupport(String questionId, String userId);

   /**
    * Counterpart of giveALike for an answer, but it takes no askId.
    */
   void answerListCancelSupport(String answerId, String userId);
   /**
    * 答案删除
    */
   void questionAnswerRemove(String questionId, String answerId);
   /**
    * 答案是否是最佳答案
    */
   void commitBestAnswer(String askId, String answerId, String accepted, int score, int isBest);
   /**
    * 问题添加
    */
   void addQuestionSave(String userId, String askId, String content);

   /**
    * 提交悬赏积分
    */
   void commitRewardScore(String askId, String answerId, String userId, int score);
   
   /**
    * 可用积分
    */
   void getUsableScore(String userId);
}
