/*
 * Shows rolling tips about a project, one item at a time, in a right-aligned bubble with an avatar
 * and a text line. When the base class starts messaging, a background loop on its executor
 * requests the project's roll list once a minute and passes the parsed items to the inherited add
 * on the main thread; stopping clears the loop flag and shuts the executor down. show and hide
 * animate the bubble and keep isAnimating current for the base class. setProjectId must be called
 * before messaging starts, or no request is made.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.TipBaseView;
import net.ralrivel.project.volcano.function.main.view.HomeTipView;

public class ProjectTipView extends TipBaseView {

    protected RoundedImageView ivTipAvatar;
    protected TextView ivTipMsg;

    private View mContentView;

    private String mProjectId;
    /**
     * Set while a show or hide animation runs; the isAnimating override reports it to the base
     * class.
     */
    private boolean isAnimating = false;
    /**
     * Volatile because the worker loop reads it while onMessageStopped clears it from another
     * thread.
     */
    private volatile boolean isFetchingData = false;

    public ProjectTipView(Context context) {
        super(context);
        init(context);
    }

    public ProjectTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProjectTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean isAnimating() {
        return isAnimating;
    }

    private void init(Context context) {
        // The content is inflated without attaching, then added with right-alignment params, and
        // kept GONE until the first show makes it visible.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_project_tip_item, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(mContentView, params);
        mContentView.setVisibility(GONE);
        ivTipAvatar = (RoundedImageView) mContentView.findViewById(R.id.iv_tip_avatar);
        ivTipMsg = (TextView) mContentView.findViewById(R.id.iv_tip_msg);
    }

    public void setProjectId(String projectId){
        mProjectId = projectId;
    }

    @Override
    protected void onMessageStarted() {
        // Without a project id nothing is fetched, and isFetchingData stays false.
        if(TextUtils.isEmpty(mProjectId)){
            System.err.println("mProjectId is null");
            return;
        }
        isFetchingData = true;
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Each pass sends one request and then sleeps 60 seconds; the loop ends when the
                // flag is false at the next check, or at once if the sleep is interrupted, so
                // without an interrupt a stop can take up to a minute to end the thread.
                while (isFetchingData) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("projectId", mProjectId);
                    // The Handler is bound to the main Looper, so the reply is handled on the UI
                    // thread even though the request is sent from the worker. The anonymous
                    // TypeToken subclass carries the generic type List<ProjectTipItem>, which a
                    // plain Class object cannot express.
                    VolcanoHttpUtil.sendAsyncPostRequest(HomeTipView.class.getSimpleName(), "volcano.volbeacon.project.listRollInfo", Configs.VERSION_1, hashMap, new Handler(Looper.getMainLooper(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Only a successful reply with a non-null list adds items; failures
                            // are dropped without notice and the next pass tries again a minute
                            // later.
                            if (msg.arg2 == 0) {
                                List<ProjectTipItem> items = (List<ProjectTipItem>) msg.obj;
                                if (items != null) {
                                    // toArray with a zero-length array returns a new array sized
                                    // to the list, matching the array parameter of add.
                                    add(items.toArray(new ProjectTipItem[0]));
                                }
                            }
                            return false;
                        }
                    }), 0, new TypeToken<List<ProjectTipItem>>() {
                    });
                    try {
                        Thread.sleep(60 * 1000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onMessageStopped() {
        isFetchingData = false;
        // Clearing the flag first means a worker that wakes from its sleep leaves the loop instead
        // of sending another request.
        shutDownExecutor();
    }

    @Override
    protected void show(TipItem projectTipItem, int duration) {
        // Resetting alpha to 1 undoes a hide done without animation, which leaves the content
        // visible but transparent.
        ProjectTipItem item = (ProjectTipItem) projectTipItem;
        mContentView.setVisibility(VISIBLE);
        mContentView.setAlpha(1);
        ImageUtil.loadQuarter(ivTipAvatar, item.getImageUrl());
        ivTipMsg.setText(parseMsg(item));
        // isAnimating is set in onAnimationStart and cleared in onAnimationEnd, so it is true only
        // while this animation runs.
        Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.res_app_project_tip_show);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(showAnimation);
    }

    // Builds the tip text from the item type (1: training finished, 2: project finished, 3: lottery prize)
    private Spanned parseMsg(ProjectTipItem item) {
        // Type 1 formats realName, ranking and trainName; type 2 uses realName and ranking; type 3
        // uses realName and prizeName when prizeType is 1 or 2. Any other combination leaves msg
        // null and the method returns null, which setText shows as empty text.
        String msg = null;
        if (1 == item.getType()) {
            // The %d placeholder takes the int ranking and is formatted with the default locale.
            msg = String.format(Locale.getDefault(), "%s\u7b2c%d\u4e2a\u5b8c\u6210%s", item.getRealName(), item.getRanking(), item.getTrainName());
        } else if (2 == item.getType()) {
            msg = String.format(Locale.getDefault(), "%s\u7b2c%d\u4e2a\u5b8c\u6210\u8be5\u9879\u76ee", item.getRealName(), item.getRanking());
        } else if (3 == item.getType()) {
            if (1 == item.getPrizeType()) {
                msg = String.format(Locale.getDefault(), "%s\u62bd\u5956\u83b7\u5f97%s", item.getRealName(), item.getPrizeName());
            } else if (2 == item.getPrizeType()) {
                msg = String.format(Locale.getDefault(), "%s\u62bd\u5956\u83b7\u5f97%s", item.getRealName(), item.getPrizeName());
            }
        }
        if (msg == null) {
            return null;
        } else {
            return new SpannableStringBuilder(msg);
        }
    }

    /**
     * Without animation only alpha drops to 0, so the content stays VISIBLE and keeps its space
     * until show resets alpha. With animation, setFillAfter keeps the final frame after the
     * animation ends.
     */
    @Override
    protected void hide(int duration, boolean animate) {
        if (!animate) {
            mContentView.setAlpha(0);
            return;
        }
        Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.res_app_project_tip_hide);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(hideAnimation);
    }

    /**
     * Gson fills these fields by their SerializedName keys, and the no-argument constructor lets
     * it create instances.
     */
    private static class ProjectTipItem extends TipItem {

        public ProjectTipItem() {
            super();
        }

        @SerializedName("realName")
        private String realName;

        @SerializedName("type")
        private int type;

        @SerializedName("score")
        private int score;             //积分

        @SerializedName("imageUrl")
        private String imageUrl;

        @SerializedName("trainName")
        private String trainName;

        @SerializedName("ranking")
        private int ranking;

        @SerializedName("prizeName")
        private String prizeName;      //获奖名称

        @SerializedName("prizeType")
        private int prizeType;         //奖品类型

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTrainName() {
            return trainName;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
