/*
 * Declares the presenter contract for the question-and-answer tab screen, paired with
 * IFindAnswerAndQuestionFragmentView.
 */
package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindAnswerAndQuestionFragmentView;

/**“发现-问答界面-最新、等待回答”interface
 */

public interface IFindAnswerAndQuestionFragmentPresenter extends IAeduMvpPresenter<IFindAnswerAndQuestionFragmentView
        ,IAeduMvpModel>{
    /**
     * Loads classify data for the given userId and returns nothing.
     */
    void  getClassifyData(String userId);
}
