/*
 * Paged reply whose paginateData lists SpeakCommentContentInfoEntity comments, with page values
 * from BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class SpeakCommentContentEntity extends BasePageEntity {

    private List<SpeakCommentContentInfoEntity> paginateData;

    public List<SpeakCommentContentInfoEntity> getPaginateData() {
        return paginateData;
    }
}
