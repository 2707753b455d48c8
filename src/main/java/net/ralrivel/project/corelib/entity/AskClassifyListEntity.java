/*
 * Wraps a list of AskClassifyEntity items under paginateData; the list stays null until it is
 * assigned from outside.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class AskClassifyListEntity extends CommonEntity {

    private List<AskClassifyEntity> paginateData;

    public List<AskClassifyEntity> getPaginateData() {
        return paginateData;
    }
}
