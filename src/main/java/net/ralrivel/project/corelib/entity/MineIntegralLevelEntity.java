/*
 * Wraps two ranking lists on top of CommonEntity: rankList of MineIntegralLevelInfoEntity and
 * creditRankList of MineLearnIntegralLevelInfoEntity. The two lists have different element types,
 * are set independently and stay null until set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineIntegralLevelEntity extends CommonEntity{

    private List<MineIntegralLevelInfoEntity> rankList;
    private List<MineLearnIntegralLevelInfoEntity> creditRankList;

    public List<MineIntegralLevelInfoEntity> getRankList() {
        return rankList;
    }

    public void setRankList(List<MineIntegralLevelInfoEntity> rankList) {
        this.rankList = rankList;
    }

    public List<MineLearnIntegralLevelInfoEntity> getCreditRankList() {
        return creditRankList;
    }

    public void setCreditRankList(List<MineLearnIntegralLevelInfoEntity> creditRankList) {
        this.creditRankList = creditRankList;
    }
}
