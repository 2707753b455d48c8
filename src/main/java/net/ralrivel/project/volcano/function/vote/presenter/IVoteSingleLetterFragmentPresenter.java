/*
 * commitResult sends the chosen optionIds for one vote to the server, with the same arguments as
 * the normal single-choice contract.
 */
package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleLetterFragmentView;

/**
 *
 * 提交单选支持首字母选项的提交结果到服务器
 */

public interface IVoteSingleLetterFragmentPresenter extends IAeduMvpPresenter<IVoteSingleLetterFragmentView, IAeduMvpModel> {
    void commitResult(String userVoteId, String voteId, String optionIds, int type);
}
