/*
 * Describes one attachment of a blog post: its size, attachment id, name, extension, image URL and
 * an int type. Values are stored as given. extName is not derived from ename, so the two can
 * disagree.
 */
package net.ralrivel.project.corelib.entity;

public class MineReleaseDynamicBlogEntity {
    /**
     * Held as an int, so sizes are limited to Integer.MAX_VALUE in whatever unit the sender uses.
     */
    private int attachSize;
    private String blogAttachId;
    private String ename;
    private int etype;
    private String extName;
    private String imageUrl;

    public int getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(int attachSize) {
        this.attachSize = attachSize;
    }

    public String getBlogAttachId() {
        return blogAttachId;
    }

    public void setBlogAttachId(String blogAttachId) {
        this.blogAttachId = blogAttachId;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getEtype() {
        return etype;
    }

    public void setEtype(int etype) {
        this.etype = etype;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
