/*
 * Holds the data for one popup menu entry: an optional id, an icon resource, display text and two
 * flags. The selected flag is package-private and is toggled by TRMenuAdapter when an entry is
 * tapped. The open/close flag is only stored and returned.
 */
package net.ralrivel.project.corelib.widget.toprightmenu;

public class MenuItem {
    private String id;
    private int icon;
    private String text;
    private boolean isSelected = false;
    private boolean isOpenOrClose;

    public void setOpenOrClose(boolean openOrClose) {
        isOpenOrClose = openOrClose;
    }

    public boolean isOpenOrClose() {
        return isOpenOrClose;
    }

    public MenuItem(String text, boolean isOpenOrClose) {
        this.text = text;
        this.isOpenOrClose = isOpenOrClose;
    }

    public MenuItem() {

    }

    public MenuItem(String id, int iconId, String text) {
        this.id = id;
        icon = iconId;
        this.text = text;
    }

    public MenuItem(int iconId, String text) {
        icon = iconId;
        this.text = text;
    }

    public MenuItem(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int iconId) {
        icon = iconId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Package-private, so only code in this package, such as TRMenuAdapter, reads or sets
     * selection.
     */
    boolean isSelected() {
        return isSelected;
    }

    void setSelected(boolean selected) {
        isSelected = selected;
    }
}
