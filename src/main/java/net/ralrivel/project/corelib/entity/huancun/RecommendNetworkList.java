/*
 * Serializable read-only pair of an id and a cover picture URL; it holds one item, not a
 * collection.
 */
package net.ralrivel.project.corelib.entity.huancun;

import java.io.Serializable;

public class RecommendNetworkList implements Serializable {

    private String id;
    private String coverPictureUrl;

    public String getId() {
        return id;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }
}
