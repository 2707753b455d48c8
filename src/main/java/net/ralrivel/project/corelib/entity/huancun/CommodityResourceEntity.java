/*
 * Mutable record for one resource: id, name, URL, format, size, length, a finished value and a
 * status. All are plain fields behind getters and setters with no checks.
 */
package net.ralrivel.project.corelib.entity.huancun;

public class CommodityResourceEntity {

    private String resourceId;
    private String resourceName;
    private String resourceUrl;
    private String resourceFormat;
    /**
     * A String here, unlike the numeric sizes in CacheEntity and CacheTsEntity, so numeric use
     * needs parsing.
     */
    private String resourceSize;
    private int length;
    /**
     * finished and status are plain ints, and this class defines no codes for their values.
     */
    private int finished;
    private int status;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getResourceFormat() {
        return resourceFormat;
    }

    public void setResourceFormat(String resourceFormat) {
        this.resourceFormat = resourceFormat;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(String resourceSize) {
        this.resourceSize = resourceSize;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
