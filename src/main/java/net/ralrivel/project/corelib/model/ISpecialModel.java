/*
 * Declares the special calls: a sorted, paged list, a detail, enrollment and enter data. Three
 * methods start with an int who; getSpecailEnterData has no int, and all take a Handler last.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ISpecialModel extends IAeduMvpModel {
    void getSpecialList(int who, String tag, String userId, String ename, String sort, int pageIndex, int pageSize, Handler handler);

    void getSpecialDetail(int who, String tag, String userId, String projectId, Handler handler);

    void enroll(int who, String tag, String projectId, String userId, Handler handler);

    void getSpecailEnterData(String tag, String userId, String projectId, Handler handler);
}
