/*
 * Shows cached lessons in a two-page pager, with page 0 for replay lessons and page 1 for recorded
 * lessons, each backed by its own CacheNetworkFragment. The radio buttons in rbs and the fragments
 * in the adapter share the same index order, so a tab click moves the pager and a page change
 * checks the tab with that index. The header's "编辑" button goes to the fragment on the current
 * page, and switching tabs first turns edit mode off on the page being left. The adapter resets
 * the fragment fields whenever the FragmentManager hands back an instance, so clicks reach the
 * fragments actually on screen.
 */
package net.ralrivel.project.volcano.function.course.huancun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.course.view.NoScrollViewPager;

public class CacheMainActivity extends MainframeActivity implements View.OnClickListener {

    private RadioButton rbFile;
    private RadioButton rbLive;
    private RadioButton rbNetwork;
    private RadioGroup rgTitle;
    /**
     * Index order is page order, with rbLive at 0 and rbNetwork at 1, so onPageSelected can check
     * rbs.get(position) directly.
     */
    private List<RadioButton> rbs = new ArrayList<>();

    /**
     * Page 1 fragment, replaced in instantiateItem by the instance the pager actually attaches.
     */
    private CacheNetworkFragment networkFragment;
    /**
     * Page 0 fragment, of the same class as networkFragment and replaced in instantiateItem in the
     * same way.
     */
    private CacheNetworkFragment liveFragment;
    private NoScrollViewPager mPager;
    private FragmentAdapter fragmentAdapter;
    private TextView mTvCancel;
    private ImageView mIvDelete;

    /**
     * Page shown first, read from the "pageCurrentPosition" intent extra; it is 0 when the extra
     * is absent.
     */
    private int pageCurrentPosition = 0;

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderTitle("缓存管理");
        mLayoutHeaderLeft.setOnClickListener(this);
        // The right header button comes from its own layout: the delete icon starts hidden, the
        // text reads "编辑", and the whole right area, not just the text, takes clicks.
        View view = View.inflate(this, R.layout.common_header_right_button_layout, null);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mIvDelete.setVisibility(View.GONE);
        mTvCancel = (TextView) view.findViewById(R.id.my_or_all_TextView);
        mTvCancel.setText("编辑");
        mLayoutHeaderRight.setOnClickListener(this);
        setHeaderRightView(view);
        pageCurrentPosition = getIntent().getIntExtra("pageCurrentPosition", 0);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_cache_main);
        rbNetwork = ((RadioButton) findViewById(R.id.rb22));
        rbNetwork.setOnClickListener(this);
        rbNetwork.setText("录播课");
        rbLive = ((RadioButton) findViewById(R.id.rb11));
        rbLive.setOnClickListener(this);
        rbLive.setText("回放课");
        rbs.add(rbLive);
        rbs.add(rbNetwork);
        // Bolds the checked tab once, before any page change has fired.
        RadioButtonTextStyleUtil.setRBstyle(rbs);
        mPager = (NoScrollViewPager) findViewById(R.id.pager1);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step when the page changes in code; position indexes rbs, so
                // the list must hold one button per page.
                rbs.get(position).setChecked(true);
                // Restyles after setChecked, so the newly checked tab turns bold and the other
                // returns to normal.
                RadioButtonTextStyleUtil.setRBstyle(rbs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Building the adapter also creates both fragments and assigns the two fragment fields.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);
        // Runs after setAdapter, because the pager ignores setCurrentItem while it has no adapter.
        mPager.setCurrentItem(pageCurrentPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLayoutHeaderLeft.getId()) {
            finish();
        } else if (v.getId() == rbNetwork.getId()) {
            // Same as the branch below with the pages swapped: page 0 leaves edit mode and page 1
            // sets the header button.
            mPager.setCurrentItem(1);
            liveFragment.clickDeleteButton(false);
            networkFragment.setHeaderRightButtonVisibility();
        } else if (v.getId() == rbLive.getId()) {
            mPager.setCurrentItem(0);
            // Edit mode is cancelled on the page left, and visibility comes from the page shown.
            networkFragment.clickDeleteButton(false);
            liveFragment.setHeaderRightButtonVisibility();
        } else if (v.getId() == mLayoutHeaderRight.getId()) {
            // "编辑" enters edit mode on the fragment of the page that is showing.
            if (mPager.getCurrentItem() == 1){
                networkFragment.clickDeleteButton(true);
            }else if (mPager.getCurrentItem() == 0){
                liveFragment.clickDeleteButton(true);

            }
        }
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Serves the two fragments from a fixed list, so getItem never creates one; getCount is the
     * list size, which is 2 after construction.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
            networkFragment = new CacheNetworkFragment();
            liveFragment = new CacheNetworkFragment();
            fragments.add(liveFragment);
            fragments.add(networkFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns a fragment already attached for this pager position in
            // preference to getItem's, e.g. after the activity is recreated; storing it back keeps
            // the list and the fields pointing at the fragment on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // Position 0 is the replay page and any other position is the recorded page, matching
            // the order of the adds in the constructor.
            if (position == 0) {
                liveFragment = (CacheNetworkFragment) fragment;
            } else {
                networkFragment = (CacheNetworkFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public List<Fragment> getFragments() {
            return fragments;
        }
    }

    /**
     * Header accessors that return the views set up in onCreateAfter.
     */
    public FrameLayout getActivityRightButton() {
        return mLayoutHeaderRight;
    }

    public ImageView getmIvDelete() {
        return mIvDelete;
    }

    public TextView getmTvCancel() {
        return mTvCancel;
    }

    /**
     * Current pager page: 0 for replay, 1 for recorded.
     */
    public int getPagerCurrentNum() {
        return mPager.getCurrentItem();
    }
}
