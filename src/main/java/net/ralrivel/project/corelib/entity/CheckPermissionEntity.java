/*
 * Carries a single integer course type code, courseEtype, which is returned exactly as set and is
 * zero if never set.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class CheckPermissionEntity extends CommonEntity {

    private int courseEtype;

    public void setCourseEtype(int courseEtype) {
        this.courseEtype = courseEtype;
    }

    public int getCourseEtype() {
        return courseEtype;
    }
}
