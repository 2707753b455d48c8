/*
 * Resolves the service base URLs the app calls, for the tenant that is current when the singleton
 * is first built. The constructor reads an environment code from the manifest meta-data and
 * captures that tenant's BaseUrl once. Each getter then copies one URL from that BaseUrl into a
 * static cache field and returns it. When no BaseUrl was captured, the getter returns the cached
 * value instead, which is null until a first successful read. The two update methods write a new
 * URL into the shared BaseUrl and pass it to VolcanoHttpUtil, so later getter calls return the
 * updated value.
 */
package net.ralrivel.project.corelib.global;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.tenanturl.BaseUrl;

/**
 * Http根地址管理类
 */
public class HttpRootUrlManager {
    /**
     * Built lazily on the first getInstance call; every cache field below is static and so is
     * shared by all callers.
     */
    private static HttpRootUrlManager instance;

    /**
     * Set only by the constructor, from the manifest meta-data key current_environment_code; it
     * stays null until getInstance has run once.
     */
    private static String mCurrentEnvironmentCode;
    /** 当前学生端服务httpurl*/
    private static String mCurrentAppRootHttpUrl;
    /** 当前上传图片服务httpurl*/
    private static String mCurrentUploadHttpUrl;
    /** 当前作业上传图片服务httpurl*/
    private static String mCurrentHomeworkUploadHttpUrl;
    /** 当前附件上传图片服务httpurl*/
    private static String mCurrentAttachmentUploadHttp;
    /** 当前课外活动上传图片服务httpurl*/
    private static String mCurrentExtraActivityUploadHttp;
    /** 当前资源上传图片服务httpurl*/
    private static String mCurrentResourceUploadHttp;
    /** 当前sfsHttp地址*/
    private static String mCurrentSfsRootHttpUrl;
    /** 当前的问卷调查http地址*/
    private static String mCurrentQuestionnaireHttp;
    /** 当前抽奖服务http地址*/
    private static String mCurrentLotteryHttp;
    /** 当前公共接口地址*/
    private static String mInterfaceAddressAppRootHttp;


    /**
     * The tenant BaseUrl captured at construction. The getters and update methods read and write
     * this one object, and keep using it even if TenantManager later returns a different one.
     */
    private static BaseUrl mCurrentHttpRoot;

    /**
     * 获取单例
     * @return
     */
    public static HttpRootUrlManager getInstance(){
        if(instance == null){
            instance = new HttpRootUrlManager();
        }
        return instance;
    }

