/*
 * Holds one user record that Gson fills from JSON and writes back to JSON, with contact,
 * organisation, tenant and login-session data kept side by side. Fields tagged with
 * @SerializedName bind to the named JSON key. The untagged fields from firstLogin to isTag use
 * Gson's field naming instead. Several values come as a numeric code plus a matching display
 * string, such as gender with genderLabel. Identity rests on id: equals, hashCode and the
 * getUserId alias all read it.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

/**
 * Instances are plain mutable holders: each setter stores its argument unchecked, and when a key
 * is missing from the JSON, Gson leaves the field at its Java default of 0, false or null.
 */
public class TopicUserEntity extends CommonEntity {

    /**
     * Numeric fields such as certificateType, roleTypes, degree, education, gender and nation are
     * read as JSON numbers; no code here maps them to or checks them against their label strings.
     */
    @SerializedName("certificateType")
    private int certificateType;
    @SerializedName("roleTypes")
    private int roleTypes;
    @SerializedName("levelCode")
    private String levelCode;
    @SerializedName("usable")
    private boolean usable;
    @SerializedName("password")
    private String password;
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("rank")
    private int rank;
    @SerializedName("id")
    private String id;
    @SerializedName("state")
    private int state;
    /**
     * Label fields are separate strings taken from the JSON as they come, so setting a code
     * through its setter does not update the matching label.
     */
    @SerializedName("certificateTypeLabel")
    private String certificateTypeLabel;
    @SerializedName("email")
    private String email;
    @SerializedName("degreeLabel")
    private String degreeLabel;
    @SerializedName("genderLabel")
    private String genderLabel;
    @SerializedName("degree")
    private int degree;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("helpCode")
    private String helpCode;
    @SerializedName("userName")
    private String userName;
    @SerializedName("certificateNo")
    private String certificateNo;
    @SerializedName("realName")
    private String realName;
    @SerializedName("roleTypesLabel")
    private String roleTypesLabel;
    @SerializedName("nationLabel")
    private String nationLabel;
    @SerializedName("stateLabel")
    private String stateLabel;
    @SerializedName("specialtyCode")
    private String specialtyCode;
    @SerializedName("used")
    private boolean used;
    @SerializedName("education")
    private int education;
    @SerializedName("gender")
    private int gender;
    @SerializedName("nation")
    private int nation;
    @SerializedName("existedImage")
    private boolean existedImage;
    @SerializedName("educationLabel")
    private String educationLabel;
    /**
     * The JSON key imageUrl differs from the field name, so renaming either the key or the field
     * breaks the binding in both directions.
     */
    @SerializedName("imageUrl")
    private String imagePath;

    /**
     * No setter is declared for this field, so within this class its value comes from
     * deserialization or stays at 0.
     */
    private int firstLogin;//是否首次登录

    /**
     * checkedLogin, token, tenantId, tenantCode and isTag carry no annotation, so their JSON keys
     * follow the field names and change if a field is renamed.
     */
    private int checkedLogin;

    private String token;

    private String tenantId;

    private String tenantCode;

    private int isTag;
    /**
     * pelvadorUserId is a separate string from id and plays no part in equals or hashCode.
     */
    @SerializedName("pelvadorUserId")
    private String pelvadorUserId;

    /**
     * Equality depends on id alone, so two instances with the same id are equal even when every
     * other field differs. hashCode is derived from id as well; an instance without an id is
     * equal only to itself.
     */
    @Override
    public boolean equals(Object o) {
        // Because the test uses instanceof, an instance of a subclass with the same id also
        // compares as equal.
        if(o != null && o instanceof TopicUserEntity){
            // If either id is null, the result is false unless both sides are the same instance.
            return o == this || (id != null && id.equals(((TopicUserEntity) o).id));
        }
        return false;
    }

    /**
     * This stays consistent with equals: equal ids give the same id.hashCode(), and with a null id
     * the identity hash matches the identity-only equality.
     */
    @Override
    public int hashCode() {
        // Changing id while the object sits in a HashSet or is a HashMap key changes its hash, so
        // the lookup no longer finds it.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * For display, realName is preferred, with id as the fallback: realName "Ann" and id "u7" give
     * "Ann", and a null realName gives "u7".
     */
    @Override
    public String toString() {
        // If both realName and id are null, this returns null rather than a string.
        return realName == null ? id : realName;
    }


    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public boolean isExistedImage() {
        return existedImage;
    }

    public void setExistedImage(boolean existedImage) {
        this.existedImage = existedImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getNation() {
        return nation;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getEducationLabel() {
        return educationLabel;
    }

    public void setEducationLabel(String educationLabel) {
        this.educationLabel = educationLabel;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int getRoleTypes() {
        return roleTypes;
    }

    public void setRoleTypes(int roleTypes) {
        this.roleTypes = roleTypes;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    /**
     * Setting id changes the result of equals and hashCode, so two records that were unequal can
     * become equal here.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCertificateTypeLabel() {
        return certificateTypeLabel;
    }

    public void setCertificateTypeLabel(String certificateTypeLabel) {
        this.certificateTypeLabel = certificateTypeLabel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDegreeLabel() {
        return degreeLabel;
    }

    public void setDegreeLabel(String degreeLabel) {
        this.degreeLabel = degreeLabel;
    }

    public String getGenderLabel() {
        return genderLabel;
    }

    public void setGenderLabel(String genderLabel) {
        this.genderLabel = genderLabel;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    /**
     * getUserName returns the userName field, while getUsername further down returns realName; the
     * two differ only in the case of one letter.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoleTypesLabel() {
        return roleTypesLabel;
    }

    public void setRoleTypesLabel(String roleTypesLabel) {
        this.roleTypesLabel = roleTypesLabel;
    }

    public String getNationLabel() {
        return nationLabel;
    }

    public void setNationLabel(String nationLabel) {
        this.nationLabel = nationLabel;
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public void setStateLabel(String stateLabel) {
        this.stateLabel = stateLabel;
    }

    public String getSpecialtyCode() {
        return specialtyCode;
    }

    public void setSpecialtyCode(String specialtyCode) {
        this.specialtyCode = specialtyCode;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * getUserId is an alias that goes through getId, so an override of getId in a subclass also
     * changes this result.
     */
    public String getUserId() {
        return getId();
    }

    /**
     * The result here is the realName value, the same text toString prefers, and not the userName
     * field.
     */
    public String getUsername() {
        return getRealName();
    }


    /**
     * The raw int is returned as stored, with no conversion to a boolean.
     */
    public int getFirstLogin() {
        return firstLogin;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * The token is stored as a plain string with no expiry or format check in this class.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getCheckedLogin() {
        return checkedLogin;
    }

    public void setCheckedLogin(int checkedLogin) {
        this.checkedLogin = checkedLogin;
    }


    /**
     * isTag is an int, not a boolean, so callers compare it against numeric values.
     */
    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    public String getPelvadorUserId() {
        return pelvadorUserId;
    }

    /**
     * The setter stores the value as given, so null or empty strings pass through unchanged.
     */
    public void setPelvadorUserId(String pelvadorUserId) {
        this.pelvadorUserId = pelvadorUserId;
    }
}
