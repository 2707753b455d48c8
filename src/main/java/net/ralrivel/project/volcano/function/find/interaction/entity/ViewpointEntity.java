/*
 * Read-only holder of a viewpoint's text, image URL, status and support count.
 */
package net.ralrivel.project.volcano.function.find.interaction.entity;

public class ViewpointEntity {
    private String point;
    private String imageUrl;
    private String status;
    private int supportNum;

    public String getPoint() {
        return point;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getSupportNum() {
        return supportNum;
    }

    /**
     * The only mutator; it adds exactly one with no bound check, so at Integer.MAX_VALUE the count
     * wraps to a negative value.
     */
    public void supportNumPlus() {
        supportNum = supportNum + 1;
    }
}
