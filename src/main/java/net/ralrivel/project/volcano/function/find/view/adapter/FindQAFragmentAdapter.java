/*
 * Backs a pager with two parallel lists: page i shows fragment i and is titled with title i. Both
 * lists are kept by reference as passed in, so later changes to them by the caller show up here.
 */
package net.ralrivel.project.volcano.function.find.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;

/**
 * 标签页通用的 Fragment 适配器：第 i 页为第 i 个 Fragment，标题为第 i 个标题
 */
public class FindQAFragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragmentList;
    private final List<String> mTitles;

    public FindQAFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titles, Context context) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragment list, and such pages get an empty title.
        // For example, three fragments with two titles leave page 2 untitled.
        return mTitles == null || position >= mTitles.size() ? "" : mTitles.get(position);
    }
}
