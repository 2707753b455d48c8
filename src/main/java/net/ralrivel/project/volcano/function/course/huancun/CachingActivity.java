/*
 * Shows lessons that are still being cached, using the same layout and two tabs as the cache list
 * screen, but its pager adapter holds a single CachingNetworkFragment at position 0. The start
 * page comes from the "index" intent extra. The header's "编辑" button always turns on edit mode in
 * that one fragment, and tab clicks move the pager, cancel edit mode and refresh the header button
 * through the fragment fields. The adapter keeps networkFragment pointing at the instance the
 * FragmentManager attaches, so these calls reach the fragment that is shown.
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

public class CachingActivity extends MainframeActivity implements View.OnClickListener {

    private RadioButton rbFile;
    private RadioButton rbLive;
    private RadioButton rbNetwork;
    private RadioGroup rgTitle;
    private List<RadioButton> rbs = new ArrayList<>();

    /**
     * The only page fragment, created by the adapter and replaced in instantiateItem.
     */
    private CachingNetworkFragment networkFragment;
    /**
     * Not assigned anywhere in this class, so the tab handler checks it for null before use.
     */
    private CachingNetworkFragment liveFragment;
    private NoScrollViewPager mPager;
    private FragmentAdapter fragmentAdapter;
    private TextView mTvCancel;
    private ImageView mIvDelete;

    /**
     * Page to open first, from the "index" intent extra, defaulting to 0.
     */
    private int index;

    @Override
    public void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        index = getIntent().getIntExtra("index",0);
        mLayoutHeaderLeft.setOnClickListener(this);
        // The title comes from a string resource here, not a literal.
        setHeaderTitle(R.string.title_caching);

        // The right header button is built as on the cache list screen, with a hidden delete icon
        // and "编辑" text; the whole right area takes the clicks.
        View view = View.inflate(this,R.layout.common_header_right_button_layout,null);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mIvDelete.setVisibility(View.GONE);
        mTvCancel = (TextView)view.findViewById(R.id.my_or_all_TextView);
        mTvCancel.setText("编辑");
        setHeaderRightView(view);

        mLayoutHeaderRight.setOnClickListener(this);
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
        // rbLive comes first, so a page change to position 0 checks it.
        rbs.add(rbLive);
        rbs.add(rbNetwork);
        RadioButtonTextStyleUtil.setRBstyle(rbs);
        mPager = (NoScrollViewPager) findViewById(R.id.pager1);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                rbs.get(position).setChecked(true);
                RadioButtonTextStyleUtil.setRBstyle(rbs);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter constructor assigns networkFragment, so the field is set before any click
        // can arrive.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(fragmentAdapter);
        // Runs after setAdapter, because the pager ignores setCurrentItem while it has no adapter.
        mPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mLayoutHeaderLeft.getId()) {
            finish();
        } else if (v.getId() == rbNetwork.getId()) {
            mPager.setCurrentItem(1);
            // Leaves edit mode, then lets the fragment set the header button's visibility.
            networkFragment.clickDeleteButton(false);
            networkFragment.setHeaderRightButtonVisibility();
        } else if (v.getId() == rbLive.getId()) {
            mPager.setCurrentItem(0);
            // only the network page is created by the adapter
            if (liveFragment != null) {
                liveFragment.clickDeleteButton(false);
                liveFragment.setHeaderRightButtonVisibility();
            }
        } else if (v.getId() == mLayoutHeaderRight.getId()){
            // There is no page check here: the single fragment enters edit mode whatever the
            // current item is.
            networkFragment.clickDeleteButton(true);
        }
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Adapter over a fixed list that holds one fragment, so getCount returns 1 after construction.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        private List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
            networkFragment = new CachingNetworkFragment();
            fragments.add(networkFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment already attached for this position instead of
            // getItem's; the field follows it, but the list keeps the instance made in the
            // constructor.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The instanceof check keeps the cast from failing if a fragment of another type is
            // attached at position 0.
            if (position == 0 && fragment instanceof CachingNetworkFragment) {
                networkFragment = (CachingNetworkFragment) fragment;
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
     * Current pager item, which is 0 while the adapter holds one page.
     */
    public int getPagerCurrentNum(){
        return mPager.getCurrentItem();
    }
}
