/*
 * Lists lecturers in tabs, one per lecturer field, and offers a filter panel that fades in to show
 * all fields in a grid. On create it sets the title, configures the paged grid and asks the
 * presenter for fields. The presenter answers through onGetLecturerFieldsSucc or
 * onGetLecturerFieldsFail. Both start loading the grid, and success also builds the tab pager.
 * Showing and hiding the panel each chain two animations. The isAnimating flag, shared by both
 * chains, blocks touches, key presses and back presses until the chain ends.
 */
package net.ralrivel.project.volcano.function.lecturer.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.LecturerFieldListEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.lecturer.presenter.ILecturerListActivityPresenter;
import net.ralrivel.project.volcano.function.lecturer.presenter.LecturerListActivityPresenter;

import org.json.JSONObject;

public class LecturerListActivity extends MainframeActivity<ILecturerListActivityPresenter> implements
        ILecturerListActivityView {

    @BindView(R.id.tv_lecturer_title)
    TextView mTitle;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    @BindView(R.id.content_pager)
    ViewPager mContentPager;
    @BindView(R.id.rv_list)
    PaginateXRecyclerView rvFieldList;
    @BindView(R.id.layout_filter_content_view)
    LinearLayout layoutFilterContentView;
    @BindView(R.id.layout_filter_root_view)
    LinearLayout layoutFilterRootView;
    /**
     * Set at the start of either panel animation chain and cleared only in that chain's last end
     * callback; while true, every touch and key event is swallowed.
     */
    private boolean isAnimating = false;

    @Override
    protected ILecturerListActivityPresenter createPresenter() {
        return new LecturerListActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        setContentView(R.layout.activity_lecturer_list);

        ButterKnife.bind(this);

        // A tap on the root layout that no child consumes closes the panel.
        layoutFilterRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterPanel();
            }
        });

        // A missing "titleName" extra and an empty one both fall back to the default heading; any
        // other value is shown as given.
        if (null == getIntent().getStringExtra("titleName")) {
            mTitle.setText("讲师大咖");
        } else {
            if (!"".equals(getIntent().getStringExtra("titleName"))) {
                mTitle.setText(getIntent().getStringExtra("titleName"));
            }else{
                mTitle.setText("讲师大咖");
            }
        }

        // Asks for 40 fields per page and lays them out four per row, so a full page fills ten
        // rows.
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageSize", "40");
        rvFieldList.setLayoutManager(new GridLayoutManager(this, 4));
        // The parser turns each page's raw JSON into field entities; a null response or any parse
        // exception yields an empty list, so a bad page adds no items.
        rvFieldList.setListInfo("volcano.volbeacon.teacher.listField", Configs.VERSION_1, reqParams, new PaginateXRecyclerView.SimpleListPaser<LecturerFieldListEntity.LecturerFieldEntity>() {
            @Override
            public List<LecturerFieldListEntity.LecturerFieldEntity> parse(JSONObject rawData) {
                try {
                    if (rawData == null) {
                        return new ArrayList<>();
                    }
                    LecturerFieldListEntity obj = GsonUtil.fromJson(rawData.toString(), LecturerFieldListEntity.class);
                    return obj.getPaginateData();
                } catch (Exception e) {
                    return new ArrayList<>();
                }
            }
        }, new PaginateXRecyclerView.ViewHolderProvider<LecturerFieldListEntity.LecturerFieldEntity>() {
            @Override
            public ViewHolder<LecturerFieldListEntity.LecturerFieldEntity> getHolder(@NonNull RecyclerView parent, int viewType) {
                // Each grid cell inflates the field item layout without a parent view.
                return new LecturerListViewHolder(getLayoutInflater().inflate(R.layout.lecturer_field_list_item, null));
            }
        });

        rvFieldList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(final int position, @NonNull View view) {
                // getData hands back an untyped item, which is cast to the entity type the parser
                // produced.
                LecturerFieldListEntity.LecturerFieldEntity entity = (LecturerFieldListEntity.LecturerFieldEntity) rvFieldList.getData(position);
                Intent intent = new Intent(LecturerListActivity.this, LecturersInFieldActivity.class);
                // Passes the tapped field to the next screen under the "field_entity" extra.
                intent.putExtra("field_entity", entity);
                startActivity(intent);
            }

            @Override
            public boolean onLongClick(int position, @NonNull View view) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        // Only sends the request; the grid's first page is loaded later, from the presenter's
        // success or failure callback.
        getPresenter().getLecturerFields();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as consumed, so no view receives taps while a panel
        // animation runs.
        if (isAnimating) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isAnimating) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Makes the root visible and fades it from 0 to 1 over 100 ms. When that ends, the content
     * plays lecturer_field_list_in, and isAnimating is cleared only after that second animation
     * ends.
     */
    private void showFilterPanel() {
        isAnimating = true;
        layoutFilterRootView.clearAnimation();
        layoutFilterRootView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        alphaAnimation.setDuration(100);
        // Fill-after keeps the final alpha applied once the fade has ended.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation anim = AnimationUtils.loadAnimation(LecturerListActivity.this, R.anim.lecturer_field_list_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                layoutFilterContentView.clearAnimation();
                layoutFilterContentView.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutFilterRootView.clearAnimation();
        layoutFilterRootView.startAnimation(alphaAnimation);
    }

    /**
     * Reverses showFilterPanel: the content plays lecturer_field_list_out, then the root fades
     * from 1 to 0 over 100 ms, and only then is the root hidden and isAnimating cleared.
     */
    private void hideFilterPanel() {
        isAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.lecturer_field_list_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
                alphaAnimation.setDuration(100);
                // Fill-after holds the root at alpha 0 until the end callback hides it, so it does
                // not flash back to full opacity in between.
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                        // Drops the held alpha-0 animation before hiding, so it does not carry
                        // over to the next time the panel is shown.
                        layoutFilterRootView.clearAnimation();
                        layoutFilterRootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                layoutFilterRootView.clearAnimation();
                layoutFilterRootView.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutFilterContentView.clearAnimation();
        layoutFilterContentView.startAnimation(animation);
    }

    /**
     * Back does nothing during an animation and closes the panel if it is open; only otherwise
     * does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (isAnimating) {
            return;
        }
        if (layoutFilterRootView.getVisibility() == View.VISIBLE) {
            hideFilterPanel();
            return;
        }
        super.onBackPressed();
    }

    /**
     * One handler serves three ids; the back button routes through onBackPressed, so an open panel
     * closes first.
     */
    @OnClick({R.id.ib_back, R.id.iv_lecturer_search, R.id.iv_lecturer_filter})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_lecturer_search:
                intent = new Intent(LecturerListActivity.this, LecturersSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_lecturer_filter:
                showFilterPanel();
                break;
        }
    }

    /**
     * Example: with 7 fields the list is cut to the first 4 and "全部" is put in front, giving 5
     * tabs. With 5 fields or fewer all are kept, so 5 fields give 6 tabs. A null list gives the
     * single "全部" tab.
     */
    @Override
    public void onGetLecturerFieldsSucc(List<LecturerFieldListEntity.LecturerFieldEntity> fieldList) {
        rvFieldList.loadData();

        if(fieldList == null) {
            fieldList = new ArrayList<>();
        }
        if(fieldList.size() > 5) {
            fieldList = fieldList.subList(0, 4);
        }
        // The prepended entry has a null id, so the fragment for its page receives no
        // teacherFieldId argument.
        fieldList.add(0, new LecturerFieldListEntity.LecturerFieldEntity(null, "全部"));

        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fieldList);
        mContentPager.setAdapter(contentPagerAdapter);
        mPstsPagerTabs.setViewPager(mContentPager);
    }

    /**
     * A failed field request still loads the filter grid, but no adapter is set, so the tab pager
     * shows no pages.
     */
    @Override
    public void onGetLecturerFieldsFail(String msg) {
        rvFieldList.loadData();
    }

    /**
     * Creates a LecturerListFragment for each tab from the field list, using each field's ename as
     * the tab title and its id as the fragment's argument.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        private final List<LecturerFieldListEntity.LecturerFieldEntity> mFieldList;

        ContentPagerAdapter(FragmentManager fm, List<LecturerFieldListEntity.LecturerFieldEntity> fieldList){
            super(fm);
            this.mFieldList = fieldList;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A null list or an out-of-range position gives an empty title instead of throwing.
            return mFieldList != null && position < mFieldList.size()
                    ? mFieldList.get(position).getEname()
                    : "";
        }

        @Override
        public Fragment getItem(int position) {
            LecturerListFragment fragment = new LecturerListFragment();
            Bundle bundle = new Bundle();
            String fieldId = mFieldList != null && position < mFieldList.size()
                    ?mFieldList.get(position).getId()
                    :null;
            // Null or empty ids are left out of the bundle, so the fragment sees no teacherFieldId
            // key at all rather than an empty value.
            if(!TextUtils.isEmpty(fieldId)) {
                bundle.putString("teacherFieldId", fieldId);
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Relies on mFieldList being non-null, which holds because onGetLecturerFieldsSucc
            // replaces a null list before building the adapter.
            return mFieldList.size();
        }
    }

    /**
     * A grid cell that shows one field's ename.
     */
    private class LecturerListViewHolder extends ViewHolder<LecturerFieldListEntity.LecturerFieldEntity> {
        private TextView tvFieldName;
        private View rootView;

        LecturerListViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        @Override
        public void update(int position, LecturerFieldListEntity.LecturerFieldEntity data) {
            tvFieldName.setText(data.getEname());
        }

        private void initView(View rootView) {
            tvFieldName = (TextView) rootView.findViewById(R.id.tv_field_name);
        }
    }
}
