/*
 * Presenter contract for a topics main screen with a single request, getNewestTopic, whose result
 * goes to ITopicsMainView.
 */
package net.ralrivel.project.volcano.function.find.topics.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.topics.view.ITopicsMainView;

public interface ITopicsMainPresenter  extends IAeduMvpPresenter<ITopicsMainView, IAeduMvpModel> {

    void getNewestTopic();
}
