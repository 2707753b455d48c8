/*
 * Callbacks for loading the newest hot posts: the raw JSON on success, or an error message on
 * failure.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

import org.json.JSONObject;

public interface ITopicsMainView extends IAeduMvpView {

    /**
     * 获取最新热帖成功
     */
    void onGetNewestTopicSucc(JSONObject rawData);

    /**
     * 获取最新热帖失败
     */
    void onGetNewestTopicFailed(String msg);
}
