/*
 * Extends CommonEntity with an empty nested PaginateData class and no fields of its own.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeworkDiscussEntity extends CommonEntity {


    /**分页数据**/
    public static class PaginateData{
    }
}
