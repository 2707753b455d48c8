/*
 * Shows the live course lists as swipeable pages under a sliding tab strip. There are two pages
 * when the current user's live platform type is 2 and three otherwise, and each page is a
 * LiveListFragment made when first requested. The activity holds no presenter. Back finishes it,
 * and the header's right image starts the activity for IntentActionContants.SEARCH_LIVE_LIST. On
 * creation it also attaches an invisible panel of buttons that fill a LiveDetailEntity with fixed
 * values and start the imported watch activity with it, mapping the live state to a type through
 * parseType.
 */
package net.ralrivel.project.volcano.function.live.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity1;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.LiveStateEnum;
import net.ralrivel.project.corelib.entity.LiveDetailEntity;
import net.ralrivel.project.corelib.entity.LiveEnterDataEntity;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;

/**
 * 描述：直播课程activity.
 */
public class LiveListActivity extends MainframeActivity<IAeduMvpPresenter> {
    //直播列表pager
    @BindView(R.id.vp_content_pager)
    ViewPager mViewPager;

    //直播列表页标题
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;

    //直播列表标题资源id数组
    private static final int[] titleResIds = {R.string.live_broadcasting,
            R.string.live_to_broadcast, R.string.live_broadcasted};

    /**
     * Titles for the two-page layout. Its entries match the first two of titleResIds, so page
     * indices 0 and 1 carry the same titles in both layouts.
     */
    private static final int[] titleResV2Ids = {R.string.live_broadcasting,
            R.string.live_to_broadcast};

    //直播列表集合
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    /**
     * Evaluated once, while the object is constructed and before onCreate, so a later change to
     * the platform type does not alter this instance's page count or titles.
     */
    boolean isV2 = getCurrentUser().getLivePlatformType() == 2;

