/*
 * Read-only pair of company name and id; nothing in the class assigns them, so both stay null
 * unless filled from outside.
 */
package net.ralrivel.project.corelib.entity;

public class CheckCompanyEntity {

    private String companyName;
    private String companyId;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }
}
