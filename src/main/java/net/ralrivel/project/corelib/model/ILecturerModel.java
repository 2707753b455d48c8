/*
 * Declares lecturer requests for detail, field list, and follow or unfollow, each ending in a
 * Handler; loadHomeLecturerData alone takes a JSON string and no tag string.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ILecturerModel extends IAeduMvpModel{

    public void loadHomeLecturerData(String userId, String jsonData, Handler mHandler);

    void getLecturerDetail(String tagString, String teacherId, String userId, Handler mHandler);
    void getLecturerFields(String tagString,Handler mHandler);
    void follow(String tagString, String userId, String followedUserId, Handler mHandler);
    void unfollow(String tagString, String userId, String followedUserId, Handler mHandler);
}
