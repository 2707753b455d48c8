/*
 * Shows a bottom-anchored dialog that walks an organisation tree one level per ViewPager page,
 * using three parallel lists. mOrgList holds each page's entities, mFragmentList its
 * OrgCommonFragment, and mTitles its tab text, and each has mOrgLevel + 1 entries. Clicking an
 * item on the deepest page adds a page for its children. Clicking on an earlier page first drops
 * every deeper page, then adds the new child page. Choosing an item with no children dismisses the
 * dialog, and the root list passed to the constructor becomes page 0.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.impl.OrgCommonFragment;

public class OrgPopupDialog1 extends DialogFragment {
    private List<RegisterOrgEntity> mEntities;
    private List<String> mTitles;
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private RegisterViewPagerAdapter mAdapter;
    private List<BaseLazyFragment> mFragmentList;
    private FragmentManager mManager;
    private FragmentTransaction mTransaction;
    private List<List<RegisterOrgEntity>> mOrgList;
    /**
     * The list the deepest page was built from once the walk goes below level 0; a click on a
     * level above 0, without going back, indexes into it.
     */
    private List<RegisterOrgEntity> mClickList;
    /**
     * Index of the deepest page; the pages run from 0 through mOrgLevel.
     */
    private int mOrgLevel = 0;

    public OrgPopupDialog1(List<RegisterOrgEntity> list) {
        mEntities = list;
    }

    @Override
    public void onStart() {
        super.onStart(); //在onCreateView之后被调用（可能需要在onActivityCreated之后）
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;//设置位置在底部
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度为全屏
        wlp.height = (int) getResources().getDimension(R.dimen.setting_length_1243);
        window.setAttributes(wlp);
        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);

        //设置底部窗口背景颜色
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示头部
        View sheetView = inflater.inflate(R.layout.pop_view_org_login, container, false);
        mTabLayout = (PagerSlidingTabStrip) sheetView.findViewById(R.id.tab_org_pop);
        mViewPager = (ViewPager) sheetView.findViewById(R.id.vp_org_pop);
        startUpAnimation(sheetView);
        initData();
        return sheetView;
    }

    private void initData() {
        mOrgList = new ArrayList<>();
        mTitles = new ArrayList<>();
        // Page 0 starts with the placeholder prompt; addTitleData later overwrites it with the
        // chosen name and appends a new prompt.
        mTitles.add("请选择");
        mFragmentList = new ArrayList<>();
        OrgCommonFragment fragment = new OrgCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) mEntities);
        mOrgList.add(mEntities);
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        mManager = getChildFragmentManager();
        mAdapter = new RegisterViewPagerAdapter(mManager, mFragmentList, mTitles, getActivity());
        mTransaction = mManager.beginTransaction();
        mTransaction.commit();
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mClickList = new ArrayList<>();
        // Each fragment gets its own OrgClick, but all of them share the dialog's lists and level.
        fragment.setClick(new OrgClick());
    }

    private class OrgClick implements OrgCommonFragment.OrgItemClick {

        @Override
        public void onItemClick(int pos, RegisterOrgEntity registerOrgEntity) {
            // The current page is either the deepest one or an earlier one; nothing changes for
            // any other index.
            if (mViewPager.getCurrentItem() == mOrgLevel) {
                changeOrgData(mViewPager.getCurrentItem(), pos, false);
            } else if (mViewPager.getCurrentItem() < mOrgLevel) {
                // Removes pages from the deepest back to the one after the current page. Example:
                // with mOrgLevel 2 and page 0 shown, indexes 2 then 1 are removed, leaving one
                // page and mOrgLevel 0. Removing from the end keeps the lower indexes valid.
                for (int i = mOrgLevel; i > mViewPager.getCurrentItem(); i--) {
                    mOrgList.remove(i);
                    mFragmentList.remove(i);
                    mTitles.remove(i);
                    mOrgLevel = mViewPager.getCurrentItem();
                }
                mAdapter.notifyDataSetChanged();
                mTabLayout.notifyDataSetChanged();
                // With isDelete true the clicked item is read from mOrgList, since mClickList may
                // still refer to a removed deeper level.
                changeOrgData(mViewPager.getCurrentItem(), pos, true);
            }
        }

        /**
         * Adds a page for the clicked item's children, or dismisses when it has none. When
         * descending, level 0 reads from mEntities and higher levels read from mClickList; after
         * going back, both read from mOrgList.
         */
        private void changeOrgData(int orgLevel, int position, boolean isDelete) {
            if (orgLevel == 0) {
                if (isDelete) {
                    // Here a non-null but empty children list still passes this check, and
                    // addFragmentData then dismisses instead.
                    if (mOrgList != null && mOrgList.size() > 0 && mOrgList.get(orgLevel).get(position).getChildren() != null) {
                        mClickList = mOrgList.get(orgLevel).get(position).getChildren();
                        addTitleData(mClickList, position, orgLevel);
                        addFragmentData(mClickList, position, orgLevel);
                    } else {
                        clearData();
                    }
                } else {
                    if (mEntities.get(position).getChildren() != null && mEntities.get(position).getChildren().size() > 0) {
                        mClickList = mEntities.get(position).getChildren();
                        addTitleData(mClickList, position, orgLevel);
                        addFragmentData(mClickList, position, orgLevel);
                    } else {
                        clearData();
                    }
                }
            } else {
                if (isDelete) {
                    if (mOrgList != null && mOrgList.size() > 0 && mOrgList.get(orgLevel).get(position).getChildren() != null) {
                        mClickList = mOrgList.get(orgLevel).get(position).getChildren();
                        addTitleData(mClickList, position, orgLevel);
                        addFragmentData(mClickList, position, orgLevel);
                    } else {
                        clearData();
                    }
                } else {
                    // The title is set from mClickList before mClickList is replaced by the
                    // children, because the clicked name lives in the old list.
                    if (mClickList.get(position).getChildren() != null && mClickList.get(position).getChildren().size() > 0) {
                        addTitleData(mClickList, position, orgLevel);
                        mClickList = mClickList.get(position).getChildren();
                        addFragmentData(mClickList, position, orgLevel);
                    } else {
                        clearData();
                    }
                }
            }

        }

        /**
         * Replaces the prompt on the clicked page with the chosen name and appends a prompt for
         * the new page; at level 0 the name comes from mEntities. Example: titles [prompt] become
         * [A, prompt] after picking A.
         */
        private void addTitleData(List<RegisterOrgEntity> entities, int position, int showLevel) {
            if (showLevel == 0) {
                mTitles.set(showLevel, mEntities.get(position).getEname());
                mTitles.add("请选择");
            } else {
                mTitles.set(showLevel, entities.get(position).getEname());
                mTitles.add("请选择");
            }
        }

        /**
         * Appends the children page, advances mOrgLevel, and refreshes the adapter and tabs, then
         * moves to the new page at showLevel + 1; an empty list dismisses the dialog instead.
         */
        private void addFragmentData(List<RegisterOrgEntity> entities, int position, int showLevel) {
            if (entities.size() > 0) {
                OrgCommonFragment fragment = new OrgCommonFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) entities);
                fragment.setArguments(bundle);
                mOrgLevel += 1;
                mOrgList.add(entities);
                mFragmentList.add(fragment);
                mAdapter.notifyDataSetChanged();
                mTabLayout.notifyDataSetChanged();
                mViewPager.setCurrentItem(showLevel + 1);
                // The new page gets its own listener, so its clicks run through onItemClick with
                // the updated level.
                fragment.setClick(new OrgClick());
            } else {
                clearData();
            }
        }

        /**
         * Dismisses and resets the level to 0, but leaves the lists, titles and fragments as they
         * were.
         */
        private void clearData() {
            getDialog().dismiss();
            mOrgLevel = 0;

        }
    }

    /**
     * Slides the sheet up over 400 ms, from one own height below its place to rest, and holds the
     * final position.
     */
    private void startUpAnimation(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    private void startDownAnimation(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                OrgPopupDialog1.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }
}
