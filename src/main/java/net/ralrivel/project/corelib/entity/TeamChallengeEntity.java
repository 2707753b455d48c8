/*
 * Splits team challenges into two lists, unfinished and finished, each holding
 * TeamChallengeInfoEntity items. Both lists are stored and returned by reference; nothing here
 * moves an item from one list to the other when its state changes, and either list may be null
 * until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class TeamChallengeEntity extends CommonEntity {
    private List<TeamChallengeInfoEntity> unFinishedChallengeList;//正在进行对抗列表
    private List<TeamChallengeInfoEntity> finishedChallengeList;//完成的对抗列表

    /**
     * 获取unFinishedChallengeList
     */
    public List<TeamChallengeInfoEntity> getUnFinishedChallengeList() {
        return unFinishedChallengeList;
    }

    /**
     * 设置unFinishedChallengeList
     */
    public void setUnFinishedChallengeList(List<TeamChallengeInfoEntity> unFinishedChallengeList) {
        this.unFinishedChallengeList = unFinishedChallengeList;
    }

    /**
     * 获取finishedChallengeList
     */
    public List<TeamChallengeInfoEntity> getFinishedChallengeList() {
        return finishedChallengeList;
    }

    /**
     * 设置finishedChallengeList
     */
    public void setFinishedChallengeList(List<TeamChallengeInfoEntity> finishedChallengeList) {
        this.finishedChallengeList = finishedChallengeList;
    }
}
