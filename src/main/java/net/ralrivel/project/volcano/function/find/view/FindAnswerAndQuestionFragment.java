/*
 * Hosts the question-and-answer area: a three-page pager of latest, hot and waiting questions, a
 * grid of up to eight question categories, a button that opens the ask-question screen and a
 * filter menu. onCreateView runs initView, which builds the fixed pages and hooks up the clicks,
 * then loadData asks the presenter for the current user's categories. onGetClassifySuc keeps the
 * full category list for the ask, category and result screens and fills the grid with a trimmed
 * copy. showScreen posts the chosen filter on EventBusController.
 */
package net.ralrivel.project.volcano.function.find.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.AskClassifyEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.presenter.IFindAnswerAndQuestionFragmentPresenter;
import net.ralrivel.project.volcano.function.find.presenter.impl.FindAnswerAndQuestionFragmentPresenter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindAskClassifyAdapter;
import net.ralrivel.project.volcano.function.find.view.adapter.FindQAFragmentAdapter;
import net.ralrivel.project.volcano.function.find.view.impl.FindQAHotFragment;
import net.ralrivel.project.volcano.function.find.view.impl.FindQALatestFragment;
import net.ralrivel.project.volcano.function.find.view.impl.FindQAWaitingFragment;

public class FindAnswerAndQuestionFragment extends BaseFragment<IFindAnswerAndQuestionFragmentPresenter> implements IFindAnswerAndQuestionFragmentView {
    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mScreenLayout;
    private TextView mScreen;
    private ImageView mCreateQuestion;
    private FindQAFragmentAdapter mAdapter;
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    private RecyclerView mClassifyRv;
    /**
     * Full category list from onGetClassifySuc; it is null until then and is passed as a
     * Serializable extra to the screens opened from here.
     */
    private List<AskClassifyEntity> mAskCategoryList;
    /**
     * Index last picked in the showScreen menu, handed to each new menu.
     */
    private int mLastSelectedPosition = 0;
    private FindAskClassifyAdapter mClassifyAdapter;
    private RelativeLayout mTopClassifyListRl;


    @NonNull
    @Override
    protected IFindAnswerAndQuestionFragmentPresenter createPresenter() {
        return new FindAnswerAndQuestionFragmentPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("发现/问答列表");
        View v = inflater.inflate(R.layout.fragment_find_amswer_and_question_fragment, null);

        // initView runs before loadData so the grid, its container and the pager exist before the
        // category result can be delivered.
        initView(v);
        loadData();

        return v;
    }

    private void loadData() {
        getPresenter().getClassifyData(getCurrentUserId());
    }

