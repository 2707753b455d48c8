/*
 * Lets the user pick or type a topic and hands the chosen TopicEntity to a listener that Topics
 * registered under the "callbackId" intent extra. On creation it binds the views and sets up the
 * input box. It loads up to three recently used topics from the default SharedPreferences under a
 * per-user key, and asks the presenter for hot topics, which come back through getHotTopicList or
 * getHotTopicListFail. It also configures a paged server search. A recent tag, a hot tag or a
 * search row all end in onInputFinished, which moves the topic to the front of the stored recent
 * list, notifies the listener and finishes. The two hasNewTopicForSearch flags are shared by the
 * search parser and the row holder to decide whether row 0 is the typed text shown as a topic not
 * found on the server.
 */
package net.ralrivel.project.volcano.function.topics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TopicEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.paginaterecycler.OnItemClickListener;
import net.ralrivel.project.corelib.paginaterecycler.PaginateXRecyclerView;
import net.ralrivel.project.corelib.paginaterecycler.ViewHolder;
import net.ralrivel.project.corelib.widget.flowlayout.FlowLayout;
import net.ralrivel.project.corelib.widget.flowlayout.TagAdapter;
import net.ralrivel.project.corelib.widget.flowlayout.TagFlowLayout;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.topics.presenter.ITopicPresenter;
import net.ralrivel.project.volcano.function.topics.presenter.TopicPresenter;
import net.ralrivel.project.volcano.function.topics.view.ITopicView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 输入话题
 */
public class TopicInputActivity extends MainframeActivity<ITopicPresenter> implements ITopicView {

    /**
     * Prefix of the preference key; the current user id is appended on both read and write, so
     * each user keeps a separate recent list.
     */
    private static final String KEY_RECENT_TOPIC_LIST = "topicEntitiesStr_1";
    @BindView(R.id.topic_input_edit)
    EditText                             mTopicInputEdit;
    @BindView(R.id.tab_search_topic_history_list)
    TagFlowLayout                        mCurrentTopicFlowLayout;
    @BindView(R.id.common_topic_list_container)
    LinearLayout                         mCommonTopicListContainer;
    @BindView(R.id.tab_hot_topic_list)
    TagFlowLayout                        mHotTopicFlowLayout;
    @BindView(R.id.search_result_list)
    PaginateXRecyclerView                mSearchResultList;
    @BindView(R.id.hot_topic_list_container)
    LinearLayout                         mHotTopicListContainer;
    private TagAdapter                   mTagAdapter;
    private TagAdapter                   mHotTopicTagAdapter;
    private String                       callbackId;
    private SharedPreferences            mSharedPreferences;
    /**
     * True while the current search shows the typed text as a synthesised first row;
     * TopicListViewHolder.update reads it to show the new-topic mark on position 0.
     */
    private boolean                      hasNewTopicForSearch = false;
    //保存历史记录
    private final List<TopicEntity>      mTopicEntities       = new ArrayList<>();
    /**
     * Carries the previous page's new-topic decision into the next parse; initSearchResultList
     * resets it to true so the first page may add a synthesised row.
     */
    private boolean                      hasNewTopicForSearchEarchlier = true;

    @Override
    protected ITopicPresenter createPresenter() {
        return new TopicPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        // Read before anything else; if the screen was not started through Topics, the key is
        // null, the HashMap lookup in onInputFinished returns null and no one is notified.
        callbackId = getIntent().getStringExtra("callbackId");

        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it;
        // each init call below then relies on those bound fields.
        setContentView(R.layout.activity_topic_input);
        //去掉标题栏
        mLayoutHeaderRoot.setVisibility(View.GONE);
        //注解view传参
        ButterKnife.bind(this);
        //设置输入框
        initInputEdit();
        //近期在用话题
        initRecentTopics();
        //平台热点话题
        initHotTopics();
        //搜索的话题Result
        initSearchResultList();
    }

