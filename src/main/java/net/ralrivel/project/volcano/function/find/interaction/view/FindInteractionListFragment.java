/*
 * Shows a paged list of interaction posts and keeps it in step with likes, filters and changes
 * made on other screens. onCreateView builds the view once. It turns the fragment arguments into
 * request parameters and the service settings handed to PaginateXRecyclerView, and it registers
 * for bus events on every call. The first time the page becomes visible it loads data, unless
 * autoLoad was false, and filter changes reload the list only after that point. Like and unlike
 * taps go to the presenter, whose success callbacks update the row's flag and count, while bus
 * events remove, update, reload or scroll rows.
 */
package net.ralrivel.project.volcano.function.find.interaction.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.FindInteractionListEntity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.find.interaction.presenter.FindInteractionListPresenter;
import net.ralrivel.project.volcano.function.find.interaction.presenter.IFindInteractionListPresenter;
import net.ralrivel.project.volcano.function.find.topics.view.TopicDetailActivity;

import org.json.JSONObject;

public class FindInteractionListFragment extends BaseLazyFragment<IFindInteractionListPresenter> implements IFindInteractionListView, PaginateXRecyclerView.ViewHolderProvider<FindInteractionListEntity> {

    @BindView(R.id.rv_interaction_list)
    PaginateXRecyclerView mInteractionList;
    private Unbinder unbinder;
    /**
     * Request parameters built from the arguments and changed by setParam, removeParam and
     * onFilterChanged; loadData copies each entry onto the list before loading.
     */
    private Map<String, String> mRequestParams = new HashMap<>();
    /**
     * Becomes true on first visibility; until then onFilterChanged only records the filter, and
     * the first load sends it.
     */
    private boolean isInited = false;
    private TopicEntity mTopicEntity = null;
    /**
     * Read from the autoLoad argument; when false the page stays empty until a caller invokes
     * loadData.
     */
    private boolean isAutoLoadData = true;
    /**
     * Cached so onCreateView inflates and configures the list only once per fragment instance,
     * even when the view is torn down and created again.
     */
    private View mRootView = null;

