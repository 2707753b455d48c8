/*
 * One label, holding only a read-only ename.
 */
package net.ralrivel.project.corelib.entity;

public class MineSettingInformationAddLabelInfoEntity {

    private String ename;

    public String getEname() {
        return ename;
    }
}
