/*
 * Presenter contract for IMineIntegralRulesActivityView that declares no calls of its own beyond
 * IAeduMvpPresenter.
 */
package net.ralrivel.project.volcano.function.setting.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.setting.view.IMineIntegralRulesActivityView;

public interface IMineIntegralRulesActivityPresenter extends IAeduMvpPresenter<IMineIntegralRulesActivityView,IAeduMvpModel>{
}
