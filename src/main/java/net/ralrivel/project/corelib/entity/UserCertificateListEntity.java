/*
 * Paged reply whose paginateData lists UserCertificateInfoEntity rows, with page values from
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class UserCertificateListEntity extends BasePageEntity {

    private List<UserCertificateInfoEntity> paginateData;

    public List<UserCertificateInfoEntity> getPaginateData() {
        return paginateData;
    }
}
