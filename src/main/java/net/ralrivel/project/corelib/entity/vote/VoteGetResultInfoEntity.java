/*
 * Read-only statistics for one vote option: content, image URL, a count, a selected int and a
 * progress value kept as text rather than a number.
 */
package net.ralrivel.project.corelib.entity.vote;

public class VoteGetResultInfoEntity {

    private String optionContent;
    private int selected;
    private String progress;
    private int num;
    private String imageUrl;

    public String getOptionContent() {
        return optionContent;
    }

    public int getSelected() {
        return selected;
    }

    public String getProgress() {
        return progress;
    }

    public int getNum() {
        return num;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
