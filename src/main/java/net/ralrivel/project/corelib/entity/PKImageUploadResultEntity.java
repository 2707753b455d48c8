/*
 * An upload result carrying responseText and path strings, built on CommonEntity.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class PKImageUploadResultEntity extends CommonEntity {

    private String responseText;
    private String path;

    public String getResponseText() {
        return responseText;
    }

    public String getPath() {
        return path;
    }
}
