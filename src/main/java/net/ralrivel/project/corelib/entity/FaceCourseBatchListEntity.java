/*
 * Wraps a list of FaceCourseBatchListItemEntity rows. The list is null until set, and the getter
 * returns the stored list itself.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class FaceCourseBatchListEntity extends CommonEntity {

    private List<FaceCourseBatchListItemEntity> courseBatchList;

    public void setCourseBatchList(List<FaceCourseBatchListItemEntity> courseBatchList) {
        this.courseBatchList = courseBatchList;
    }

    public List<FaceCourseBatchListItemEntity> getCourseBatchList() {
        return courseBatchList;
    }

}
