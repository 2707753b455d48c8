package net.ralrivel.project.volcano.function.mall.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallCreateAddressAntivityView;

/**
 * Description 	： 创建收货地址
 */
public interface IMallCreateAddressActivityPresenter extends IAeduMvpPresenter<IMallCreateAddressAntivityView,IAeduMvpModel> {
}
