/*
 * Builds a lazily loaded, paginated list whose request parameters come from fragment arguments and
 * later searches. The list and its header are built once in onCreateView and kept while the
 * fragment lives. Parameters are gathered there in a fixed order into mParams, and the service
 * name, version, parser and view holders come from the subclass. Each loadData call pushes the
 * current mParams to the list before requesting. doSearch either seeds the arguments, if the view
 * is not built yet, or updates parameters directly, and then reloads. The isLoading flag stops
 * overlapping requests.
 */
package net.ralrivel.project.volcano.function.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.category.entity.CategoryEntity;
import net.ralrivel.project.volcano.function.common.EmptyView;
import net.ralrivel.project.volcano.function.course.view.CourseCenterAllFragment;
import net.ralrivel.project.volcano.function.course.view.CourseCenterSpecialAndProjectActivity;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerListActivity;

import org.json.JSONObject;

/**
 * A lazily loaded, searchable list fragment template. <br/>
 */
public abstract class SearchableLazyListFragment<D> extends BaseLazyFragment<IAeduMvpPresenter> implements ISearchFragment, HeaderScrollHelper.ScrollableContainer {

    /**
     * Argument key for the search text; in the search branch of onCreateView it feeds the ename,
     * resourceName, realName and title parameters.
     */
    public static final String KEY_SEARCH_CONTENT = "searchContent";
    public PaginateXRecyclerView mRvList;
    public View headView;
    public LinearLayout mRecycleViewHeadLayout;
    /**
     * Set when a load starts and cleared by the list listener's success, error and complete
     * callbacks, so loadData ignores calls while a request is in flight.
     */
    private boolean isLoading = false;
    /**
     * Request parameters for the list; a key is only present while its value is non-null, see
     * setParam.
     */
    private final Map<String, String> mParams = new HashMap<String, String>();
    private boolean isSearch = false;
    /**
     * Becomes true after the first onCreateView and tells doSearch whether the arguments still
     * need seeding.
     */
    private boolean isInited = false;
    /**
     * Handed to the list on every loadData, so a change applies from the next load.
     */
    private boolean isUseServerPageSize = false;

    @Override
    public View getScrollableView() {
        return mRvList;
    }

    @NonNull
    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * 获取参数中指定的key值
     */
    protected String getArgument(String key, String defValue) {
        return getArgument(getArguments(), key, defValue);
    }

    /**
     * If the key is present but maps to null, String.valueOf yields the text "null", not defValue.
     */
    protected String getArgument(Bundle arguments, String key, String defValue) {
        if (arguments != null && arguments.containsKey(key)) {
            return String.valueOf(arguments.get(key));
        }
        return defValue;
    }

