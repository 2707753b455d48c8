/*
 * Carries one integer authority value on top of CommonEntity. It stays zero until it is set.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class BigDataCourseAuthorityEntity extends CommonEntity {

    private int authority;

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public int getAuthority() {
        return authority;
    }
}
