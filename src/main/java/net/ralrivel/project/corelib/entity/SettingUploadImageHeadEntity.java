/*
 * Reply carrying a single read-only image URL beside the inherited code, msg and detailCode.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class SettingUploadImageHeadEntity extends CommonEntity {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
