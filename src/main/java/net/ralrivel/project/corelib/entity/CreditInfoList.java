/*
 * Mutable credit ranking row holding a rank, user id, credit, image URL and real name, each with a
 * getter and a setter that stores the value unchecked. It is a single record, not a collection.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape and
 * adding or changing members breaks reading instances serialized earlier.
 */
public class CreditInfoList implements Serializable {

    private int creditRanking;
    private String userId;
    /**
     * A double, so credits like 2.5 keep their fraction.
     */
    private double credit;
    private String imageUrl;
    private String realName;

    public int getCreditRanking() {
        return creditRanking;
    }

    public void setCreditRanking(int creditRanking) {
        this.creditRanking = creditRanking;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
