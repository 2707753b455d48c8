/*
 * Holds one tenant's application id, enterprise id and per-tenant UI switches. Every field except
 * enterpriseId is final, so only the enterprise id can change after construction.
 */
package net.ralrivel.project.corelib.tenantmanager;

import net.ralrivel.project.corelib.tenanturl.BaseUrl;
import net.ralrivel.project.corelib.tenanturl.VolcanoUrl;

/**
 * 租户：应用包名、企业id与按租户区分的界面开关
 */
public class Tenant {
    private final String applicationId;
    /**
     * Null for the generic package, where the user types the id; setEnterpriseId is the only way
     * it changes.
     */
    private String enterpriseId;
    /** 登录等界面是否让用户输入企业id */
    private final boolean showEnterpriseId;
    /** 是否显示金山云标识 */
    private final boolean showKsyunIcon;
    /** 注册界面的logo */
    private final int registerIcon;
    /** 是否放开分享互动（问答、说说） */
    private final boolean showSpeakAndFind;
    /** 是否屏蔽讨论 */
    private final boolean shieldDiscussion;
    /** 是否检查版本更新 */
    private final boolean checkUpdate;
    /** 是否显示直播 */
    private final boolean showLive;

    /**
     * Arguments follow the field order. TenantManager passes them by position, so swapping two
     * booleans would still compile.
     */
    public Tenant(String applicationId, String enterpriseId, boolean showEnterpriseId, boolean showKsyunIcon, int registerIcon,
                  boolean showSpeakAndFind, boolean shieldDiscussion, boolean checkUpdate, boolean showLive) {
        this.applicationId = applicationId;
        this.enterpriseId = enterpriseId;
        this.showEnterpriseId = showEnterpriseId;
        this.showKsyunIcon = showKsyunIcon;
        this.registerIcon = registerIcon;
        this.showSpeakAndFind = showSpeakAndFind;
        this.shieldDiscussion = shieldDiscussion;
        this.checkUpdate = checkUpdate;
        this.showLive = showLive;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public boolean showEnterpriseId() {
        return showEnterpriseId;
    }

    public boolean showKsyunIcon() {
        return showKsyunIcon;
    }

    public int getRegisterIcon() {
        return registerIcon;
    }

    public boolean showSpeakAndFind() {
        return showSpeakAndFind;
    }

    public boolean isShieldDiscussion() {
        return shieldDiscussion;
    }

    public boolean isCheckUpdate() {
        return checkUpdate;
    }

    public boolean showLive() {
        return showLive;
    }

    /**
     * 当前环境下的Http根地址
     */
    public BaseUrl getCurrentHttpRoot() {
        // The result does not depend on any field of this tenant; it comes straight from
        // VolcanoUrl.getInstance().
        return VolcanoUrl.getInstance();
    }
}
