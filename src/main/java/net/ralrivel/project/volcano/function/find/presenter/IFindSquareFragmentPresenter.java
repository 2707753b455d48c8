package net.ralrivel.project.volcano.function.find.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.find.view.IFindSquareFragmentView;

/**发现界面-广场“”界面
 */

public interface IFindSquareFragmentPresenter extends IAeduMvpPresenter<IFindSquareFragmentView,IAeduMvpModel> {
}
