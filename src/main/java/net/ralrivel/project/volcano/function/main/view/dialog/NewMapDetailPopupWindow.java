/*
 * A small detail popup for one study-map task node, showing its name, credit, a pass-rule text and
 * a locked or unlocked look. The constructor binds all data from the TaskNodeListBean, then sets
 * the window to be non-focusable with a transparent background. showPopupWindow works as a toggle,
 * and when showing, calculatePopWindowPos places the popup above or below the anchor. Tapping the
 * top area reports the same node back through OnChildClickListener.
 */
package net.ralrivel.project.volcano.function.main.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.dictionary.MapTaskTypeEnum;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.volcano.R;

public class NewMapDetailPopupWindow extends PopupWindow implements View.OnClickListener {
    private View mContentView;
    private Context mContext;
    private RelativeLayout mTopLayout;
    private StudyMapStageEntity.TaskNodeListBean mTaskNodeListBean;

    public interface OnChildClickListener {
        void onItemClick(StudyMapStageEntity.TaskNodeListBean taskNodeListBean);
    }

    private OnChildClickListener mOnChildClickListener;

    /**
     * 将秒数格式化为 x小时x分钟x秒
     */
    private String parseTime(int time) {
        int second; //秒
        int minute; //分钟
        int hour;   //小时

        // Worked example for 3725: second is 5, minute is 62 % 60 = 2, and hour is 62 / 60 = 1.
        // Only non-zero parts are appended, giving 1小时2分钟5秒. Likewise 3600 gives 1小时, and 0 gives
        // an empty string.
        second = time % 60;
        minute = (time / 60) % 60;
        hour = (time / 60) / 60;

        String msg = "";
        if (hour > 0) {
            msg += hour + "小时";
        }
        if (minute > 0) {
            msg += minute + "分钟";
        }
        if (second > 0) {
            msg += second + "秒";
        }
        return msg;
    }

