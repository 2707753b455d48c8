/*
 * Plain data holder for one @-mention in a question description: its text and the span it covers.
 */
package net.ralrivel.project.volcano.function.find;

/**
 * 提问描述中 @ 的一个人：显示的名字（如 "@张三 "）、在描述中的起止位置（含）
 */
public class FindInvitationATPersonEntity {

    /**
     * Has a setter but no getter.
     */
    private int id;
    private String newName;
    /**
     * Start and end are both inclusive positions in the description.
     */
    private int startIndex;
    private int endIndex;

    public void setId(int id) {
        this.id = id;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
