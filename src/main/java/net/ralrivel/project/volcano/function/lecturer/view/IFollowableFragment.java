/*
 * Callbacks that report whether a follow or unfollow request succeeded or failed.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import org.json.JSONObject;

public interface IFollowableFragment {
    void onFollowSucc(JSONObject result);

    void onFollowFailed(String message);

    void onUnFollowSucc(JSONObject result);

    void onUnFollowFailed(String message);
}
