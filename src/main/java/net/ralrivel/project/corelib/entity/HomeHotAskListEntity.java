/*
 * Paged on BasePageEntity, yet unlike its sibling paged entities its paginateData is a single
 * String rather than a typed list.
 */
package net.ralrivel.project.corelib.entity;

import net.ralrivel.project.corelib.entity.base.BasePageEntity;

public class HomeHotAskListEntity extends BasePageEntity {

    private String paginateData; // 列表的 JSON 文本，由 VerticalScrollSectionView 解析

    public String getPaginateData() {
        return paginateData;
    }
}
