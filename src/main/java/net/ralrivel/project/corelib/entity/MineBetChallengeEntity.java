/*
 * Groups challenge entries into three lists of AllBetChallengeInfoEntity: challengingList,
 * wageringChallengeList and finishedWagerChallengeList. It does not extend CommonEntity and
 * contains only accessors. Each list is held by reference and stays null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class MineBetChallengeEntity{
    /**
     * The three lists share one element type, and nothing here stops an entry from appearing in
     * more than one of them.
     */
    private List<AllBetChallengeInfoEntity> challengingList;
    private List<AllBetChallengeInfoEntity> finishedWagerChallengeList;
    private List<AllBetChallengeInfoEntity> wageringChallengeList;

    public List<AllBetChallengeInfoEntity> getFinishedWagerChallengeList() {
        return finishedWagerChallengeList;
    }

    public void setFinishedWagerChallengeList(List<AllBetChallengeInfoEntity> finishedWagerChallengeList) {
        this.finishedWagerChallengeList = finishedWagerChallengeList;
    }

    public List<AllBetChallengeInfoEntity> getWageringChallengeList() {
        return wageringChallengeList;
    }

    public void setWageringChallengeList(List<AllBetChallengeInfoEntity> wageringChallengeList) {
        this.wageringChallengeList = wageringChallengeList;
    }

    public List<AllBetChallengeInfoEntity> getChallengingList() {
        return challengingList;
    }

    public void setChallengingList(List<AllBetChallengeInfoEntity> challengingList) {
        this.challengingList = challengingList;
    }
}
