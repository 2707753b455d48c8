/*
 * Holds a list of top notices, each carrying only a title.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class NoticeTopListEntity extends CommonEntity {

    private List<NoticeTopEntity> noticeTopList;

    public List<NoticeTopEntity> getNoticeTopList() {
        return noticeTopList;
    }

    public static class NoticeTopEntity {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
