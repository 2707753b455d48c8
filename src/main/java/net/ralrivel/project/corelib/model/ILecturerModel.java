package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Lecturer requests, answered through the Handler.
 */
public interface ILecturerModel extends IAeduMvpModel{

    public void loadHomeLecturerData(String userId, String jsonData, Handler mHandler);

    /**
     * auth is the session token the server expects for this lecturer call.
     */
    void getLecturerDetail(String userId, String id, String auth, Handler mHandler);
    void getLecturerFields(String userId,Handler mHandler);
    void follow(String userId, String id, String auth, Handler mHandler);
    void unfollow(String userId, String id, String auth, Handler mHandler);
}
