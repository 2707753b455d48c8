/*
 * Describes one module with a numeric category, a showNumber, an id and a display name. It is
 * Serializable and read-only, and its ints read 0 when unset.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;

public class LoginModuleEntity implements Serializable {

    private int category;
    private int showNumber;
    private String id;
    private String ename;

    public int getCategory() {
        return category;
    }

    public int getShowNumber() {
        return showNumber;
    }

    public String getId() {
        return id;
    }

    public String getEname() {
        return ename;
    }
}
