/*
 * Holds one selectable paper option as a serializable bean: a checked flag, a number and a name,
 * each read and written through a plain getter and setter.
 */
package net.ralrivel.project.corelib.entity.exam;

import java.io.Serializable;

public class PaperOptionEntity implements Serializable {

    /**
     * Defaults to false until setChecked is called.
     */
    private boolean checked;
    private String number;
    private String name;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
