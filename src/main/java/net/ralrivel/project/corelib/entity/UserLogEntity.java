/*
 * Holds a single read-only int, loginLength, which is 0 until filled.
 */
package net.ralrivel.project.corelib.entity;

public class UserLogEntity {

    private int loginLength;

    public int getLoginLength() {
        return loginLength;
    }
}
