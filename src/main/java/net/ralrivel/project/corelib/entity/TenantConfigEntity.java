/*
 * Holds per-tenant configuration strings: an alias, two host values, and the pelvadorAppKey and
 * pelvadorSdkSecretKey values. Every value is a plain String kept exactly as set, with no
 * validation and no default other than null. The class does not extend CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

public class TenantConfigEntity {
    private String alias;
    /**
     * Host strings are stored raw; nothing here adds a scheme or a trailing slash.
     */
    private String beaconProviderHost;
    private String resourceFileHost;
    private String pelvadorAppKey;
    private String pelvadorSdkSecretKey;

    public void setPelvadorAppKey(String pelvadorAppKey) {
        this.pelvadorAppKey = pelvadorAppKey;
    }

    public void setPelvadorSdkSecretKey(String pelvadorSdkSecretKey) {
        this.pelvadorSdkSecretKey = pelvadorSdkSecretKey;
    }

    public String getPelvadorAppKey() {
        return pelvadorAppKey;
    }

    /**
     * Returns the key text exactly as set; nothing here masks it.
     */
    public String getPelvadorSdkSecretKey() {
        return pelvadorSdkSecretKey;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getBeaconProviderHost() {
        return beaconProviderHost;
    }

    public void setBeaconProviderHost(String beaconProviderHost) {
        this.beaconProviderHost = beaconProviderHost;
    }

    public String getResourceFileHost() {
        return resourceFileHost;
    }

    public void setResourceFileHost(String resourceFileHost) {
        this.resourceFileHost = resourceFileHost;
    }
}
