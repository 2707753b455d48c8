/*
 * A paged response holding MessageTodoTaskListInfoEntity items in paginateData, built on
 * BasePageEntity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class MessageTodoTaskListEntity extends BasePageEntity {

    private List<MessageTodoTaskListInfoEntity> paginateData;

    public List<MessageTodoTaskListInfoEntity> getPaginateData() {
        return paginateData;
    }
}
