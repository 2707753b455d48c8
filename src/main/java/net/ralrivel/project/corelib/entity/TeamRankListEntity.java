/*
 * Paged reply whose paginateData lists TeamRankListInfoEntity rows, with page values from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class TeamRankListEntity extends BasePageEntity {

    private List<TeamRankListInfoEntity> paginateData;

    public List<TeamRankListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
