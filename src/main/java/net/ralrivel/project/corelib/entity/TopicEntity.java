/*
 * A topic reply with a title, an id, top and official flags, follow, blog and view counts, a
 * follow flag and a list of TopicUserEntity users, plus the inherited status fields. Title, id,
 * followNum and isFollow can be set; the rest are read-only.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class TopicEntity extends CommonEntity {

    private String title;
    private String topicId;
    private int isTop;
    private int isOfficial;
    /**
     * followNum and isFollow are set separately. Changing isFollow from 0 to 1 leaves followNum
     * at, say, 10 until setFollowNum(11) is called.
     */
    private int followNum;
    private int blogNum;
    private int viewNum;
    private int isFollow;
    private List<TopicUserEntity> userList;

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

    public int getIsTop() {
        return isTop;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getBlogNum() {
        return blogNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<TopicUserEntity> getUserList() {
        return userList;
    }

    /**
     * A read-only pair of image URL and user id, both null until filled.
     */
    public static class UserList {

        private String imageUrl;
        private String userId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUserId() {
            return userId;
        }
    }
}
