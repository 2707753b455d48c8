/*
 * Builds a block of home-screen function buttons from a list of menu entries and sends each tap to
 * a screen, a tab switch, a host listener or a mini program. setIcons picks one of three layouts
 * by entry count: an equal-width row for up to 7 entries, a non-scrolling GridView for 8 to 10,
 * and a ViewPager of ten-entry pages with indicator bars beyond that. Every layout inflates the
 * same button layout and hands it to initItemView, which loads the icon and label and installs a
 * click handler that branches on getEtype(). Permission and scope decisions go to listeners the
 * host sets. The two lazily created CategoryGetter instances are destroyed when the view leaves
 * the window.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.aedushare.WxUtil;
import net.ralrivel.project.volcano.function.h5.WebActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.view.CategoryGetter;
import net.ralrivel.project.volcano.function.course.view.CourseCenterCategoryActivity;
import net.ralrivel.project.volcano.function.knowledgebase.view.impl.KnowledgeBaseListActivity1;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerListActivity;
import net.ralrivel.project.volcano.function.rankinglist.view.impl.HomeRankingListActivity;

public class HomeFunctionButtonsView extends FrameLayout {

    protected ImageView ivFunctionIcon;
    protected TextView tvFunctionText;

    /**
     * Called for etype 4 taps with the tapped entry; while null, etype 4 taps do nothing.
     */
    private hasPermissionsListener hasPermissionsListener;

    /**
     * Called for etype 2 taps; while null, etype 2 taps do nothing.
     */
    private CourseHasPermissionListener mCourseHasPermissionListener;

    private CourseDetailHasPermissionListener mCourseDetailHasPermissionListener;

    /**
     * Called for etype 24 entries with attrType 12, and only after WxUtil.isWeixinAvilible returns
     * true.
     */
    private PkPermissionListener mPkPermissionListener;

    private ProjectPermissionListener mProjectPermissionListener;

    /**
     * Receives etype 24 entries with attrType 2 or 7, and attrType 1 only when getProjectId() is
     * non-null.
     */
    private checkProjectScopeListener mProjectScopeListener;

    /**
     * Receives etype 24 entries with attrType 5.
     */
    private checkKnowledgeScopeListener mKnowledgeScopeListener;

    /**
     * Receives etype 24 entries with attrType 3.
     */
    private checkCourseScopeListener mCourseScopeListener;

    /**
     * Created on the first etype 22 tap and reused on later taps, so start() can run on one
     * instance many times; it is destroyed and nulled in onDetachedFromWindow.
     */
    private CategoryGetter mKnowledgeCategoryGetter = null;
    /**
     * Same lifecycle as the knowledge getter, but created and started by etype 21 taps.
     */
    private CategoryGetter mCourseCategoryGetter = null;

    /**
     * Self-reference that the pager adapter hands to each page fragment, so pager buttons bind and
     * dispatch through this view's initItemView and listeners.
     */
    private HomeFunctionButtonsView mInstance;

    public HomeFunctionButtonsView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeFunctionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeFunctionButtonsView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Listener setters may run before or after setIcons, because the click handlers read these
     * fields when a tap happens, not when the buttons are built.
     */
    public void setHasPermissionsListener(HomeFunctionButtonsView.hasPermissionsListener hasPermissionsListener) {
        this.hasPermissionsListener = hasPermissionsListener;
    }

    public void setCourseHasPermissionListener(HomeFunctionButtonsView.CourseHasPermissionListener courseHasPermissionListener) {
        this.mCourseHasPermissionListener = courseHasPermissionListener;
    }

    public void setCourseDetailHasPermissionListener(HomeFunctionButtonsView.CourseDetailHasPermissionListener courseDetailHasPermissionListener){
        this.mCourseDetailHasPermissionListener = courseDetailHasPermissionListener;
    }

    public void setPkPermissionListener(HomeFunctionButtonsView.PkPermissionListener pkPermissionListener){
        this.mPkPermissionListener = pkPermissionListener;
    }

    public void setProjectPermissionListener(HomeFunctionButtonsView.ProjectPermissionListener projectPermissionListener){
        this.mProjectPermissionListener = projectPermissionListener;
    }

    public void setProjectScopeListener(checkProjectScopeListener projectScopeListener){
        this.mProjectScopeListener = projectScopeListener;
    }

    public void setKnowledgeScopeListener(checkKnowledgeScopeListener knowledgeScopeListener){
        this.mKnowledgeScopeListener = knowledgeScopeListener;
    }
    public void setCourseScopeListener(checkCourseScopeListener courseScopeListener){
        this.mCourseScopeListener = courseScopeListener;
    }


    /**
     * Every constructor runs this, so mInstance is set before any layout method can create pager
     * fragments.
     */
    private void init() {

        mInstance = this;
    }

    /**
     * Each call adds one new child layout and removes none, so a second call stacks another layout
     * in this FrameLayout. items must be non-null.
     */
    public void setIcons(FragmentManager manager, List<HomeFunctionMenuEntity> items) {

        // Counts 0 to 7 take the row, 8 to 10 the grid, and 11 or more the pager. For example, 10
        // entries give a 5-column grid of two rows, and 11 give two pages holding 10 and 1. The
        // FragmentManager is used only in the pager case.
        if (items.size() <= 7) {
            layoutFor7(items);
        }
        else if (items.size() <= 10) {
            layoutFor8or10(items);
        }
        else {
            layoutForMore(manager, items);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // Nulling each getter after destroy means a tap after the view is reattached builds a
        // fresh instance instead of reusing a destroyed one.
        if (mCourseCategoryGetter != null) {
            mCourseCategoryGetter.destroy();
            mCourseCategoryGetter = null;
        }

        if (mKnowledgeCategoryGetter != null) {
            mKnowledgeCategoryGetter.destroy();
            mKnowledgeCategoryGetter = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Binds one inflated button. The icon comes from getIconPath(), and the label from getEname(),
     * which leaves the text view as it is when null. The click listener captures info and re-reads
     * its fields on every tap. Types outside 1 to 28 fall through every branch and do nothing.
     */
    private void initItemView(View view, final HomeFunctionMenuEntity info) {

        ImageView ivFunctionIcon = (ImageView) view.findViewById(R.id.iv_function_icon);
        TextView tvFunctionText = (TextView) view.findViewById(R.id.tv_function_text);

        ImageUtil.load(ivFunctionIcon, info.getIconPath());
        if (info.getEname() != null) {
            tvFunctionText.setText(info.getEname());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = info.getEtype();

                if (1 == type) {
                    startActivity(CourseCenterCategoryActivity.class);
                }
                else if (2 == type) {
                    if (mCourseHasPermissionListener != null) {
                        // The view does no permission check itself; the listener gets the whole
                        // entry and decides what to open.
                        mCourseHasPermissionListener.hasPermission(info);
                    }
                }
                else if (3 == type) {
                    startActivity(KnowledgeBaseListActivity1.class);
                }
                else if (4 == type) {
                    if (hasPermissionsListener != null) {
                        hasPermissionsListener.hasPermission(info);
                    }
                }
                else if (5 == type) {
                    // Types 5, 8 to 14 only broadcast tab indexes, passed through as written. For
                    // example, type 12 sends main 1 and sub 4, and type 9 sends main 1 and sub 0.
                    switchTab(3, 1);
                }
                else if (6 == type) {
                    // The action-string branches build implicit intents, so each action must
                    // resolve to some activity when the tap happens.
                    startActivity(IntentActionContants.INTENT_ACTION_LIVE_LIST);
                }
                else if (7 == type) {
                    startActivity(HomeRankingListActivity.class);
                }
                else if (8 == type) {
                    switchTab(3, 3);
                }
                else if (9 == type) {
                    switchTab(1, 0);
                }
                else if (10 == type) {
                    switchTab(1, 1);
                }
                else if (11 == type) {
                    switchTab(1, 2);
                }
                else if (12 == type) {
                    switchTab(1, 4);
                }
                else if (13 == type) {
                    switchTab(1, 3);
                }
                else if (14 == type) {
                    switchTab(3, 2);
                }
                else if (15 == type) {
                    startActivity(IntentActionContants.INTENT_ACTION_SETTING_FOOTPRINT);
                }
                else if (16 == type) {
                    startActivity(IntentActionContants.INTENT_ACTION_SETTING_MINE_ASK_QUESTION_LIST);
                }
                else if (17 == type) {
                    startActivity(IntentActionContants.SETTING_FOCUS_ON);
                }else if (18 == type) {
                    startActivity(LecturerListActivity.class);
                }
                else if(19 == type){
                    startActivity(IntentActionContants.INTENT_ACTION_HOME_CHALLENGE_HOME);
                }
                else if(20 == type){
                    // A null attr makes the tap a no-op. A URL containing qingxuetang opens
                    // WebViewQxtActivity. Otherwise an entry with that exact Chinese label also
                    // opens it, and any other entry opens WebActivity. Both activities get the URL
                    // under the url extra, the first directly and the second through the params
                    // helper.
                    if(info.getAttr() != null) {
                        if(info.getAttr().contains("qingxuetang")) {
                            Intent it = new Intent(getContext(), WebViewQxtActivity.class);
                            it.putExtra("url", info.getAttr());
                            getContext().startActivity(it);
                        }else if(info.getEname() != null){
                            if(info.getEname().equals("轻学堂")){
                                Intent it = new Intent(getContext(), WebViewQxtActivity.class);
                                it.putExtra("url", info.getAttr());
                                getContext().startActivity(it);
                            }else{
                                Map<String, String> params = new HashMap<>();
                                params.put("url", info.getAttr());
                                startActivity(WebActivity.class, params);
                            }
                        }else {
                            Map<String, String> params = new HashMap<>();
                            params.put("url", info.getAttr());
                            startActivity(WebActivity.class, params);
                        }
                    }
                }
                else if (21 == type) {
                    if (mCourseCategoryGetter == null) {
                        mCourseCategoryGetter = new CategoryGetter((Activity) getContext(), 1);
                    }
                    mCourseCategoryGetter.start();
                }
                else if (22 == type) {
                    if (mKnowledgeCategoryGetter == null) {
                        mKnowledgeCategoryGetter = new CategoryGetter((Activity) getContext(), 2);
                    }
                    mKnowledgeCategoryGetter.start();
                }
                else if (23 == type) {
                    startActivity(IntentActionContants.INTENT_ACTION_SETTING_INTEGRAL_VIEW);
                }
                else if (24 == type) {
                    // Any exception while handling an etype 24 entry is caught and only printed,
                    // so handling stops quietly instead of crashing. attrType values with no
                    // branch, such as 6, 10, 11 or anything above 13, do nothing.
                    try {
                        int attrType = info.getAttrType();
                        if (1 == attrType) {
                            // attrType 1 needs a project id before the scope listener is asked.
                            // Types 2 and 7 reach the same listener without that check.
                            if (info.getProjectId() != null) {
                                if(mProjectScopeListener != null){
                                    mProjectScopeListener.projectScope(info);
                                }
                            }
                        }else if (2 == attrType) {
                            if(mProjectScopeListener != null){
                                mProjectScopeListener.projectScope(info);
                            }
                        }else if (3 ==attrType) {
                            if(mCourseScopeListener != null){
                                mCourseScopeListener.courseScope(info);
                            }
                        }else if (4 == attrType) {
                            Map<String, String> params = new HashMap<>();
                            // Both extras carry the train task id, so the bridge screen finds it
                            // under either key.
                            params.put("trainTaskId", info.getTrainTaskId());
                            params.put("actionId", info.getTrainTaskId());
                            startActivity(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE, params);
                        }else if (5 == attrType) {
                            if(mKnowledgeScopeListener != null){
                                mKnowledgeScopeListener.knowledgeScope(info);
                            }
                        }else if (7 == attrType) {
                            if(mProjectScopeListener != null){
                                mProjectScopeListener.projectScope(info);
                            }
                        }else if (8 == attrType) {
                            if(info.getTopicId() != null){
                                // A fresh TopicEntity carries only the topic id and travels as the
                                // data extra to the FIND_TOPIC_DETAIL action.
                                TopicEntity topicEntity = new TopicEntity();
                                topicEntity.setTopicId(info.getTopicId());
                                Intent goTopicDetail = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                                goTopicDetail.putExtra("data", topicEntity);
                                getContext().startActivity(goTopicDetail);
                            }
                        }else if (9 == attrType) {
                            if(info.getAskId() != null){
                                Intent goQuestionContent = new Intent(IntentActionContants.INTENT_ACTION_FIND_QUESTION_CONENT);
                                // Both askId and a type extra of 1 go to the question screen;
                                // without an askId the tap does nothing.
                                goQuestionContent.putExtra("askId", info.getAskId());
                                goQuestionContent.putExtra("type", 1);
                                getContext().startActivity(goQuestionContent);
                            }
                        }else if (12 == attrType) {
                            // When the check fails, a toast is shown and the listener is not
                            // called.
                            if (WxUtil.isWeixinAvilible(getContext())) {
                                if(mPkPermissionListener != null){
                                    mPkPermissionListener.pkHasPermission(info);
                                }
                            }else {
                                AeduToastUtil.show("请安装微信");
                            }
                        }else if (13 == attrType) {
                            if (WxUtil.isWeixinAvilible(getContext())) {
                                // Status "1" stops with a toast before any parameters are built.
                                // Any other status, including null, goes on to the launch.
                                if ("1".equals(info.getStatus())) {
                                    AeduToastUtil.show("比赛还未开始，敬请期待");
                                    return;
                                }
                                // Required keys come from UserManager. Optional keys are added
                                // only when non-null, so the mini program sees a missing key
                                // rather than a null value. The round name travels under the ename
                                // key.
                                Map<String, String> params = new HashMap<>();
                                params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                                params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                                params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                                params.put("userId", UserManager.getInstance().getCurrentUserId());
                                params.put("target", String.valueOf(6));
                                if (info.getStartTime() != null) {
                                    params.put("startTime", info.getStartTime());
                                }
                                if (info.getEndTime() != null) {
                                    params.put("endTime", info.getEndTime());
                                }
                                if (info.getStatus() != null) {
                                    params.put("status", info.getStatus());
                                }
                                if (info.getRoundId() != null) {
                                    params.put("roundId", info.getRoundId());
                                }
                                if (info.getRoundName() != null) {
                                    params.put("ename", info.getRoundName());
                                }
                                // The same page path is used by types 25 to 28; only the parameter
                                // set differs.
                                WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index", params);
                            }else {
                                AeduToastUtil.show("请安装微信");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if (25 == type) {
                    // Types 25 to 28 send the same four session keys to the same mini program page
                    // and differ only in target: none for 25, then 1, 2 and 4 for 26, 27 and 28.
                    // These branches sit outside the etype 24 try block, so an exception here
                    // leaves the click listener.
                    if (WxUtil.isWeixinAvilible(getContext())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                        params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                        params.put("userId", UserManager.getInstance().getCurrentUserId());
                        WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index", params);
                    }else {
                        AeduToastUtil.show("请安装微信");
                    }
                }else if (26 == type) {
                    if (WxUtil.isWeixinAvilible(getContext())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                        params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                        params.put("userId", UserManager.getInstance().getCurrentUserId());
                        params.put("target", String.valueOf(1));
                        WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index", params);
                    }else {
                        AeduToastUtil.show("请安装微信");
                    }
                }else if (27 == type) {
                    if (WxUtil.isWeixinAvilible(getContext())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                        params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                        params.put("userId", UserManager.getInstance().getCurrentUserId());
                        params.put("target", String.valueOf(2));
                        WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index", params);
                    }else {
                        AeduToastUtil.show("请安装微信");
                    }
                }else if (28 == type) {
                    if (WxUtil.isWeixinAvilible(getContext())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("tenantCode", UserManager.getInstance().getCurrentTenantId());
                        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));
                        params.put("token", UserManager.getInstance().getCurrentUser().getToken());
                        params.put("userId", UserManager.getInstance().getCurrentUserId());
                        params.put("target", String.valueOf(4));
                        WxUtil.launchMiniProgram(getContext(), "mod-pk/pages/pk-index/pk-index", params);
                    }else {
                        AeduToastUtil.show("请安装微信");
                    }
                }

            }
        });
    }

    /**
     * Sends the indexes as int extras mainTabIndex and subTabIndex. Delivery is in-process only,
     * so a receiver must be registered with LocalBroadcastManager for ACTION_SWITCH_TAB, or the
     * tap has no visible effect.
     */
    private void switchTab(int mainIndex, int subIndex) {

        Intent intent = new Intent("ACTION_SWITCH_TAB");
        intent.putExtra("mainTabIndex", mainIndex);
        intent.putExtra("subTabIndex", subIndex);
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * The String overloads build an implicit Intent from an action, the Class overloads build an
     * explicit Intent for this context, and all of them end in startActivity(Intent, Map).
     */
    private void startActivity(String action) {

        startActivity(action, null);
    }

    private void startActivity(String action, Map<String, String> params) {

        startActivity(new Intent(action), params);
    }

    /**
     * Copies each map entry as a String extra; a null map adds none. The intent is launched with
     * the view's own context, and no flags are added here.
     */
    private void startActivity(Intent intent, Map<String, String> params) {

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        getContext().startActivity(intent);
    }

    private void startActivity(Class cls) {

        startActivity(cls, null);
    }

    private void startActivity(Class cls, Map<String,String> params) {

        Intent intent = new Intent(getContext(), cls);
        startActivity(intent, params);
    }

    /**
     * Hides the scroll bar and sets fillViewport, so the inner row is stretched to the scroll
     * view's width. Each button gets width 0 and weight 1, so entries split that width equally;
     * for example, 5 entries each take a fifth. With 0 entries an empty row is still added.
     */
    private void layoutFor7(List<HomeFunctionMenuEntity> items) {

        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setFillViewport(true);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scrollView, layoutParams);

        scrollView.setScrollBarSize(0);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(layout, layoutParams);

        LinearLayout.LayoutParams params;
        int i = 0;

        for (HomeFunctionMenuEntity info : items) {

            View funcItemView = LayoutInflater.from(getContext()).inflate(R.layout
                    .layout_home_function_button, null);
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            layout.addView(funcItemView, params);

            i++;

            initItemView(funcItemView, info);
        }
    }

    private void layoutFor8or10(final List<HomeFunctionMenuEntity> items) {

        GridView gridView = new GridView(getContext()) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                // measure at full height so the grid shows all rows without scrolling
                int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                super.onMeasure(widthMeasureSpec, expandSpec);
            }
        };
        // 8 entries fill two rows of 4. 9 or 10 entries use 5 columns, which gives two rows with
        // the second one short by one for 9.
        gridView.setNumColumns(items.size() <= 8 ? 4 : 5);

        BaseAdapter adapter = new BaseAdapter() {

            @Override
            public int getCount() {

                return items.size();
            }

            @Override
            public Object getItem(int position) {

                return items.get(position);
            }

            @Override
            public long getItemId(int position) {

                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Reuses a recycled view when the grid offers one; initItemView then rebinds the
                // icon, the label and a new click listener for the entry at this position.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout
                            .layout_home_function_button, null);
                }

                initItemView(convertView, items.get(position));

                return convertView;
            }
        };
        gridView.setAdapter(adapter);

        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(gridView, layoutParams);
    }

    /**
     * Inflates the pager layout, pages the entries ten at a time and adds one indicator bar per
     * page. Each bar is a StateListDrawable that is darker grey when selected and lighter grey
     * otherwise.
     */
    private void layoutForMore(FragmentManager manager, final List<HomeFunctionMenuEntity> items) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_home_function_ten_more, null);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, layoutParams);

        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_func_button_pager);
        pager.setAdapter(new FuncButtonsFragmentAdapter(manager, items));

        final LinearLayout indicatorLayout = (LinearLayout) view.findViewById(R.id.indicator_layout);
        // Ceiling of size/10: 23 entries give 2 + 1 = 3 pages. This matches
        // FuncButtonsFragmentAdapter.getCount, so indicator i always belongs to page i.
        int pageCount = items.size() % 10 == 0 ? items.size() / 10 : items.size() / 10 + 1;

        for (int i = 0; i < pageCount; i++) {

            View indicatorView = new View(getContext());
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#666666")));
            drawable.addState(new int[]{-android.R.attr.state_selected}, new ColorDrawable(Color.parseColor("#dddddd")));
            indicatorView.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.setting_length_28), getResources()
                    .getDimensionPixelSize(R.dimen.setting_length_6));
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_7);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_7);
            indicatorLayout.addView(indicatorView, params);
        }
        // This path only runs with more than 10 entries, so there are at least two indicators and
        // child 0 exists. It is marked here because ViewPager does not call onPageSelected for the
        // initial page.
        indicatorLayout.getChildAt(0).setSelected(true);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Clears every indicator before selecting the new one, so exactly one stays
                // selected. Index i is valid because the indicator count equals the page count.
                for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
                    indicatorLayout.getChildAt(j).setSelected(false);
                }
                indicatorLayout.getChildAt(i).setSelected(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Host callback for etype 4 taps; it receives the tapped entry and decides whether and where
     * to navigate.
     */
    public interface hasPermissionsListener {

        void hasPermission(HomeFunctionMenuEntity info);

    }

    public interface PkPermissionListener {
        void pkHasPermission(HomeFunctionMenuEntity info);
    }

    /**
     * Host callback for etype 2 taps, with the same contract as hasPermissionsListener.
     */
    public interface CourseHasPermissionListener {

        void hasPermission(HomeFunctionMenuEntity info);

    }

    public interface CourseDetailHasPermissionListener {
        void hasPermission(HomeFunctionMenuEntity info);
    }

    public interface ProjectPermissionListener {
        void projectHasPermission(HomeFunctionMenuEntity info);
    }

    public interface checkProjectScopeListener {
        void projectScope(HomeFunctionMenuEntity info);
    }

    public interface checkKnowledgeScopeListener {
        void knowledgeScope(HomeFunctionMenuEntity info);
    }
    public interface checkCourseScopeListener {
        void courseScope(HomeFunctionMenuEntity info);
    }


    /**
     * Shows one pager page of up to ten entries as a grid and binds each button through the owning
     * view's initItemView. The owning view and the entry slice are held in plain fields, not in
     * fragment arguments, so only instances made by newInstance have them.
     */
    public static class FuncButtonPageFragment extends Fragment {

        private List<HomeFunctionMenuEntity> items;
        private List<HomeFunctionMenuEntity> totalItems;
        private HomeFunctionButtonsView mButtonsView;

        /**
         * Returns a fragment bound to the owning view and to this page's slice of entries.
         */
        public static Fragment newInstance(HomeFunctionButtonsView buttonView, List<HomeFunctionMenuEntity> items,
                                           List<HomeFunctionMenuEntity> totalItems) {

            FuncButtonPageFragment fragment = new FuncButtonPageFragment();
            fragment.setButtonsLayout(buttonView);
            fragment.setData(items);
            return fragment;
        }

        private void setButtonsLayout(HomeFunctionButtonsView view) {

            mButtonsView = view;
        }

        private void setData(List<HomeFunctionMenuEntity> items) {

            this.items = items;
        }

        private void setTotalData(List<HomeFunctionMenuEntity> totalItems) {

            this.totalItems = totalItems;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Made anew by the manager on a restore, the page has no items or owning view: it is
            // removed, and the owning view's next setIcons builds its pages again.
            if (items == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            GridView gridView = new GridView(inflater.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                    // measure at full height so the grid shows all rows without scrolling
                    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
                    super.onMeasure(widthMeasureSpec, expandSpec);
                }
            };

            // Sets 4 or 5 columns by slice size only when totalItems is the same list object as
            // items. Otherwise a page uses 5 columns, so a full 10-entry page shows two rows of 5.
            if (totalItems == items) {
                gridView.setNumColumns(items.size() <= 8 ? 4 : 5);
            }
            else {
                gridView.setNumColumns(5);
            }

            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return items.size();
                }
                @Override
                public Object getItem(int position) {
                    return items.get(position);
                }
                @Override
                public long getItemId(int position) {
                    return position;
                }
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(R.layout
                                .layout_home_function_button, null);
                    }
                    // Calls the owning view's private initItemView, which a nested class may
                    // access. Taps on these buttons therefore go through that view's listeners and
                    // getters.
                    mButtonsView.initItemView(convertView, items.get(position));
                    return convertView;
                }
            };

            gridView.setAdapter(adapter);
            return gridView;
        }
    }




    /**
     * FragmentPagerAdapter keeps created fragments in the manager and finds them by position, so
     * getItem runs only when no fragment exists yet for a page.
     */
    private class FuncButtonsFragmentAdapter extends FragmentPagerAdapter {

        private final List<HomeFunctionMenuEntity> mItems;

        public FuncButtonsFragmentAdapter(FragmentManager fm, List<HomeFunctionMenuEntity> items) {

            super(fm);
            this.mItems = items;
        }

        @Override
        public Fragment getItem(int position) {

            // For position 2 with 23 entries, from is 20 and to is min(30, 23) = 23, so the last
            // page holds 3 entries. subList is backed by the adapter's list rather than copied.
            int from = position * 10;
            int to = Math.min((position + 1) * 10, mItems.size());
            return FuncButtonPageFragment.newInstance(mInstance, mItems.subList(from, to), mItems);
        }

        @Override
        public int getCount() {

            // Evaluates to the ceiling of size/10. Both multiple-of-10 tests give size/10, and any
            // other size gives one page more; for example, 20 entries give 2 pages and 21 give 3.
            return mItems.size() % 10 == 0 ? mItems.size() / 10 : mItems.size() % 10 == 0 ? mItems.size() / 10 : mItems.size() / 10 + 1;
        }
    }
}
