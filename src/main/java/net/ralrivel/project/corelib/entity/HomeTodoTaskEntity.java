/*
 * Extends CommonEntity with a read-only list of nested PaginateData task items. Each item holds
 * jsonData, a raw string left for the caller to parse, along with a creation time, an int type and
 * a schedule id.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class HomeTodoTaskEntity extends CommonEntity {

    private List<PaginateData> paginateData;

    public List<PaginateData> getPaginateData() {
        return paginateData;
    }

    public static class PaginateData {

        /**
         * Kept as text; no parsing happens in this class.
         */
        private String jsonData;
        private String createTime;
        private int type;
        private String scheduleId;

        public String getJsonData() {
            return jsonData;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public String getScheduleId() {
            return scheduleId;
        }
    }
}
