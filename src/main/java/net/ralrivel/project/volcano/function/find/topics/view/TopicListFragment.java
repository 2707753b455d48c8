/*
 * Shows one paged list of topics inside a lazily loaded fragment, with the kind of list chosen by
 * the "type" argument (0 newest, 1 hot, 2 followed). onCreateView builds a PaginateXRecyclerView
 * only once and hands it a request name, the shared mRequestParams map, a JSON parser and this
 * fragment as row holder provider. Later recreations and visibility callbacks reload through
 * loadData, which first pushes the current parameters into the list. Follow taps in a row go to
 * the presenter, and its success callbacks patch the cached entity and redraw. Bus events,
 * received between onViewCreated and onDestroyView, refresh the list, sync follow state or scroll
 * back.
 */
package net.ralrivel.project.volcano.function.find.topics.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.find.topics.presenter.ITopicListPresenter;
import net.ralrivel.project.volcano.function.find.topics.presenter.TopicListPresenter;

import org.json.JSONObject;

/**
 * 发现/话题列表
 */
public class TopicListFragment extends BaseLazyFragment<ITopicListPresenter> implements ITopicListView, PaginateXRecyclerView.ViewHolderProvider<TopicEntity> {
    /**
     * mEmptyTitleResIds：分别是：最新话题、热度话题、已关注话题
     */
    private static final int[] mEmptyTitleResIds = new int[]{
            R.string.res_app_find_no_topics,
            R.string.res_app_find_no_topics,
            R.string.res_app_find_no_focused_topics
    };

    /**
     * Sets only "type". Because "autoLoad" and "title" stay absent, onCreateView defaults to
     * auto-loading and sends no title. The type must be 0 to 2 because it indexes
     * mEmptyTitleResIds; 3 would throw when the view is built.
     */
    public static TopicListFragment newInstance(int topicType) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putInt("type", topicType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created once and kept across view recreations. Being non-null is what tells onCreateView to
     * reload rather than rebuild.
     */
    private PaginateXRecyclerView mRecyclerView;
    /**
     * 话题类型(0 => 最新话题，1=> 热门话题，2 => 已关注话题)
     */
    private int mTopicType = 0;
    /**
     * 请求参数Map
     */
    private Map<String, String> mRequestParams = new HashMap<String, String>();

    /**
     * 此碎片是否需要自动请求数据
     */
    private boolean isAutoLoadData = true;

    /**
     * The presenter receives this fragment and reports back through the onFlow and onUnFlow
     * callbacks below.
     */
    @NonNull
    @Override
    protected ITopicListPresenter createPresenter() {
        return new TopicListPresenter(mActivity, this);
    }

    /**
     * 设置请求参数
     *
     * @param name  参数名称
     * @param value 参数值
     */
    public void setParam(String name, String value) {
        // Only updates the local map, which takes effect on the next loadData. onCreateView fills
        // "userId", "sort" and "title" into the same map, so a later call with one of those keys
        // replaces the value.
        mRequestParams.put(name, value);
    }

    /**
     * 移除请求参数
     *
     * @param name 参数名称
     */
    public void removeParam(String name) {
        // Only the local map changes. loadData copies the remaining entries but does not itself
        // clear any key on the list view.
        mRequestParams.remove(name);
    }

    /**
     * 加载数据
     *
     * @param force 是否刷新数据
     */
    public void loadData(boolean force) {
        // Every entry is copied before loading so that values added with setParam after setup
        // reach the request.
        for (Map.Entry<String, String> entry : mRequestParams.entrySet()) {
            mRecyclerView.setParam(entry.getKey(), entry.getValue());
        }
        mRecyclerView.loadData(force);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The screen is reported on every call, including recreations that reuse the existing
        // list.
        PiwikUtil.screen("发现/话题列表");
        if (mRecyclerView == null) {
            Bundle args = getArguments();
            // With "autoLoad" false, none of the visibility callbacks or recreations load
            // anything, and the owner must call loadData itself.
            isAutoLoadData = args.getBoolean("autoLoad", true);
            mTopicType = args.getInt("type", 0);
            // 创建RecyclerView
            mRecyclerView = new PaginateXRecyclerView(mActivity);
            // 设置空布局
            mRecyclerView.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_no_content, mEmptyTitleResIds[mTopicType]));
            // 设置请求地址
            String requestUrl;
            // Types 0 and 1 share the general topic list request; every other type uses the
            // followed-topics request.
            if (mTopicType == 0 || 1 == mTopicType) {
                // 获取话题列表
                requestUrl = "volcano.volbeacon.topic.list";
            } else {
                // 获取用户已关注话题列表
                requestUrl = "volcano.volbeacon.user.topic.followList";
            }
            // 设置请求参数
            mRequestParams.put("userId", getCurrentUserId());
            // 排序条件
            if (mTopicType == 0 || 1 == mTopicType) {
                // Type 0 sends sort "1" and type 1 sends "3"; the followed list sends no sort.
                mRequestParams.put("sort", String.valueOf(mTopicType == 0 ? 1 : 3));
            }
            if (args.containsKey("title")) {
                mRequestParams.put("title", args.getString("title"));
            }
            // The list receives mRequestParams itself, along with the parser that turns each
            // response into rows.
            mRecyclerView.setListInfo(requestUrl, Configs.VERSION_1, mRequestParams,
                    new PaginateXRecyclerView.SimpleListPaser<TopicEntity>() {
                        @Override
                        public List<TopicEntity> parse(JSONObject jsonObject) {
                            try {
                                // Reads the "paginateData" field as a list of TopicEntity. Any
                                // exception, including a missing key, which JSONObject.get reports
                                // by throwing, yields null instead of propagating.
                                return GsonUtil.fromJson(jsonObject.get("paginateData").toString(), new TypeToken<List<TopicEntity>>() {
                                });
                            } catch (Exception e) {
                                return null;
                            }
                        }
                    }, this);
            // 点击监听
            mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // 跳转话题详情
                    Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                    // The clicked row's position goes along with the intent. Bus events 22 and 23
                    // carry a position in arg2 and are checked against the topic id before they
                    // are applied.
                    intent.putExtra("listPosition", position);
                    // The entity is cast to Serializable for the extra; an entity class that does
                    // not implement it would throw here.
                    intent.putExtra("data", (Serializable) mRecyclerView.getData(position));
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else {
            // Reached when the view is recreated with the list kept, and forces a refresh whenever
            // auto-loading is on.
            if (isAutoLoadData) {
                loadData(true);
            }
        }
        return mRecyclerView;
    }

