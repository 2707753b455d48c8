/*
 * Adds to IAeduMvpView a single callback that hands the view a list of AskClassifyEntity
 * classification entries.
 */
package net.ralrivel.project.volcano.function.find.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;

public interface IFindAnswerAndQuestionFragmentView extends IAeduMvpView {

    /**
     * description:获取分类数据成功
     * @param classify 分类数据
     * </p>
     */
    void onGetClassifySuc(List<AskClassifyEntity> classify);


}
