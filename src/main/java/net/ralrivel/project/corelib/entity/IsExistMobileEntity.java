/*
 * Extends CommonEntity with two values, a String flag for whether a mobile number exists and an
 * int flag for first completion of user info, both stored without checks.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class IsExistMobileEntity extends CommonEntity {
    private String isExistMobile;

    private int firstCompleteUserInfo;

    public void setIsExistMobile(String isExistMobile) {
        this.isExistMobile = isExistMobile;
    }

    public String getIsExistMobile() {
        return isExistMobile;
    }

    public int getFirstCompleteUserInfo() {
        return firstCompleteUserInfo;
    }

    public void setFirstCompleteUserInfo(int firstCompleteUserInfo) {
        this.firstCompleteUserInfo = firstCompleteUserInfo;
    }
}
