/*
 * The detail of a notice: title, published time, body content and a list of attachment entities.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineSettingMessageDetailEntity extends CommonEntity {

    /**
     * An unset list is null, not empty, so it must be checked before iterating.
     */
    private List<MineSettingMessageDetailAttachmentEntity> noticeAttachList;
    private String title;
    private String publishedTime;
    private String content;

    public List<MineSettingMessageDetailAttachmentEntity> getNoticeAttachList() {
        return noticeAttachList;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getContent() {
        return content;
    }
}
