/*
 * Supplies the pages and tab titles of a FragmentStatePagerAdapter from two lists that the caller
 * owns and keeps editing. The adapter stores the list references as given, so the caller adds or
 * removes a fragment and its title and then calls notifyDataSetChanged. Every item is reported as
 * changed, so the pager drops and re-fetches all pages on each refresh instead of keeping old
 * ones.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;

/**
 * 组织选择的逐级标签页：页面和标题随选择增删，刷新时所有页面重新取
 */
public class RegisterViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored by reference, not copied. Index i gives page i, and the same index in mTitles gives
     * its title.
     */
    private final List<BaseLazyFragment> mFragmentList;
    private final List<String> mTitles;

    public RegisterViewPagerAdapter(FragmentManager fm, List<BaseLazyFragment> fragmentList, List<String> titles, Context context) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Requires position to be below getCount(). When the list is null, getCount() returns 0,
        // so the pager never calls this.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes the pager destroy and re-create each page on
        // notifyDataSetChanged. Inserted or removed levels then show up, and no old fragment stays
        // at a shifted index.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or shorter title list gives an empty title. For example, 3 pages with 2 titles
        // leave the third tab blank.
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
