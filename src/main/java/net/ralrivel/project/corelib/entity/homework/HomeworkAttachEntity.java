/*
 * Describes one homework attachment as a serializable bean: where it lives (URL, path), what it is
 * (name, type, size, audio length, video image URL) and whether it is local. Index, data, size,
 * path and id have only setters, while localImage and attachId have only getters.
 */
package net.ralrivel.project.corelib.entity.homework;

import java.io.Serializable;

public class HomeworkAttachEntity implements Serializable {

    private String attachmentUrl;
    private boolean localImage;
    private String attachId;
    /**
     * Separate from localImage: isLocal() and setIsLocal read and write this field, and nothing
     * here links the two flags.
     */
    private boolean isLocal;
    private int attachmentIndex;
    private String attachmentName;
    private int attachmentType;
    private String attachmentData;
    /**
     * Audio length is kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String audioLength;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    private long attachmentSize;
    private String videoImageUrl;
    private String attachmentPath;
    private String id;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public boolean isLocalImage() {
        return localImage;
    }

    public String getAttachId() {
        return attachId;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setAttachmentIndex(int attachmentIndex) {
        this.attachmentIndex = attachmentIndex;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setAttachmentData(String attachmentData) {
        this.attachmentData = attachmentData;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public void setAttachmentSize(long attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public void setId(String id) {
        this.id = id;
    }
}
