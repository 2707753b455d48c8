/*
 * One search hit for a person: photo, real name, organization and user id, all read-only.
 */
package net.ralrivel.project.corelib.entity;

public class PersonChallengeSearchInfoEntity {

    private String imageUrl;
    private String realName;
    private String orgName;
    private String userId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserId() {
        return userId;
    }
}
