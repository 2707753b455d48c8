/*
 * Maps an object holding two int indicators and a list of per-user satisfaction entries onto
 * fields annotated for Gson. Each @SerializedName value equals its field name, so a Java field can
 * be renamed without changing its JSON key. Each nested UserSatisfyList entry holds content text,
 * a star int and two id strings.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class StudyProjectSatisfyListEntity extends CommonEntity{

    @SerializedName("isExistUserSatisfy")
    private int isExistUserSatisfy;
    @SerializedName("isProjectDone")
    private int isProjectDone;
    @SerializedName("userSatisfyList")
    private List<UserSatisfyList> userSatisfyList;

    public int getIsExistUserSatisfy() {
        return isExistUserSatisfy;
    }

    public void setIsExistUserSatisfy(int isExistUserSatisfy) {
        this.isExistUserSatisfy = isExistUserSatisfy;
    }

    public int getIsProjectDone() {
        return isProjectDone;
    }

    public void setIsProjectDone(int isProjectDone) {
        this.isProjectDone = isProjectDone;
    }

    public List<UserSatisfyList> getUserSatisfyList() {
        return userSatisfyList;
    }

    public void setUserSatisfyList(List<UserSatisfyList> userSatisfyList) {
        this.userSatisfyList = userSatisfyList;
    }


    public static class UserSatisfyList implements Serializable{
        @SerializedName("content")
        private String content;
        @SerializedName("satisfyId")
        private String satisfyId;
        /**
         * Stored as received; no range is checked.
         */
        @SerializedName("star")
        private int star;
        @SerializedName("targetId")
        private String targetId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSatisfyId() {
            return satisfyId;
        }

        public void setSatisfyId(String satisfyId) {
            this.satisfyId = satisfyId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