    /**
     * 列表的显示类型
     * <p>
     * 1:热门动态
     * 3:最新动态
     *
     * @param type
     * @return
     */
    public static FindInteractionListFragment newInstance(int type) {
        // Only the sort is stored here; the other keys read in onCreateView, such as autoLoad,
        // topicId, keyword or service, must be added to this bundle before the view is created.
        Bundle args = new Bundle();
        args.putInt("sort", type);
        FindInteractionListFragment fragment = new FindInteractionListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    protected IFindInteractionListPresenter createPresenter() {
        return new FindInteractionListPresenter(mActivity, this);
    }

    /**
     * Changes only the local map; the list receives the value on the next loadData call.
     */
    public void setParam(String key, String value) {
        mRequestParams.put(key, value);
    }

    public void removeParam(String key) {
        mRequestParams.remove(key);
    }

    /**
     * Needs onCreateView to have bound mInteractionList first; clear is passed unchanged to the
     * list's own loadData.
     */
    public void loadData(boolean clear) {
        if (mRequestParams != null) {
            for (Map.Entry<String, String> item : mRequestParams.entrySet()) {
                mInteractionList.setParam(item.getKey(), item.getValue());
            }
        }
        mInteractionList.loadData(clear);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable Bundle bundle) {
        // Inflates and configures only on the first call; later calls return the cached root, so
        // arguments are never read again.
        if (mRootView == null) {
            mRootView = layoutInflater.inflate(R.layout.fragment_find_interaction_list, null);
            //绑定视图
            unbinder = ButterKnife.bind(this, mRootView);

            //没有动态
            int empty_tip_res_id = R.string.res_app_no_interaction;
            // An empty_tip_res_id argument replaces the default empty-list text.
            if (getArguments() != null && getArguments().containsKey("empty_tip_res_id")) {
                empty_tip_res_id = getArguments().getInt("empty_tip_res_id", R.string.res_app_no_interaction);
            }
            //空显示的视图
            mInteractionList.setEmptyView(new EmptyView(mActivity, R.mipmap.res_app_empty_no_content, empty_tip_res_id));
            //列表的点击监听
            mInteractionList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    // Opens the detail screen with the tapped entity and its row index.
                    FindInteractionListEntity entity = (FindInteractionListEntity) mInteractionList.getData(position);
                    Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    intent.putExtra("listPosition", position);
                    intent.putExtra("data", entity);//传递数据
                    startActivity(intent);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    return false;
                }
            });
            Bundle arguments = getArguments();
            // Without arguments, no request parameters and no list service are set up.
            if (arguments != null) {

                //Bundle中是否自动加载列表数据(默认加载数据)
                isAutoLoadData = arguments.getBoolean("autoLoad", true);

                //传过来的主题对象
                mTopicEntity = (TopicEntity) arguments.getSerializable("topicData");

                //用户id(外面传了,以外面为准)
                mRequestParams.put("userId", arguments.getString("userId", getCurrentUserId()));
                //学生的id
                String studentUserId = arguments.getString("studentUserId");
                if (!TextUtils.isEmpty(studentUserId)) {
                    mRequestParams.put("studentUserId", studentUserId);
                }

                //排序(最新发布:3,热门:1),不设为default
                int sort = arguments.getInt("sort", -1);
                // A missing sort reads as -1, and only positive sorts are sent, so a missing or
                // non-positive sort leaves the key out.
                if (sort > 0)
                    mRequestParams.put("sort", String.valueOf(sort));

                // Only sorts 3 and 1 report a screen name; any other sort reports none.
                if (3 == sort) { //最新
                    PiwikUtil.screen("发现/互动/动态列表/最新");
                } else if (1 == sort) { //热门
                    PiwikUtil.screen("发现/互动/动态列表/热门");
                }
                //筛选条件
                int etype = arguments.getInt("etype", -1);
                // Like sort, etype is sent as a string only when positive; onFilterChanged can
                // replace or remove it later.
                if (etype > 0) {
                    mRequestParams.put("etype", String.valueOf(etype));
                }

                //搜索关键字
                String keyword = arguments.getString("keyword", null);
                // keyword and topicId are sent whenever the key is present, even if the value is
                // empty.
                if (keyword != null) {
                    mRequestParams.put("keyword", keyword);
                }

                //主题id
                String topicId = arguments.getString("topicId", null);
                if (topicId != null) {
                    mRequestParams.put("topicId", topicId);
                }

                //研学互动列表service
                String service = arguments.getString("service", null);
                // The service name comes from service, then serviceName, then the built-in
                // default; an empty service also falls through to serviceName.
                if (TextUtils.isEmpty(service)) {
                    service = arguments.getString("serviceName", "volcano.volbeacon.blog.list");
                }

                //serviceVersion
                String serviceVersion = arguments.getString("serviceVersion", Configs.VERSION_1);
                //解析研学互动列表
                mInteractionList.setListInfo(service, serviceVersion, mRequestParams, new PaginateXRecyclerView.SimpleListPaser<FindInteractionListEntity>() {
                    @Override
                    public List<FindInteractionListEntity> parse(JSONObject rawData) {
                        // Reads the paginateData array from each response; a null response or any
                        // failure, such as a missing key or malformed JSON, yields an empty list
                        // rather than an exception.
                        try {
                            if (rawData == null) {
                                return new ArrayList<FindInteractionListEntity>();
                            }
                            // The anonymous TypeToken subclass keeps the List element type, so
                            // Gson can build FindInteractionListEntity objects.
                            return GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<FindInteractionListEntity>>() {
                            });
                        } catch (Exception e) {
                            return new ArrayList<FindInteractionListEntity>();
                        }
                    }
                }, this);//由本页面提供列表的holder
            }
        }

        // Runs on every call, paired with the unregister in onDestroyView, so a reused root view
        // still receives bus events while shown.
        EventBusController.register(this);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        // The bindings stay with the kept root view: the pager can make this page visible (and so
        // load it) before it hands the root view back.
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public synchronized void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Set before loading, so filter changes that arrive from now on trigger their own reloads.
        isInited = true;
        if (isAutoLoadData) {
            loadData(true);
        }
    }

    @Override
    public ViewHolder<FindInteractionListEntity> getHolder(final RecyclerView parent, final int position) {

        return new InteractionListViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.layout_find_interaction_list_item, null, false)) {

            @Override
            public void onSupportClicked(View view, int position, FindInteractionListEntity data) {
                super.onSupportClicked(view, position, data);
                // Chooses the call from the current flag: an unsupported post gets a like and
                // anything else an unlike; the count changes only when a success callback arrives.
                if (BooleanEnum.False.getValue() == data.getIsSupported()) {
                    getPresenter().blogLike(getCurrentUserId(), position, data);
                } else {
                    getPresenter().blogUnlike(getCurrentUserId(), position, data);
                }
            }

            @Override
            public void update(int position, FindInteractionListEntity data) {
                // Hides the divider only on the last row: with 5 items, position 4 gets GONE and
                // positions 0 to 3 stay VISIBLE.
                this.mDividerView.setVisibility(position == parent.getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);

                //父类其他更新
                super.update(position, data);
            }

            //点击主题
            @Override
            public boolean onTopicClick(CharSequence topic) {
                // position here is the one getHolder received, not a later update position.
                FindInteractionListEntity entity = (FindInteractionListEntity) mInteractionList.getData(position);
                //如果是主题的详情页面,打开动态详情
                if (getActivity() instanceof TopicDetailActivity) {
                    Intent intent = new Intent(IntentActionContants.FIND_INTERACTION_DETAIL);
                    intent.putExtra("listPosition", position);
                    intent.putExtra("data", entity);//传递数据
                    startActivity(intent);
                } else {
                    if (BooleanEnum.True.getValue() == entity.getIsClickTopic()) {
                        TopicEntity topicEntity = new TopicEntity();
                        topicEntity.setTitle(entity.getTopicName());
                        topicEntity.setTopicId(entity.getTopicId());
                        Intent intent = new Intent(IntentActionContants.FIND_TOPIC_DETAIL);
                        intent.putExtra("listPosition", position);
                        intent.putExtra("data", topicEntity);
                        startActivity(intent);
                    }
                }
                // Returns true in every case, including when nothing is opened.
                return true;
            }
        };
    }

    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // arg1 selects the action; where used, arg2 is a row index into the current list data.
        if (event.arg1 == 16) {
            String etype = (String) event.obj;
            onFilterChanged(etype);
        } else if (event.arg1 == 17) {
            int pos = event.arg2;
            FindInteractionListEntity data = (FindInteractionListEntity) event.obj;
            FindInteractionListEntity target = (FindInteractionListEntity) mInteractionList.getData(pos);
            // The blog id check stops a stale index from removing a different row after the list
            // has changed.
            if (target != null && data.getBlogId().equals(target.getBlogId())) {
                mInteractionList.getData().remove(pos);
                mInteractionList.notifyDataSetChanged();
            }
        } else if (event.arg1 == 19) {

            int pos = event.arg2;
            FindInteractionListEntity data = (FindInteractionListEntity) mInteractionList.getData(pos);
            if (data != null) {
                // Mirrors onBlogLikeSucc for the row at arg2 without calling the server; a missing
                // row is ignored.
                data.setIsSupported(BooleanEnum.True.getValue());
                data.setSupportNum(data.getSupportNum() + 1);
                mInteractionList.notifyDataSetChanged();
            }
        } else if (event.arg1 == 20) {

            int pos = event.arg2;
            FindInteractionListEntity data = (FindInteractionListEntity) mInteractionList.getData(pos);
            if (data != null) {
                // The reverse of the arg1 19 case: clears the flag and lowers the count by one.
                data.setIsSupported(BooleanEnum.False.getValue());
                data.setSupportNum(data.getSupportNum() - 1);
                mInteractionList.notifyDataSetChanged();
            }
        } else if (event.arg1 == 21) { //刷新列表
            // Reloads with the list's existing parameters; unlike loadData, it does not copy
            // mRequestParams first.
            mInteractionList.loadData(true);
        } else if (event.arg1 == 24) {//同步详情数据
            int pos = event.arg2;
            FindInteractionListEntity detailData = (FindInteractionListEntity) event.obj;
            FindInteractionListEntity data = (FindInteractionListEntity) mInteractionList.getData(pos);
            //id相同,同步评论和点赞数据后刷新
            if (data != null && data.getBlogId().equals(detailData.getBlogId())) {
                // Copies the comment count, like flag and like count; viewpoint pros and cons are
                // copied only when both entities have a viewpoint.
                data.setCommentNum(detailData.getCommentNum());
                data.setIsSupported(detailData.getIsSupported());
                data.setSupportNum(detailData.getSupportNum());
                if (null != data.getViewpointDto() && null != detailData.getViewpointDto()) {
                    data.getViewpointDto().setProsNum(detailData.getViewpointDto().getProsNum());
                    data.getViewpointDto().setConsNum(detailData.getViewpointDto().getConsNum());

                }
                mInteractionList.notifyDataSetChanged();
            }

        } else if (event.arg1 == 42) {//向前回滚列表
            // Scrolls back two rows, clamped at the top: a first visible row of 5 goes to 3, while
            // 2 or less goes to 0.
            if (mInteractionList.getFirstVisileItemPos() > 2) {
                mInteractionList.scrollToPositions(mInteractionList.getFirstVisileItemPos() - 2);
            } else {
                mInteractionList.scrollToPositions(0);
            }
            Log.e("firstPosition", mInteractionList.getFirstVisileItemPos() + "");
        }
    }

    public void onFilterChanged(String etype) {
        // A null or empty etype removes the filter key.
        if (TextUtils.isEmpty(etype)) {
            mRequestParams.remove("etype");

        } else {
            mRequestParams.put("etype", etype);
        }
        // Before first visibility the change is only stored, and the first load sends it.
        if (isInited) {
            mInteractionList.loadData(true);
        }
    }

    @Override
    public void onBlogLikeSucc(int position, FindInteractionListEntity data) {
        // Mutates the entity handed back and redraws the whole list; position is not used.
        data.setSupportNum(data.getSupportNum() + 1);
        data.setIsSupported(BooleanEnum.True.getValue());
        mInteractionList.notifyDataSetChanged();
    }

    @Override
    public void onBlogLikeFailed(String msg) {
        // Shows the message as a toast and leaves the row unchanged.
        AeduToastUtil.show(msg);
    }

    @Override
    public void onBlogUnLikeSucc(int position, FindInteractionListEntity data) {
        // The reverse of onBlogLikeSucc: lowers the count by one and clears the flag.
        data.setSupportNum(data.getSupportNum() - 1);
        data.setIsSupported(BooleanEnum.False.getValue());
        mInteractionList.notifyDataSetChanged();
    }

    @Override
    public void onBlogUnLikeFailed(String msg) {
        AeduToastUtil.show(msg);
    }

}
