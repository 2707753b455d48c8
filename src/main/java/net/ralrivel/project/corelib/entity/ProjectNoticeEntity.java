/*
 * A paged notice reply. BasePageEntity supplies the page values and CommonEntity's status fields,
 * while paginateData here is a single object, not a list, that wraps the notice rows and an unread
 * count.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class ProjectNoticeEntity extends BasePageEntity {

    private PaginateData paginateData;

    public PaginateData getPaginateData() {
        return paginateData;
    }

    /**
     * One notice row with id, read flag, title and publish time; publishTime is kept as a raw
     * string and is not parsed.
     */
    public static class ProjectNoticeListDto {

        private String noticeId;
        private boolean read;
        private String noticeTitle;
        private String publishTime;

        public String getNoticeId() {
            return noticeId;
        }

        public boolean isRead() {
            return read;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }

    public static class PaginateData {

        private List<ProjectNoticeListDto> projectNoticeListDto;
        /**
         * unReadCount is stored beside the list, not counted from the read flags, so it can differ
         * from the number of rows whose isRead is false.
         */
        private int unReadCount;

        public List<ProjectNoticeListDto> getProjectNoticeListDto() {
            return projectNoticeListDto;
        }

        public int getUnReadCount() {
            return unReadCount;
        }
    }
}
