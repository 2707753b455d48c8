/*
 * Read-only item with a title, an image URL, start and end dates kept as strings, an int state and
 * a lottery id. Nothing here compares the dates with state or validates either, and a missing
 * state reads 0.
 */
package net.ralrivel.project.corelib.entity;

public class FindActiveListInfoEntity {

    private String imageUrl;
    private String startDate;
    private String endDate;
    private String title;
    private int state;
    private String lotteryId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }

    public String getLotteryId() {
        return lotteryId;
    }
}
