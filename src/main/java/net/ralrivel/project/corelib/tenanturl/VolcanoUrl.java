/*
 * Gives one shared source of HTTP root addresses for the current tenant. The first getInstance
 * call reads the current environment's root from TenantConfigManager and keeps it as the default.
 * The app-root and upload getters fall back to that default whenever the inherited value is null.
 */
package net.ralrivel.project.corelib.tenanturl;

import net.ralrivel.project.corelib.tenantmanager.TenantConfigManager;

/**
 * 当前租户在当前环境下的Http根地址（单例）。登录时按租户配置改写各地址；
 * 学生端服务与上传地址被清空（置null）后回到环境默认的根地址。
 */
public class VolcanoUrl extends BaseUrl {
    private static VolcanoUrl sInstance;

    /** 当前环境默认的根地址 */
    private final String mDefaultRootHttpUrl;

    /**
     * Synchronized so that concurrent first calls build only one instance. The environment is read
     * only at that point, so a later environment change does not alter the stored default.
     */
    public static synchronized VolcanoUrl getInstance() {
        if (sInstance == null) {
            TenantConfigManager configManager = TenantConfigManager.getInstance();
            sInstance = new VolcanoUrl(configManager.getRootHttpUrl(configManager.getCurrentEnvironmentCode()));
        }
        return sInstance;
    }

    private VolcanoUrl(String rootHttpUrl) {
        super(rootHttpUrl);
        mDefaultRootHttpUrl = rootHttpUrl;
    }

    @Override
    public String getAppRootHttpUrl() {
        String url = super.getAppRootHttpUrl();
        return url == null ? mDefaultRootHttpUrl : url;
    }

    @Override
    public String getUploadHttpUrl() {
        String url = super.getUploadHttpUrl();
        return url == null ? mDefaultRootHttpUrl : url;
    }
}
