/*
 * A notice summary row: an int isTop flag, a title, a published time and a notice id, all
 * read-only.
 */
package net.ralrivel.project.corelib.entity;

public class MineSettingMessageInfoEntity {

    private int isTop;
    private String title;
    private String publishedTime;
    private String noticeId;

    public int getIsTop() {
        return isTop;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getNoticeId() {
        return noticeId;
    }
}
