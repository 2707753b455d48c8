/*
 * Picks the tenant once, when the singleton is first created, by comparing the build's application
 * id with three package labels. getCurrentTenant and the environment checks all read that one
 * Tenant.
 */
package net.ralrivel.project.corelib.tenantmanager;

import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.dictionary.TenantPackageTypeEnum;
import net.ralrivel.project.volcano.BuildConfig;

/**
 * 租户管理：按应用包名（BuildConfig.APPLICATION_ID）确定当前租户
 */
public class TenantManager {
    private static TenantManager sInstance;

    private final Tenant mCurrentTenant;

    public static synchronized TenantManager getInstance() {
        if (sInstance == null) {
            sInstance = new TenantManager();
        }
        return sInstance;
    }

    private TenantManager() {
        mCurrentTenant = createTenant(BuildConfig.APPLICATION_ID);
    }

    /**
     * 远大、金山、网信（H3c）包使用固定的企业id；火山（通用）包由用户输入企业id
     */
    private static Tenant createTenant(String applicationId) {
        // Arguments follow Tenant's constructor order: id, enterprise id, whether users type the
        // id, cloud badge, register logo. They end with four switches that are true, false, true,
        // true for every package here.
        if (TenantPackageTypeEnum.Grand.getLabel().equals(applicationId)) {
            return new Tenant(applicationId, "yuanda", false, false, R.mipmap.res_app_yuanda_register_logo, true, false, true, true);
        }
        if (TenantPackageTypeEnum.JinShan.getLabel().equals(applicationId)) {
            return new Tenant(applicationId, "jinshan", false, true, R.mipmap.res_app_jin_san_regist_bg, true, false, true, true);
        }
        if (TenantPackageTypeEnum.H3c.getLabel().equals(applicationId)) {
            return new Tenant(applicationId, "h3c", false, false, R.mipmap.res_app_h3c_register_logo, true, false, true, true);
        }
        // Any other application id lands here. There is no fixed enterprise id, so
        // showEnterpriseId is true and the user supplies the id.
        return new Tenant(applicationId, null, true, false, R.mipmap.res_app_register_app_logo, true, false, true, true);
    }

    public Tenant getCurrentTenant() {
        return mCurrentTenant;
    }

    public boolean isYuanDaEnvironment() {
        // Compares the labels again instead of reading tenant flags; this gives the same answer as
        // the branch createTenant took.
        return TenantPackageTypeEnum.Grand.getLabel().equals(mCurrentTenant.getApplicationId());
    }

    public boolean isJinShanEnvironment() {
        return TenantPackageTypeEnum.JinShan.getLabel().equals(mCurrentTenant.getApplicationId());
    }

    public boolean isH3cEnvironment() {
        return TenantPackageTypeEnum.H3c.getLabel().equals(mCurrentTenant.getApplicationId());
    }
}
