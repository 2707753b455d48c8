/*
 * Holds one report reason's label and whether it is selected; only the selected state can change
 * after construction.
 */
package net.ralrivel.project.corelib.dialog;

/**
 * 举报原因选项：名称与是否选中
 */
public class ReportInfoBean {
    private String nameInfo;
    private boolean check;

    public ReportInfoBean(String nameInfo, boolean check) {
        this.nameInfo = nameInfo;
        this.check = check;
    }

    public String getNameInfo() {
        return nameInfo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