    public NewMapDetailPopupWindow(Activity context, StudyMapStageEntity.TaskNodeListBean taskNodeListBean) {
        mContext = context;
        mTaskNodeListBean = taskNodeListBean;
        mContentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_detail_pop_item, null);
        mTopLayout = (RelativeLayout) mContentView.findViewById(R.id.rl_map_detail_pop_top_layout);
        TextView mNameTv = (TextView) mContentView.findViewById(R.id.tv_map_detail_pop_name);//名称
        TextView mScoreTv = (TextView) mContentView.findViewById(R.id.tv_map_detail_pop_score);//分数
        ImageView mStageIv = (ImageView) mContentView.findViewById(R.id.iv_map_detail_pop);//关卡图标
        ImageView mLineIv = (ImageView) mContentView.findViewById(R.id.view_map_detail_pop_line);//关卡线
        TextView mIntroduceTv = (TextView) mContentView.findViewById(R.id.tv_map_detail_pop_time_rule);//视频时长或者作业提交（通过分数）
        //数据赋值
        try {
            // Any exception in this block, such as parseInt on a non-numeric context, ends binding
            // at that point. The remaining texts and the lock colours keep their layout defaults,
            // and construction continues.
            if (mTaskNodeListBean.getTaskName() != null) {
                mNameTv.setText(mTaskNodeListBean.getTaskName() + "");
            }
            if (!AeduStringUtil.isEmpty(String.valueOf(mTaskNodeListBean.getCredit()))) {
                mScoreTv.setText(mTaskNodeListBean.getCredit() + "学分");
            }
            // Task types 1 and 3 are treated as video tasks. The assessment context holds a
            // required watch time in seconds, or -1 for passing by review.
            if (mTaskNodeListBean.getTaskType() == MapTaskTypeEnum.TaskType1.getValue() || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType3.getValue())) {
                //表示是视频
                if (mTaskNodeListBean.getAssessmentContext() != null && !AeduStringUtil.isEmpty(String.valueOf(mTaskNodeListBean.getAssessmentContext()))) {
                    if ("-1".equals(mTaskNodeListBean.getAssessmentContext())) {
                        mIntroduceTv.setText("评阅通过");
                    } else {
                        // For example, a context of 1800 becomes 观看30分钟通过.
                        mIntroduceTv.setText("观看" + parseTime(Integer.parseInt(mTaskNodeListBean.getAssessmentContext())) + "通过");
                    }

                }
            } else if ((mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType2.getValue())) || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType5.getValue())
                    || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType6.getValue()) || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType7.getValue())) {
                //参与即通过的任务
                mIntroduceTv.setText("参与通过");
            } else if ((mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType4.getValue())) || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType8.getValue())
                    || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType9.getValue()) || mTaskNodeListBean.getTaskType() == (MapTaskTypeEnum.TaskType10.getValue())) {
                //表示是作业
                if (mTaskNodeListBean.getAssessmentContext() != null) {
                    // For types 4, 8, 9 and 10, the context is a pass score shown as is, so 60
                    // gives 获得60分通过, and -1 again means passing by review. Task types outside all
                    // three groups leave the rule text untouched.
                    if ("-1".equals(mTaskNodeListBean.getAssessmentContext())) {
                        mIntroduceTv.setText("评阅通过");
                    } else {
                        mIntroduceTv.setText("获得" + mTaskNodeListBean.getAssessmentContext() + "分通过");
                    }
                }
            }

            // Unstudied nodes get the lock icon plus gray text and line. Every other study state
            // gets the unlocked node icon in white.
            if (StudyStateEnum.UnStudied.getValue() == mTaskNodeListBean.getStudyState()) {
                mStageIv.setImageResource(R.mipmap.res_app_study_map_stage_lock);
                mNameTv.setTextColor(mContext.getResources().getColor(R.color.gray_AAAAAA));
                mScoreTv.setTextColor(mContext.getResources().getColor(R.color.gray_AAAAAA));
                mIntroduceTv.setTextColor(mContext.getResources().getColor(R.color.gray_AAAAAA));
                mLineIv.setBackgroundResource(R.color.gray_AAAAAA);
            } else {
                mStageIv.setImageResource(R.mipmap.res_app_study_map_stage_node_yet_lock);
                mNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mScoreTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mIntroduceTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mLineIv.setBackgroundResource(R.color.white);
            }
        } catch (Exception e) {

        }
        //设置监听
        mTopLayout.setOnClickListener(this);
        //设置菜单项视图
        setContentView(mContentView);
        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(false);
        this.setTouchable(true);
        this.update();
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击外部可关闭PopupWindow
        this.setOutsideTouchable(true);
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the top area is registered with this listener, so this is the only id that can
        // arrive here.
        if (v.getId() == R.id.rl_map_detail_pop_top_layout) {
            if (mOnChildClickListener != null) {
                mOnChildClickListener.onItemClick(mTaskNodeListBean);
            }
        }
    }

    /**
     * 显示
     */
    public void showPopupWindow(View view) {
        // Works as a toggle: calling it while the window is showing dismisses it instead of
        // showing it again.
        if (!this.isShowing()) {
            calculatePopWindowPos(view, mContentView);   //判断popupwindow是否会超出当前页面
        } else {
            this.dismiss();
        }
    }

    /**
     * Picks a side from the anchor's on-screen top and a fixed threshold dimension. The popup's
     * measured height plays no part in the choice.
     */
    private void calculatePopWindowPos(final View anchorView, final View contentView) {
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int height = (int) mContext.getResources().getDimension(R.dimen.setting_length_160);
        final int windowHeight = height;
        // The popup opens below the anchor when the anchor's top minus its height is under the
        // threshold. For example, with a 480px threshold, an anchor at y 300 that is 100 tall
        // gives 200 < 480, so it opens below.
        boolean isNeedShowUp = (anchorLoc[1] - anchorHeight) < windowHeight; //是否需要翻转弹窗的弹出位置
        if (isNeedShowUp) {
            int locatoion[] = new int[2];
            anchorView.getLocationInWindow(locatoion);
            // x is half of the anchor's window x. y places the popup below the anchor by the
            // anchor's height plus the 20 dimension.
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, locatoion[0] / 2, locatoion[1] + anchorHeight + (int) mContext.getResources().getDimension(R.dimen.setting_length_20));
        } else {
            int locatoion[] = new int[2];
            anchorView.getLocationInWindow(locatoion);
            // Placing it above subtracts the anchor's height and the 20 dimension from the
            // anchor's window y. The popup's own height is not subtracted.
            this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, locatoion[0] / 2, locatoion[1] - anchorHeight - (int) mContext.getResources().getDimension(R.dimen.setting_length_20));
        }
    }
}
