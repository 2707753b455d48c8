/*
 * Holds a list of ProjectDiligenceInfoEntity items plus its own totalPages count, without
 * extending a base class.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class ProjectDiligenceEntity {

    private List<ProjectDiligenceInfoEntity> paginateData;
    private int totalPages;

    public List<ProjectDiligenceInfoEntity> getPaginateData() {
        return paginateData;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
