/*
 * Read-only teacher card: id, image URL, real name, organisation name and a list of field strings.
 * getFieldList returns the stored list itself, so a caller's changes affect this entity.
 */
package net.ralrivel.project.corelib.entity;

import java.util.List;

public class HomeEliteTeacherInfoEntity {

    private String id;
    private String imageUrl;
    private String realName;
    private String userOrgName;
    private List<String> fieldList;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserOrgName() {
        return userOrgName;
    }

    public List<String> getFieldList() {
        return fieldList;
    }
}
