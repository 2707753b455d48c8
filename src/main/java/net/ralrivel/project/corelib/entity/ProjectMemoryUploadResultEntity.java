/*
 * Result of an upload: response text, an ename string, file and cover paths and an attachment
 * size, plus the code, msg and detailCode inherited from CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class ProjectMemoryUploadResultEntity extends CommonEntity {

    private String responseText;
    private String ename;
    private String filePath;
    private String coverPath;
    /**
     * attachSize is a long, so sizes above the int maximum of 2147483647 still fit.
     */
    private long attachSize;

    public String getResponseText() {
        return responseText;
    }

    public String getEname() {
        return ename;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getAttachSize() {
        return attachSize;
    }
}
