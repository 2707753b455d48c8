/*
 * Holds one UserEntity, assigned by setData, which stores the reference passed in rather than a
 * copy.
 */
package net.ralrivel.project.corelib.entity;

public class H5NavtiveLoginInfoEntity {

    private UserEntity data;

    public void setData(UserEntity data) {
        this.data = data;
    }
}
