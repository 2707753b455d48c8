/*
 * Holds the fields of an image upload result: a response text, a name, a path, a size and an
 * extension. Each is a String with a setter and getter, and nothing checks one against another.
 */
package net.ralrivel.project.corelib.entity;

/**
 * 上传图片返回数据
 *
 */
public class H5PicUploadEntity {

    private String responseText;

    private String ename;

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    private String path;
    /**
     * size is text, not a number; nothing here parses it, so a caller must convert it before doing
     * arithmetic.
     */
    private String size;
    private String extName;

    public String getEname() {
        return ename;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public String getExtName() {
        return extName;
    }

}
