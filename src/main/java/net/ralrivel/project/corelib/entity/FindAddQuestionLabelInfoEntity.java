/*
 * Label name plus a check flag; only the flag is settable, and it starts false, so selection state
 * lives on each item.
 */
package net.ralrivel.project.corelib.entity;

public class FindAddQuestionLabelInfoEntity {

    private boolean check;
    private String ename;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getEname() {
        return ename;
    }
}
