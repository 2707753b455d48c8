/*
 * Describes an available app package: its download url, its version code held as text, an integer
 * size and a summary, all read-only.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ApkVersionEntity extends CommonEntity {

    private String packageUrl;
    private String versionCode;
    private int size;
    private String summary;

    public String getPackageUrl() {
        return packageUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getSize() {
        return size;
    }

    public String getSummary() {
        return summary;
    }
}
