/*
 * One top-level comment with its author data, text, support state and a preview of second-level
 * replies held as BlogLevel2CommentListBean items. Only isSupport and supportNum can be set after
 * creation; everything else is read-only.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class SpeakCommentContentInfoEntity {

    private String blogCommentId;
    private String userId;
    private String realName;
    /**
     * isSupport and supportNum are separate ints. Changing isSupport from 0 to 1 leaves supportNum
     * at, say, 4 until setSupportNum(5) is also called.
     */
    private int isSupport;
    private String level2CommentId;
    private int supportNum;
    private String imageUrl;
    private String createTime;
    private String content;
    private String orgName;
    private List<BlogLevel2CommentListBean> blogLevel2CommentList;
    /**
     * level2CommentCount is stored, not computed, so it can differ from the size of
     * blogLevel2CommentList; for example, a count of 12 can sit beside a list of 2.
     */
    private int level2CommentCount;

    public String getBlogCommentId() {
        return blogCommentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getLevel2CommentId() {
        return level2CommentId;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<BlogLevel2CommentListBean> getBlogLevel2CommentList() {
        return blogLevel2CommentList;
    }

    public int getLevel2CommentCount() {
        return level2CommentCount;
    }

    /**
     * A reply preview made of just the author's real name and the text.
     */
    public static class BlogLevel2CommentListBean {

        private String realName;
        private String content;

        public String getRealName() {
            return realName;
        }

        public String getContent() {
            return content;
        }
    }
}
