/*
 * Adds two URL strings to CommonEntity, exposed through getters only; no code in the class sets
 * them, so they start null.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ConfigCenterEntity extends CommonEntity {

    private String providerUrl;
    private String fileUrl;

    public String getProviderUrl() {
        return providerUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
