/*
 * A paged response whose paginateData holds PersonChallengeInfoEntity items, null until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class PersonAllChallengeEntity extends BasePageEntity {

    private List<PersonChallengeInfoEntity> paginateData;

    public List<PersonChallengeInfoEntity> getPaginateData() {
        return paginateData;
    }
}
