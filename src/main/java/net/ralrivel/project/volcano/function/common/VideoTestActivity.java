/*
 * Shows one quiz question for a video event as a screen that slides up over the calling activity,
 * then gives the caller back its orientation and status bar and notifies it when the quiz closes.
 * start() saves the caller and its window state in a static map under a generated id, passes that
 * id through the intent, and finish() looks it up again. loadData fetches the event into
 * EventEntity, whose embedded JSON string is parsed into JsonData options. refreshView rebuilds
 * the list and buttons from the pass state, the local isCommited flag and showAnswer. commit()
 * grades the selections on the device and posts to the server only when every option is answered
 * correctly, then reloads the event to read the server's pass state.
 */
package net.ralrivel.project.volcano.function.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.widget.BaseXRecyclerWrapperView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;

/**
 * 小测试
 */
public class VideoTestActivity extends MainframeActivity {
    /**
     * Shared by all instances and keyed by the id from genId. Each entry holds a reference to the
     * calling Activity until onDestroy removes it for a finishing screen.
     */
    private static final Map<String, LastData> dataMap = new HashMap<>();
    protected LinearLayout mContentContainer;
    protected TextView mJump;
    protected TextView mCommit;
    protected BaseXRecyclerWrapperView mSubject;
    private EventEntity mEventEntity;
    /**
     * -1 marks "not supplied"; onCreateAfter and finish() both treat a negative index, like a null
     * id, as a launch without valid extras.
     */
    private int mEventIndex = -1;
    private String mEventId = null;
    private String mLastDataId = null;
    /**
     * Set once a wrong answer has been graded (or after a correct submission has been reloaded).
     * It locks option clicks and switches the submit button to retry; the retry button clears it.
     */
    private boolean isCommited = false;
    private OptionsAdapter mOptionsAdapter;
    private FrameLayout mSubjectContainer;
    private EmptyView mEmptyView;
    private VideoTestActivity mActivity;

    /**
     * The caller must keep the returned screen's result path alive: callback is held in dataMap
     * and invoked from finish() after the caller's window state is restored.
     */
    public static void start(Activity activity, int eventIndex, String id, Callback callback) {
        String ldi = genId();
        Intent intent = new Intent(activity, VideoTestActivity.class);
        intent.putExtra("eventIndex", eventIndex);
        intent.putExtra("eventId", id);
        intent.putExtra("lastDataId", ldi);
        showStatus(activity);
        dataMap.put(ldi, new LastData(activity, callback));
        // LastData was built on the previous line, so the caller's orientation from before this
        // forced portrait is the one finish() restores.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    /**
     * Produces "<current millis>-<random double in [0,1)>", used only as the dataMap key and
     * intent extra.
     */
    private static String genId() {
        return System.currentTimeMillis() + "-" + Math.random();
    }

    @Override
    public void onBackPressed() {
        // While a forced event is loaded, back is swallowed. Before the event has loaded
        // mEventEntity is null, so back still closes the screen.
        if (mEventEntity != null && 1 == mEventEntity.getForced()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A screen recreated after a configuration change still needs its entry.
        if (isFinishing() && dataMap.containsKey(mLastDataId)) {
            dataMap.remove(mLastDataId);
        }
        super.onDestroy();
    }

    /**
     * Order matters: extras are validated before setContentView and initView, so an invalid launch
     * finishes without touching views. finish() then returns early on the same check and fires no
     * callback.
     */
    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setHeaderPanelVisibility(View.GONE);
        mLayoutRoot.setBackgroundColor(Color.TRANSPARENT);
        mActivity = this;
        mEventId = getIntent().getStringExtra("eventId");
        mLastDataId = getIntent().getStringExtra("lastDataId");
        mEventIndex = getIntent().getIntExtra("eventIndex", -1);
        if (mEventIndex < 0 || mEventId == null || mLastDataId == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_video_test);


        initView();

        // The loading dialog is cancelled inside the callback on both paths, before the
        // isDestroyed check, so it does not outlive a screen closed mid-request.
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
        loadData(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                LoadingProgressDialog.cancelLoadingDialog();
                if (isDestroyed()) {
                    return false;
                }
                // A nonzero arg2 is treated as failure with a printable message in obj. The
                // content is hidden and the empty view becomes a retry button.
                if (msg.arg2 != 0) {
                    mCommit.setEnabled(false);
                    AeduToastUtil.show(msg.obj.toString());
                    mEmptyView.setVisibility(View.VISIBLE);
                    mContentContainer.setVisibility(View.GONE);
                    mEmptyView.init(mActivity, R.mipmap.res_app_empty_no_content, R.string.empty_not_data);
                    // Captured so that tapping the empty view reruns loadData with this same
                    // handler, and a later success takes the normal path below.
                    final Handler.Callback self = this;

                    mEmptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoadingProgressDialog.showLoadingProgressDialog(mActivity);
                            loadData(self);
                        }
                    });
                    return true;
                }
                mEmptyView.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
                // The success path stores the entity and builds the question; refreshView relies
                // on mEventEntity being set first.
                mEventEntity = (EventEntity) msg.obj;
                refreshView();

