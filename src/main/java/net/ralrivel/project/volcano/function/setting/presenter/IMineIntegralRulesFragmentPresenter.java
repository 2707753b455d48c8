/*
 * Presenter contract pairing IMineIntegralRulesFragmentView with IAeduMvpModel.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesFragmentView;

public interface IMineIntegralRulesFragmentPresenter extends IAeduMvpPresenter<IMineIntegralRulesFragmentView,IAeduMvpModel>{
    /**
     * Takes no arguments, so nothing user-specific is passed in.
     */
    void getRulesList();
}
