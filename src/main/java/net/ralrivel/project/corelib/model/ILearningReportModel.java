package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Learning report requests, answered through the Handler.
 */
public interface ILearningReportModel extends IAeduMvpModel{

    /**
     * 获取学习报告数据
     * @param tag
     * @param map
     * @param mHandler
     */
    public void getLearningReportData(String tag, Map<String, String> map, Handler mHandler);

    /**
     *
     * 获取学习数据
     * 列出学习记录
     * @param who
     * @param tag
     * @param userId
     * @param mHandler
     */
    void getStudyData(int who, String tag, String userId, String yearMonth, Handler mHandler);

    public void getStudyDataDetail(int who, String tag, String yearMonth, String userId, int etype, Handler mHandler);
}