    //输入框设置
    private void initInputEdit() {
        //输入的话题不能带 "#" 号
        mTopicInputEdit.setFilters(new InputFilter[] { new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Removes every '#' from the inserted text, e.g. pasting "#cat#" inserts "cat", so
                // the '#' markers only ever come from makeTopicStr.
                return source.toString().replaceAll("#", "");
            }
        } });

        //键盘点击 搜索事件
        mTopicInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    // An empty search shows a toast and still consumes the action, so nothing else
                    // handles it.
                    if (TextUtils.isEmpty(mTopicInputEdit.getText())) {
                        AeduToastUtil.show("请输入话题");
                        return true;
                    }
                    // Rebuilds the list setup so the "title" parameter picks up the current text
                    // and the new-topic flags are reset before page one is requested.
                    initSearchResultList();

                    mSearchResultList.loadData(true);
                    return true;
                }
                // Any other editor action is left to default handling.
                return false;
            }
        });

        //设置输入框变化监听
        mTopicInputEdit.addTextChangedListener(new TextWatcher() {

            // Character limit shared by both callbacks below.
            private final int max = 60;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the results of the previous search.
                if (TextUtils.isEmpty(mTopicInputEdit.getText())) {
                    mSearchResultList.setVisibility(View.GONE);
                }

                if (s.length() > max) {
                    AeduToastUtil.show(String.format(Locale.getDefault(), "最多输入%d字", max));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > max) {
                    // Keeps the first 60 characters, e.g. a 70-character paste is cut to 60; the
                    // setText call fires this watcher again, but the length is then 60, so it does
                    // not loop. The cursor is moved to the end.
                    mTopicInputEdit.setText(s.toString().substring(0, max));
                    mTopicInputEdit.setSelection(mTopicInputEdit.getText().length());
                }
            }
        });
    }

    //初始化近期在用话题  显示最多3条
    private void initRecentTopics() {
        // Stored in a field because onInputFinished writes through it, so this method must run
        // before any selection.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String topicEntitiesStr = mSharedPreferences.getString(KEY_RECENT_TOPIC_LIST + getCurrentUserId(), "[]");
        try {
            //test if can parse
            new JSONArray(topicEntitiesStr);
        } catch (Exception e) {
            topicEntitiesStr = "[]";
        }

        mTopicEntities.clear();
        //解析数据
        List<TopicEntity> list = GsonUtil.fromJson(topicEntitiesStr, new TypeToken<List<TopicEntity>>() {
        });
        //设置只显示最多3条
        if (list.size() > 3) {
            // E.g. five stored topics keep the first three; addAll copies them into
            // mTopicEntities, the same list onInputFinished reorders and saves.
            list = list.subList(0, 3);
        }
        mTopicEntities.addAll(list);

        //如果没有近期在用话题，则隐藏话题列表
        if (mTopicEntities.size() == 0) {
            mCommonTopicListContainer.setVisibility(View.GONE);
        } else {
            // Titles come from mTopicEntities by position rather than from the adapter's item
            // parameter.
            mTagAdapter = new TagAdapter<TopicEntity>(mTopicEntities) {
                @Override
                public View getView(FlowLayout parent, int position, TopicEntity s) {
                    View tempView = LayoutInflater.from(TopicInputActivity.this).inflate(R.layout.item_flowlayout_search_question, parent, false);
                    TextView textView = (TextView) tempView.findViewById(R.id.tv_item_find_ask_question_label_content);
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every tag gets the same common_2_dp margin on all four sides; getDimension
                    // returns pixels as a float, which the cast truncates.
                    lp.leftMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.rightMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.topMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    lp.bottomMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                    tempView.setLayoutParams(lp);
                    textView.setText(makeTopicStr(mTopicEntities.get(position).getTitle()));
                    return tempView;
                }
            };
            mCurrentTopicFlowLayout.setAdapter(mTagAdapter);
            mCommonTopicListContainer.setVisibility(View.VISIBLE);

            //给 近期在用话题列表 标签设置点击事件
            mCurrentTopicFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Recent tags are passed with isNewTopic false.
                    onInputFinished((TopicEntity) mTagAdapter.getDataList().get(position), false);
                    return false;
                }
            });

        }
    }

    //初始化平台热点话题 通过服务器获取
    private void initHotTopics() {
        // The presenter answers through getHotTopicList or getHotTopicListFail below.
        getPresenter().getHotTopicList();
    }

    @Override
    public void getHotTopicListFail() {
        // On failure only a toast is shown; the container's visibility is left as the layout sets
        // it.
        AeduToastUtil.show("获取最热话题失败");
    }

    @Override
    public void getHotTopicList(final List<TopicEntity> entities) {
        // An empty list hides the whole section, but the adapter and click listener are still set.
        mHotTopicListContainer.setVisibility(entities.size() == 0 ? View.GONE : View.VISIBLE);
        mHotTopicTagAdapter = new TagAdapter<TopicEntity>(entities) {
            @Override
            public View getView(FlowLayout parent, int position, TopicEntity s) {
                View tempView = LayoutInflater.from(TopicInputActivity.this).inflate(R.layout.item_flowlayout_search_question, parent, false);
                TextView textView = (TextView) tempView.findViewById(R.id.tv_item_find_ask_question_label_content);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.rightMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.topMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                lp.bottomMargin = (int) getResources().getDimension(R.dimen.common_2_dp);
                tempView.setLayoutParams(lp);
                textView.setText(makeTopicStr(entities.get(position).getTitle()));
                return tempView;
            }
        };
        mHotTopicFlowLayout.setAdapter(mHotTopicTagAdapter);

        //给 平台热点话题列表 标签设置点击事件
        mHotTopicFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the captured list, whose indexes match the adapter's positions.
                onInputFinished(entities.get(position), false);
                return false;
            }
        });
    }

    private void initSearchResultList() {
        // A new search starts with the earlier flag true, so its first page may add the typed text
        // as a synthesised row.
        hasNewTopicForSearchEarchlier = true;
        Map<String, String> params = new HashMap<>();
        params.put("userId", getCurrentUserId());
        params.put("sort", "3");

        // Without text the request carries no title filter.
        if (!TextUtils.isEmpty(mTopicInputEdit.getText())) {
            params.put("title", mTopicInputEdit.getText().toString());
        }
        params.put("pageSize", "20");

        hasNewTopicForSearch = false;
        mSearchResultList.setUseServerPageSize(false);
        mSearchResultList.setListInfo("volcano.volbeacon.topic.list", Configs.VERSION_1, params,
                                      new PaginateXRecyclerView.SimpleListPaser<TopicEntity>() {
                                          @Override
                                          public List<TopicEntity> parse(JSONObject rawData) {
                                              // A missing or unparsable "paginateData" yields an
                                              // empty page instead of an error.
                                              List<TopicEntity> entities = null;
                                              try {
                                                  entities = GsonUtil.fromJson(rawData.get("paginateData").toString(), new TypeToken<List<TopicEntity>>() {
                                                  });
                                              } catch (Exception e) {
                                                  //ignore
                                              }
                                              //如果没获取到就new一个新的
                                              if (entities == null) {
                                                  entities = new ArrayList<>();
                                              }

                                              //再做判断 判断是否已经存在
                                              if (mSearchResultList.getData() == null || mSearchResultList.getData().size() == 0) {
                                                  hasNewTopicForSearchEarchlier = true;
                                              }
                                              // The typed text counts as new only while earlier
                                              // pages did not contain it and this page has no
                                              // exactly equal title.
                                              hasNewTopicForSearch = hasNewTopicForSearchEarchlier && !isTopicExists(entities);

                                              // An earlier page added the synthesised row at index
                                              // 0, but this page contains the typed title, so that
                                              // row is dropped. E.g. page 1 lacks "cat", so "cat"
                                              // is added at the top; page 2 contains "cat", so the
                                              // added row is removed.
                                              if (hasNewTopicForSearchEarchlier && mSearchResultList.getData() != null && mSearchResultList.getData().size() > 0) {
                                                  if (!hasNewTopicForSearch) {
                                                      mSearchResultList.getData().remove(0);
                                                  }
                                              }
                                              // Once false, the flag stays false for the rest of
                                              // this search, because hasNewTopicForSearch requires
                                              // it.
                                              hasNewTopicForSearchEarchlier = hasNewTopicForSearch;

                                              if (hasNewTopicForSearch) {
                                                  //第一页 或者 第一条内容topicId!=null
                                                  if (mSearchResultList.getPageNo() <= 1) {
                                                      TopicEntity entity = new TopicEntity();
                                                      entity.setTitle(mTopicInputEdit.getText().toString());
                                                      entities.add(0, entity);
                                                  } else {
                                                      if (mSearchResultList.getData() != null && mSearchResultList.getData().size() > 0 && ((TopicEntity) mSearchResultList.getData(0)).getTopicId() != null) {
                                                          TopicEntity entity = new TopicEntity();
                                                          entity.setTitle(mTopicInputEdit.getText().toString());
                                                          mSearchResultList.getData().add(0, entity);
                                                      }
                                                  }
                                              }
                                              // Showing the list and hiding the keyboard happen
                                              // inside parse, so they run for every page loaded.
                                              mSearchResultList.setVisibility(View.VISIBLE);

                                              InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                              systemService.hideSoftInputFromWindow(mTopicInputEdit.getWindowToken(), 0);
                                              return entities;
                                          }
                                      }, new PaginateXRecyclerView.ViewHolderProvider<TopicEntity>() {
                                          @Override
                                          public ViewHolder<TopicEntity> getHolder(RecyclerView parent, int viewType) {
                                              return new TopicListViewHolder(LayoutInflater.from(TopicInputActivity.this).inflate(R.layout.layout_topic_input_list_item, parent, false));
                                          }
                                      });
        mSearchResultList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {
                // The second argument is true only for position 0.
                onInputFinished((TopicEntity) mSearchResultList.getData(position), position == 0);
            }

            @Override
            public boolean onLongClick(int position, View v) {
                return false;
            }
        });
    }

    /**
     * Exact, case-sensitive comparison of each title with the current input; a null list counts as
     * not found.
     */
    private boolean isTopicExists(List<TopicEntity> entities) {
        if (entities == null) {
            return false;
        }
        for (TopicEntity entity : entities) {
            if (entity.getTitle().equals(mTopicInputEdit.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    //名称  和  是否为新话题
    private void onInputFinished(TopicEntity entity, boolean isNewTopic) {
        // Deduplicates by title and then puts the topic at the front. E.g. [A,B,C] picking B gives
        // [B,A,C]; picking D gives [D,A,B,C], trimmed to [D,A,B].
        if (contains(entity)) {
            remove(entity);
        }
        mTopicEntities.add(0, entity);
        //最多保存3条
        while (mTopicEntities.size() > 3) {
            mTopicEntities.remove(mTopicEntities.size() - 1);
        }
        // Saved as a JSON array under the per-user key; apply() writes to disk in the background.
        mSharedPreferences.edit().putString(KEY_RECENT_TOPIC_LIST + getCurrentUserId(), new Gson().toJson(mTopicEntities)).apply();

        //通知监听者
        if (Topics.listeners.get(callbackId) != null) {
            // The listener stays in the map until onDestroy removes it once the screen is
            // finishing.
            Topics.listeners.get(callbackId).onInputFinished(entity);
        }
        // The listener is notified before the screen closes.
        finish();
    }

    private void remove(TopicEntity target) {
        // Iterates backwards so removing by index does not skip the next element; every entry with
        // an equal title is removed.
        for (int i = mTopicEntities.size() - 1; i >= 0; i--) {
            TopicEntity entity = mTopicEntities.get(i);
            if (entity.getTitle().equals(target.getTitle())) {
                mTopicEntities.remove(i);
            }
        }
    }

    /**
     * Entries with an empty title are skipped here, so they never count as a match.
     */
    public boolean contains(TopicEntity target) {
        for (TopicEntity entity : mTopicEntities) {
            if (TextUtils.isEmpty(entity.getTitle())) {
                continue;
            }
            if (entity.getTitle().equals(target.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The listener is removed here, so it is dropped whether a topic was chosen or the screen
        // was left; a screen recreated after a configuration change still needs it.
        if (isFinishing()) {
            Topics.listeners.remove(callbackId);
        }
        super.onDestroy();
    }

    @OnClick(R.id.ib_back)
    public void onBackButtonClicked(View view) {
        // Leaving by the back button notifies no one.
        finish();
    }

    //给话题字符串拼上符号
    private String makeTopicStr(String title) {
        // E.g. "cat" gives "#cat#", "#cat" gives "#cat#", a null or empty title gives "", and "#"
        // alone stays "#" because it both starts and ends with '#'.
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (!title.startsWith("#")) {
            title = "#" + title;
        }
        if (!title.endsWith("#")) {
            title = title + "#";
        }
        return title;
    }

    /**
     * Row holder for the search list; as an inner class it reads the activity's
     * hasNewTopicForSearch when each row is bound.
     */
    class TopicListViewHolder extends ViewHolder<TopicEntity> {

        protected final TextView mTopicNameTextView;
        protected final View     mNewTopicSymbol;

        public TopicListViewHolder(@NonNull View itemView) {
            super(itemView);
            mTopicNameTextView = (TextView) itemView.findViewById(R.id.tv_topic_name);
            mNewTopicSymbol = itemView.findViewById(R.id.tv_is_new_topic_symbol);
        }

        @Override
        public void update(int pos, TopicEntity data) {
            // The new-topic mark shows only on row 0 and only while hasNewTopicForSearch is true
            // at bind time.
            mNewTopicSymbol.setVisibility(pos == 0 && hasNewTopicForSearch ? View.VISIBLE : View.GONE);
            mTopicNameTextView.setText(makeTopicStr(data.getTitle()));
        }
    }
}
