/*
 * Declares the presenter contract for a single mall item screen. One call fetches an item's
 * details. Another submits an exchange of that item, with delivery details for the receiver.
 */
package net.ralrivel.project.volcano.function.mall.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.mall.view.IMallContentActivityView;

public interface IMallContentActivityPresenter extends IAeduMvpPresenter<IMallContentActivityView, IAeduMvpModel> {

    void getShopDetail(String id, String userId);

    void exchangeShop(int targetNum, String userId, String targetId,
                      String receiveType, String receiver, String receiverTelephone, String receiverAddress);
}
