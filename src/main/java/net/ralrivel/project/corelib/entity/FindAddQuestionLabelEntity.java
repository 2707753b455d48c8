/*
 * Paged label list on BasePageEntity with FindAddQuestionLabelInfoEntity items, exposed by a
 * getter that returns the stored list itself.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class FindAddQuestionLabelEntity extends BasePageEntity {

    private List<FindAddQuestionLabelInfoEntity> paginateData;

    public List<FindAddQuestionLabelInfoEntity> getPaginateData() {
        return paginateData;
    }
}