    /**
     * 初始化发现界面的问答和提问
     */
    private void initView(View v) {
        mTabLayout = (PagerSlidingTabStrip) v.findViewById(R.id.tab_find_qa_tab);
        mScreenLayout = (LinearLayout) v.findViewById(R.id.ll_ranking_time_cycle);
        mScreen = (TextView) v.findViewById(R.id.tv_find_qa_screen);
        mCreateQuestion = (ImageView) v.findViewById(R.id.rl_find_qa_create_question);
        mViewPager = (ViewPager) v.findViewById(R.id.vp_find_qa_content);
        mClassifyRv = (RecyclerView) v.findViewById(R.id.rv_classify);
        // Four columns, so the at most eight category cells fill two rows, which the heights
        // chosen in onGetClassifySuc rely on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mClassifyRv.setLayoutManager(gridLayoutManager);
        mTopClassifyListRl = (RelativeLayout) v.findViewById(R.id.rl_top_classify);
        // Must run before the adapter is built, since the adapter takes mFragmentList and mTitles.
        initData();

        mAdapter = new FindQAFragmentAdapter(getChildFragmentManager(), mFragmentList, mTitles, getActivity());
        mViewPager.setAdapter(mAdapter);
        // A limit of 5 exceeds the three pages, so none of them is torn down while swiping between
        // them.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);

        mCreateQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到提问界面
                Intent goAskQuestion = new Intent(IntentActionContants.INTENT_ACTION_FIND_ASK_QUESTION);
                // If categories have not loaded yet, this extra is null.
                goAskQuestion.putExtra("askCategoryList", (Serializable) mAskCategoryList);
                getActivity().startActivity(goAskQuestion);
            }
        });
        mScreenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出问题筛选
                showScreen(v);
            }
        });
    }

    private void initData() {
        mTitles = new ArrayList<>();
        mTitles.add("最新");
        mTitles.add("热门");
        mTitles.add("等待回答");

        mFragmentList = new ArrayList<>();
        FindQALatestFragment findQALatestFragment = new FindQALatestFragment();
        FindQAHotFragment findQAHotFragment = new FindQAHotFragment();
        FindQAWaitingFragment findWaitingFragment = new FindQAWaitingFragment();
        mFragmentList.add(findQALatestFragment);
        mFragmentList.add(findQAHotFragment);
        mFragmentList.add(findWaitingFragment);
    }

    @Override
    public void onGetClassifySuc(List<AskClassifyEntity> list) {
        mAskCategoryList = list;
        List<AskClassifyEntity> newList = new ArrayList<>();
        // Keeps indexes 0 to 6, puts a "..." marker in place of index 7 and drops the rest; e.g.
        // 10 categories give 7 real cells plus the marker, 8 give 7 plus the marker with the
        // eighth hidden, and 5 give all 5.
        for (int i = 0; i < list.size(); i++) {
            if (i <= 7) { // 只获取前8个
                if (i == 7) { // 第8个item设置成“...”
                    AskClassifyEntity maxEntity = new AskClassifyEntity();
                    maxEntity.setLast(true);
                    maxEntity.setEname("...");
                    newList.add(maxEntity);
                } else {
                    newList.add(list.get(i));
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = mTopClassifyListRl.getLayoutParams();

        // A lone category is removed, leaving the grid empty; the container is made visible only
        // with two or more entries, and otherwise its visibility is left as it was.
        if (newList.size() <= 1) {
            if (!newList.isEmpty()) {
                newList.remove(0);
            }
        } else {
            mTopClassifyListRl.setVisibility(View.VISIBLE);
        }

        layoutParams.height = 0;
        // Height follows the row count: setting_length_0 for no cells, setting_length_150 for one
        // row of up to 4, setting_length_310 for two rows of 5 to 8.
        if (newList.size() == 0) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.setting_length_0);
        } else if (newList.size() <= 4 && newList.size() > 0) {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.setting_length_150);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.setting_length_310);
        }

        mTopClassifyListRl.setLayoutParams(layoutParams);
        mClassifyAdapter = new FindAskClassifyAdapter(getActivity());
        mClassifyAdapter.initAdapterData(newList);
        mClassifyRv.setAdapter(mClassifyAdapter);

        mClassifyAdapter.setOnItemClickListener(new FindAskClassifyAdapter.onItemClickListener() {
            @Override
            public void onItemClick(List<AskClassifyEntity> mList, AskClassifyEntity entity) {
                // The marker opens the screen listing every category; a real category opens its
                // results screen, with the full list passed along as well.
                if (entity.isLast()) {
                    Intent intent = new Intent(getActivity(), AskClassifyActivity.class);
                    intent.putExtra("classifyList", (Serializable) mAskCategoryList);
                    startActivity(intent);
                } else {
                    // 跳转到分类结果界面
                    Intent intent = new Intent(getActivity(), AskClassifyResultActivity.class);
                    intent.putExtra("classifyEntity", entity);
                    intent.putExtra("classifyList", (Serializable) mAskCategoryList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 筛选问答列表
     */
    private void showScreen(final View view) {
        // The arrow lives inside the clicked layout while the menu is anchored to mScreen; the
        // dismiss listener below turns the arrow back.
        view.findViewById(R.id.arrow).setRotation(180);
        // Receives the previously chosen index, which the item listener below updates.
        final TopRightMenu rightMenu = new TopRightMenu(getActivity(), this.mLastSelectedPosition);
        List<MenuItem> menuList = new ArrayList<>();
        final List<String> timeCycleList = new ArrayList<>();
        timeCycleList.add("全部问题");
        timeCycleList.add("只看悬赏");

        menuList.add(new MenuItem("全部问题"));
        menuList.add(new MenuItem("只看悬赏"));
        int widthMenu = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
        // The menu drops below mScreen, right-aligned with it by the x offset -(widthMenu -
        // mScreen width) and moved 20 px down; e.g. a 430 px menu under a 120 px label shifts 310
        // px left.
        rightMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.divider_color)))
                .setWidth(widthMenu)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.trm_anim_style)
                .addMenuList(menuList)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        mLastSelectedPosition = position;
                        rightMenu.dismiss();
                        // timeCycleList matches menuList by index, so the label shown is the item
                        // chosen.
                        mScreen.setText(timeCycleList.get(position));
                        EventBusController.BusEvent busEvent = new EventBusController.BusEvent();
                        // Listeners tell this event by arg1 15; arg2 is 1001 for all questions and
                        // 1002 for rewarded questions only.
                        busEvent.arg1 = 15;
                        if (position == 0) {
                            // 全部问题
                            PiwikUtil.event("ask_question_popup_menu_classify_all_tag");
                            busEvent.arg2 = 1001;
                        } else if (position == 1) {
                            // 悬赏
                            PiwikUtil.event("ask_question_popup_menu_classify_tag");
                            busEvent.arg2 = 1002;
                        }

                        EventBusController.post(busEvent);
                    }
                })
                .showAsDropDown(mScreen, -(widthMenu - mScreen.getWidth()), 20);

        rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.findViewById(R.id.arrow).setRotation(0);
            }
        });
    }

    /**
     * Declares a callback that takes a filter position as an int.
     */
    public interface ScreenData {
        /**
         * 筛选问答列表
         */
        void screenFindQAData(int position);
    }
}
