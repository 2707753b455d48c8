/*
 * Extends CommonEntity with resultList, a list of nested ResultListBean title and id pairs; the
 * values are read-only and default to null.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class FindTitleListEntry extends CommonEntity {

    private List<ResultListBean> resultList;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * Static nested item, so it can be created without an outer FindTitleListEntry instance.
     */
    public static class ResultListBean {

        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
