/*
 * Shows a topic hub: a horizontal strip of three featured topic slots above a tabbed pager of
 * three topic lists. onCreateView binds the views, sets up the strip and the sticky header, then
 * asks the presenter for the newest topics. The root stays hidden until onGetNewestTopicSucc or
 * onGetNewestTopicFailed shows it and builds the pager. isInited makes those callbacks do nothing
 * after onDestroyView. A separate publish button first goes through a permission screen and opens
 * the publish screen only when that screen returns result code 0.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.reflect.TypeToken;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderViewPager;
import net.ralrivel.project.corelib.widget.tab.PagerSlidingTabStrip;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.find.topics.presenter.ITopicsMainPresenter;
import net.ralrivel.project.volcano.function.find.topics.presenter.TopicsMainPresenter;

import org.json.JSONObject;

public class TopicsMainFragment extends BaseLazyFragment<ITopicsMainPresenter> implements ITopicsMainView {

    /**
     * Card backgrounds are picked by position % 3: resIds for slots holding a topic and resIds_1
     * for empty slots.
     */
    private static int[] resIds = {R.mipmap.res_app_find_topic_main_banner_bg_1, R.mipmap.res_app_find_topic_main_banner_bg_2, R.mipmap.res_app_find_topic_main_banner_bg_3};
    private static int[] resIds_1 = {R.mipmap.res_app_find_topic_main_banner_bg_1, R.mipmap.res_app_find_topic_main_banner_bg_2_1, R.mipmap.res_app_find_topic_main_banner_bg_3_2};
    Unbinder unbinder;
    private View mRootView;
    @BindView(R.id.iv_empty_banner)
    ImageView mIvEmptyBanner;
    @BindView(R.id.single_page_banner_container)
    View mSinglePageBanner;
    @BindView(R.id.vp_banner)
    RecyclerView mVpBanner;
    @BindView(R.id.indicator)
    LinePageIndicator mIndicator;
    @BindView(R.id.banner)
    View mBanner;
    @BindView(R.id.psts_pager_tabs)
    PagerSlidingTabStrip mPstsPagerTabs;
    @BindView(R.id.vp_content_pager)
    ViewPager mVpContentPager;
    @BindView(R.id.scrollable_layout_topic)
    HeaderViewPager mScrollableLayout;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    /**
     * Set true in onCreateView before the request is sent and false at the start of onDestroyView;
     * the presenter callbacks return early while it is false, because the bound views may be gone.
     */
    private boolean isInited = false;

    /**
     * Sends the same request as onCreateView; the answer comes back through the success or failure
     * callback, which refreshes the banner and the list tabs.
     */
    public void refresh() {
        getPresenter().getNewestTopic();
    }

    /**
     * Their count sets ContentPagerAdapter.getCount at three, and positions 0 to 2 are passed to
     * TopicListFragment.newInstance.
     */
    private static final String[] titles = new String[]{
            "榜单", "最新", "关注"
    };

    private class NewTopicPagerAdapter extends BaseRecyclerViewAdapter<TopicEntity> {

        NewTopicPagerAdapter(@NonNull Context context, @NonNull List<TopicEntity> data) {
            super(context, data);
        }

        @Override
        public int getItemCount() {
            // Always three slots, whatever the list size, so with one topic two slots still
            // render; update treats a null item as an empty slot.
            return 3;
        }

        @Override
        public ViewHolder<TopicEntity> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new ViewHolder<TopicEntity>(LayoutInflater.from(mActivity).inflate(R.layout.fragment_find_topics_main_banner
                    , null)) {
                @Override
                public void update(final int position, TopicEntity data) {
                    View itemView = this.itemView;
                    // A null item gets the placeholder background and the empty layout, with no
                    // click handler set. Otherwise the title, badge and detail click are filled
                    // from getData(position), and that position is sent as listPosition.
                    if (null != data) {
                        ((ImageView) itemView.findViewById(R.id.background_image)).setImageResource(resIds[position % 3]);
                        itemView.findViewById(R.id.normal_layout).setVisibility(View.VISIBLE);
                        itemView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
                        final TopicEntity entity = getData(position);
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_topic_name);
                        textView.setText(makeTopicStr(entity.getTitle()));
                        itemView.findViewById(R.id.tv_official_symbol).setVisibility(BooleanEnum.True.getValue() == entity.getIsOfficial() ? View.VISIBLE : View.GONE);

                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                                intent.putExtra("fromBanner", true);
                                intent.putExtra("listPosition", position);
                                intent.putExtra("data", entity);
                                startActivity(intent);
                            }
                        });

                    } else {
                        ((ImageView) itemView.findViewById(R.id.background_image)).setImageResource(resIds_1[position % 3]);
                        itemView.findViewById(R.id.normal_layout).setVisibility(View.GONE);
                        itemView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
                    }
                }
            };
        }

        /**
         * Same wrapping as the single banner fragment: "abc" becomes "#abc#", an existing leading
         * or trailing hash mark is kept, and null or empty gives "".
         */
        private String makeTopicStr(String topic) {
            if (TextUtils.isEmpty(topic)) {
                return "";
            }
            if (!topic.startsWith("#"))
                topic = "#" + topic;
            if (!topic.endsWith("#"))
                topic = topic + "#";

            return topic;
        }
    }

    /**
     * Request code that ties the permission screen's result back to onActivityResult.
     */
    private static final int REQ_INTERACTION_PUBLISH = 0x8001;

    @OnClick(R.id.find_interaction_publish_blog)
    public void onPublishClick(View v) {
        // Asks for storage read, storage write and camera permissions through PermissionsActivity;
        // the outcome returns in onActivityResult under REQ_INTERACTION_PUBLISH.
        PermissionsActivity.startActivityForResult(this, REQ_INTERACTION_PUBLISH,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_INTERACTION_PUBLISH == requestCode) {
            // Result code 0 is treated as the permissions being granted and opens the publish
            // screen; any other code shows a failure toast. Results for other request codes are
            // left to the superclass.
            if (resultCode == 0) {
                startActivity(new Intent(IntentActionContants.FIND_INTERACTION_PUBLISH));
            } else {
                AeduToastUtil.show("申请SD卡读写权限失败！");
            }
        }
    }


    @Override
    @NonNull
    protected ITopicsMainPresenter createPresenter() {
        return new TopicsMainPresenter(mActivity, this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        PiwikUtil.screen("发现/话题");
        // Hidden until a presenter callback makes it visible, so the screen never shows unfilled
        // views.
        mRootView = inflater.inflate(R.layout.fragment_find_topics_main, null);
        mRootView.setVisibility(View.GONE);
        unbinder = ButterKnife.bind(this, mRootView);
        // A horizontal layout turns the banner RecyclerView into a swipeable strip of cards.
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVpBanner.setLayoutManager(manager);
        mVpBanner.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Every card gets the same left gap, and only the last card also gets a right gap,
                // so the strip has equal margins at both ends; with three slots, position 2 gets
                // the right gap.
                outRect.left = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Converts the child view to its adapter position and delegates to the
                // position-based overload, so the spacing rule lives in one place.
                int position = parent.getChildViewHolder(view).getAdapterPosition();
                getItemOffsets(outRect, position, parent);
            }
        });
        mScrollableLayout.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {

            @Override
            public View getScrollableView() {
                // While the header is not stuck, each query for the scrollable view also posts a
                // bus event with arg1 0x2B. The content pager is returned in both cases as the
                // inner scroll target.
                if (!mScrollableLayout.isStickied()) {

                    EventBusController.BusEvent event = new EventBusController.BusEvent();
                    event.arg1 = 0x2B;
                    EventBusController.post(event);
                }
                return mVpContentPager;
            }
        });

        isInited = true;
        getPresenter().getNewestTopic();

        return mRootView;
    }


    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so late presenter callbacks return early instead
        // of touching unbound views.
        isInited = false;
        super.onDestroyView();
        // The binding's unbind throws IllegalStateException if it has already been cleared; any
        // exception here is swallowed so teardown continues.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetNewestTopicSucc(JSONObject data) {
        if(!isInited){
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        try {
            // A missing payload or a missing topicList key hides the banner but still builds the
            // list tabs.
            if (data == null || !data.has("topicList")) {
                mBanner.setVisibility(View.GONE);
                loadList();
                return;
            }
            // If parsing or getString fails, control lands in the catch, which hides the banner
            // and then falls through to loadList.
            List<TopicEntity> mTopicList = GsonUtil.fromJson(data.getString("topicList"), new TypeToken<List<TopicEntity>>() {
            });
            // An empty list is treated like a missing one: no banner, tabs only.
            if (mTopicList == null || mTopicList.size() == 0) {
                mBanner.setVisibility(View.GONE);
                loadList();
                return;
            }

            // Shows the card strip and hides the empty image and the single-page banner; each
            // successful response installs a new strip adapter.
            mIvEmptyBanner.setVisibility(View.GONE);
            mBanner.setVisibility(View.VISIBLE);
            mVpBanner.setVisibility(View.VISIBLE);
            mSinglePageBanner.setVisibility(View.GONE);
            mVpBanner.setVisibility(View.VISIBLE);
            mVpBanner.setAdapter(new NewTopicPagerAdapter(mActivity, mTopicList));
        } catch (Exception e) {
            mBanner.setVisibility(View.GONE);
        }

        loadList();
    }

    /**
     * Creates the tab adapter and links the tab strip on first use. Later calls keep the adapter
     * and call notifyDataSetChanged, which ContentPagerAdapter turns into a rebuild of every page.
     */
    private void loadList() {
        if (mVpContentPager.getAdapter() == null) {
            mVpContentPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
            mPstsPagerTabs.setViewPager(mVpContentPager);
        } else {
            mVpContentPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onGetNewestTopicFailed(String msg) {
        if(!isInited){
            return;
        }
        mRootView.setVisibility(View.VISIBLE);
        mBanner.setVisibility(View.GONE);
        mVpContentPager.setOffscreenPageLimit(5);
        mVpContentPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager()));
        mPstsPagerTabs.setViewPager(mVpContentPager);
    }


    /**
     * Three fixed pages built by TopicListFragment.newInstance(position) and titled from titles.
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Number of pending POSITION_NONE answers; notifyDataSetChanged sets it and
         * getItemPosition counts it down.
         */
        private int mChildCount = 0;

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void notifyDataSetChanged() {
            // Loads the counter before the superclass asks getItemPosition about each page, so
            // those queries can answer POSITION_NONE.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // After notifyDataSetChanged, the next three calls (mChildCount 3, 2, 1) return
            // POSITION_NONE, which makes the ViewPager remove and re-add those pages. Once the
            // counter reaches 0, the superclass answer is used.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return TopicListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
