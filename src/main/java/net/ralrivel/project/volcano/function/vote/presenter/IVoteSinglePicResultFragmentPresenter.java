package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSinglePicResultFragmentView;

/**
 *
 * 展示单选图文的投票结果
 */

public interface IVoteSinglePicResultFragmentPresenter extends IAeduMvpPresenter<IVoteSinglePicResultFragmentView, IAeduMvpModel> {
}
