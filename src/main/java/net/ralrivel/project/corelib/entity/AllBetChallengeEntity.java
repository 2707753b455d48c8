/*
 * One page of challenge records, which adds the paginateData list to what BasePageEntity provides.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class AllBetChallengeEntity extends BasePageEntity {

    private List<AllBetChallengeInfoEntity> paginateData;

    public List<AllBetChallengeInfoEntity> getPaginateData() {
        return paginateData;
    }
}
