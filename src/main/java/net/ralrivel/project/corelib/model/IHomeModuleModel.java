package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Home module data; requestCode is passed back with the Handler result.
 */
public interface IHomeModuleModel extends IAeduMvpModel{

    /**
     * url picks the endpoint and jsonData is its body, so any module can be loaded through this
     * one method.
     */
    public void getHomeModuleData(String userId, String jsonData, String url,int pageSize,int currentIndex, Handler mHandler,int requestCode);



    /**
     * 首页热门课程统计
     * @param userId
     * @param mHandler
     */
    void getHottestCourese(String userId,int pageIndex,int pageSize,int mType,int type,Handler mHandler,int requestCode);


    /**
     * 获取知识排行榜
     *
     * @param userId
     * @param mHandler
     */
    void getKnowledgeRank(String userId, int pageIndex,int pageSize, int techType,int type,Handler mHandler,int requestCode);

    /**
     * 获取新课好课
     *
     * @param userId
     * @param mHandler
     */
    void getNewGoodCourse(String userId, int pageIndex,int pageSize, int techType,int type,Handler mHandler,int requestCode);

    /**
     * 获取名师轮播
     *
     * @param userId
     * @param mHandler
     */
    void getEliteTeacher(String userId, int pageIndex,int pageSize,Handler mHandler,int requestCode);

    /**
     * 获取商城打开时间
     *
     * @param userId
     * @param mHandler
     */
    void getShopTimeState(String userId, Handler mHandler,int requestCode);

    /**
     * 根据模块接口地址获取权限接口
     *
     * @param userId
     * @param jsonData
     * @param url
     * @param mHandler
     */
    void checkExam(String userId, String jsonData,String url,Handler mHandler,int requestCode);
}
