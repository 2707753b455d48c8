/*
 * Holds the reply to a file upload: the stored path, the ename and extName, and the raw response
 * text, each mapped to a fixed JSON key by @SerializedName.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class OfflineProjectShowUploadResultEntity extends CommonEntity {
    @SerializedName("ename")
    private String ename;
    @SerializedName("extName")
    private String extName;
    @SerializedName("path")
    private String path;
    /**
     * responseText is kept as the unparsed string; nothing in this class reads values out of it.
     */
    @SerializedName("responseText")
    private String responseText;

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }
}
