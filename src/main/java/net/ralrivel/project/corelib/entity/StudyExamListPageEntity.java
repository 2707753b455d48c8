/*
 * Adds to BasePageEntity's paging data the list of StudyExamListEntity items that make up one page
 * of exams.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class StudyExamListPageEntity extends BasePageEntity{
    /**
     * Null until it is set or decoded; nothing here replaces a null list with an empty one.
     */
    private List<StudyExamListEntity> paginateData;

    public List<StudyExamListEntity> getPaginateData() {
        return paginateData;
    }

    public void setPaginateData(List<StudyExamListEntity> paginateData) {
        this.paginateData = paginateData;
    }
}
