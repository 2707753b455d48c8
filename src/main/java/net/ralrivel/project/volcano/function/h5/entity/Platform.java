/*
 * A holder of platform details as plain strings. The field for the "native" key is renamed because
 * native is a reserved word in Java.
 */
package net.ralrivel.project.volcano.function.h5.entity;

import com.google.gson.annotations.SerializedName;

public class Platform {

    private String canUploadSpeak;
    private String platform;
    private String company;
    /**
     * Gson reads and writes this field under the JSON key "native", while Java code uses nativeX.
     */
    @SerializedName("native")
    private String nativeX;

    public void setCanUploadSpeak(String canUploadSpeak) {
        this.canUploadSpeak = canUploadSpeak;
    }

    public String getCanUploadSpeak() {
        return canUploadSpeak;
    }

    public void setNativeX(String nativeX) {
        this.nativeX = nativeX;
    }

    public String getNativeX() {
        return nativeX;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCompany() {
        return company;
    }
}
