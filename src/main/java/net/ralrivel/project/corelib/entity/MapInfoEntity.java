/*
 * Carries one mapInfo string on top of CommonEntity's fields, with no parsing of its contents.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.CommonEntity;

public class MapInfoEntity extends CommonEntity{
    private String mapInfo;

    public String getMapInfo() {
        return mapInfo;
    }

    public void setMapInfo(String mapInfo) {
        this.mapInfo = mapInfo;
    }
}