    /**
     * 构造函数的初始化绑定
     */
    private HttpRootUrlManager(){
        // 读取配置文件中当前环境code
        String currentEnvironmentCode;
        ApplicationInfo mAppInfo = null;
        try {
            // GET_META_DATA is needed so that the returned ApplicationInfo carries the manifest
            // meta-data bundle read below.
            mAppInfo = VolcanoApplication.getInstance().getPackageManager()
                    .getApplicationInfo(VolcanoApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("exception", String.valueOf(e));
        }
        currentEnvironmentCode = mAppInfo.metaData.getString("current_environment_code");
        mCurrentEnvironmentCode = currentEnvironmentCode;
        mCurrentHttpRoot = getCurrentHttpRoot();
    }

    /**
     * 获取当前HttpRoot地址
     * @return
     */
    private BaseUrl getCurrentHttpRoot(){
        BaseUrl mCurrentHttpRoot;
        // Returns the tenant's BaseUrl; the local variable shadows the field, so it is the
        // constructor that stores the result.
        return mCurrentHttpRoot = TenantManager.getInstance().getCurrentTenant().getCurrentHttpRoot();
    }

    /**
     * 获取当前环境code
     * @return
     */
    public String getCurrentEnvironmentCode(){
        return mCurrentEnvironmentCode;
    }

    /**
     * 获取当前学生服务http地址
     * @return
     */
    public String getCurrentAppRootHttpUrl(){
        if(mCurrentHttpRoot != null){
            // The log line prints the cached value before the next line refreshes it, so it shows
            // the previous URL, which is null on the first call.
            Logutil.Log("appRootHttpUrl", "HttpRootUrlManager 66 mCurrentAppRootHttpUrl == " + mCurrentAppRootHttpUrl);
            mCurrentAppRootHttpUrl =  mCurrentHttpRoot.getAppRootHttpUrl();
        }
        return mCurrentAppRootHttpUrl;
    }

    /**
     * 获取当前sfsHttp地址
     * @return
     */
    public String getCurrentSfsRootHttpUrl(){
        if(mCurrentHttpRoot != null){
            mCurrentSfsRootHttpUrl = mCurrentHttpRoot.getSfsRootHttpUrl();
        }
        return mCurrentSfsRootHttpUrl;
    }

    /**
     * 获取当前上传http地址
     * @return
     */
    public String getCurrentUploadHttpUrl(){
        // As with every getter of this form, a null BaseUrl means the cache field is returned
        // untouched, which is null if nothing was ever read into it.
        if(mCurrentHttpRoot!=null){
            mCurrentUploadHttpUrl = mCurrentHttpRoot.getUploadHttpUrl();
        }
        return mCurrentUploadHttpUrl;
    }
    /**
     * 获取当前作业上传图片的http地址
     * @return
     */
    public String getCurrentHomeworkUploadHttpUrl(){
        if(mCurrentHttpRoot != null){
            mCurrentHomeworkUploadHttpUrl = mCurrentHttpRoot.getHomeworkUploadHttpUrl();
        }
        return mCurrentHomeworkUploadHttpUrl;
    }
    /**
     * 获取附件上传地址
     * @return
     */
    public String getCurrentAttachmentUploadHttp(){
        if(mCurrentHttpRoot != null){
            mCurrentAttachmentUploadHttp = mCurrentHttpRoot.getAttachmentUploadHttpUrl();
        }
        return mCurrentAttachmentUploadHttp;
    }

    /**
     * 获取课外活动上传图片的url地址
     * @return
     */
    public String getCurrentExtraActivityUploadHttp(){
        if(mCurrentHttpRoot != null){
            mCurrentExtraActivityUploadHttp =  mCurrentHttpRoot.getExtraActivityUploadHttpUrl();
        }
        return mCurrentExtraActivityUploadHttp;
    }

    /**
     * 获取资源上传url地址
     * @return
     */
    public String getCurrentResourceUploadHttp() {
        if (mCurrentHttpRoot != null) {
            mCurrentResourceUploadHttp = mCurrentHttpRoot.getResourceUploadHttpUrl();
        }
        return mCurrentResourceUploadHttp;
    }

    /**
     * 获取获取公共接口根地址
     * @return
     */
    public String getInterfaceAddressAppRootHttp() {
        // Unlike the other getters, this one asks TenantManager for the BaseUrl on every call
        // instead of using the one captured at construction, so this URL follows the tenant that
        // is current at call time.
        BaseUrl baseUrl = TenantManager.getInstance().getCurrentTenant().getCurrentHttpRoot();
        if (baseUrl != null) {
            mInterfaceAddressAppRootHttp = baseUrl.getInterfaceAddressAppRootHttp();
        }
        return mInterfaceAddressAppRootHttp;
    }
    /**
     * 更新appRootHttp
     * @param appRootHttpUrl
     */
    public void updateAppRootHttp(String appRootHttpUrl){
        if(mCurrentHttpRoot != null){
            // Mutates the shared BaseUrl, so getCurrentAppRootHttpUrl returns the new value
            // afterwards, and pushes the same value to the HTTP utility; when no BaseUrl was
            // captured, neither happens.
            mCurrentHttpRoot.setAppRootHttpUrl(appRootHttpUrl);
            VolcanoHttpUtil.setProviderUrl(appRootHttpUrl);
        }
    }
    /**
     * 更新uploadHttp
     * @param uploadHttpUrl
     */
    public void updateUploadHttp(String uploadHttpUrl){
        if(mCurrentHttpRoot != null){
            // Same pattern for the upload URL: the BaseUrl and VolcanoHttpUtil change together, or
            // not at all when no BaseUrl exists.
            mCurrentHttpRoot.setUploadHttpUrl(uploadHttpUrl);
            VolcanoHttpUtil.setUploadUrl(uploadHttpUrl);
        }
    }

    /**
     * 获取问卷调查 http
     * @return
     */
    public String getCurrentQuestionnaireHttp(){
        if (mCurrentHttpRoot != null){
            mCurrentQuestionnaireHttp = mCurrentHttpRoot.getQuestionnaireHttpUrl();
        }
        return mCurrentQuestionnaireHttp;
    }

    /**
     * 获取抽奖服务http
     * @return
     */
    public String getLotteryHttp(){
        if (mCurrentHttpRoot != null){
            mCurrentLotteryHttp = mCurrentHttpRoot.getLotteryHttpUrl();
        }
        return mCurrentLotteryHttp;
    }

    /**
     * 获取首页弹窗任务 http
     * @return
     */
    public String getHomePopTaskHttp(){
        if (mCurrentHttpRoot != null){
            mCurrentLotteryHttp = mCurrentHttpRoot.getHomePopTaskHttpUrl();
        }
        return mCurrentLotteryHttp;
    }
}
