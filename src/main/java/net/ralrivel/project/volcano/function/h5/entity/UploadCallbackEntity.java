/*
 * Holds an upload result to send back to the page: a state set through setState and a nested
 * UploadData filled through its setters. Only data can be read back through getData. state and the
 * UploadData fields have no getters in this class.
 */
package net.ralrivel.project.volcano.function.h5.entity;

/**
 * 文件（视频）上传完成后回传给网页的结果：状态码和上传后的文件信息
 */
public class UploadCallbackEntity {

    /**
     * No fixed values are defined here; it stays 0 until setState is called.
     */
    private int state;
    /**
     * Null until setData, so getData returns null before then.
     */
    private UploadData data;

    public void setState(int state) {
        this.state = state;
    }

    public UploadData getData() {
        return data;
    }

    public void setData(UploadData data) {
        this.data = data;
    }

    /**
     * 上传后的文件信息；视频另带第一帧截图的地址和宽高
     */
    public static class UploadData {
        private String attachPath;
        private String attachImagePath;
        /**
         * Width, height and size are stored as strings, so callers must turn numbers into text
         * before setting them.
         */
        private String imageWidth;
        private String imageHeight;
        private String originalName;
        private String fileKey;
        private String folder;
        private String size;
        private String extName;
        private String defaultEcode;

        public void setAttachPath(String attachPath) {
            this.attachPath = attachPath;
        }

        public void setAttachImagePath(String attachImagePath) {
            this.attachImagePath = attachImagePath;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setImageHeight(String imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setExtName(String extName) {
            this.extName = extName;
        }

        public void setDefaultEcode(String defaultEcode) {
            this.defaultEcode = defaultEcode;
        }
    }
}
