/*
 * Paged course ranking list on BasePageEntity holding HomeCourseRankingInfoEntity items; it is
 * read-only and null until filled.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class HomeCourseRankingEntity extends BasePageEntity {

    private List<HomeCourseRankingInfoEntity> paginateData;

    public List<HomeCourseRankingInfoEntity> getPaginateData() {
        return paginateData;
    }
}
