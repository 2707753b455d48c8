/*
 * Declares the presenter contract for the exchange screen. Its only operation submits an exchange
 * request carrying quantity, user, item, receive type and receiver contact details.
 */
package net.ralrivel.project.volcano.function.mall.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallExchangeActivityView;

public interface IMallExchangeActivityPresenter extends IAeduMvpPresenter<IMallExchangeActivityView, IAeduMvpModel> {

    void exchangeShop(int targetNum,String userId,String targetId,
                      String receiveType,String receiver,String receiverTelephone,String receiverAddress);

}
