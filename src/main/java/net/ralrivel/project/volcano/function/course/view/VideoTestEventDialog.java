/*
 * Shows a single video test question in a dialog and posts the user's answer event to the server.
 * The constructor parses the event's jsonData into a stem and its options, and onCreate inflates
 * the layout, binds the views and fills a RadioGroup with one RadioButton per option. Tapping
 * commit sends the event id, a passed flag and the current user id asynchronously. On success the
 * callback redraws the dialog from the response entity's jsonData. On failure it hides the content
 * and shows the error as a toast.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.CourseDetailEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.gson.GsonUtil;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.volcano.R;

/**
 * 视频测试弹框
 */
public class VideoTestEventDialog extends Dialog {


    /**
     * The view fields are package-private so the binding class can assign them, and they stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_subject_stem)
    TextView mTvSubjectStem;
    @BindView(R.id.layout_subject_options_container)
    RadioGroup mLayoutSubjectOptionsContainer;
    @BindView(R.id.tv_subject_commit)
    Button mTvSubjectCommit;
    @BindView(R.id.content_root)
    LinearLayout mContentRoot;
    /**
     * Kept for inflating the layout and reading resources in onCreate.
     */
    private final Context                          mContext;
    private final CourseDetailEntity.VideoEvents   mVideoEventEntity;
    /**
     * The question parsed once in the constructor, and only onCreate reads it. A successful commit
     * redraws the views from the response and does not replace this field.
     */
    private final VideoTestEventDialog.JsonData    mOptionList;

    /**
     * The answer sent is judgePassed(), and the selected radio button is never read here. On
     * success the response question replaces the one shown in the stem and option group.
     */
    @OnClick(R.id.tv_subject_commit)
    public void onCommit(View view) {
        // Request parameters as sent: the event id, the passed flag as decimal text, and the
        // current user id.
        Map<String, String> params = new HashMap<>();
        params.put("eventId", mVideoEventEntity.getId());
        params.put("passed", judgePassed());
        // Read from the UserManager singleton at click time, so it is the user current when commit
        // is tapped.
        params.put("userId", UserManager.getInstance().getCurrentUserId());
        // The Handler is created inside the click callback, so its Callback runs on the main
        // thread's looper. Entity.class is passed so that on success msg.obj can be cast to Entity
        // below.
        VolcanoHttpUtil.sendAsyncPostRequest("VideoTestEventDialog", "volcano.volbeacon.study.activity.video.userEvent",
                Configs.VERSION_1, params, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // arg2 == 0 marks success. Any other value is treated as failure, with msg.obj
                // holding the error text.
                if (msg.arg2 == 0) {
                    Entity entity = (Entity) msg.obj;
                    // A null entity skips the redraw, but the content root is still made visible
                    // below.
                    if (entity != null) {
                        // The response's jsonData is read with the same JsonData shape as the
                        // question the dialog was opened with.
                        JsonData data = GsonUtil.fromJson(entity.getJsonData(), JsonData.class);
                        mTvSubjectStem.setText(data.getContent());
                        mLayoutSubjectOptionsContainer.removeAllViews();
                        if (data.getOptions() != null) {
                            // The group is cleared first, so only the new question's options
                            // are shown after a successful commit.
                            for (int i = 0; i < data.getOptions().size(); i++) {
                                RadioButton radioButton = new RadioButton(getContext());
                                radioButton.setText(data.getOptions().get(i).getContent());
                                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                                mLayoutSubjectOptionsContainer.addView(radioButton, params);
                            }
                        }
                    }
                    // Runs on every success, including a null entity, so the content shows again
                    // after an earlier failure hid it.
                    mContentRoot.setVisibility(View.VISIBLE);
                } else {
                    // On failure the whole question area is hidden while the dialog itself stays
                    // up. The cast means the failure message object must be a String.
                    mContentRoot.setVisibility(View.GONE);
                    AeduToastUtil.show((String) msg.obj);
                }
                // Returning true tells the Handler this message was handled.
                return true;
            }
        }), 0, Entity.class);
    }

    /**
     * The result is always String.valueOf(BooleanEnum.False.getValue()). Nothing in the dialog's
     * state changes it.
     */
    private String judgePassed() {
        int passed = BooleanEnum.False.getValue();
        return String.valueOf(passed);
    }

    /**
     * The Gson shape of a question: "content" is the stem and "options" the choices. A missing
     * "options" key leaves the list null, which both fill loops check for.
     */
    static class JsonData {

        @SerializedName("content")
        private String content;

        @SerializedName("options")
        private List<Options> options;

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

        /**
         * One choice. "content" is the label shown on its RadioButton and "right" is an int flag
         * parsed from the same JSON.
         */
        static class Options {
            @SerializedName("content")
            private String content;
            @SerializedName("right")
            private int    right;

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
        }
    }

    /**
     * Parsing happens here, before onCreate, so mOptionList is ready when the views are filled.
     */
    public VideoTestEventDialog(@NonNull Context context, CourseDetailEntity.VideoEvents videoEventEntity) {
        super(context);
        mContext = context;
        mVideoEventEntity = videoEventEntity;
        mOptionList = GsonUtil.fromJson(videoEventEntity.getJsonData(), JsonData.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext.getResources().getDisplayMetrics();
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied, and the view is then set as the dialog's content.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_video_test_event, null);
        setContentView(rootView);
        // This must follow setContentView, because the bindings look up views in the content just
        // set. Before it, all the @BindView fields are null.
        ButterKnife.bind(this);

        // This is the first fill. Unlike the commit callback it does not call removeAllViews
        // first, so option buttons are added after whatever the inflated group already holds.
        mTvSubjectStem.setText(mOptionList.getContent());
        if (mOptionList.getOptions() != null) {
            for (int i = 0; i < mOptionList.getOptions().size(); i++) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(mOptionList.getOptions().get(i).getContent());
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                mLayoutSubjectOptionsContainer.addView(radioButton, params);
            }
        }
    }

    /**
     * The response body of the commit call, deserialized by Gson. Only getJsonData is read in this
     * dialog, to redraw the question.
     */
    public static class Entity {

        @SerializedName("activityId")
        private String activityId;
        @SerializedName("anchor")
        private int    anchor;
        @SerializedName("category")
        private int    category;
        @SerializedName("forced")
        private int    forced;
        @SerializedName("id")
        private String id;
        @SerializedName("index")
        private String index;
        @SerializedName("jsonData")
        private String jsonData;
        @SerializedName("showAnswer")
        private int    showAnswer;
        @SerializedName("targetId")
        private String targetId;
        @SerializedName("type")
        private int    type;
        @SerializedName("userPassedState")
        private int    userPassedState;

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
}
