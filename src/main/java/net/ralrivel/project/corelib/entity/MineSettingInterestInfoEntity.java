/*
 * One interest: a read-only name and a click flag that defaults to false and can be changed in
 * place.
 */
package net.ralrivel.project.corelib.entity;

public class MineSettingInterestInfoEntity {

    private boolean click;
    private String ename;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getEname() {
        return ename;
    }
}
