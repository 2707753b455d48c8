/*
 * A paged response whose paginateData holds PersonChallengeSearchInfoEntity items, built on
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class PersonChallengeSearchEntity extends BasePageEntity {

    private List<PersonChallengeSearchInfoEntity> paginateData;

    public List<PersonChallengeSearchInfoEntity> getPaginateData() {
        return paginateData;
    }
}
