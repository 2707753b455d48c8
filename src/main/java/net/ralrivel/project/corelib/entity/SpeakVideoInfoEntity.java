/*
 * A read-only post record: a nested SpeakContentEntity, attachment and image URLs, image size,
 * text, topic, author, creation time and audit state. It has no setters.
 */
package net.ralrivel.project.corelib.entity;

public class SpeakVideoInfoEntity {

    private String speakId;
    private SpeakContentEntity speakGetDto;
    private String attachUrl;
    private String attachImageUrl;
    /**
     * imageHeight is a float while imageWidth is an int, so imageWidth / imageHeight is promoted
     * to float division. A width of 640 and a height of 360f give about 1.78 rather than the 1
     * that int division would give.
     */
    private float imageHeight;
    private int imageWidth;
    private String content;
    private String topicId;
    private String createUser;
    private String createTime;
    private int auditState;

    public String getSpeakId() {
        return speakId;
    }

    public SpeakContentEntity getSpeakGetDto() {
        return speakGetDto;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getAttachImageUrl() {
        return attachImageUrl;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getContent() {
        return content;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAuditState() {
        return auditState;
    }
}
