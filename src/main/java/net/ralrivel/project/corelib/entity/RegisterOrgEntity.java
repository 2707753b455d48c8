/*
 * A Serializable tree of organizations. Each node holds a name, a code, a checked flag and a
 * children list of the same type, and that list is null for a node whose children were never set.
 * Only checked can be changed.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

public class RegisterOrgEntity implements Serializable {

    private String ename;
    private List<RegisterOrgEntity> children;
    private String ecode;
    private boolean checked;

    public String getEname() {
        return ename;
    }

    public List<RegisterOrgEntity> getChildren() {
        return children;
    }

    public String getEcode() {
        return ecode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
