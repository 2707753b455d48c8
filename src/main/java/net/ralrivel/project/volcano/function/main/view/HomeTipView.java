/*
 * Shows a rolling home page tip about ranking climbs, fed by a background poll and drawn with a
 * width-and-fade animation. When messages start, onMessageStarted runs a loop on the base
 * executor. The loop posts the roll-info request every two minutes and hands each successful
 * result list to add on the main thread. onMessageStopped clears a volatile flag so the loop exits
 * after its current sleep. The show and hide overrides widen or narrow the content box beside the
 * avatar while fading it, and isAnimating reports whether either animation is running. parseMsg
 * picks a sentence template by the item's type and colours two parts of it.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.common.TipBaseView;

/**
 * 首页滚动Tip
 */
public class HomeTipView extends TipBaseView {

    /**
     * 显示类型：0,1无文案; 2表示，"***升至学分周排行第**名"; 3表示"***升至[积分名称]周排行第**名"; 4表示，"***升至时长周排行第**名"
     * */
  private static final String [] typeNames = {"","",
          "%s 升至学分周排行第%s名",
          "%1$s 升至%3$s周排行第%2$s名",
          "%s 升至时长周排行第%s名"};


    /**
     * Set true when a show or hide animation starts and false when it ends.
     */
    private boolean isAnimating = false;
    protected RoundedImageView ivTipAvatar;
    protected TextView ivTipMsg;

    @Override
    public boolean isAnimating() {
        return isAnimating;
    }

    public HomeTipView(Context context) {
        super(context);
        init(context);
    }

    public HomeTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private View mContentView;
    /**
     * Inflates the item layout without a parent, then adds it centred at wrap-content size; the
     * content box starts GONE, so nothing shows before the first tip.
     */
    private void init(Context context){
        View root = LayoutInflater.from(context).inflate(R.layout.layout_home_tip_item, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(root, layoutParams);
        mContentView = root.findViewById(R.id.home_tip_content);
        mContentView.setVisibility(View.GONE);

        ivTipAvatar = (RoundedImageView) mContentView.findViewById(R.id.iv_tip_avatar);
        ivTipMsg = (TextView) mContentView.findViewById(R.id.iv_tip_msg);

    }


    /**
     * volatile because it is written by the start and stop callbacks and read by the polling loop
     * on an executor thread.
     */
    private volatile boolean isFetchingData = false;


    @Override
    protected void onMessageStarted() {
        isFetchingData = true;
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("HomeTipView.fetch");
                // Each pass sends one request and then sleeps, so the first request goes out
                // immediately on start.
                while (isFetchingData) {
                    Map<String, String> params = new HashMap<>();
                    VolcanoHttpUtil.sendAsyncPostRequest(HomeTipView.class.getSimpleName(), "volcano.volbeacon.home.listRollInfo",
                            Configs.VERSION_1, params, new Handler(Looper.getMainLooper(), new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    // An arg2 of 0 is treated as success; any other value, or a
                                    // null list, adds nothing.
                                    if (msg.arg2 == 0) {
                                        List<HomeTipItem> data = (List<HomeTipItem>) msg.obj;
                                        if (data != null) {
                                            add(data.toArray(new HomeTipItem[0]));
                                        }
                                    }
                                    return false;
                                }
                            }), 0, new TypeToken<List<HomeTipItem>>(){});

                    try {
                        // 120000 ms is two minutes between requests; an interrupt during the sleep
                        // ends the loop at once rather than waiting for the flag.
                        Thread.sleep(120000);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onMessageStopped() {
        // Only clears the flag; a loop that is sleeping finishes its current sleep before it sees
        // the change and exits.
        isFetchingData = false;
    }

    @Override
    protected void show(TipBaseView.TipItem data, int duration) {
        // The cast relies on every item queued for this view being a HomeTipItem.
        HomeTipItem item = (HomeTipItem) data;
        mContentView.setVisibility(VISIBLE);


        ImageUtil.loadQuarter(ivTipAvatar, item.getImageUrl());
        ivTipMsg.setText(parseMsg(item));

        // Zero measure specs mean UNSPECIFIED, so the measured width is the text's natural width
        // rather than one limited by the current box.
        ivTipMsg.measure(0, 0);
        final int msgLen = ivTipMsg.getMeasuredWidth();
        // Runs from 0 to that width over 300 ms. Each frame sets the box width to its measured
        // height plus the current value, so the box grows from a square into the full message.
        // Alpha rises in step; for example, at value 100 of 200 the alpha is 0.5.
        ValueAnimator animator = ValueAnimator.ofInt(0, msgLen);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                layoutParams.width = mContentView.getMeasuredHeight() + value;
                mContentView.setLayoutParams(layoutParams);
                mContentView.setAlpha((value * 1.0f) / msgLen);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    private Spanned parseMsg(HomeTipItem item){
        String realName = item.getRealName();
        // Despite its name, this holds the length of the real name, and the span offsets below are
        // built on it.
        int type = item.getRealName().length();
        int ranking = item.getRanking();
        // Only type 3 reads the score name from the current user; other types pass an empty third
        // argument, which their templates ignore.
        String scoreName = item.getType() == 3 ? UserManager.getInstance().getCurrentUser().getScoreName() : "";
        // A type at or past the array end yields an empty template and so an empty message; types
        // 0 and 1 also give empty text.
        String msg = String.format(Locale.getDefault(), item.getType() < typeNames.length ? typeNames[item.getType()] : "", realName, String.valueOf(ranking), scoreName);
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        // 文案为空或过短时不着色
        if (msg.length() < type + 9 + String.valueOf(ranking).length()) {
            return ssb;
        }
        // Colours the two characters that start three places after the name. With the name Li, the
        // type-2 message "Li 升至学分周排行第5名" has 13 characters, which passes the 2+9+1=12 minimum;
        // this span then covers offsets 5 to 7, the word 学分. For type 3 it covers the first two
        // characters of the score name.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB354")),
                type + 3, type + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colours the ranking digits just before the final character; in the 13-character example
        // this is offset 11 to 12, the digit 5.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB354")),
                msg.length() - 1 - String.valueOf(ranking).length(), msg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    @Override
    protected void hide(int duration, boolean animator) {
        if (!animator) {
            // Without animation only the alpha drops to 0, and the box width is left as it was.
            mContentView.setAlpha(0);
        } else {
            final int msgLen = ivTipMsg.getMeasuredWidth();
            // Reverses the show animation, running from the last measured message width down to 0;
            // no duration is set on it, so ValueAnimator's default length applies.
            ValueAnimator animator1 = ValueAnimator.ofInt(msgLen, 0);
            animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
                    layoutParams.width = mContentView.getMeasuredHeight() + value;
                    mContentView.setLayoutParams(layoutParams);
                    mContentView.setAlpha((value * 1.0f) / msgLen);
                }
            });

            animator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator1.start();
        }


    }

    /**
     * The SerializedName keys map response fields for Gson; type selects the template in
     * typeNames, ranking is the number shown and realName the leading name.
     */
    private static class HomeTipItem extends TipItem {
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("orgName")
        private String orgName;
        @SerializedName("ranking")
        private int ranking;
        @SerializedName("realName")
        private String realName;
        @SerializedName("type")
        private int type;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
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
    }

}
