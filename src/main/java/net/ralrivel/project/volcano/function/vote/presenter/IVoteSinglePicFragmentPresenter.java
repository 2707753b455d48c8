package net.ralrivel.project.volcano.function.vote.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.vote.view.IVoteSinglePicFragmentView;

/**
 *
 * 单选图文的投票
 */

public interface IVoteSinglePicFragmentPresenter extends IAeduMvpPresenter<IVoteSinglePicFragmentView, IAeduMvpModel> {
}
