/*
 * Feeds a ViewPager from a fixed list of project-detail fragments and builds the custom tab views
 * for PagerSlidingTabStrip. getItem gives each fragment a bundle built from the project and
 * enrollment entities. setPrimaryItem records the visible page and its fragment, and both the tab
 * arrows and the arrow's dropdown menu read that state. Only a discussion page shows its arrow; a
 * choice from its menu is remembered and passed to DiscussMainFragment.loadData.
 */
package net.ralrivel.project.volcano.function.project.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.project.view.IProjectDetailFragment;
import net.ralrivel.project.volcano.function.project.view.ProjectDetailKnowledgeFragment;
import net.ralrivel.project.volcano.function.project.view.ProjectDetailStudyFragment;
import net.ralrivel.project.volcano.function.project.view.ProjectDetailSummaryFragment;

public class ProjectDetailContentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {
    private final Activity mContext;
    /**
     * Each element must also be a Fragment, because getItem, getFragment and getCurrentFragment
     * cast it.
     */
    private final List<IProjectDetailFragment> mFragments;
    private final boolean isFromStudyCenter;
    private final ProjectEnterEntity mEnterEntity;
    private final ProjectBasicEntity mBasicEntity;

    /**
     * Arrow views keyed by tab position, filled as getView inflates each tab, so
     * setPrimaryItemInner can hide them all and then show one.
     */
    private SparseArray<View> mTabTypeViews = new SparseArray<>();
    /**
     * Last chosen menu indices for each fragment kind, one of which is handed to TopRightMenu when
     * it opens; knowledge starts at 1, discussion at 0.
     */
    private int mLastSelectedKnowledgeType = 1;
    private int mLastSelectedDiscussType = 0;
    private Fragment mCurrentFragment = null;
    /**
     * -1 means no page has been made primary yet, so the first setPrimaryItem always gets past the
     * guard.
     */
    private int mCurrentPosition = -1;