                return true;
            }
        });
    }

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    /**
     * Reached from the jump button, the continue button and an allowed back press. The exit
     * animation is set after super.finish() so it applies to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (mEventIndex < 0 || mEventId == null || mLastDataId == null) {
            return;
        }
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
        LastData data = dataMap.get(mLastDataId);
        // A restored process has lost the entry, and with it the screen that waits.
        if (data == null) {
            return;
        }
        // Only a landscape caller gets landscape back. Portrait, square or undefined orientations
        // all restore to portrait.
        if (data.screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            data.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            data.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // showStatus holds the masked fullscreen bit: 0 means the caller showed the status bar,
        // any other value means it was fullscreen.
        if (data.showStatus == 0) {
            showStatus(data.activity);
        } else {
            hideStatus(data.activity);
        }

        if (dataMap.containsKey(mLastDataId)) {
            dataMap.get(mLastDataId).callback.onTestClose();
        }

    }

    /**
     * Grading happens here, not on the server. A wrong answer sets isCommited and redraws without
     * any request; only a fully correct answer, passed "1", is posted.
     */
    private void commit() {
        String passed = getPassedState();
        if (!"1".equals(passed)) {
            isCommited = true;
            refreshView();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("targetId", mEventEntity.getTargetId());
        params.put("activityId", mEventEntity.getActivityId());
        params.put("eventId", mEventId);
        params.put("passed", passed);

        // The same dialog stays up across the post and the follow-up reload. It is cancelled in
        // the inner callback or in the error branch below.
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
        VolcanoHttpUtil.sendAsyncPostRequest(VideoTestActivity.class.getSimpleName(),
                "volcano.volbeacon.study.activity.video.userEvent",
                Configs.VERSION_1,
                params,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.arg2 == 0) {
                            // After a successful post the event is fetched again so the displayed
                            // pass state comes from the server, not from the local grade.
                            VideoTestActivity.this.loadData(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    LoadingProgressDialog.cancelLoadingDialog();
                                    if (isDestroyed()) {
                                        return false;
                                    }
                                    if (msg.arg2 != 0) {
                                        mCommit.setEnabled(false);
                                        AeduToastUtil.show(msg.obj.toString());
                                        return true;
                                    }
                                    EventEntity entity = (EventEntity) msg.obj;
                                    // Only the pass state is copied. mEventEntity keeps its cached
                                    // JsonData, so the option objects and their selected flags
                                    // survive into refreshView.
                                    mEventEntity.setUserPassedState(entity.getUserPassedState());
                                    isCommited = true;
                                    refreshView();
                                    return true;
                                }
                            });
                        } else {
                            AeduToastUtil.show(msg.obj.toString());
                            LoadingProgressDialog.cancelLoadingDialog();
                        }
                        return true;
                    }
                }), 0, CommonEntity.class);
    }

    /**
     * The Handler is built on the calling thread's looper, which here is the UI thread, so
     * callbacks can touch views. The response is parsed into EventEntity and delivered in msg.obj.
     */
    private void loadData(Handler.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        params.put("eventId", mEventId);
        params.put("eventIndex", String.valueOf(mEventIndex));
        VolcanoHttpUtil.sendAsyncPostRequest(VideoTestActivity.class.getSimpleName(),
                "volcano.volbeacon.study.activity.video.event",
                Configs.VERSION_1,
                params,
                new Handler(callback), 0, EventEntity.class);
    }

    /**
     * Rebuilds the list view, header and adapter from scratch on each call rather than updating
     * them. The adapter wraps the same cached option list, so selections carry over between
     * redraws.
     */
    private void refreshView() {
        mSubjectContainer.removeAllViews();

        mSubject = new BaseXRecyclerWrapperView(mActivity);
        mSubject.setPullRefreshEnabled(false);
        mSubject.setLoadingMoreEnabled(false);
        mSubjectContainer.addView(mSubject, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The first call parses the event's JSON string; later calls reuse the cached object.
        JsonData jsonData = mEventEntity.getJsonDataObject();

        View headerView;
        LinearLayout headerContainer = new LinearLayout(mActivity);
        headerContainer.setPadding(
                getResources().getDimensionPixelSize(R.dimen.setting_length_60),
                getResources().getDimensionPixelSize(R.dimen.setting_length_60),
                getResources().getDimensionPixelSize(R.dimen.setting_length_60),
                getResources().getDimensionPixelSize(R.dimen.setting_length_60)
        );
        headerContainer.setOrientation(LinearLayout.VERTICAL);

        headerView = headerContainer;
        TextView content = new TextView(mActivity);
        content.setText(jsonData.getContent());
        content.setTextColor(Color.parseColor("#333333"));
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_text_size_46));
        content.setGravity(Gravity.CENTER_VERTICAL);
        // The header is a vertical LinearLayout: question text first, then the result tip below it
        // with a top margin.
        headerContainer.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mTipText;


        mTipText = new TextView(mActivity);
        mTipText.setTextColor(Color.parseColor("#999999"));
        mTipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_text_size_32));
        mTipText.setGravity(Gravity.CENTER);
        mTipText.setPadding(
                getResources().getDimensionPixelSize(R.dimen.setting_length_23),
                0,
                getResources().getDimensionPixelSize(R.dimen.setting_length_23),
                0
        );
        mTipText.setBackgroundResource(R.drawable.res_app_video_test_answer_state_bg);
        LinearLayout.LayoutParams mTipTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.setting_length_50));
        mTipTextLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.setting_length_30);
        headerContainer.addView(mTipText, mTipTextLayoutParams);
        mSubject.addHeaderView(headerView);
        mOptionsAdapter = new OptionsAdapter(mActivity, jsonData.getOptions());
        mSubject.setAdapter(mOptionsAdapter);

        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTestActivity.this.finish();
            }
        });

        // The jump (skip) button is hidden once passed, and also while unpassed if the event is
        // forced. Example: userPassedState 0 with forced 1 hides it; forced 0 shows it.
        if (1 == mEventEntity.getUserPassedState()) {
            mJump.setVisibility(View.GONE);
        } else {
            mJump.setVisibility(1 == mEventEntity.getForced() ? View.GONE : View.VISIBLE);
        }

        // Pass state 1 means passed, 0 or 2 means not passed. For any other value the new tip view
        // stays blank and mCommit keeps the text, enabled state and listener it had before.
        if (1 == mEventEntity.getUserPassedState()) {
            //提交后通过
            mTipText.setText("回答正确");
            mTipText.setVisibility(View.VISIBLE);


            mCommit.setText("继续学习");
            mCommit.setEnabled(true);
            mCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoTestActivity.this.finish();
                }
            });
        } else if (0 == mEventEntity.getUserPassedState() || 2 == mEventEntity.getUserPassedState()) {
            if (isCommited) {
                //回答错误
                mTipText.setText(1 == mEventEntity.getShowAnswer() ? "回答错误,正确答案如下" : "回答错误");
                mTipText.setVisibility(View.VISIBLE);
                mCommit.setText("重新答题");
                mCommit.setEnabled(true);
                mCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every selected flag before redrawing leaves no choice made, so
                        // the submit button below starts disabled.
                        isCommited = false;
                        for (JsonData.Options options : mOptionsAdapter.getData()) {
                            options.setSelected(false);
                        }
                        refreshView();
                    }
                });
            } else {
                //没有回答
                mTipText.setText("");
                mTipText.setVisibility(View.GONE);
                mCommit.setText("提交");
                // Disabled until a row click selects at least one option; the click handler in
                // OptionViewHolder re-enables it.
                mCommit.setEnabled(false);
                mCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commit();

                    }
                });
            }
        }
        mContentContainer.setVisibility(View.VISIBLE);


    }

    /**
     * right 1 marks an option that must be selected, right 2 one that must not be; other values
     * are not checked. Example: rights [1,2,1] with A and C chosen gives "1"; with only A chosen,
     * C is an unselected right-1 option and the result is "2".
     */
    private String getPassedState() {
        for (int i = 0; i < mOptionsAdapter.getData().size(); i++) {
            if (1 == mOptionsAdapter.getData(i).getRight() && !mOptionsAdapter.getData(i).isSelected()) {
                return "2";
            } else if (2 == mOptionsAdapter.getData(i).getRight() && mOptionsAdapter.getData(i).isSelected()) {
                return "2";
            }
        }
        return "1";
    }

    private void initView() {
        mJump = (TextView) findViewById(R.id.jump);
        mCommit = (TextView) findViewById(R.id.commit);
        mSubjectContainer = (FrameLayout) findViewById(R.id.subject_container);
        mContentContainer = (LinearLayout) findViewById(R.id.content_container);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
    }

    /**
     * Clears the fullscreen bit on the given activity's window attributes and reapplies them;
     * hideStatus below sets the same bit.
     */
    private static void showStatus(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
    }

    private static void hideStatus(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.flags |= (WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Inner, not static, so its holders can read the activity's entity, isCommited and mCommit.
     */
    class OptionsAdapter extends BaseRecyclerViewAdapter<JsonData.Options> {
        public OptionsAdapter(@NonNull Context context, @NonNull List<JsonData.Options> data) {
            super(context, data);
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder<JsonData.Options> onCreateViewHolder(RecyclerView parent, int viewType) {
            return new OptionViewHolder(inflate(R.layout.res_app_video_test_option_item));
        }
    }

    class OptionViewHolder extends BaseRecyclerViewAdapter.ViewHolder<JsonData.Options> {
        protected TextView mOptionIndex;
        protected TextView mOptionContent;
        protected View rootView;
        /**
         * The option bound by the last update(), so a click on a recycled row toggles the option
         * it currently shows.
         */
        private JsonData.Options mOptions;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        @Override
        public void update(int position, JsonData.Options data) {
            mOptions = data;

            mOptionContent.setText(data.getContent());
            // Turns the position into a letter label: 0 gives "A", 2 gives "C".
            mOptionIndex.setText(String.valueOf((char) (position + 'A')));
            // Once passed, rows show the correct options highlighted, whatever the user had
            // selected.
            if (1 == VideoTestActivity.this.mEventEntity.getUserPassedState()) {
                //提交后通过
                mOptionIndex.setBackgroundResource(R.drawable.shape_video_option_index_bg);
                mOptionIndex.setSelected(1 == data.getRight());
                mOptionIndex.setTextColor(1 == data.getRight() ? Color.WHITE : Color.parseColor("#666666"));
            } else {
                if (VideoTestActivity.this.isCommited) {
                    if (1 == VideoTestActivity.this.mEventEntity.getShowAnswer()) {
                        // After a graded wrong answer with showAnswer on, a correct option left
                        // unselected gets the "right" background. Every other row shows its
                        // selection state as usual.
                        if (1 == data.getRight() && !data.isSelected()) {
                            mOptionIndex.setBackgroundResource(R.drawable.shape_video_option_index_bg_right);
                            mOptionIndex.setSelected(false);
                            mOptionIndex.setTextColor(Color.WHITE);
                        } else {
                            mOptionIndex.setBackgroundResource(R.drawable.shape_video_option_index_bg);
                            mOptionIndex.setSelected(data.isSelected());
                            mOptionIndex.setTextColor(data.isSelected() ? Color.WHITE : Color.parseColor("#666666"));
                        }

                    } else {
                        //正常
                        mOptionIndex.setBackgroundResource(R.drawable.shape_video_option_index_bg);
                        mOptionIndex.setSelected(data.isSelected());
                        mOptionIndex.setTextColor(data.isSelected() ? Color.WHITE : Color.parseColor("#666666"));

                    }
                } else {
                    //正常
                    mOptionIndex.setBackgroundResource(R.drawable.shape_video_option_index_bg);
                    mOptionIndex.setSelected(data.isSelected());
                    mOptionIndex.setTextColor(data.isSelected() ? Color.WHITE : Color.parseColor("#666666"));

                }
            }


        }

        private void initView(View itemView) {
            mOptionIndex = (TextView) itemView.findViewById(R.id.option_index);
            mOptionContent = (TextView) itemView.findViewById(R.id.option_content);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks do nothing after grading or passing; the user has to press retry
                    // first.
                    if (VideoTestActivity.this.isCommited || 1 == VideoTestActivity.this.mEventEntity.getUserPassedState()) {
                        //已提交，不执行操作
                        return;
                    }
                    // For type 1 every option is cleared first, so the toggle below always ends
                    // selected. Example: tapping an already selected B clears it, then sets it
                    // again, and B stays chosen.
                    if (1 == VideoTestActivity.this.mEventEntity.getType()) {
                        //单选
                        for (int i = 0; i < mOptionsAdapter.getData().size(); i++) {
                            mOptionsAdapter.getData(i).setSelected(false);
                        }
                    }
                    mOptions.setSelected(!mOptions.isSelected());

                    // All rows are rebound, because single choice may have cleared other rows as
                    // well.
                    mOptionsAdapter.notifyDataSetChanged();

                    // The submit button is enabled when at least one option is selected, so
                    // deselecting the last one disables it again.
                    boolean isSelectSomeItem = false;
                    for (int i = 0; i < mOptionsAdapter.getData().size(); i++) {
                        if (mOptionsAdapter.getData(i).isSelected()) {
                            isSelectSomeItem = true;
                            break;
                        }
                    }
                    mCommit.setEnabled(isSelectSomeItem);
                }
            });
        }
    }

    /**
     * Gson model of the question JSON that is embedded as a string in the event response.
     */
    class JsonData {
        @SerializedName("content")
        private String content;
        @SerializedName("options")
        private List<JsonData.Options> options;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<Options> getOptions() {
            return options;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public class Options {
            @SerializedName("content")
            private String content;
            @SerializedName("right")
            private int right;
            /**
             * Local UI state, false when created and toggled by row clicks.
             */
            private boolean isSelected = false;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRight() {
                return right;
            }

            public void setRight(int right) {
                this.right = right;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }

    /**
     * Gson model of the event response. forced 1 blocks skipping, showAnswer 1 reveals missed
     * answers, type 1 is single choice, and userPassedState 1 means passed.
     */
    class EventEntity {

        @SerializedName("id")
        private String id;
        @SerializedName("activityId")
        private String activityId;
        @SerializedName("targetId")
        private String targetId;
        @SerializedName("category")
        private int category;
        @SerializedName("index")
        private String index;
        @SerializedName("anchor")
        private int anchor;
        @SerializedName("jsonData")
        private String jsonData;
        /**
         * Cache of jsonData parsed into JsonData. It has no serialized name and is filled by
         * setJsonData or lazily by getJsonDataObject.
         */
        private JsonData jsonDataObject;
        @SerializedName("type")
        private int type;
        @SerializedName("forced")
        private int forced;
        @SerializedName("showAnswer")
        private int showAnswer;
        @SerializedName("userPassedState")
        private int userPassedState;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public int getAnchor() {
            return anchor;
        }

        public void setAnchor(int anchor) {
            this.anchor = anchor;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getForced() {
            return forced;
        }

        public void setForced(int forced) {
            this.forced = forced;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getJsonData() {
            return jsonData;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
            // Parses again at once so the cache always matches the new string.
            jsonDataObject = GsonUtil.fromJson(jsonData, JsonData.class);
        }

        public JsonData getJsonDataObject() {
            // Gson sets fields directly without calling setJsonData, so the first read parses
            // here. A null jsonData yields null.
            if (jsonDataObject == null && jsonData != null) {
                jsonDataObject = GsonUtil.fromJson(jsonData, JsonData.class);
            }
            return jsonDataObject;
        }

        public int getShowAnswer() {
            return showAnswer;
        }

        public void setShowAnswer(int showAnswer) {
            this.showAnswer = showAnswer;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUserPassedState() {
            return userPassedState;
        }

        public void setUserPassedState(int userPassedState) {
            this.userPassedState = userPassedState;
        }
    }

    /**
     * What start() recorded about the caller so that finish() can give it back its window state
     * and notify it.
     */
    private static class LastData {
        private final Activity activity;
        private final int showStatus;
        private final int screenOrientation;
        private Callback callback;

        public LastData(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
            // Holds only the masked fullscreen bit, so it is either 0 or the flag's value.
            showStatus = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // A Configuration orientation constant, compared in finish() against landscape only.
            screenOrientation = activity.getResources().getConfiguration().orientation;
        }
    }

    /**
     * Called from finish() after the caller's orientation and status bar have been reset.
     */
    public interface Callback {
        void onTestClose();
    }
}
