/*
 * Gathers a user's account state along with profile, company and location details, as flat values
 * read and written through plain getters and setters. Nothing is validated or derived: ints
 * default to zero and references to null until set. Lists are stored by reference, so changes the
 * caller makes afterwards show through the getters.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CheckUserStateEntity extends CommonEntity{

    private String userName;

    /**
     * A raw integer state code; this class attaches no meaning to particular values and does not
     * check them.
     */
    private int userState;

    /**
     * Types and level codes are string lists, the same shape as ecologicalTypeList and
     * levelCodeList in AreaAndUserTagsEntity.
     */
    private List<String> userEcologicalTypes;

    private List<String> userLevelCodes;

    private String companyName;

    private String companyId;

    private String realName;

    private String email;

    private String certificateNo;

    /**
     * Each name and its code are separate fields. Nothing keeps them in step, so a caller changing
     * a province or city should set both.
     */
    private String provinceName;

    private String provinceCode;

    private String cityName;

    private String cityCode;

    /**
     * An integer flag rather than a boolean. Because its getter is getIsH3cTourist, the bean-style
     * property name is isH3cTourist.
     */
    private int isH3cTourist;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public int getUserState() {
        return userState;
    }

    public void setUserEcologicalTypes(List<String> userEcologicalTypes) {
        this.userEcologicalTypes = userEcologicalTypes;
    }

    public void setUserLevelCodes(List<String> userLevelCodes) {
        this.userLevelCodes = userLevelCodes;
    }

    public List<String> getUserEcologicalTypes() {
        return userEcologicalTypes;
    }

    public List<String> getUserLevelCodes() {
        return userLevelCodes;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setIsH3cTourist(int isH3cTourist) {
        this.isH3cTourist = isH3cTourist;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmail() {
        return email;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getIsH3cTourist() {
        return isH3cTourist;
    }
}
