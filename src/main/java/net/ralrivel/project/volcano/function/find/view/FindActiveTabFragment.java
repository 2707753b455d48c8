/*
 * Shows a two-page tab pager of activity lists and a drop-down filter that broadcasts the chosen
 * content type. onCreateView binds the views through ButterKnife, then wires the inner pager
 * adapter to the ViewPager and the tab strip; onDestroyView releases that binding. onFilterClicked
 * builds a TopRightMenu whose item clicks update the filter label, remember the chosen index for
 * the next opening, convert it with parseBlogType and post it on EventBusController.
 * onActivityResult opens the publish screen when a result with the matching request code comes
 * back.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BlogEtypeEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.presenter.FindInteractionPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IFindInteractionPresenter;
import net.ralrivel.project.volcano.function.find.interaction.view.IFindInteractionView;

public class FindActiveTabFragment extends BaseFragment<IFindInteractionPresenter> implements IFindInteractionView {
    /**
     * Filled by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which nulls
     * the bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_find_home_filter_text)
    TextView mFilterTextView;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPagerTabs;
    @BindView(R.id.vp_content_pager)
    ViewPager mContentPager;
    private InterActionFragmentPagerAdapter mInterActionFragmentPagerAdapter;
    private TopicEntity mTopicEntity;
    /**
     * Index of the last filter item picked, handed to each new TopRightMenu; it stays 0, the first
     * entry, until the user chooses.
     */
    private int mLastSelectedPosition = 0;
    /**
     * Set by the pager adapter's getItem to the page fragment it most recently created.
     */
    private Fragment mCurrentFragment;

    /**
     * Request code checked in onActivityResult; results with any other code are ignored there.
     */
    private static final int REQ_INTERACTION_PUBLISH = 32769;


    @OnClick(R.id.iv_find_home_filter)
    public void onFilterClicked(final View view) {
        // The arrow turns to point up while the menu is open; the dismiss listener below turns it
        // back to 0.
        view.findViewById(R.id.arrow).setRotation(180);
        final TopRightMenu rightMenu = new TopRightMenu(mActivity, this.mLastSelectedPosition);
        final List<String> titles = new ArrayList<>();
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(new MenuItem("全部"));
        titles.add("全部");
        menuList.add(new MenuItem("图文"));
        titles.add("图文");
        // The third label depends on the tenant, but parseBlogType maps index 2 to the video type
        // either way, so this order must stay in step with that switch.
        if (TenantManager.getInstance().isH3cEnvironment()) {
            menuList.add(new MenuItem("短视频"));
            titles.add("短视频");
        } else {
            menuList.add(new MenuItem("说说"));
            titles.add("说说");
        }
        menuList.add(new MenuItem("PK"));
        titles.add("PK");
        int widthMenu = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
        // The x offset -(widthMenu - view width) lines the menu's right edge up with the anchor's
        // right edge, and setting_length_36 moves it further left; e.g. a 430 px menu on a 100 px
        // anchor starts 330 px left of the anchor, plus that extra.
        rightMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(VolcanoApplication.getInstance(), R.color.divider_color)))
                .setWidth(widthMenu)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuList)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Stored before dismissal so the next onFilterClicked opens with this
                        // index.
                        mLastSelectedPosition = position;
                        rightMenu.dismiss();
                        // titles mirrors menuList entry for entry, so the same position gives the
                        // matching label.
                        mFilterTextView.setText(titles.get(position));
                        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
                        // Listeners on the bus can tell this event by arg1 16 and read the type
                        // string from obj.
                        busEvent.arg1 = 16;
                        busEvent.obj = parseBlogType(position);

                        EventBusController.post(busEvent);
                        switch (position) {
                            case 0: {
                                break;
                            }
                        }
                    }
                })
                .showAsDropDown(view, -(widthMenu - view.getWidth()) - getResources().getDimensionPixelSize(R.dimen.setting_length_36), 0);

        // Fires on every close, including the dismiss call after an item click, so the arrow is
        // reset each time.
        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.findViewById(R.id.arrow).setRotation(0);
            }
        });
    }
    
    /**
     * 类型转换
     */
    private String parseBlogType(int position) {
        // Index 0 and any index other than 1 to 3 return the empty string.
        String type = "";
        switch (position) {
            case 1:
                // Image-and-text posts are sent as the sum of the Text and Image enum values,
                // written as a decimal string.
                type = String.valueOf(BlogEtypeEnum.Text.getValue() + BlogEtypeEnum.Image.getValue());
                break;
            case 2:
                type = String.valueOf(BlogEtypeEnum.Video.getValue());
                break;
            case 3:
                type = String.valueOf(BlogEtypeEnum.ViewPoint.getValue());
                break;
        }
        return type;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_INTERACTION_PUBLISH == requestCode) {
            // resultCode is compared with PackageManager.PERMISSION_GRANTED, whose value is 0; any
            // other code shows the SD-card permission failure toast instead of opening the publish
            // screen.
            if (resultCode == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(IntentActionContants.FIND_INTERACTION_PUBLISH));
            } else {
                AeduToastUtil.show("申请SD卡读写权限失败！");
            }
        }
    }


    @Override
    @NonNull
    protected IFindInteractionPresenter createPresenter() {
        return new FindInteractionPresenter(mActivity, this);
    }


    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("发现/活动列表");
        View v = inflater.inflate(R.layout.fragment_active_find_tab, null);
        // Binding must come first because mContentPager and mPagerTabs stay null until ButterKnife
        // sets them.
        unbinder = ButterKnife.bind(this, v);

        // The child fragment manager keeps the page fragments nested under this fragment's
        // lifecycle.
        mInterActionFragmentPagerAdapter = new InterActionFragmentPagerAdapter(getChildFragmentManager());
        mContentPager.setAdapter(mInterActionFragmentPagerAdapter);
        // The tab strip is attached after the adapter is set so it can take its tab titles from
        // getPageTitle.
        mPagerTabs.setViewPager(mContentPager);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if the bindings were already cleared, and unbinder is null if onCreateView
        // never ran; any such exception is swallowed so teardown continues.
        try {
            unbinder.unbind();
        } catch (Exception localException) {
        }
    }

    /**
     * 获取当前活动fragment index
     */
    public int getCurrentFragmentIndex() {
        // Falls back to 0 when no pager is bound, for example after onDestroyView has cleared the
        // binding.
        if (mContentPager != null) {
            return mContentPager.getCurrentItem();
        }

        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Supplies the two activity pages; titles, getCount and the branches in getItem must all agree
     * on the same two positions.
     */
    private class InterActionFragmentPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"运营活动", "抽奖活动"};

        public InterActionFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            // Positions other than 0 and 1 give null, which a getCount of 2 keeps the pager from
            // requesting.
            if (position == 0) {
                fragment = new FindCompetitonActiveFragment();
                mCurrentFragment = fragment;
            } else if (position == 1) {
                fragment = new FindActiveFragment();
                mCurrentFragment = fragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
