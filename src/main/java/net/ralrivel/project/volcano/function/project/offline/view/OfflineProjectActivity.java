/*
 * Screen for an offline activity project that shows its content as swipeable tabs, with an
 * optional discussion tab and a comment box. On creation it reads the project, train and task ids
 * from the launching Intent and asks the presenter for a template. onStudyProjectTemplateSucc
 * fills mFragments and mTitles in tab order and then asks the presenter for the project summary.
 * onStudyProjectSucc stores the summary and only then attaches ContentPagerAdapter, whose getItem
 * passes the ids and summary to each page as arguments. Page selection toggles the comment panel
 * and the discussion tab's filter arrow, the publish button forwards text to the discussion
 * fragment, and a bus event can close the screen.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.FaceCourseBatchListItemEntity;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.corelib.widget.toast.OffLineToastUtil;
import net.ralrivel.project.corelib.widget.toprightmenu.MenuItem;
import net.ralrivel.project.corelib.widget.toprightmenu.TopRightMenu;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.discuss.view.DiscussMainFragment;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectPresenter;
import net.ralrivel.project.volcano.function.project.view.ProjectShowAllCatalogueActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <strong>功能描述:线下活动项目Activity</strong><br>
 */
public class OfflineProjectActivity extends MainframeActivity<IOfflineProjectPresenter> implements IOfflineProjectActivityView {
    /**
     * 页签
     */
    @BindView(R.id.psts_offline_project_detail_tabs)
    PagerSlidingTabStrip mPstsOfflineProjectDetailTabs;
    /**
     * 标题
     */
    private List<String> mTitles = new ArrayList<>();
    /**
     * 内容页
     */
    @BindView(R.id.psts_offline_project_content_pager)
    ViewPager mPstsOfflineProjectContentPager;
    /**
     * fragments
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * 上次选中评论列表索引
     */
    private int mLastSelectedPosition = 0;
    /**
     * 传入的附加数据
     */
    private Serializable mStudyProjectSignEntity;
    /**
     * 项目详情id（projectId ）
     */
    private String mProjectId;
    /**
     * 培训项目id
     */
    private String mTrainId;
    /**
     * 任务id
     */
    private String mTaskId;
    /**
     * 培训任务id
     */
    private String mTrainTaskId;
    /**
     * 当前fragment
     */
    private Fragment mCurrentFragment;
    /**
     * 模块类型
     */
    private ModuleTypeEnum mModuleType;
    /**
     * 评论
     */
    @BindView(R.id.rv_discuss_main_input_edit)
    EditText mRvDiscussMainInputEdit;
    /**
     * 发布
     */
    @BindView(R.id.iv_discuss_publish_button)
    TextView mIvDiscussPublishButton;
    /**
     * 讨论页签
     */
    private View mDiscussTab;
    /**
     * 讨论fragment
     */
    private DiscussMainFragment mMainDiscussFragment;
    /**
     * 显示全部目录按钮
     */
    private ImageView mShowAllIv;
    /**
     * 是否结束
     */
    private int isEnded;
    /**
     * 是否从项目目录跳转 true : 是 false : 否
     */
    private boolean mFromProjectCata = false;
    /**
     * 项目详情
     */
    private ProjectBasicEntity mProjectBasicEntity;
    /**
     * 项目进入数据
     */
    private ProjectEnterEntity mProjectEnterEntity;
    /**
     * 评论输入框区域
     */
    @BindView(R.id.layout_discuss_main_input_panel)
    View mInputPanel;
    /**
     * 线下项目Entity
     */
    private OfflineProjectSummaryEntity mOfflineProjectSummaryEntity;
    /**
     * 是否已参与活动
     */
    private int mIsActivityDoing;

