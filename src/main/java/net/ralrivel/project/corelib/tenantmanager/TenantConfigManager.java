/*
 * Maps an environment code to a server root URL and logs the current tenant and environment. Only
 * the local code is mapped. getCurrentEnvironmentCode reads the code from VolcanoApplication, and
 * printLog combines it with TenantManager's current tenant and that tenant's HTTP root.
 */
package net.ralrivel.project.corelib.tenantmanager;

import android.util.Log;

import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.tenanturl.BaseUrl;

/**
 * 租户的环境配置：环境code（清单meta-data "current_environment_code"）对应的服务根地址
 */
public class TenantConfigManager {
    private static final String TAG = "TenantConfigManager";
    /** 本机环境：服务在回环地址上，端口取系统属性 volcano.server.port（默认18080） */
    private static final String ENVIRONMENT_LOCAL = "local";

    private static TenantConfigManager sInstance;

    public static synchronized TenantConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new TenantConfigManager();
        }
        return sInstance;
    }

    private TenantConfigManager() {
    }

    /**
     * 环境code对应的服务根地址；没有配置的环境返回null
     */
    public String getRootHttpUrl(String environmentCode) {
        if (ENVIRONMENT_LOCAL.equals(environmentCode)) {
            return "http://127.0.0.1:" + System.getProperty("volcano.server.port", "18080") + "/";
        }
        // Every code other than local, null included, reaches this line.
        return null;
    }

    /**
     * 当前环境code，应用未启动时为null
     */
    public String getCurrentEnvironmentCode() {
        VolcanoApplication application = VolcanoApplication.getInstance();
        return application == null ? null : application.getCurrentEnvironmentCode1();
    }

    /**
     * 打印当前租户与环境配置
     */
    public void printLog() {
        Tenant tenant = TenantManager.getInstance().getCurrentTenant();
        // root may be null, in which case both URLs are logged as null instead of being read from
        // it.
        BaseUrl root = tenant.getCurrentHttpRoot();
        Log.i(TAG, "applicationId=" + tenant.getApplicationId()
                + ", enterpriseId=" + tenant.getEnterpriseId()
                + ", environment=" + getCurrentEnvironmentCode()
                + ", appRoot=" + (root == null ? null : root.getAppRootHttpUrl())
                + ", upload=" + (root == null ? null : root.getUploadHttpUrl()));
    }
}
