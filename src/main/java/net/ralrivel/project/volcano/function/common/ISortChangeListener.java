/*
 * Callbacks for sort order changes, category taps, combined sort, mark-type and tag changes, and
 * head-layout visibility.
 */
package net.ralrivel.project.volcano.function.common;

public interface ISortChangeListener {
    void onSortChanged(int sort);
    
    void onClickCategory(String categoryId,String tags);
    void onClickNextCategory(String categoryId);
    void onSortAndMarktypeChange(int sort,int markType,String tag);
    void setIsShowHeadLayout(boolean isShow);
}