    @Override
    public void doSearch(@Nullable CategoryEntity category, String searchContent) {
        isSearch = true;
        // Before the view exists, the search terms are also written into the arguments so that
        // onCreateView copies them into the parameters when it builds the list.
        if (!isInited) {
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
                setArguments(args);
            }
            args.putString("courseCategoryCode", category == null ? null : category.getCode());
            args.putString("resourceCategoryCode", category == null ? null : category.getCode());
            args.putString("ename", searchContent);
            args.putString("resourceName", searchContent);
            args.putString("realName", searchContent);
            args.putString("title", searchContent);
            args.putString(KEY_SEARCH_CONTENT, searchContent);
        }
        // A null category removes both category parameters, so the search covers all categories.
        setParam("courseCategoryCode", category == null ? null : category.getCode());
        setParam("resourceCategoryCode", category == null ? null : category.getCode());
        setParam("ename", searchContent);
        setParam("resourceName", searchContent);
        setParam("realName", searchContent);
        setParam("title", searchContent);
        // Refresh load; it is skipped if a request is already running or the list is not built
        // yet.
        loadData(true);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Build only once, so a recreated view reuses the same list, its data and its parameters.
        if (mRvList == null) {
            final Bundle args = getArguments();
            // Stays true once set, either by an earlier doSearch or by the isSearch argument.
            isSearch = isSearch || (args != null && args.getBoolean("isSearch", false));
            mRvList = new PaginateXRecyclerView(mActivity);
            onListCreated(mRvList);
            // Arguments override the subclass's empty-state resources; a key that is present but
            // holds no int gives -1, which disables the empty view.
            int emptyIconResId = getEmptyIconResId();
            int emptyTipResId = getEmptyTipResId();
            if (args != null) {
                if (args.containsKey("empty_icon_res_id")) {
                    emptyIconResId = args.getInt("empty_icon_res_id", -1);
                }
                if (args.containsKey("empty_tip_res_id")) {
                    emptyTipResId = args.getInt("empty_tip_res_id", -1);
                }
            }
            //add head
            headView = View.inflate(mActivity, R.layout.course_center_all_fragment_recycle_head_view, null);
            mRecycleViewHeadLayout = (LinearLayout)headView.findViewById(R.id.mRecycleViewHeadLayout);
            ImageView mSpeciialIv = (ImageView)headView.findViewById(R.id.iv_course_center_special);
            ImageView mProjectIv = (ImageView)headView.findViewById(R.id.iv_course_center_project);
            ImageView mTeacherIv = (ImageView)headView.findViewById(R.id.iv_course_center_teacher);
            mSpeciialIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTo(false);
                }
            });
            mProjectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpTo(true);
                }
            });
            mTeacherIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent goTeacherListIntent = new Intent(mActivity, LecturerListActivity.class);
                    startActivity(goTeacherListIntent);
                }
            });
            mRvList.addHeaderView(headView);
            // The header row is added but hidden, so its shortcuts stay invisible unless something
            // later shows it.
            mRecycleViewHeadLayout.setVisibility(View.GONE);
            headView.setVisibility(View.GONE);
            // Both ids must be positive; with the default 0 from getEmptyIconResId and
            // getEmptyTipResId, no empty view is set.
            if (emptyIconResId > 0 && emptyTipResId > 0) {
                mRvList.setEmptyView(new EmptyView(mActivity, emptyIconResId, emptyTipResId));
            }
            // Defaults go in first, so any argument with the same key replaces them in the loop
            // below.
            setParam("userId", getCurrentUserId());
            setParam("sort", String.valueOf(2));
            // markType is only set when the first fragment in the manager is a
            // CourseCenterAllFragment.
            if (getFragmentManager().getFragments() != null && getFragmentManager().getFragments().size() > 0
                    && getFragmentManager().getFragments().get(0) instanceof CourseCenterAllFragment)
                setParam("markType", "0");
            if (args != null) {
                // Every non-null argument becomes a request parameter as text, including flags such
                // as isSearch, e.g. "true".
                for (String key : args.keySet()) {
                    setParam(key, args.get(key) == null ? null : String.valueOf(args.get(key)));
                }
                // Search values are applied after the plain copy and take precedence over it; for
                // example, a categoryCode argument of "A1" sets both category parameters to "A1".
                if (args.getBoolean("isSearch")) {
                    String category = args.getString("categoryCode");
                    setParam("courseCategoryCode", category);
                    setParam("resourceCategoryCode", category);
                    setParam("ename", args.getString(KEY_SEARCH_CONTENT));
                    setParam("resourceName", args.getString(KEY_SEARCH_CONTENT));
                    setParam("realName", args.getString(KEY_SEARCH_CONTENT));
                    setParam("title", args.getString(KEY_SEARCH_CONTENT));
                }
            }
            // Called last, so a subclass can override or remove any parameter set above.
            onCreateParams(args);
            // The parser and holder callbacks forward to the abstract parse and
            // onCreateViewHolder.
            mRvList.setListInfo(getServiceName(), getServiceVersion(), mParams, new PaginateXRecyclerView.SimpleListPaser<D>() {
                @Override
                public List<D> parse(JSONObject rawData) {
                    return SearchableLazyListFragment.this.parse(rawData);
                }
            }, new PaginateXRecyclerView.ViewHolderProvider<D>() {
                @Override
                public ViewHolder<D> getHolder(RecyclerView parent, int viewType) {
                    return onCreateViewHolder(inflater, parent, viewType);
                }
            });
            // Clicks are resolved to the data item at the position before they reach the subclass
            // hooks.
            mRvList.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, View v) {
                    D data = mRvList.getData(position);
                    onListItemClick(position, data, v);
                }

                @Override
                public boolean onLongClick(int position, View v) {
                    D data = mRvList.getData(position);
                    return onListItemLongClick(position, data, v);
                }
            });
            // Any end of a request clears isLoading; returning false from onRequestError leaves
            // error handling to the list.
            mRvList.setListener(new PaginateXRecyclerView.Listener() {
                @Override
                public void onRequestStart() {
                    isLoading = true;
                }

                @Override
                public void onRequestSucc() {
                    isLoading = false;
                }

                @Override
                public boolean onRequestError(String errMessage) {
                    isLoading = false;
                    return false;
                }

                @Override
                public void onRequestComplete() {
                    isLoading = false;
                }
            });
        }
        // Registered on every onCreateView and unregistered in onDestroyView, so bus events reach
        // the fragment only while its view exists.
        EventBusController.register(this);
        isInited = true;
        return mRvList;
    }

    protected void onListCreated(PaginateXRecyclerView list) {
    }

    private void jumpTo(boolean isProject) {
        Intent planListIntent = new Intent(mActivity, CourseCenterSpecialAndProjectActivity.class);
        planListIntent.putExtra("isProject", isProject);
        startActivity(planListIntent);
    }

    @Override
    public void onDestroyView() {
        EventBusController.unregister(this);
        super.onDestroyView();
    }

    @Override
    public synchronized void onFirstUserVisible() {
        loadData(true);
    }

    public final void loadData() {
        loadData(false);
    }

    public final void loadData(boolean isRefresh) {
        // Requests made while one is in flight are dropped, not queued.
        if (mRvList != null && !isLoading) {
            // Set before the list's own onRequestStart callback, so a second call right away is
            // already blocked.
            isLoading = true;
            // The parameters are pushed on each load, so setParam changes made after setListInfo
            // take effect here.
            mRvList.setParams(mParams);
            mRvList.setUseServerPageSize(isUseServerPageSize);
            mRvList.loadData(isRefresh);
            return;
        }

    }

    protected final void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRvList.addItemDecoration(itemDecoration);
    }

    protected final D getData(int position) {
        return mRvList.getData(position);
    }

    protected final List<D> getData() {
        return mRvList.getData();
    }

    protected final void notifyDataSetChanged() {
        mRvList.notifyDataSetChanged();
    }

    public void setUseServerPageSize(boolean useServerPageSize) {
        isUseServerPageSize = useServerPageSize;
    }

    /**
     * A null value removes the key, so the parameter is omitted from the request instead of being
     * sent empty.
     */
    public void setParam(String key, String value) {
        if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
    }

    public String getParam(String name) {
        return mParams.get(name);
    }

    /**
     * The bus calls this final method, which forwards to the overridable onBusEvent.
     */
    @Subscribe
    public final void onBusEventInner(EventBusController.BusEvent event) {
        onBusEvent(event);
    }

    protected void onBusEvent(EventBusController.BusEvent event) {
    }

    protected abstract String getServiceName();

    protected abstract String getServiceVersion();

    protected abstract ViewHolder<D> onCreateViewHolder(LayoutInflater inflater, RecyclerView parent, int viewType);

    protected abstract List<D> parse(JSONObject rawData);

    public boolean isSearch() {
        return isSearch;
    }

    /**
     * Returning 0 here or in getEmptyTipResId means no empty view unless the arguments supply ids.
     */
    protected int getEmptyIconResId() {
        return 0;
    }

    protected int getEmptyTipResId() {
        return 0;
    }

    protected void onListItemClick(final int position, D data, View v) {
    }

    protected boolean onListItemLongClick(final int position, final D data, View v) {
        return false;
    }

    /**
     * Runs after all defaults, argument copies and search values are in place, just before
     * setListInfo.
     */
    protected void onCreateParams(Bundle args) {

    }
}
