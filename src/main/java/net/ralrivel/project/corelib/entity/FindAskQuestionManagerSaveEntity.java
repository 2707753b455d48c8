/*
 * Write-only attachment record: six string fields with setters and no getters, so the values can
 * be read back only through reflection, for instance when the object is serialized. Size and
 * length are strings, so any number has to be formatted by the caller before it is set.
 */
package net.ralrivel.project.corelib.entity;

public class FindAskQuestionManagerSaveEntity {

    private String attachSize;
    private String etype;
    private String length;
    private String ename;
    private String extName;
    private String filePath;

    public void setAttachSize(String attachSize) {
        this.attachSize = attachSize;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
