/*
 * Paged list of FindQAListInfoEntity items on BasePageEntity, readable only and null until filled
 * from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class FindQAListEntity extends BasePageEntity {

    private List<FindQAListInfoEntity> paginateData;

    public List<FindQAListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
