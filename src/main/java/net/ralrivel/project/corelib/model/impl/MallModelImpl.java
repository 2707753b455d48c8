/*
 * Builds the request parameters for the points-mall calls. Each map goes to
 * VolcanoHttpUtil.sendAsyncPostRequest together with the caller's tag, handler and flag, the
 * endpoint, an API version, and the entity class the reply is parsed into. Numbers are sent as
 * decimal strings, and other values go into the map as given, nulls included.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.entity.MallHomeEntity;
import net.ralrivel.project.corelib.entity.ShopDetailEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.IMallModel;

/**
 * 积分商城：商品列表、商品详情、兑换商品
 */
public class MallModelImpl implements IMallModel {

    @Override
    public void getShopHomeMessage(String tag, String userId, int pageNo, int pageSize, Handler handler, int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Paging values go out as text, so page 1 of 20 items is sent as "1" and "20".
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        // 商城首页（商品列表与商城状态）为 2.0 版；1.0 版回复的是我的兑换记录（SettingModelImpl）
        VolcanoHttpUtil.sendAsyncPostRequest(tag, Urls.VOLBEACON_USER_PRODUCT_LIST, Configs.VERSION_2, params, handler, flag, MallHomeEntity.class);
    }

    @Override
    public void getShopDetail(String tag, String productId, String userId, Handler handler, int flag) {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("userId", userId);
        // The detail request uses version 1 and parses the reply into ShopDetailEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tag, Urls.VOLBEACON_SHOP_PRODUCT_EXCHANGE, Configs.VERSION_1, params, handler, flag, ShopDetailEntity.class);
    }

    @Override
    public void exchangeShop(String tag, int targetNum, String userId, String targetId, String receiveType, String receiver,
                             String receiverTelephone, String receiverAddress, Handler handler, int flag) {
        Map<String, String> params = new HashMap<>();
        // For example, targetNum 3 is sent as "3". The reply carries no data type of its own and
        // is parsed as a plain CommonEntity.
        params.put("targetNum", String.valueOf(targetNum));
        params.put("userId", userId);
        params.put("targetId", targetId);
        params.put("receiveType", receiveType);
        params.put("receiver", receiver);
        params.put("receiverTelephone", receiverTelephone);
        params.put("receiverAddress", receiverAddress);
        VolcanoHttpUtil.sendAsyncPostRequest(tag, Urls.VOLBEACON_SHOP_PRODUCT_DO_EXCHANGE, Configs.VERSION_1, params, handler, flag, CommonEntity.class);
    }
}
