/*
 * Describes one topic entry: title, id, counts of blogs, followers and views, and an official int.
 * Values are stored as given; counts are not recomputed or bounded here.
 */
package net.ralrivel.project.corelib.entity;

public class MineFocusTopicInfoEntity {
    private int blogNum;
    private int followNum;
    /**
     * official is an int, not a boolean, and no meaning for its values is defined in this code.
     */
    private int official;
    private String title;
    private String topicId;
    private int viewNum;

    public int getBlogNum() {
        return blogNum;
    }

    public void setBlogNum(int blogNum) {
        this.blogNum = blogNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getOfficial() {
        return official;
    }

    public void setOfficial(int official) {
        this.official = official;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
