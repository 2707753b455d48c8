/*
 * One personal challenge: title, wager, start and end times, remaining time, state, type, a result
 * code and detail, the creator, and the list of users taking part.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class PersonChallengeInfoEntity {

    private int etype;
    /**
     * Each participant is a PersonChallengeUserEntity with its own challenger and winner ints.
     */
    private List<PersonChallengeUserEntity> challengerUserList;
    private int resultSet;
    private String title;
    private String resultDetail;
    private String wager;
    /**
     * The start, end and remaining times are stored as text, so comparing or computing with them
     * needs parsing first.
     */
    private String startTime;
    private String endTime;
    private int state;
    private String createUser;
    private String remainingDate;

    public int getEtype() {
        return etype;
    }

    public List<PersonChallengeUserEntity> getChallengerUserList() {
        return challengerUserList;
    }

    public int getResultSet() {
        return resultSet;
    }

    public String getTitle() {
        return title;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public String getWager() {
        return wager;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getRemainingDate() {
        return remainingDate;
    }
}
