package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAnswerContentListActivityView;

/**问答详情列表
 */

public interface IFindAnswerContentListActivityPresenter extends IAeduMvpPresenter<IFindAnswerContentListActivityView
        ,IAeduMvpModel> {

    /**
     * 请求数据
     */
    void getAnswerReplyList(final String answerId,final String userId, final boolean isMore);
    
    /**
     * 回复内容保存
     */
    void saveReplyContent(final String askId, final String answerId, final String userId, final String content, final int anonymous);
    
    /**
     * 答案回复移除
     */
    void removeAnswerToAnswer(final String answerId, final String answerCommentId);
}
