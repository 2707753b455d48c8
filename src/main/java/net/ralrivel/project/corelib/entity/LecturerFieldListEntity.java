/*
 * Holds a list of lecturer fields, each an id and a display name.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class LecturerFieldListEntity extends CommonEntity {

    private List<LecturerFieldEntity> paginateData;

    public List<LecturerFieldEntity> getPaginateData() {
        return paginateData;
    }

    /**
     * Implements Serializable. Its only constructor takes id first and ename second, the reverse
     * of the field order, so argument order matters when creating one.
     */
    public static class LecturerFieldEntity implements Serializable {

        private String ename;
        private String id;

        public LecturerFieldEntity(String id, String ename) {
            this.id = id;
            this.ename = ename;
        }

        public String getEname() {
            return ename;
        }

        public String getId() {
            return id;
        }
    }
}
