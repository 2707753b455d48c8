/*
 * Models the result of an image upload, read through the JSON keys path, ename, responseText and
 * extName, and turns it into a BlogSaveAttachEntity that describes the attachment to save.
 * toBlogSaveAttachEntity copies the name, extension and path, and takes the sequence and the file
 * size from its arguments, because the upload result has no size field.
 */
package net.ralrivel.project.corelib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogImageUploadResultEntity implements Serializable {
    /**
     * The JSON key path lands in filePath, while the accessors are getPath and setPath, so the
     * key, the field and the accessors use different names.
     */
    @SerializedName("path")
    private String filePath;
    @SerializedName("ename")
    private String ename;
    @SerializedName("responseText")
    private String responseText;
    @SerializedName("extName")
    private String extName;

    private int sequence;

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    public String getResponseText() {
        return responseText;
    }

    public String getPath() {
        return filePath;
    }

    public void setPath(String path) {
        this.filePath = path;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    /**
     * Builds a new attachment on each call. For example, toBlogSaveAttachEntity(2, 5120L) gives
     * sequence 2 and attachSize 5120, with the same ename, extName and path strings as this
     * result. The sequence parameter shadows the field of the same name, so the field's value
     * takes no part.
     */
    public BlogSaveAttachEntity toBlogSaveAttachEntity(int sequence, long fileSize) {
        BlogSaveAttachEntity blogSaveAttachEntity = new BlogSaveAttachEntity();
        blogSaveAttachEntity.setEname(ename);
        blogSaveAttachEntity.setExtName(extName);
        blogSaveAttachEntity.setAttachSize(fileSize);
        blogSaveAttachEntity.setFilePath(filePath);
        blogSaveAttachEntity.setSequence(sequence);
        return blogSaveAttachEntity;
    }

    /**
     * A static nested class, so it can be created without an outer instance. Its JSON keys match
     * its field names, and attachSize is a long, so sizes above the int range fit.
     */
    public static class BlogSaveAttachEntity {
        @SerializedName("ename")
        private String ename;
        @SerializedName("extName")
        private String extName;
        @SerializedName("attachSize")
        private long attachSize;
        @SerializedName("filePath")
        private String filePath;
        @SerializedName("sequence")
        private int sequence;

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getExtName() {
            return extName;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public long getAttachSize() {
            return attachSize;
        }

        public void setAttachSize(long attachSize) {
            this.attachSize = attachSize;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }
    }
}
