/*
 * Hosts the discovery interaction screen: a two-page pager of FindInteractionListFragment
 * children, a filter drop-down and a publish button. Choosing a filter item posts a bus event
 * whose obj is the blog type string that parseBlogType builds for that position. The publish
 * button first goes through PermissionsActivity for storage and camera permissions, and
 * onActivityResult opens the publish screen when the reply comes back. The fragment's arguments
 * are read in onCreateView: a topic, which the pager adapter passes on to each child page, and a
 * flag for the launch button.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.Manifest;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.ImageView;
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
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.interaction.presenter.FindInteractionPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IFindInteractionPresenter;

public class FindInteractionFragment extends BaseFragment<IFindInteractionPresenter> implements IFindInteractionView {

    /**
     * Request code passed by onPublishClick and matched in onActivityResult to recognise the
     * permission activity's reply.
     */
    private static final int REQ_INTERACTION_PUBLISH = 0x8001;
    @BindView(R.id.iv_find_home_filter_text)
    TextView mFilterTextView;

    private Unbinder unbinder;

    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPagerTabs;

    @BindView(R.id.vp_content_pager)
    ViewPager mContentPager;

    @BindView(R.id.find_interaction_publish_blog)
    ImageView mLaunchIv;

    /**
     * Index of the last filter item chosen. Each new TopRightMenu receives it, and every item
     * click updates it, so it carries over between openings of the menu within one fragment
     * instance.
     */
    private int mLastSelectedPosition = 0;

    private InterActionFragmentPagerAdapter mInterActionFragmentPagerAdapter;

    /**
     * Topic read from the "topicData" argument. It stays null when there are no arguments, and
     * then child pages get no topic arguments.
     */
    private TopicEntity mTopicEntity;

    /**
     * Builds a new menu on every click. The arrow inside the clicked view is turned to 180 degrees
     * while the menu is open, and the dismiss listener turns it back to 0.
     */
    @OnClick(R.id.iv_find_home_filter)
    public void onFilterClicked(final View view) {
        view.findViewById(R.id.arrow).setRotation(180);
        final TopRightMenu rightMenu = new TopRightMenu(mActivity, mLastSelectedPosition);

        // titles mirrors menuItems index for index, so a clicked position can be turned back into
        // the label shown in mFilterTextView. Only the third entry depends on the tenant check, so
        // there are four entries either way.
        final List<String> titles = new ArrayList<>();
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("全部"));
        titles.add("全部");
        menuItems.add(new MenuItem("图文"));
        titles.add("图文");
        if (TenantManager.getInstance().isH3cEnvironment()) {
            menuItems.add(new MenuItem("短视频"));
            titles.add("短视频");
        } else {
            menuItems.add(new MenuItem("说说"));
            titles.add("说说");
        }

        menuItems.add(new MenuItem("PK"));
        titles.add("PK");

        int width = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
        // The x offset in showAsDropDown moves the menu left so its right edge sits a fixed margin
        // inside the anchor's right edge. With a 430px menu, a 100px anchor and a 36px margin, the
        // offset is -(430-100)-36 = -366. The menu then spans from the anchor's left edge minus
        // 366 to its left edge plus 64, which is 36px short of the anchor's right edge.
        rightMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(VolcanoApplication.getInstance(), R.color.divider_color)))
                .setWidth(width)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Stores the choice for the next menu, closes this one and shows the
                        // matching title. It then broadcasts the filter through
                        // EventBusController, with the blog type string for this position as obj.
                        mLastSelectedPosition = position;
                        rightMenu.dismiss();
                        mFilterTextView.setText(titles.get(position));
                        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
                        // event type for the interaction filter
                        busEvent.arg1 = 16;
                        busEvent.obj = parseBlogType(position);
                        EventBusController.post(busEvent);
                        switch (position) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:

                                break;
                            case 3:

                                break;
                        }
                    }
                })
                .showAsDropDown(view, -(width - view.getWidth()) - getResources().getDimensionPixelSize(R.dimen.setting_length_36), 0);
        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.findViewById(R.id.arrow).setRotation(0);
            }
        });
    }

    /**
     * Maps a filter menu position to a blog type string. Position 1 adds the Text and Image enum
     * values into one number, 2 uses Video and 3 uses ViewPoint. Position 0, or any other index,
     * gives an empty string.
     */
    private String parseBlogType(int position) {
        switch (position) {
            case 1:
                return String.valueOf(BlogEtypeEnum.Text.getValue() + BlogEtypeEnum.Image.getValue());
            case 2:
                return String.valueOf(BlogEtypeEnum.Video.getValue());
            case 3:
                return String.valueOf(BlogEtypeEnum.ViewPoint.getValue());
            default:
                return "";
        }
    }

    @OnClick(R.id.find_interaction_publish_blog)
    public void onPublishClick(View v) {
        PiwikUtil.event("find_interaction_click_pencel");
        // Asks for storage read/write and camera permissions through PermissionsActivity. The
        // reply arrives in onActivityResult under REQ_INTERACTION_PUBLISH.
        PermissionsActivity.startActivityForResult(FindInteractionFragment.this, REQ_INTERACTION_PUBLISH, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_INTERACTION_PUBLISH:
                // A result code of 0 from the permission activity opens the publish screen by
                // intent action; any other code shows the failure toast. Other request codes pass
                // through the switch untouched.
                if (0 == resultCode) {
                    startActivity(new Intent(IntentActionContants.FIND_INTERACTION_PUBLISH));
                } else {
                    AeduToastUtil.show("申请SD卡读写权限失败！");
                }
                break;
        }
    }

    @NonNull
    @Override
    protected IFindInteractionPresenter createPresenter() {
        return new FindInteractionPresenter(this.mActivity, this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("发现/互动");
        // Inflated with a null parent, so the root's layout parameters are not resolved against a
        // container. ButterKnife binds right after, so the @BindView fields are usable in the
        // lines below.
        View view = inflater.inflate(R.layout.fragment_find_interaction, null);
        unbinder = ButterKnife.bind(this,view);

        // Pages live in this fragment's child fragment manager, so they belong to this fragment
        // rather than to the activity.
        mInterActionFragmentPagerAdapter = new InterActionFragmentPagerAdapter(getChildFragmentManager());
        mContentPager.setAdapter(mInterActionFragmentPagerAdapter);

        mPagerTabs.setViewPager(mContentPager);

        if (getArguments() != null) {
            mTopicEntity = (TopicEntity)getArguments().getSerializable("topicData");
            // Launch button visibility changes only when isHideLaunchBtn is a non-empty string.
            // "hide" gives GONE and any other value gives VISIBLE; null or empty leaves the
            // layout's default.
            if (getArguments().getString("isHideLaunchBtn") != null && !"".equals(getArguments().getString("isHideLaunchBtn"))) {
                mLaunchIv.setVisibility("hide".equals(getArguments().getString("isHideLaunchBtn")) ? View.GONE : View.VISIBLE);
            }

        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unbind is ignored, including the IllegalStateException the binding
        // throws once its bindings are already cleared.
        try {
            unbinder.unbind();
        } catch (Exception e) {

        }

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
     * Supplies the two list pages, each a new FindInteractionListFragment with a sort value and
     * optional topic arguments.
     */
    private class InterActionFragmentPagerAdapter extends FragmentPagerAdapter {

        //存储当前激活的子Fragment
        private FindInteractionListFragment mCurrentFragment;
        private final String[] titles = {"最新", "热门"};

        public InterActionFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, final int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Tracks the page currently shown. The cast holds because getItem only ever creates
            // FindInteractionListFragment; both overloads do the same.
            mCurrentFragment = (FindInteractionListFragment) object;
        }

        @Override
        public void setPrimaryItem(View container, final int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurrentFragment = (FindInteractionListFragment) object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid only for positions 0 and 1, matching getCount.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already in the
            // fragment manager, so a page's arguments are fixed when it is first created. topicId
            // and topicData are added only when a topic was passed in.
            Bundle args = new Bundle();
            //position==0时间排序sort为3，position==1，热门排序为1
            args.putInt("sort", position == 0 ? 3 : 1);
            if (mTopicEntity != null) {
                args.putString("topicId", mTopicEntity.getTopicId());
                args.putSerializable("topicData",mTopicEntity);
            }
            FindInteractionListFragment itemFragment = new FindInteractionListFragment();
            itemFragment.setArguments(args);
            return itemFragment;
        }

        @Override
        public int getCount() {
            // Must equal the length of titles, because getPageTitle indexes that array directly.
            return 2;
        }
    }

}
