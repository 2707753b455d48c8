/*
 * Wraps a list of CheckCompanyEntity results. The setter keeps the caller's list reference, and
 * the getter returns it, or null if it was never set.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CheckCompanyListEntity extends CommonEntity {

    private List<CheckCompanyEntity> resultList;

    public void setResultList(List<CheckCompanyEntity> resultList) {
        this.resultList = resultList;
    }

    public List<CheckCompanyEntity> getResultList() {
        return resultList;
    }
}
