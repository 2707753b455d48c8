/*
 * Declares shop calls: a paged home listing, a product detail and an exchange that carries
 * receiver details. Each returns void and takes a Handler, with the int flag last.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IMallModel extends IAeduMvpModel {


    void getShopHomeMessage(String tag, String userId, int page, int size, Handler handler, int flag);

    void getShopDetail(String tag, String productId, String userId, Handler handler, int flag);

    void exchangeShop(String tag, int targetNum, String userId, String targetId, String receiveType, String receiver, String receiverTelephone, String receiverAddress, Handler handler, int flag);
}