    /**
     * Forces a reload when auto-loading is on; synchronized like the other visibility callbacks.
     */
    @Override
    public synchronized void onFirstUserInvisible() {
        super.onFirstUserInvisible();
        if (isAutoLoadData) {
            loadData(true);
        }
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
        if (isAutoLoadData) {
            loadData(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is paired with unregister in onDestroyView, so bus events only arrive
        // while a view exists.
        EventBusController.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    /**
     * 处理总线
     *
     * @param event 事件
     */
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // arg1 selects the action (21 refresh, 22 followed, 23 unfollowed, 43 scroll back), and
        // arg2 is a row position for 22 and 23.
        if (event.arg1 == 21) {
            // 列表刷新
            mRecyclerView.loadData(true);
        } else if (event.arg1 == 22) {
            // 关注数量+1
            TopicEntity origin = (TopicEntity) event.obj;
            // The row at arg2 may be missing or hold another topic once the list has changed, so
            // the change is applied only when the topic ids match; an origin without an id is
            // ignored.
            TopicEntity topicEntity = (TopicEntity) mRecyclerView.getData(event.arg2);
            if (topicEntity != null && origin.getTopicId() != null && origin.getTopicId().equals(topicEntity.getTopicId())) {
                // A follow increments the local count, whereas an unfollow (23) copies the count
                // and state from the event's entity.
                topicEntity.setFollowNum(topicEntity.getFollowNum() + 1);
                topicEntity.setIsFollow(BooleanEnum.True.getValue());
                mRecyclerView.notifyDataSetChanged();
            }
        } else if (event.arg1 == 23) {
            // 取消关注，同步关注数量和状态
            TopicEntity origin = (TopicEntity) event.obj;
            TopicEntity topicEntity = (TopicEntity) mRecyclerView.getData(event.arg2);
            if (topicEntity != null && origin.getTopicId() != null && origin.getTopicId().equals(topicEntity.getTopicId())) {
                topicEntity.setFollowNum(origin.getFollowNum());
                topicEntity.setIsFollow(origin.getIsFollow());
                mRecyclerView.notifyDataSetChanged();
            }
        } else if (event.arg1 == 43) {
            // 向上回退两项，不足两项时回到顶部
            if (mRecyclerView.getFirstVisileItemPos() > 2) {
                mRecyclerView.scrollToPositions(mRecyclerView.getFirstVisileItemPos() - 2);
            } else {
                mRecyclerView.scrollToPositions(0);
            }
            Log.e("firstPosition", mRecyclerView.getFirstVisileItemPos() + "");
        }
    }

    /**
     * Calls the list's own no-argument load rather than loadData, so the mRequestParams entries
     * are not re-copied first.
     */
    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (isAutoLoadData) {
            mRecyclerView.loadData();
        }
    }

    @Override
    public ViewHolder<TopicEntity> getHolder(RecyclerView recyclerView, int viewType) {
        // The holder subclass turns a follow tap into a presenter call. It chooses unfollow or
        // follow from the entity's current isFollow value, and the result arrives in the callbacks
        // below.
        return new TopicListViewHolder(mTopicType, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_topic_list_item, recyclerView, false)) {
            @Override
            protected void onFlowClick(View v, int position, TopicEntity data) {
                super.onFlowClick(v, position, data);
                if (BooleanEnum.True.getValue() == data.getIsFollow()) {
                    getPresenter().unflowTopic(getCurrentUserId(), position, data);
                } else {
                    getPresenter().flowTopic(getCurrentUserId(), position, data);
                }

            }
        };
    }

    @Override
    public void onFlowTopicSucc(int position, TopicEntity data) {
        // Re-reads the entity at the position from the list instead of using the data argument,
        // then marks it followed and adds one to the count.
        TopicEntity tData = (TopicEntity) mRecyclerView.getData(position);
        tData.setIsFollow(BooleanEnum.True.getValue());
        tData.setFollowNum(tData.getFollowNum() + 1);
        mRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void onFlowTopicFailed(String errorMsg) {
        // Failures change no row state; only the message is shown.
        AeduToastUtil.show(errorMsg);
    }

    @Override
    public void onUnFlowTopicSucc(int position, TopicEntity data) {
        // Mirrors the follow success case: marks the entity unfollowed and subtracts one from its
        // count.
        TopicEntity tData = (TopicEntity) mRecyclerView.getData(position);
        tData.setIsFollow(BooleanEnum.False.getValue());
        tData.setFollowNum(tData.getFollowNum() - 1);
        mRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void onUnFlowTopicFailed(String errorMsg) {
        AeduToastUtil.show(errorMsg);
    }
}
