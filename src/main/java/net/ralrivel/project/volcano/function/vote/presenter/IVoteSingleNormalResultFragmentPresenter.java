package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSingleNormalResultFragmentView;

/**
 *
 * 展示单选不支持首字母的投票结果
 */

public interface IVoteSingleNormalResultFragmentPresenter extends IAeduMvpPresenter<IVoteSingleNormalResultFragmentView, IAeduMvpModel> {
}
