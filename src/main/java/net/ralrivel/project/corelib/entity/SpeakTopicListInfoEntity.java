/*
 * One topic row with a title, a topic id, official and follow flags, and follow, speak and view
 * counts, all stored as ints. Only isFollow and followNum can be set. Each setter changes only its
 * own field, so flipping isFollow does not adjust followNum.
 */
package net.ralrivel.project.corelib.entity;

public class SpeakTopicListInfoEntity {

    private String title;
    private int isOfficial;
    private int isFollow;
    private int followNum;
    private int speakNum;
    private int viewNum;
    private String topicId;

    public String getTitle() {
        return title;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getSpeakNum() {
        return speakNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getTopicId() {
        return topicId;
    }
}
