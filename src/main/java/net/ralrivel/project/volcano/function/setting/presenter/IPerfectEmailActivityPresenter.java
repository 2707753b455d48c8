package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IPerfectEmailActivityView;

/**
 * Email completion presenter; adds nothing to the base contract.
 */
public interface IPerfectEmailActivityPresenter extends IAeduMvpPresenter<IPerfectEmailActivityView, IAeduMvpModel> {
}
