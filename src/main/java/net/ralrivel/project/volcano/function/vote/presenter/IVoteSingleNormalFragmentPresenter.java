/*
 * Submits the chosen optionIds of a single-choice vote through commitResult; the signature matches
 * the letter-option contract, so both implementations call the same model method.
 */
package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalFragmentView;

/**
 *
 * 单选不支持首字母选项的提交结果到服务器
 */

public interface IVoteSingleNormalFragmentPresenter extends IAeduMvpPresenter<IVoteSingleNormalFragmentView, IAeduMvpModel> {
    void commitResult(String userVoteId, String voteId, String optionIds, int type);
}
