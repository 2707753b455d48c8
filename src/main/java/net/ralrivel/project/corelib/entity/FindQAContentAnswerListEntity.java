/*
 * Paged answer list on BasePageEntity; getPaginateData returns the stored list of
 * FindQAContentAnswerListInfoEntity items, or null if it was never filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class FindQAContentAnswerListEntity extends BasePageEntity {

    private List<FindQAContentAnswerListInfoEntity> paginateData;

    public List<FindQAContentAnswerListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
