package net.ralrivel.project.volcano.function.common;

public interface ISortChangeListener {
    void onSortChanged(int sort);
    
    void onClickCategory(String categoryId,String categoryName);
    void onClickNextCategory(String categoryId);
    /**
     * Passes the marking type, the sort order and the phase together in one callback.
     */
    void onSortAndMarktypeChange(int markType,int sortType,String markPhase);
    void setIsShowHeadLayout(boolean isShow);
}
