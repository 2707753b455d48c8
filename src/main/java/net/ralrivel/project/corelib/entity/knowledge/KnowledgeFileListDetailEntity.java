/*
 * Detail for one knowledge file, extending CommonEntity: upload and transformed URLs, name, file
 * type and summary are read-only, while isSupported, isScore and userStar can be updated in place.
 */
package net.ralrivel.project.corelib.entity.knowledge;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class KnowledgeFileListDetailEntity extends CommonEntity {

    private String uploadUrl;
    /**
     * Int flags rather than booleans, and this class gives no meaning to particular values.
     */
    private int isSupported;
    private int isScore;
    private String resourceName;
    private int fileType;
    private String transformedUrl;
    private String summary;
    /**
     * Settable so a new rating can be written back onto the loaded detail without refetching it.
     */
    private int userStar;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public int getIsSupported() {
        return isSupported;
    }

    public void setIsSupported(int isSupported) {
        this.isSupported = isSupported;
    }

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getFileType() {
        return fileType;
    }

    public String getTransformedUrl() {
        return transformedUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getUserStar() {
        return userStar;
    }

    public void setUserStar(int userStar) {
        this.userStar = userStar;
    }
}
