/*
 * Carries the settings for a video upload: where to post it, the file path, a number, and two
 * string flags about uploading images. The flags are plain strings and are not parsed. The field
 * Number starts with a capital letter, so the setter assigns it without this, because its
 * parameter is the lowercase number. If a serializer uses field names, the key is "Number".
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class UploadVideoEntity {

    private String apiUrlType;
    private String uploadPath;
    private String filePath;
    private String Number;
    private String basePath;
    private String interfacePath;
    private String isUploadImg;
    private String isUploadFirstImg;

    public void setApiUrlType(String apiUrlType) {
        this.apiUrlType = apiUrlType;
    }

    public String getApiUrlType() {
        return apiUrlType;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        // The parameter name differs from the field only in case, so this line writes the field.
        Number = number;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getInterfacePath() {
        return interfacePath;
    }

    public void setInterfacePath(String interfacePath) {
        this.interfacePath = interfacePath;
    }

    public String getIsUploadImg() {
        return isUploadImg;
    }

    public void setIsUploadImg(String isUploadImg) {
        this.isUploadImg = isUploadImg;
    }

    public String getIsUploadFirstImg() {
        return isUploadFirstImg;
    }

    public void setIsUploadFirstImg(String isUploadFirstImg) {
        this.isUploadFirstImg = isUploadFirstImg;
    }
}
