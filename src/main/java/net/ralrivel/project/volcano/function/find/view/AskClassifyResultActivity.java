/*
 * Shows the questions of one category in three tabs: latest, hot and waiting for answer. Each
 * tab's fragment is given the category id taken from the "classifyEntity" extra. The activity
 * hides the base header and uses its own title bar with back and search buttons. A filter dropdown
 * posts an EventBusController event that carries the chosen filter. A create-question button opens
 * the ask screen with the category id, the category list and the entity. onCreateAfter depends on
 * its call order: views first, then intent data written into those views, then the fragments that
 * need the category id.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindInvitationPersonActivityPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;
import net.ralrivel.project.volcano.function.find.view.impl.FindQAHotFragment;
import net.ralrivel.project.volcano.function.find.view.impl.FindQALatestFragment;
import net.ralrivel.project.volcano.function.find.view.impl.FindQAWaitingFragment;

/**
 * 问答分类下的问题列表页面activity
 */
public class AskClassifyResultActivity extends MainframeActivity<IFindInvitationPersonActivityPresenter> implements View.OnClickListener {
    // tab布局
    private PagerSlidingTabStrip mTabLayout;
    // 标题
    private List<String> mTitles;
    // 筛选
    private TextView mScreen;
    // 筛选布局
    private LinearLayout mScreenLayout;
    // 创建问题
    private ImageView mCreateQuestion;
    private ViewPager mViewPager;
    // 存储封装fragment适配器
    private List<BaseFragment> mFragmentList;
    private FindQAFragmentAdapter mAdapter;
    // 问答分类集合list
    private List<AskClassifyEntity> mAskClassifyList;
    /**
     * Index of the last chosen filter, starting at 0 ("全部问题"). It is passed to each newly built
     * TopRightMenu, so the choice carries over between openings.
     */
    private int mLastSelectedPosition = 0;
    /**
     * Null when no entity was passed. The title then reads "其他" and mCatoryId stays null.
     */
    private AskClassifyEntity mAskclassifyentity;
    // 标题
    private TextView mTitleTv;
    // 标题栏搜索
    private ImageView mSearchIv;
    // 问答分类id
    private String mCatoryId;