    /**
     * 发布评论
     */
    @OnClick(R.id.iv_discuss_publish_button)
    public void onCommitDiscuss(View view) {
        // A value of 2 in mIsActivityDoing, taken from the summary in onStudyProjectSucc, blocks
        // commenting with a toast; before the summary arrives the field is 0, so this check
        // passes.
        if (2 == mIsActivityDoing) {
            OffLineToastUtil toastUtil = new OffLineToastUtil(this,
                    "您还未参与线下活动，不能进行互动", 1000);
            toastUtil.show();
        } else if (mMainDiscussFragment != null) {
            // mMainDiscussFragment is set only when the adapter's getItem builds the discussion
            // page. Without a discussion tab, or before it is built, the tap is ignored.
            mMainDiscussFragment.commitDiscuss(mRvDiscussMainInputEdit.getText().toString(), new DiscussMainFragment.OnCommitDiscussListener() {
                @Override
                public void onCommitSuccess() {
                    // The box is cleared only after a successful post; the TextWatcher then sees
                    // length 0 and disables the publish button.
                    mRvDiscussMainInputEdit.setText("");
                }

                // A failed post leaves the typed text in place so it can be sent again.
                @Override
                public void onCommitFailed(String msg) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected IOfflineProjectPresenter createPresenter() {
        // Passes this activity for both constructor arguments; the presenter's results come back
        // through the view callbacks in this class.
        return new OfflineProjectPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_offline_project);
        setHeaderTitle("线下活动");
        PiwikUtil.screen("线下活动");
        // Binding must follow setContentView so the annotated views exist; the bound fields are
        // null until this runs.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, onBusEvent receives bus
        // events.
        EventBusController.register(this);
        mStudyProjectSignEntity = getIntent().getSerializableExtra("extraData");
        mProjectId = getIntent().getStringExtra("projectId");
        mTrainId = getIntent().getStringExtra("trainId");
        mTrainTaskId = getIntent().getStringExtra("trainTaskId");
        mTaskId = getIntent().getStringExtra("taskId");
        mModuleType = (ModuleTypeEnum) getIntent().getSerializableExtra("moduleType");
        // Defaults to 2 when the caller sets no isEnded extra; the value is passed on to
        // studyProject and to every page's arguments.
        isEnded = getIntent().getIntExtra("isEnded", 2);
        // A limit of 10 keeps every page alive while swiping, since onStudyProjectTemplateSucc
        // adds at most four tabs.
        mPstsOfflineProjectContentPager.setOffscreenPageLimit(10);
        mRvDiscussMainInputEdit.addTextChangedListener(new TextWatcher() {
            // Comment length cap shared by the toast in onTextChanged and the truncation in
            // afterTextChanged.
            private int max = 200;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Publish is enabled only while the box holds text.
                mIvDiscussPublishButton.setEnabled(s.length() > 0);
                if (s.length() > max) {
                    // The toast fires on each change that leaves the text over the cap, before
                    // afterTextChanged trims it.
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text that makes 205 characters keeps the first 200; setText
                // fires the watcher again with length 200, which ends the loop, and the cursor is
                // moved to the end.
                if (s.length() > max) {
                    mRvDiscussMainInputEdit.setText(s.toString().substring(0, max));
                    mRvDiscussMainInputEdit.setSelection(mRvDiscussMainInputEdit.getText().length());
                }
            }
        });
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);
        // Only a launch from the project catalogue carries the entities the show-all button
        // forwards, so the button is shown only then.
        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        try {
            if (mFromProjectCata) {
                mProjectBasicEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the catalogue entities, which stay null when not launched from the
                // catalogue, and the caller's currentId unchanged.
                Intent i = new Intent(OfflineProjectActivity.this, ProjectShowAllCatalogueActivity.class);
                i.putExtra("projectBasicEntity", mProjectBasicEntity);
                i.putExtra("projectId", mProjectId);
                i.putExtra("projectEnterData", mProjectEnterEntity);
                i.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(i);
            }
        });
        //调用获取项目模板
        getPresenter().studyProjectTemplate(mTaskId);
    }

    @Override
    public void onStudyProjectSucc(OfflineProjectSummaryEntity entity) {
        // A null summary only dismisses the loading dialog and leaves the pager without an
        // adapter, so no pages are shown.
        if (entity == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        mOfflineProjectSummaryEntity = entity;
        mIsActivityDoing = mOfflineProjectSummaryEntity.getIsActivityDoing();
        // When the user has not joined the activity (2), the box cannot take focus and a tap on it
        // shows the same toast as onCommitDiscuss.
        if (2 == mIsActivityDoing) {
            mRvDiscussMainInputEdit.setFocusable(false);
            mRvDiscussMainInputEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OffLineToastUtil toastUtil = new OffLineToastUtil(OfflineProjectActivity.this,
                            "您还未参与线下活动，不能进行互动", 1000);
                    toastUtil.show();
                }
            });
        }
        // The adapter is attached only here, after mOfflineProjectSummaryEntity is set, because
        // getItem reads getExtraActivityId from it; it also relies on mFragments and mTitles
        // already filled by onStudyProjectTemplateSucc.
        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());
        mPstsOfflineProjectContentPager.setAdapter(adapter);
        mPstsOfflineProjectDetailTabs.setViewPager(mPstsOfflineProjectContentPager);
        mPstsOfflineProjectDetailTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mCurrentFragment changes only on selection, so it stays null until the first
                // page change; the menu handler and the visibility checks below read it.
                mCurrentFragment = mFragments.get(position);
                // The discussion tab is looked up once and its arrow view cached in the tab's tag,
                // so later selections toggle it without searching; with no discussion page the
                // search repeats on each selection and finds nothing.
                if (mDiscussTab == null) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (mFragments.get(i) instanceof DiscussMainFragment) {
                            mDiscussTab = mPstsOfflineProjectDetailTabs.getTabView(i);
                            mDiscussTab.setTag(mDiscussTab.findViewById(R.id.iv_tab_item_arrow));
                            break;
                        }
                    }
                }
                if (mDiscussTab != null) {
                    ((View) mDiscussTab.getTag()).setVisibility(mCurrentFragment instanceof DiscussMainFragment ? View.VISIBLE : View.GONE);
                }
                // The comment panel is visible only while the discussion page is current.
                if (mCurrentFragment instanceof DiscussMainFragment) {
                    mInputPanel.setVisibility(View.VISIBLE);
                } else {
                    mInputPanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onStudyProjectTemplateFail(String msg) {

        // A template failure only shows the message; no pages are built and the summary is not
        // requested.
        AeduToastUtil.show(msg);

    }

    @Override
    public void onStudyProjectTemplateSucc(JSONObject data) {

        // A null template ends loading without building pages or requesting the summary.
        if (data == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        // Clearing first keeps a repeated template result from duplicating tabs. Tab order is
        // fixed: introduction, flow, then the optional gallery and discussion pages.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(new OfflineProjectIntroductionFragment());
        mTitles.add("介绍");
        mFragments.add(new OfflineProjectFlowFragment());
        mTitles.add("活动流程");
        try {
            // A missing or non-integer flag makes getInt throw JSONException, which is swallowed,
            // so that page is simply left out.
            if (1 == data.getInt("isExistPicture")) {
                mFragments.add(new OfflineProjectShowFragment());
                mTitles.add("风采");
            }
        } catch (JSONException e) {
        }
        try {
            if (1 == data.getInt("isExistComment")) {
                mFragments.add(new DiscussMainFragment());
                mTitles.add("讨论");
            }
        } catch (JSONException e) {
        }
        // The summary is requested only after the tab lists are complete, so the adapter created
        // in onStudyProjectSucc sees the final lists.
        getPresenter().studyProject(mProjectId, mTrainId, mTrainTaskId, mTaskId, isEnded, mModuleType);
    }

    @Override
    public void onFaceBatchListSucc(List<FaceCourseBatchListItemEntity> data) {
        // 线下活动不需要当前方法
    }

    @Override
    public void confirmFaceBatchSucc(int audit) {
        // 线下活动不需要当前方法
    }

    @Override
    public void logOutSucc() {

    }

    @Override
    public void logOutFail(String msg) {

    }

    @Override
    public void onStudyProjectFail(String msg) {
        // Shows the failure message; the pager stays without an adapter.
        AeduToastUtil.show(msg);
    }

    /**
     * 内部adapter
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.ViewTabProvider {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already held in mFragments, so the fragment created in
            // onStudyProjectTemplateSucc is the one shown; every page gets the same ids, the
            // summary and a fixed isSignUp of 1.
            Fragment fragment = mFragments.get(position);
            Bundle args = new Bundle();
            args.putSerializable("data", mOfflineProjectSummaryEntity);
            args.putString("projectId", mProjectId);
            args.putString("trainId", mTrainId);
            args.putString("isSignUp", "1");
            args.putString("trainTaskId", mTrainTaskId);
            args.putString("taskId", mTaskId);
            args.putInt("isEnded", isEnded);
            args.putString("extraActivityId", mOfflineProjectSummaryEntity.getExtraActivityId());
            // The discussion page is remembered for onCommitDiscuss and gets MODULE_EXTRA plus the
            // join state instead of the launching moduleType.
            if (fragment instanceof DiscussMainFragment) {
                mMainDiscussFragment = (DiscussMainFragment) fragment;
                args.putSerializable("moduleType", ModuleTypeEnum.MODULE_EXTRA);
                args.putInt("isActivityDoing", mIsActivityDoing);
            } else {
                args.putSerializable("moduleType", mModuleType);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public View getView(final int position) {
            // Each tab is a custom view with a title and an arrow; onPageSelected shows the arrow
            // only on the discussion tab.
            View tabItem = View.inflate(OfflineProjectActivity.this, R.layout.activity_project_detail_tab_item, null);
            TextView textView = (TextView) tabItem.findViewById(R.id.iv_tab_item_text);
            textView.setText(mTitles.get(position));

            tabItem.findViewById(R.id.iv_tab_item_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The arrow icon stays rotated while the filter menu is open and is reset by
                    // the dismiss listener below.
                    v.findViewById(R.id.arrow).setRotation(180);
                    // The menu preselects the last chosen filter; by the order items are added,
                    // index 0 is all comments and 1 is my comments.
                    final TopRightMenu rightMenu = new TopRightMenu(OfflineProjectActivity.this, mLastSelectedPosition);
                    final List<MenuItem> menuItems = new ArrayList<>();
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_all_discuss)));
                    menuItems.add(new MenuItem(getString(R.string.res_app_course_detail_my_discuss)));
                    int w = getResources().getDimensionPixelSize(R.dimen.setting_length_430);
                    // yOff lifts the menu by half the space between the arrow view and its first
                    // child, then adds the setting_length_3 dimension.
                    int yOff = -(v.getHeight() - ((ViewGroup) v).getChildAt(0).getHeight()) / 2 + getResources().getDimensionPixelSize(R.dimen.setting_length_3);
                    // Example: w of 400 px, an 80 px wide arrow view and setting_length_45 at 40
                    // px give xOff = -(400 - 80) + (40 - 40) = -320, so the menu's right edge
                    // lines up with the arrow's right edge before the last term shifts it.
                    int xOff = -(w - v.getWidth()) + (getResources().getDimensionPixelSize(R.dimen.setting_length_45) - v.getWidth() / 2);
                    rightMenu.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                            .setDivider(new ColorDrawable(ContextCompat.getColor(OfflineProjectActivity.this, R.color.divider_color)))
                            .setWidth(w)
                            .showIcon(false)
                            .dimBackground(true)
                            .needAnimationStyle(true)
                            .setAnimationStyle(R.style.trm_anim_style)
                            .addMenuList(menuItems)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int position) {
                                    // The chosen index is kept so the next menu opens on it; the
                                    // list reloads only if the discussion page is current, with 0
                                    // for the first item and 1 otherwise.
                                    mLastSelectedPosition = position;
                                    rightMenu.dismiss();
                                    if (mCurrentFragment instanceof DiscussMainFragment) {
                                        ((DiscussMainFragment) mCurrentFragment).loadData(position == 0 ? 0 : 1, false);
                                    }
                                }
                            })
                            .showAsDropDown(v, xOff, yOff);
                    // Attached after the menu is shown; any dismissal restores the arrow rotation.
                    rightMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            v.findViewById(R.id.arrow).setRotation(0);
                        }
                    });
                }
            });
            return tabItem;
        }
    }

    /**
     * When the position changes, the pager fires onPageSelected, which updates the comment panel
     * and the arrow.
     */
    public void setCurrentTab(int position) {
        mPstsOfflineProjectContentPager.setCurrentItem(position);
    }

    /**
     * 总线回调控制
     *
     * @param event
     */
    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only events whose arg1 is 53 close the screen; all others are ignored.
        if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed activity.
        super.onDestroy();
        EventBusController.unregister(this);
    }
}
