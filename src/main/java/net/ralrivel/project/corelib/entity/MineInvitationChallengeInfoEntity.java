/*
 * Describes one challenge invitation: a name, organisation and image, an acceptance state, the
 * challenger target id, an entry type and id, and the wagered score. It only stores values;
 * acceptState and etype have no meanings defined in this code.
 */
package net.ralrivel.project.corelib.entity;

public class MineInvitationChallengeInfoEntity {
    private String imageUrl;
    /**
     * Defaults to 0 when not set, so a fresh instance reads as state 0.
     */
    private int acceptState;
    private String challengerTargetId;
    private int etype;
    private String id;
    private String orgName;
    private String userName;
    /**
     * Held as an int, so a wager is a whole number with no fractional part.
     */
    private int wagerScore;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAcceptState() {
        return acceptState;
    }

    public void setAcceptState(int acceptState) {
        this.acceptState = acceptState;
    }

    public String getChallengerTargetId() {
        return challengerTargetId;
    }

    public void setChallengerTargetId(String challengerTargetId) {
        this.challengerTargetId = challengerTargetId;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getWagerScore() {
        return wagerScore;
    }

    public void setWagerScore(int wagerScore) {
        this.wagerScore = wagerScore;
    }
}