    public ProjectDetailContentAdapter(Activity context, FragmentManager fm, List<IProjectDetailFragment> fragments,
                                       boolean isFromStudyCenter, ProjectEnterEntity enterEntity, ProjectBasicEntity basicEntity) {
        super(fm);
        this.mContext = context;
        this.isFromStudyCenter = isFromStudyCenter;
        this.mEnterEntity = enterEntity;
        this.mBasicEntity = basicEntity;
        this.mFragments = fragments;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Both overloads forward to the same logic, and its position guard makes a repeated call
        // for the same page harmless.
        setPrimaryItemInner(container, position, (Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull View container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        setPrimaryItemInner(container, position, (Fragment) object);
    }

    private void setPrimaryItemInner(@NonNull View container, int position, @NonNull Fragment object) {
        // ViewPager calls setPrimaryItem again for a page that is already primary, so the work
        // runs only when the position changes.
        if (mCurrentPosition == position) {
            return;
        }
        mCurrentPosition = position;
        mCurrentFragment = object;
        //更新tab item上的箭头
        for (int i = 0; i < mTabTypeViews.size(); i++) {
            // Hiding every arrow first means the tab being left never keeps its arrow.
            mTabTypeViews.valueAt(i).setVisibility(View.GONE);
        }
        View typeView = mTabTypeViews.get(mCurrentPosition);
        if(typeView != null){
            // The arrow comes back only for a discussion page: moving from a summary page to a
            // discussion page at position 2 shows only tab 2's arrow.
            if(mCurrentFragment instanceof DiscussMainFragment){
                typeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the list, not a new one, and replaces its arguments each
        // time it is requested.
        Fragment fragment = (Fragment) mFragments.get(position);
        Bundle data = new Bundle();
        data.putSerializable("data", mBasicEntity);
        data.putString("projectId", mBasicEntity.getProjectId());
        data.putInt("isSignUp", mEnterEntity.getIsSignUp());
        data.putSerializable("projectEnterData", mEnterEntity);
        data.putBoolean("isFromStudyCenter", isFromStudyCenter);
        // Only the discussion fragment gets a module type, and only the knowledge fragment gets
        // the empty-list tip id.
        if (fragment instanceof DiscussMainFragment) {
            data.putSerializable("moduleType", ModuleTypeEnum.MODULE_PROJECT);
        } else if (fragment instanceof ProjectDetailKnowledgeFragment) {
            Bundle tipData = new Bundle();
            tipData.putInt("empty_tip_res_id", R.string.information_no_knowledge);
            // Merged into the argument bundle set below so the empty tip id reaches the fragment.
            data.putAll(tipData);
        }
        fragment.setArguments(data);

        // Before any page is primary, the first fragment requested counts as current, so getView
        // has a fragment to test.
        if (mCurrentFragment == null) {
            mCurrentFragment = fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every item as changed, so notifyDataSetChanged destroys and
        // recreates all pages.
        return POSITION_NONE;
    }

    @Override
    public View getView(int position) {
        // Each call inflates a fresh tab and overwrites the arrow stored for that position.
        View tabItem = View.inflate(mContext, R.layout.activity_project_detail_tab_item, null);
        TextView textView = (TextView) tabItem.findViewById(R.id.iv_tab_item_text);
        textView.setText(getPageTitle(position));
        final View typeView = tabItem.findViewById(R.id.iv_tab_item_arrow);
        mTabTypeViews.put(position, typeView);
        // Study, knowledge and summary pages hide the arrow. Otherwise it shows only on the tab
        // matching mCurrentPosition, which is -1 until a page is primary, so every arrow starts
        // hidden.
        if ((mCurrentFragment instanceof ProjectDetailStudyFragment)
                || (mCurrentFragment instanceof ProjectDetailKnowledgeFragment)) {
            typeView.setVisibility(View.GONE);
        } else if (mCurrentFragment instanceof ProjectDetailSummaryFragment) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(mCurrentPosition == position ? View.VISIBLE : View.GONE);
        }
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The menu opens only while a discussion page is current; otherwise the tap does
                // nothing.
                if (!(mCurrentFragment instanceof DiscussMainFragment)) {
                    return;
                }
                // The arrow stays flipped while the menu is open, and the dismiss listener below
                // turns it back.
                view.findViewById(R.id.arrow).setRotation(180);

                // The second argument is the remembered index for the current fragment's kind.
                final TopRightMenu rightMenu = new TopRightMenu(mContext,
                        (mCurrentFragment instanceof ProjectDetailKnowledgeFragment)
                                ? mLastSelectedKnowledgeType : mLastSelectedDiscussType);
                List<MenuItem> menuItems = new ArrayList<>();
                if (mCurrentFragment instanceof ProjectDetailKnowledgeFragment) {
                    menuItems.add(new MenuItem(mContext.getString(R.string.res_app_project_detail_knowledge_project)));
                    menuItems.add(new MenuItem(mContext.getString(R.string.res_app_project_detail_knowledge_share)));
                } else if (mCurrentFragment instanceof DiscussMainFragment) {
                    menuItems.add(new MenuItem(mContext.getString(R.string.res_app_project_detail_discuss_all)));
                    menuItems.add(new MenuItem(mContext.getString(R.string.res_app_project_detail_discuss_my)));
                }
                int menuWidth = mContext.getResources().getDimensionPixelSize(R.dimen.setting_length_430);
                // Centres the menu against the tab's first child and then nudges it down: a 100 px
                // tab with a 60 px child gives -(40)/2 = -20, plus the small dimension.
                int yOffset = - (view.getHeight() - ((ViewGroup)view).getChildAt(0).getHeight()) / 2 +
                        mContext.getResources().getDimensionPixelSize(R.dimen.setting_length_3);
                // Shifts the menu left until its right edge meets the tab's right edge, then by
                // the fixed offset minus half the tab's width: menu 400, tab 120 and offset 50
                // give -280 + (50 - 60) = -290.
                int xOffset = - (menuWidth - view.getWidth()) +
                        (mContext.getResources().getDimensionPixelSize(R.dimen.setting_length_45) - view.getWidth()/2);
                rightMenu
                        .setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setDivider(new ColorDrawable(ContextCompat.getColor(mContext, R.color.divider_color)))
                        .setWidth(menuWidth)
                        .showIcon(false)
                        .dimBackground(true)
                        .needAnimationStyle(true)
                        .setAnimationStyle(R.style.trm_anim_style)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                rightMenu.dismiss();
                                if (mCurrentFragment instanceof ProjectDetailKnowledgeFragment) {
                                    // Storing the choice makes the next opening of the menu start
                                    // from it.
                                    mLastSelectedKnowledgeType = position;
                                } else if (mCurrentFragment instanceof DiscussMainFragment) {
                                    // Index 0 loads with 0 and any other index loads with 1.
                                    mLastSelectedDiscussType = position;
                                    ((DiscussMainFragment) mCurrentFragment).loadData(
                                            position == 0 ? 0 : 1, false);
                                }
                            }
                        })
                        .showAsDropDown(view, xOffset, yOffset);
                // Registering this after the menu is shown still works, because it only runs when
                // the menu closes.
                rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.findViewById(R.id.arrow).setRotation(0);
                    }
                });
            }
        });
        return tabItem;
    }

    public Fragment getCurrentFragment() {
        // Falls back to the first fragment when none is current yet; an empty list makes this
        // throw.
        if (mCurrentFragment == null) {
            mCurrentFragment = (Fragment) mFragments.get(0);
        }
        return mCurrentFragment;
    }

    public Fragment getFragment(int position) {
        return (Fragment) mFragments.get(position);
    }

}
