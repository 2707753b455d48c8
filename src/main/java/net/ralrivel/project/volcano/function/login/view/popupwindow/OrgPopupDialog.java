/*
 * Shows a bottom-anchored dialog that walks an organisation tree one level per ViewPager page,
 * each page an OrgCommonFragment listing one level of RegisterOrgEntity items. The root list from
 * setOrgDialogData must be set before the view is created, because the inner adapter captures it
 * as page 0. Picking an item cuts the tabs and pages back to the current page and records the
 * choice. If the item has children, they open on a new page and are posted on the event bus;
 * picking a leaf dismisses the dialog. On dismiss, the chosen names joined by dashes and the last
 * chosen code go to the OrgCallBack.
 */
package net.ralrivel.project.volcano.function.login.view.popupwindow;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.login.view.impl.OrgCommonFragment;

public class OrgPopupDialog extends DialogFragment{
    private List<RegisterOrgEntity> mEntities;
    private ListPagerAdapter mAdapter;
    private DialogInterface.OnDismissListener mOnClickListener;
    private OrgPopupDialog.OrgCallBack mCallBack;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabLayout;
    StringBuilder stringBuilder = new StringBuilder();
    int tempPos = 0;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The selection is delivered only when a dismiss listener has been set, and it reaches
        // mCallBack before that listener runs; mCallBack must also be set whenever a choice
        // exists.
        if (mOnClickListener != null) {
            if (mAdapter != null)
                mAdapter.setDateToView();
            mOnClickListener.onDismiss(dialog);
        }
    }

    public void setOrgDialogData(List<RegisterOrgEntity> list) {
        mEntities = list;
    }
    public void setCallBack(OrgPopupDialog.OrgCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart(); //在onCreateView之后被调用（可能需要在onActivityCreated之后）
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;//设置位置在底部
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度为全屏
        // The height comes from a dimension resource rather than wrap content, so the pager gets a
        // fixed area at the bottom.
        wlp.height = (int) getResources().getDimension(R.dimen.setting_length_1243);
        window.setAttributes(wlp);
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the sheet.
        int color = ContextCompat.getColor(getActivity(),android.R.color.transparent);
        //设置底部窗口背景颜色
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示头部
        // Registered for the lifetime of the view and unregistered in onDestroyView, so the pair
        // must stay balanced if either call moves.
        EventBusController.register(this);
        View sheetView = inflater.inflate(R.layout.pop_view_org_login, container, false);
        mTabLayout = (PagerSlidingTabStrip) sheetView.findViewById(R.id.tab_org_pop);
        mViewPager = (ViewPager) sheetView.findViewById(R.id.vp_org_pop);
        // Slides the sheet up over 400 ms, from one own height below its place to rest, and keeps
        // the final position.
        startUpAnimation(sheetView);
        initData();
        return sheetView;
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    private void initData() {
        // Each view creation builds a new adapter that starts over at one page holding the root
        // list; earlier choices are not kept.
        mAdapter = new ListPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Keeps up to ten pages on either side of the current one attached, instead of the default
        // of one.
        mViewPager.setOffscreenPageLimit(10);
    }

    private void startUpAnimation(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    private void startDownAnimation(View view) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                OrgPopupDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }


    /**
     * Receives the dash-joined names of the chosen path and the code of its last entity.
     */
    public interface OrgCallBack {
        void sendOrgData(String data, String childCode);
    }

    /**
     * Page i lists selectedList.get(i), and tabEntities.get(i) is the item chosen on page i. There
     * is either one more page than choices (still descending) or the same count (a leaf was
     * chosen). The adapter starts with one page holding the root list and no choices.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        private List<RegisterOrgEntity> tabEntities = new ArrayList<>();
        private List<List<RegisterOrgEntity>> selectedList = new ArrayList<>();

        public ListPagerAdapter(FragmentManager fm) {
            super(fm);
            // Captures the mEntities reference, so setOrgDialogData has to run before onCreateView
            // builds this adapter.
            selectedList.add(mEntities);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages with no choice yet show the placeholder prompt, for example page 2 when two
            // items are chosen across three pages.
            if (tabEntities.size() == 0 || tabEntities.size() <= position)
                return "请选择";
            return tabEntities.get(position).getEname();
        }

        @Override
        public Fragment getItem(final int position) {
            OrgCommonFragment fragment = new OrgCommonFragment();
            Bundle bundle = new Bundle();
            // The cast needs each level list to be a Serializable implementation.
            bundle.putSerializable("data", (Serializable) selectedList.get(position));

            fragment.setArguments(bundle);
            fragment.setPosition(position);
            fragment.setClick(new OrgCommonFragment.OrgItemClick() {
                @Override

                public void onItemClick(int pos, RegisterOrgEntity registerOrgEntity) {
                    // Both lists are cut at the page showing now, not at the fragment's own
                    // position. Example: on page 1 with choices A and B, picking C gives choices A
                    // and C. The pages become the root, A's children, then C's children if C has
                    // any, and the pager moves to page 2.
                    tabEntities = tabEntities.subList(0, mViewPager.getCurrentItem());
                    tabEntities.add(registerOrgEntity);
                    selectedList = selectedList.subList(0, mViewPager.getCurrentItem() + 1);
                    if (registerOrgEntity.getChildren() != null) {
                        selectedList.add(registerOrgEntity.getChildren());
                    }
                    // Because getItemPosition returns POSITION_NONE, this refresh rebuilds every
                    // page from the trimmed lists.
                    mAdapter.notifyDataSetChanged();
                    mTabLayout.notifyDataSetChanged();
                    mViewPager.setCurrentItem(selectedList.size() - 1);
                    if (registerOrgEntity.getChildren() != null) {
                        EventBusController.BusEvent event = new EventBusController.BusEvent();
                        // Sends the children list together with the index of the page now shown,
                        // after the pager has moved to it.
                        event.arg1 = 32769;
                        event.arg2 = mViewPager.getCurrentItem();
                        event.obj = registerOrgEntity.getChildren();
                        EventBusController.post(event);
                    }

                    // A leaf has no further page, so the dialog is dismissed; the path handed out
                    // in onDismiss is rebuilt there by setTabInfo.
                    if (registerOrgEntity.getChildren() == null) {
                        stringBuilder = new StringBuilder();
                        for (int i = 0; i < tabEntities.size(); i++) {
                            if (i == tabEntities.size() - 1) {
                                stringBuilder.append(tabEntities.get(i).getEname());
                            } else {
                                stringBuilder.append(tabEntities.get(i).getEname() + "-");
                            }
                        }
                        getDialog().dismiss();
                        stringBuilder = new StringBuilder();
                    }

                }
            });

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {//返回 POSITION_NONE，使每次刷新时 ViewPager 都重新创建页面
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return selectedList.size();
        }

        /**
         * Joins the chosen names with dashes, so choices A, B and C give "A-B-C"; no choices give
         * an empty string.
         */
        public String setTabInfo() {
            if (stringBuilder == null) {
                return "";
            }
            stringBuilder = new StringBuilder();
            for (int i = 0; i < tabEntities.size(); i++) {
                if (i == tabEntities.size() - 1) {
                    stringBuilder.append(tabEntities.get(i).getEname());
                } else {
                    stringBuilder.append(tabEntities.get(i).getEname() + "-");
                }
            }
            if (stringBuilder != null && !TextUtils.isEmpty(stringBuilder.toString())) {
                return stringBuilder.toString();
            } else {
                return "";
            }
        }

        /**
         * Sends nothing until a choice exists. The code sent is the last chosen item's, which may
         * be an inner node if the dialog was closed before reaching a leaf.
         */
        public void setDateToView() {
            if (tabEntities.size() > 0) {
                mCallBack.sendOrgData(setTabInfo(), tabEntities.get(tabEntities.size() - 1).getEcode());

            }
        }


    }
}
