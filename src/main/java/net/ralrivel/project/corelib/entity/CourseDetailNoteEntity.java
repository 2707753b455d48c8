/*
 * Paged result built on BasePageEntity that carries two lists of note records: paginateData holds
 * PaginateDataBean items and studyNoteList holds StudyNoteListBean items. Both lists can be
 * replaced wholesale through setters, which keep the reference passed in rather than a copy, so
 * later changes to the caller's list show through here. The nested beans are read-only, and
 * StudyNoteListBean repeats the six author and content fields of PaginateDataBean and adds a
 * sharing flag and a note id.
 */
package net.ralrivel.project.corelib.entity;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class CourseDetailNoteEntity extends BasePageEntity {

    /**
     * Null until set; the getter hands back this same list object, so a caller mutating it changes
     * this entity.
     */
    private List<PaginateDataBean> paginateData;
    private List<StudyNoteListBean> studyNoteList;

    public List<PaginateDataBean> getPaginateData() {
        return paginateData;
    }

    /**
     * Keeps the caller's list object, not a copy; null is accepted and later returned as is by the
     * getter.
     */
    public void setPaginateData(List<PaginateDataBean> paginateData) {
        this.paginateData = paginateData;
    }

    public List<StudyNoteListBean> getStudyNoteList() {
        return studyNoteList;
    }

    public void setStudyNoteList(List<StudyNoteListBean> studyNoteList) {
        this.studyNoteList = studyNoteList;
    }

    /**
     * Read-only note record; modifyTime and content stay raw strings, and no date parsing happens
     * here.
     */
    public static class PaginateDataBean {

        private String userImageUrl;
        private String userId;
        private String userName;
        private String orgName;
        private String modifyTime;
        private String content;

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Same six fields as PaginateDataBean plus shared and studyNoteId, but the two are separate
     * classes with no common parent, so code written for one cannot take the other.
     */
    public static class StudyNoteListBean {

        private String userImageUrl;
        private String userId;
        private String userName;
        private String orgName;
        private String modifyTime;
        private String content;
        /**
         * Plain int, so a missing value reads as 0; the class gives no meaning to particular
         * values.
         */
        private int shared;
        private String studyNoteId;

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getContent() {
            return content;
        }

        public int getShared() {
            return shared;
        }

        public String getStudyNoteId() {
            return studyNoteId;
        }
    }
}
