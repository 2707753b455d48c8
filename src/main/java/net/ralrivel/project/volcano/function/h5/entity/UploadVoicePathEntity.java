/*
 * Holds the address parts for a voice upload: the type, the upload path, the base path and the
 * interface path, all stored as plain strings.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class UploadVoicePathEntity {

    private String apiUrlType;
    private String uploadPath;

    private String basePath;
    private String interfacePath;

    public void setApiUrlType(String apiUrlType) {
        this.apiUrlType = apiUrlType;
    }

    public String getApiUrlType() {
        return apiUrlType;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setInterfacePath(String interfacePath) {
        this.interfacePath = interfacePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getInterfacePath() {
        return interfacePath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getUploadPath() {
        return uploadPath;
    }
}
