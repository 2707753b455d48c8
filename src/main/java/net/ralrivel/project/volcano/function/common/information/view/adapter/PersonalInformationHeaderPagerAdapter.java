/*
 * Pages a list of fragments in a ViewPager, one page per list entry, in list order.
 */
package net.ralrivel.project.volcano.function.common.information.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;

/**
 * 个人主页表头的两页（个人信息、学习信息）
 */
public class PersonalInformationHeaderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference and may be null. A null list yields zero pages.
     */
    private final List<BaseFragment> mFragmentList;

    public PersonalInformationHeaderPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, Context context) {
        super(fm);
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // ViewPager only asks for positions below getCount, so a null list is never read here.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
