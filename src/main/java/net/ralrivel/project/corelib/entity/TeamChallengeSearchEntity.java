/*
 * Paged reply whose paginateData lists TeamChallengeSearchInfoEntity name-and-code rows, with page
 * values from BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class TeamChallengeSearchEntity extends BasePageEntity {

    private List<TeamChallengeSearchInfoEntity> paginateData;

    public List<TeamChallengeSearchInfoEntity> getPaginateData() {
        return paginateData;
    }
}
