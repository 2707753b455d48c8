/*
 * Holds three lists of challenge entries: myChallengingList, myWageringList and
 * myFinishedWagerList. All use AllBetChallengeInfoEntity, the same element type as
 * MineBetChallengeEntity. There are only accessors, and each list stays null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

@SuppressWarnings("unused")
public class MineChallengeEntity {
    /**
     * Setters keep the passed list itself, so later changes to that list show through the matching
     * getter.
     */
    private List<AllBetChallengeInfoEntity> myChallengingList;
    private List<AllBetChallengeInfoEntity> myFinishedWagerList;
    private List<AllBetChallengeInfoEntity> myWageringList;

    public List<AllBetChallengeInfoEntity> getMyFinishedWagerList() {
        return myFinishedWagerList;
    }

    public void setMyFinishedWagerList(List<AllBetChallengeInfoEntity> myFinishedWagerList) {
        this.myFinishedWagerList = myFinishedWagerList;
    }

    public List<AllBetChallengeInfoEntity> getMyWageringList() {
        return myWageringList;
    }

    public void setMyWageringList(List<AllBetChallengeInfoEntity> myWageringList) {
        this.myWageringList = myWageringList;
    }

    public List<AllBetChallengeInfoEntity> getMyChallengingList() {
        return myChallengingList;
    }

    public void setMyChallengingList(List<AllBetChallengeInfoEntity> myChallengingList) {
        this.myChallengingList = myChallengingList;
    }
}
