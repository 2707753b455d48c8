/*
 * One shared picture post: creator id and name, a time label, a first picture URL, and two picture
 * lists of the same PictureList type. The nested type is also Serializable, so it does not block
 * serializing an item.
 */
package net.ralrivel.project.corelib.entity;

import java.io.Serializable;
import java.util.List;

public class OfflineProjectShowItemEntity implements Serializable {

    private List<PictureList> pictureList;
    private String createUser;
    private String firstPictureUrl;
    private String createUserName;
    private String createTimeLabel;
    /**
     * Same element type as pictureList, but the two are separate fields and nothing keeps them in
     * sync.
     */
    private List<PictureList> userCoursePictureDetailList;

    public List<PictureList> getPictureList() {
        return pictureList;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getFirstPictureUrl() {
        return firstPictureUrl;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTimeLabel() {
        return createTimeLabel;
    }

    public List<PictureList> getUserCoursePictureDetailList() {
        return userCoursePictureDetailList;
    }

    /**
     * Each picture holds an image URL, an image path and two identifiers, id and pictureId.
     */
    public static class PictureList implements Serializable {

        private String imageUrl;
        private String imagePath;
        private String id;
        private String pictureId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getId() {
            return id;
        }

        public String getPictureId() {
            return pictureId;
        }
    }
}
