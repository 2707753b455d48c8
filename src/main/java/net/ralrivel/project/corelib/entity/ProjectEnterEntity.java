/*
 * Holds one project's state as Gson decodes it from JSON, with each @SerializedName key mapped to
 * its field and the nested finishedResult object decoded into FinishedResultBean. The type has no
 * logic: every accessor reads or writes one field, so callers must test the raw int flags
 * themselves. A key the response leaves out keeps its field at the Java default, which is 0 for
 * ints and doubles and null for strings and the nested bean.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Extends CommonEntity, so any fields that type declares are filled from the same JSON object as
 * the ones below.
 */
public class ProjectEnterEntity extends CommonEntity {
    /**
     * certName : 认证证书
     * auditState : 0
     * createUserName :
     * finishedResult : {"projectName":"","credit":0,"finished":0,"realName":"","ranking":0,"finishedDate":"","score":0}
     * inScope : 1
     * isEnded : 0
     * isFinish : 0
     * isSignUp : 0
     * studyState : 0
     */

    @SerializedName("certName")
    private String certName;
    /**
     * The int flags below must arrive as whole JSON numbers; a value such as 1.5, or true or
     * false, makes Gson fail the whole parse rather than truncate or convert it.
     */
    @SerializedName("auditState")
    private int auditState;
    @SerializedName("createUserName")
    private String createUserName;
    /**
     * Null when the response has no finishedResult object or sends it as null, so check it before
     * calling any of the bean's getters.
     */
    @SerializedName("finishedResult")
    private FinishedResultBean finishedResult;
    @SerializedName("inScope")
    private int inScope;
    @SerializedName("isEnded")
    private int isEnded;
    @SerializedName("isFinish")
    private int isFinish;
    @SerializedName("isSignUp")
    private int isSignUp;
    @SerializedName("studyState")
    private int studyState;
    @SerializedName("isCert")
    private int isCert;
    //项目累计学分
    private double totalPassedCredit;

    public int getIsCert() {
        return isCert;
    }

    public void setIsCert(int isCert) {
        this.isCert = isCert;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public FinishedResultBean getFinishedResult() {
        return finishedResult;
    }

    public void setFinishedResult(FinishedResultBean finishedResult) {
        this.finishedResult = finishedResult;
    }

    public int getInScope() {
        return inScope;
    }

    public void setInScope(int inScope) {
        this.inScope = inScope;
    }

    public int getIsEnded() {
        return isEnded;
    }

    public void setIsEnded(int isEnded) {
        this.isEnded = isEnded;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    /**
     * Returns 0.0 when the key was absent, which a caller cannot tell apart from a real total of
     * zero.
     */
    public double getTotalPassedCredit() {
        return totalPassedCredit;
    }

    public void setTotalPassedCredit(double totalPassedCredit) {
        this.totalPassedCredit = totalPassedCredit;
    }

    /**
     * Static so Gson can create it without an enclosing ProjectEnterEntity; it implements
     * Serializable, so it can go through Java serialization on its own.
     */
    public static class FinishedResultBean implements Serializable {
        /**
         * projectName :
         * credit : 0.0
         * finished : 0
         * realName :
         * ranking : 0
         * finishedDate :
         * score : 0
         */

        @SerializedName("projectName")
        private String projectName;
        /**
         * credit is a double while score and ranking are ints, so a fractional credit such as 2.5
         * is kept, but a fractional score fails the parse.
         */
        @SerializedName("credit")
        private double credit;
        @SerializedName("finished")
        private int finished;
        @SerializedName("realName")
        private String realName;
        @SerializedName("ranking")
        private int ranking;
        /**
         * finishedDate stays the raw string from the response, and nothing here parses it, so an
         * empty string and a real date pass through alike.
         */
        @SerializedName("finishedDate")
        private String finishedDate;
        @SerializedName("score")
        private int score;

        public void setCredit(double credit) {
            this.credit = credit;
        }

        public double getCredit() {
            return credit;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public String getFinishedDate() {
            return finishedDate;
        }

        public void setFinishedDate(String finishedDate) {
            this.finishedDate = finishedDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