    private RelativeLayout mBackRl;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_ask_classify_result);
        // The base class header is hidden because this layout has its own title bar (back_rl,
        // tv_title, iv_search).
        mLayoutHeaderRoot.setVisibility(View.GONE);
        // initView must come before initIntent, which writes to mTitleTv. initIntent must come
        // before initData, which passes mCatoryId to the fragments.
        initView();
        initIntent();
        initData();

    }

    @Override
    protected IFindInvitationPersonActivityPresenter createPresenter() {
        return null;
    }


    private void initIntent() {
        mAskclassifyentity = (AskClassifyEntity)
                getIntent().getSerializableExtra("classifyEntity");
        mAskClassifyList = (List<AskClassifyEntity>) getIntent().getSerializableExtra("classifyList");
        if (mAskclassifyentity != null) {
            mTitleTv.setText(mAskclassifyentity.getEname());
            mCatoryId = mAskclassifyentity.getId();
        } else {
            mTitleTv.setText("其他");
        }

    }

    private void initView() {
        mTabLayout = (PagerSlidingTabStrip) this.findViewById(R.id.tab_find_qa_tab);
        mScreenLayout = (LinearLayout) this.findViewById(R.id.ll_ranking_time_cycle);
        mScreen = (TextView) this.findViewById(R.id.tv_find_qa_screen);
        mCreateQuestion = (ImageView) this.findViewById(R.id.rl_find_qa_create_question);
        mViewPager = (ViewPager) this.findViewById(R.id.vp_find_qa_content);
        mBackRl = (RelativeLayout) this.findViewById(R.id.back_rl);
        mTitleTv = (TextView) this.findViewById(R.id.tv_title);
        mSearchIv = (ImageView) this.findViewById(R.id.iv_search);
        mBackRl.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);

    }

    // 装载子页面
    private void initData() {
        mTitles = new ArrayList<>();

        mTitles.add("最新");
        mTitles.add("热门");
        mTitles.add("等待回答");
        mFragmentList = new ArrayList<>();

        FindQALatestFragment mLatestFragment = new FindQALatestFragment();
        // Each fragment receives the category id before it is added to the pager.
        mLatestFragment.getCategoryId(mCatoryId);
        FindQAHotFragment mHotFragment = new FindQAHotFragment();
        mHotFragment.getCategoryId(mCatoryId);
        FindQAWaitingFragment mWaitingFragment = new FindQAWaitingFragment();
        mWaitingFragment.getCategoryId(mCatoryId);


        mFragmentList.add(mLatestFragment);
        mFragmentList.add(mHotFragment);
        mFragmentList.add(mWaitingFragment);


        // mTitles and mFragmentList are index-aligned, so page 0 is latest, page 1 is hot and page
        // 2 is waiting, each with the title at the same position.
        mAdapter = new FindQAFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitles, this);
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 is more than the three pages, so once created all three fragments stay
        // alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(5); // 设置viewpager预加载页面数量
        mTabLayout.setViewPager(mViewPager);
        // 创建问题点击事件
        mCreateQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_ASK_QUESTION);
                intent.putExtra("categoryId", mCatoryId);
                // The list may be null if the caller sent none, and it is forwarded as is.
                intent.putExtra("askCategoryList", (Serializable) mAskClassifyList);
                intent.putExtra("askclassifyentity", mAskclassifyentity);
                AskClassifyResultActivity.this.startActivity(intent);
            }
        });
        // 筛选
        mScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(v);
            }
        });

    }

    private void showScreen(final View view) {
        // The view is mScreenLayout. Its arrow points up while the menu is open, and the dismiss
        // listener turns it back to 0.
        view.findViewById(R.id.arrow).setRotation(180);
        // A new menu is built on every tap, seeded with the last selected position.
        final TopRightMenu rightMenu = new TopRightMenu(AskClassifyResultActivity.this, mLastSelectedPosition);
        List<MenuItem> menuItems = new ArrayList<>();
        // Parallel to menuItems, so a clicked position maps straight to the label shown in
        // mScreen.
        final List<String> timeCycleList = new ArrayList<>();
        timeCycleList.add("全部问题");
        timeCycleList.add("只看悬赏");
        menuItems.add(new MenuItem("全部问题"));
        menuItems.add(new MenuItem("只看悬赏"));

        // The menu width in pixels is used both for setWidth and for the dropdown's horizontal
        // offset.
        int mLength = getResources().getDimensionPixelSize(R.dimen.setting_length_430);

        // The x offset -(mLength - mScreen.getWidth()) lines up the menu's right edge with
        // mScreen. For example, a 300px menu over a 100px label gives -200, shifting the menu left
        // so both right edges meet. The menu opens 20px below.
        rightMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).
                setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.divider_color))).
                setWidth(mLength).
                showIcon(false).
                dimBackground(true).
                needAnimationStyle(true).
                setAnimationStyle(R.style.trm_anim_style).
                addMenuList(menuItems).
                setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Saved so the next menu opens with this position selected.
                        mLastSelectedPosition = position;
                        rightMenu.dismiss();
                        mScreen.setText(timeCycleList.get(position));
                        EventBusController.BusEvent event = new EventBusController.BusEvent();
                        // arg1 is fixed for this event. arg2 is set from the position: 0 gives
                        // 1001 and 1 gives 1002. The menu has only these two items.
                        event.arg1 = 15;
                        if (position == 0) {
                            PiwikUtil.event("ask_question_popup_menu_classify_all_tag");  // 全部问题
                            event.arg2 = 1001;

                        } else if (position == 1) {
                            PiwikUtil.event("ask_question_popup_menu_classify_tag");  // 只看悬赏
                            event.arg2 = 1002;

                        }
                        // Posted only after arg2 is set, so subscribers get both values together.
                        EventBusController.post(event);
                    }
                }).showAsDropDown(mScreen, -(mLength - mScreen.getWidth()), 20);

        // Set after showing, and it runs on any dismissal, including the dismiss() called on item
        // click, so the arrow always resets.
        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.findViewById(R.id.arrow).setRotation(0);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.back_rl:
                finish();
                break;
            // 标题栏搜索
            case R.id.iv_search:
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_FIND_SEARCH_QA_AND_ACTIVE);
                // Opens the shared search screen with an "index" extra of 1.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
