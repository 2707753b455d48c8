package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * getSpecailEnterData is the only call here with no int type first.
 */
public interface ISpecialModel extends IAeduMvpModel {
    void getSpecialList(int type, String tenantId, String keyword, String activeUserId, String specialId, int pageIndex, int pageSize, Handler handler);

    void getSpecialDetail(int type, String tenantId, String activeUserId, String specialId, Handler handler);

    void enroll(int type, String tenantId, String activeUserId, String resourceId, Handler handler);

    /**
     * Three adjacent Strings; the compiler cannot catch a swap.
     */
    void getSpecailEnterData(String descr, String enter, String activeUserId, Handler handler);
}
