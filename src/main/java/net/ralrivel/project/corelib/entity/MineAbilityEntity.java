/*
 * Adds a single resultUrl string to CommonEntity. The string is stored and returned as given, with
 * no URL check.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

@SuppressWarnings("unused")
public class MineAbilityEntity extends CommonEntity{
    private String resultUrl;

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getResultUrl() {
        return resultUrl;
    }
}
