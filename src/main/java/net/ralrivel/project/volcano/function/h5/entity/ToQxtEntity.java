/*
 * A plain pair of a url and an ename string, with a setter and a getter for each.
 */
package net.ralrivel.project.volcano.function.h5.entity;

public class ToQxtEntity {

    private String url;
    private String ename;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getUrl() {
        return url;
    }

    public String getEname() {
        return ename;
    }
}
