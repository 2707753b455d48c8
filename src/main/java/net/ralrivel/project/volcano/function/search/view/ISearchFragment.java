package net.ralrivel.project.volcano.function.search.view;

import android.support.annotation.Nullable;

import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;

/**
 * Fragments that can re-run their query for a category and keyword.
 */
public interface ISearchFragment {
    /**
     * 搜索
     *
     * @param category 要搜索的分类
     * @param keyword  搜索词
     */
    void doSearch(@Nullable CategoryEntity category, String keyword);
}
