/*
 * Paged reply whose paginateData lists TeamChallengeInfoEntity rows, with page values from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class TeamChallengeListEntity extends BasePageEntity {

    private List<TeamChallengeInfoEntity> paginateData;

    public List<TeamChallengeInfoEntity> getPaginateData() {
        return paginateData;
    }
}
