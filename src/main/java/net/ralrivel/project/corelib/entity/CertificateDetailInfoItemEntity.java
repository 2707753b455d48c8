/*
 * An immutable pair of title and info text, set in the constructor and read through getters.
 */
package net.ralrivel.project.corelib.entity;

public class CertificateDetailInfoItemEntity {

    private String title;
    private String info;

    public CertificateDetailInfoItemEntity(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
