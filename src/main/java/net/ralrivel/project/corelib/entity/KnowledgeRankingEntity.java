/*
 * Carries one list of KnowledgeRankingInfoEntity items under paginateData, read-only and null
 * until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class KnowledgeRankingEntity extends CommonEntity {

    private List<KnowledgeRankingInfoEntity> paginateData;

    public List<KnowledgeRankingInfoEntity> getPaginateData() {
        return paginateData;
    }
}
