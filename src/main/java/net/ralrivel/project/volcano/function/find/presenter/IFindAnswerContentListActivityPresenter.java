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
    void getAnswerReplyList(final String questionId,final String answerId, final boolean isRefresher);
    
    /**
     * 回复内容保存
     */
    void saveReplyContent(final String questionId, final String answerId, final String content, final String opLoginName, final int position);
    
    /**
     * 答案回复移除
     */
    void removeAnswerToAnswer(final String replyId, final String answerId);
}
