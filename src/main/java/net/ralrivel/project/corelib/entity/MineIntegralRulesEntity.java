/*
 * Carries scoreRuleList, the MineIntegralRulesInfoEntity entries, on top of CommonEntity. The list
 * is null until set and is stored by reference.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MineIntegralRulesEntity extends CommonEntity {

    private List<MineIntegralRulesInfoEntity> scoreRuleList;

    public List<MineIntegralRulesInfoEntity> getScoreRuleList() {
        return scoreRuleList;
    }

    public void setScoreRuleList(List<MineIntegralRulesInfoEntity> scoreRuleList) {
        this.scoreRuleList = scoreRuleList;
    }
}
