package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * All three calls take a trailing int flag after the Handler.
 */
public interface IMallModel extends IAeduMvpModel {


    void getShopHomeMessage(String productId, String accountId, int page, int size, Handler handler, int flag);

    void getShopDetail(String productId, String accountId, String token, Handler handler, int flag);

    /**
     * productCode is an int while productId is a String; the two identifiers have different types.
     */
    void exchangeShop(String productId, int productCode, String productName, String accountId, String token, String mobile, String content, String qq, Handler handler, int flag);
}
