/*
 * Read-only competition item: image path, name, id, start and end dates as strings, and an int
 * status. No getter parses the dates or checks status against them, and each field defaults to
 * null or 0.
 */
package net.ralrivel.project.corelib.entity;

public class FindCompetitionActiveListInfoEntity {

    private String imagePath;
    private String startDate;
    private String endDate;
    private String ename;
    private int status;
    private String id;

    public String getImagePath() {
        return imagePath;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEname() {
        return ename;
    }

    public int getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
