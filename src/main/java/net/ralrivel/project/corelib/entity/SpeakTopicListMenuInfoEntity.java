/*
 * One menu topic with an int type, a cover, a name and an id. The name is the only settable field,
 * so it can be replaced without touching the other three.
 */
package net.ralrivel.project.corelib.entity;

public class SpeakTopicListMenuInfoEntity {

    private int speakTopicType;
    private String topicCover;
    private String topicName;
    private String topicId;

    public int getSpeakTopicType() {
        return speakTopicType;
    }

    public String getTopicCover() {
        return topicCover;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }
}
