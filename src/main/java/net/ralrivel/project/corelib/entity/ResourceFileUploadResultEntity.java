/*
 * Carries the result of a file upload in six string fields that Gson fills from the keys named in
 * the annotations; nothing is parsed or checked, so a missing key leaves its field null.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资源中心上传文件返回结果实体类。
 *
 */
public class ResourceFileUploadResultEntity implements Serializable{
    /**
     * responseText is kept as raw text, and this class does not decode it any further.
     */
    @SerializedName("responseText")
    private String responseText;
    @SerializedName("originalName")
    private String originalName;
    /**
     * fileKey, folder, defaultEcode and extName are stored as sent; nothing here strips or adds a
     * leading dot to extName, or joins folder and fileKey into a path.
     */
    @SerializedName("fileKey")
    private String fileKey;
    @SerializedName("folder")
    private String folder;
    @SerializedName("defaultEcode")
    private String defaultEcode;
    @SerializedName("extName")
    private String extName;

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getDefaultEcode() {
        return defaultEcode;
    }

    public void setDefaultEcode(String defaultEcode) {
        this.defaultEcode = defaultEcode;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }
}
