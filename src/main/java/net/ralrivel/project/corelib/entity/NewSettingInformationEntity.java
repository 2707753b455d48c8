/*
 * A user's profile settings: avatar, user and real names, organization, specialty, gender, contact
 * details, birthday, province and city, certificate number, binding and elite flags, and lists of
 * industries, ecological types and level codes. It also stores work experience both as a number
 * and as a label.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class NewSettingInformationEntity extends CommonEntity {

    /**
     * An int flag; like every int here, it reads 0 when it was never set.
     */
    private int firstCompleteUserInfo;
    private String userAvatar;
    private String orgName;
    private String specialtyName;
    private int gender;
    private int bindingState;
    private String mobile;
    private String address;
    private String email;
    private String realName;
    private String certificateNo;
    private int isElite;
    private String birthday;
    private String userName;
    private String provinceName;
    private String cityName;
    /**
     * Province and city each keep a code and a name, but only the codes have setters. Changing a
     * code leaves provinceName or cityName as they were, so the pair can then disagree.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * The getters return these lists themselves, so changes made through a returned list alter
     * this object. Each list is null when unset.
     */
    private List<String> responsibleIndustries;
    private List<String> ecologicalTypes;
    private List<String> levelCodes;
    private String workExperienceLabel;
    /**
     * Stored alongside workExperienceLabel with no link between the two, and neither has a setter.
     */
    private int workExperience;

    public int getFirstCompleteUserInfo() {
        return firstCompleteUserInfo;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public int getGender() {
        return gender;
    }

    public int getBindingState() {
        return bindingState;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Setters exist only for address, email, realName, birthday, provinceCode and cityCode. Those
     * are the fields a caller can edit in place; every other field is read-only.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public int getIsElite() {
        return isElite;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUserName() {
        return userName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<String> getResponsibleIndustries() {
        return responsibleIndustries;
    }

    public List<String> getEcologicalTypes() {
        return ecologicalTypes;
    }

    public List<String> getLevelCodes() {
        return levelCodes;
    }

    public String getWorkExperienceLabel() {
        return workExperienceLabel;
    }

    public int getWorkExperience() {
        return workExperience;
    }
}