    /**
     * Returns null, so this activity holds no presenter of its own.
     */
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.backButton)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.img_header_right)
    public void onSearchClick() {
        startActivity(new Intent(IntentActionContants.SEARCH_LIVE_LIST));
    }

    /**
     * The layout must be set before ButterKnife.bind so the bound views exist. The adapter must be
     * on the pager before the tab strip is attached, so the strip can read the page count and
     * titles.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        setHeaderTitle(R.string.res_app_live);
        // A limit of 5 is larger than either page count, so every page is kept rather than
        // recreated while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new ContentPagerAdapter(getSupportFragmentManager()));
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        createDummyButtons();
    }

    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Picks the title array by isV2; position must be below getCount, so position 2 exists
            // only in the three-page layout.
            return getString(isV2 ? titleResV2Ids[position] : titleResIds[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // Appends lazily, so the list lines up with page positions only if each position is
            // first requested in ascending order. Asking for 0, 1 and 2 fills indices 0 to 2, and
            // a later request for 1 returns the cached fragment.
            if (position >= mFragmentList.size()) {
                mFragmentList.add(LiveListFragment.newFragment(position));
            }
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return isV2 ? titleResV2Ids.length : titleResIds.length;
        }
    }

    /**
     * Each row holds a button label, an id passed to createDummyButton, and a live state as text
     * that Integer.parseInt converts before use.
     */
    private static final String[][] info = new String[][]{
            {"未开始", "556390409", "2"},
            {"直播中", "795142920", "1"},
            {"已结束", "556390409", "3"},
            {"回放中", "768033955", "5"}
    };

    // 隐藏的测试入口
    private void createDummyButtons() {
        // The panel is created GONE and added to the window's decor view, so it takes no space and
        // receives no touches unless its visibility changes.
        LinearLayout dummyButtonLayout = new LinearLayout(this);
        dummyButtonLayout.setVisibility(View.GONE);
        dummyButtonLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        rootView.addView(dummyButtonLayout);

        LinearLayout tempLayout = new LinearLayout(this);
        dummyButtonLayout.addView(tempLayout);
        // A width of 0 with a weight of 1 gives the two fields and the button equal thirds of the
        // row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        final EditText id = new EditText(this);
        tempLayout.addView(id, params);

        final EditText state = new EditText(this);
        tempLayout.addView(state, params);

        final Button btn = new Button(this);
        btn.setText("进入");
        tempLayout.addView(btn, params);
        // Builds the detail data from the typed id and state; empty or non-numeric state text
        // makes Integer.parseInt throw NumberFormatException during this click.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDetailEntity detailData = new LiveDetailEntity();
                detailData.setWebinarId(id.getText().toString());
                detailData.setLiveState(Integer.parseInt(state.getText().toString()));
                detailData.setEname("测试直播");
                detailData.setEtype(1);
                detailData.setStartTime("18:00:00");
                detailData.setSummary("测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介");

                detailData.setRoomGuestList(new ArrayList<LiveDetailEntity.RoomGuestList>());
                detailData.setImageUrl("http://bpic.588ku.com/back_pic/03/72/92/6657b9a240d3d1f.jpg");
                for (int i = 0; i < 3; i++) {
                    LiveDetailEntity.RoomGuestList guest = new LiveDetailEntity.RoomGuestList();
                    guest.setImageUrl("http://dad.ada.asdad/ada.jpg");
                    guest.setOrgName("测试单位" + i);
                    guest.setRealName("测试主播" + i);
                    detailData.getRoomGuestList().add(guest);
                }

                // The watch screen receives an empty LiveEnterDataEntity, the detail, a Param
                // whose watchId is the typed id, and the type from parseType, which can be -1.
                Intent intent = new Intent(LiveListActivity.this, WatchActivity1.class);
                Param param = new Param();
                param.watchId = detailData.getWebinarId();
                intent.putExtra("liveEnterData", new LiveEnterDataEntity());
                intent.putExtra("detailData", detailData);
                intent.putExtra("param", param);
                intent.putExtra("type", parseType(detailData.getLiveState()));
                startActivity(intent);
            }
        });

        // One button per info row; the third column is parsed to the state int while the screen is
        // being created.
        for (int i = 0; i < info.length; i++) {
            dummyButtonLayout.addView(createDummyButton(info[i][0], info[i][1], Integer.parseInt(info[i][2])));
        }

    }

    /**
     * Builds the same data as the typed-entry button, but the row's id only sets the webinar id;
     * param.watchId is always the fixed string below.
     */
    private Button createDummyButton( final String tip, final String id, final int state) {
        Button click = new Button(this);
        click.setText(tip);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDetailEntity detailData = new LiveDetailEntity();
                detailData.setWebinarId(id);
                detailData.setLiveState(state);
                detailData.setEname("测试直播");
                detailData.setEtype(1);
                detailData.setStartTime("18:00:00");
                detailData.setSummary("测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介测试直播简介");

                detailData.setRoomGuestList(new ArrayList<LiveDetailEntity.RoomGuestList>());
                detailData.setImageUrl("http://bpic.588ku.com/back_pic/03/72/92/6657b9a240d3d1f.jpg");
                for (int i = 0; i < 3; i++) {
                    LiveDetailEntity.RoomGuestList guest = new LiveDetailEntity.RoomGuestList();
                    guest.setImageUrl("http://dad.ada.asdad/ada.jpg");
                    guest.setOrgName("测试单位" + i);
                    guest.setRealName("测试主播" + i);
                    detailData.getRoomGuestList().add(guest);
                }

                Intent intent = new Intent(LiveListActivity.this, WatchActivity1.class);
                Param param = new Param();
                param.watchId = "150113703";
                intent.putExtra("liveEnterData", new LiveEnterDataEntity());
                intent.putExtra("detailData", detailData);
                intent.putExtra("param", param);
                intent.putExtra("type", parseType(detailData.getLiveState()));
                startActivity(intent);
            }
        });
        return click;
    }

    /**
     * Checks Living, Replay, Waiting and LiveOver in that order and returns 1 to 4 for the first
     * match. A state matching none of the four shows a toast and returns -1, and the caller still
     * starts the activity with it.
     */
    private int parseType(int liveState) {
        if (LiveStateEnum.Living.getValue() == liveState) {
            return 1;
        } else if (LiveStateEnum.Replay.getValue() == liveState) {
            return 2;
        } else if (LiveStateEnum.Waiting.getValue() == liveState) {
            return 3;
        } else if (LiveStateEnum.LiveOver.getValue() == liveState) {
            return 4;
        }
        AeduToastUtil.show("直播状态非法");
        return -1;
    }

}
