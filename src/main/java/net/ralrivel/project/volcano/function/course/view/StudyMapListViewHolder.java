/*
 * Builds the row views of a study-map tree, where each node value is a task bean and
 * createNodeView picks a stage-header layout or a task-row layout from the bean's dummy field. A
 * task row gets an icon chosen from its task type, a bottom line that starts with the credit and
 * adds threshold and pass labels, and a right icon and background colour set by study state. The
 * bottom-line labels depend on the activity type, studyState, status, passed and the numeric
 * assessment context. parseTaskTypeIcon and the iconResIds table turn type numbers into drawables.
 * The other members hold a current flag, recolour text across a view tree, and update a state
 * label when one is bound.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import net.ralrivel.project.corelib.dictionary.ActivityTypeEnum;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.StudyStateEnum;
import net.ralrivel.project.corelib.entity.StudyMapStageEntity;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.volcano.R;

/**
 * 树状菜单的节点适配器
 */

public class StudyMapListViewHolder extends TreeNode.BaseNodeViewHolder<Object> implements TreeNode.TreeNodeClickListener {

    /**
     * Used by createNodeView to get a LayoutInflater and to load drawables and colours for each
     * row.
     */
    private final Context mContext;
    private TextView mTvStudyState;
    private ImageView mIvStudyOver;

    /**
     * Keeps the same context the base holder receives, so views built here share the tree's
     * context.
     */
    public StudyMapListViewHolder(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Left empty, so a click routed to this listener changes nothing in the row.
     */
    @Override
    public void onClick(TreeNode node, Object value) {
    }

    /**
     * @param value 每一个节点值
     */
    @Override
    public View createNodeView(TreeNode node, Object value) {
        // Stays null when dummy is neither 1 nor 2, so such a node gets no view from this holder.
        View convertView = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The value is cast to TaskNodeListBean on every access, so a node value of any other type
        // throws ClassCastException here.
        if (((StudyMapStageEntity.TaskNodeListBean) value).getDummy() == 1) {//一级内容设置
            // Inflated without a parent, so the view is not attached here and the tree adds it
            // afterwards.
            convertView = inflater.inflate(R.layout.item_study_map_first, null);
            ((TextView) convertView.findViewById(R.id.tv_topic_name)).setText(((StudyMapStageEntity.TaskNodeListBean) value).getTaskName());
            // The arrow is drawn at 180 degrees for an expanded node and 0 for a collapsed one,
            // matching the state when the view is built.
            convertView.findViewById(R.id.iv_arrow).setRotation(node.isExpanded() ? 180f : 0f);
            ((TextView) convertView.findViewById(R.id.mPassText)).setText("获得" + ((StudyMapStageEntity.TaskNodeListBean) value).getCredit() + "学分通过该阶段考核");
        } else if (((StudyMapStageEntity.TaskNodeListBean) value).getDummy() == 2) {//二级内容设置
            // Second-level row: a single task with icon, credit line and state icon.
            convertView = inflater.inflate(R.layout.item_study_map_second, null);
            // Only level 2 shows iv_zan_wei; every other level hides it with GONE, so it takes no
            // space.
            if (((StudyMapStageEntity.TaskNodeListBean) value).getLevel() == 2) {//判断是否是三级分类
                convertView.findViewById(R.id.iv_zan_wei).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.iv_zan_wei).setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.tv_topic_name)).setText(((StudyMapStageEntity.TaskNodeListBean) value).getTaskName());
            // One cast reused by all the label logic below.
            StudyMapStageEntity.TaskNodeListBean mValue = (StudyMapStageEntity.TaskNodeListBean) value;
            //根据活动类型显示图片
            int taskTypeIcon = parseTaskTypeIcon(mValue.getTaskType());
            // parseTaskTypeIcon returns a drawable id, with course tasks special-cased and
            // unparsed types giving 0.
            ImageUtil.load((ImageView) convertView.findViewById(R.id.mLeftImageView), taskTypeIcon);

            // Built in order: credit, then optional threshold, then result labels. For example an
            // exam with credit 2, studyState 3, assessment context "60" and passed 1 yields "
            // 学分:2.0分 | 60分达标 | 已达标".
            String msg = "";
            // 学分显示
            msg = msg + String.format(Locale.getDefault(), "  学分:%.1f分", mValue.getCredit());

            // 考核达标显示
            if (BooleanEnum.True.getValue() == 1) {
                // When BooleanEnum.True's value is 1 this branch runs and adds result labels tied
                // to progress; otherwise the branch further down shows only thresholds, with no
                // result labels.
                ActivityTypeEnum type = ActivityTypeEnum.parse(mValue.getTaskType());
                // Vote, Live, COURSE, Questionnaire and any unmatched type add only " | 已达标", and
                // only when studyState is 3.
                if (ActivityTypeEnum.Vote.equals(type)) {//投票
                    if (3 == mValue.getStudyState()) {
                        msg += " | 已达标";
                    }
                } else if (ActivityTypeEnum.Live.equals(type)) {//直播
                    if (3 == mValue.getStudyState()) {
                        msg += " | 已达标";
                    }
                } else if (ActivityTypeEnum.Exam.equals(type)) {//考试
                    // A finished exam shows its threshold and result; the assessment context is
                    // parsed with Integer.parseInt each time, so a non-numeric string throws
                    // NumberFormatException out of createNodeView.
                    if (3 == mValue.getStudyState()) {
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            // Uses >= 0 here, so a context of "0" prints "0分达标", whereas the
                            // status branches below need > 0.
                            if (Integer.parseInt(mValue.getAssessmentContext()) >= 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已达标";
                                }

                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                // A context of -1 marks a reviewed assessment: passed 1 adds 已通过,
                                // 2 adds 未通过, any other value adds nothing more.
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == mValue.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    } else if (2 == mValue.getStatus()) {
                        // Status 2 prints the threshold or the review label, then always appends
                        // 待评阅, even when the context is empty.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += "| 评阅通过";
                            }
                        }
                        // Appended whether or not the context was empty.
                        msg += " | 待评阅";
                    } else if (3 == mValue.getStatus()) {
                        // Status 3 without studyState 3 follows the same rules as the finished
                        // case above.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) >= 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已达标";
                                }
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == mValue.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    } else {
                        // Any other status shows only the threshold, so a context of 0 or below
                        // other than -1 adds nothing.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += "| 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.COURSE.equals(type)) {//课程
                    if (3 == mValue.getStudyState()) {
                        msg += " | 已达标";
                    }
                } else if (ActivityTypeEnum.Questionnaire.equals(type)) {//问卷
                    if (3 == mValue.getStudyState()) {
                        msg += " | 已达标";
                    }
                } else if (ActivityTypeEnum.Offline.equals(type)) {//线下任务
                    if (3 == mValue.getStudyState()) {
                        // For a finished offline task labels appear only when offlineScore is 0 or
                        // more; a negative score leaves just the credit.
                        if (mValue.getOfflineScore() >= 0) {//是线下专家打分
                            if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                                if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                    msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                    if (3 == mValue.getStudyState()) {
                                        msg += " | 已达标";
                                    }
                                } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                    // Same review rule as the exam: passed 1 or 2 picks the result
                                    // word.
                                    msg += " | 评阅通过";
                                    if (1 == mValue.getPassed()) {
                                        msg += " | 已通过";
                                    } else if (2 == mValue.getPassed()) {
                                        msg += " | 未通过";
                                    }
                                }
                            }
                        }
                    } else {
                        // An unfinished offline task shows only a positive threshold or the review
                        // label.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.Homework.equals(type)) {//作业
                    // Finished homework: with a positive threshold it adds 已达标, and with -1 it
                    // adds 已达标 (not 已通过) only when passed is 1.
                    if (3 == mValue.getStudyState()) {
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                if (3 == mValue.getStudyState()) {
                                    msg += " | 已达标";
                                }
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已达标";
                                }
                            }
                        }
                    } else if (2 == mValue.getStatus()) {
                        // Homework under review: threshold or review label, then 待评阅 every time.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                            }
                        }
                        msg += " | 待评阅";
                    } else if (3 == mValue.getStatus()) {
                        // Status 3 homework mirrors the exam's status 3 rules except that a
                        // threshold of 0 is not printed.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                if (3 == mValue.getStudyState()) {
                                    msg += " | 已达标";
                                }
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == mValue.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    } else {
                        // Remaining homework states show only the threshold or the review label.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                } else if (ActivityTypeEnum.Extra.equals(type)) {//成果
                    if (3 == mValue.getStudyState()) {
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            // Finished extra result: -1 is the review case, and any other number,
                            // including 0 or other negatives, prints that number as the threshold
                            // followed by 已达标.
                            if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == mValue.getPassed()) {
                                    msg += " | 未通过";
                                }
                            } else {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                msg += " | 已达标";
                            }
                        }

                    } else if (2 == mValue.getStatus()) {
                        // Extra result under review: threshold or review label, then always 待评阅.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                            }
                        }
                        msg += " | 待评阅";
                    } else if (3 == mValue.getStatus()) {
                        // Status 3 extra result: positive threshold plus 已达标 when studyState is 3,
                        // or the -1 review case with its pass result.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                                if (3 == mValue.getStudyState()) {
                                    msg += " | 已达标";
                                }
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                                if (1 == mValue.getPassed()) {
                                    msg += " | 已通过";
                                } else if (2 == mValue.getPassed()) {
                                    msg += " | 未通过";
                                }
                            }
                        }
                    } else {
                        // Any other state shows just the threshold or review label.
                        if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                            if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                                msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                            } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                                msg += " | 评阅通过";
                            }
                        }
                    }
                } else {
                    // Types not matched above are treated like votes: 已达标 only at studyState 3.
                    if (3 == mValue.getStudyState()) {
                        msg += " | 已达标";
                    }
                }
            } else {
                // Threshold-only branch: no 已达标, 已通过 or 待评阅 labels are ever added here.
                ActivityTypeEnum type = ActivityTypeEnum.parse(mValue.getTaskType());
                // Vote and Live rows keep only the credit text.
                if (ActivityTypeEnum.Vote.equals(type) || ActivityTypeEnum.Live.equals(type)) {//投票 直播
                } else if (ActivityTypeEnum.Exam.equals(type)) {//考试
                    if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                        if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                        } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                            msg += " | 评阅通过";
                        }
                    }
                } else if (ActivityTypeEnum.COURSE.equals(type) || ActivityTypeEnum.Questionnaire.equals(type)) {//课程  问卷
                } else if (ActivityTypeEnum.Offline.equals(type)) {//线下任务
                    // Offline, homework and extra rows show a positive threshold as "N分达标" or -1
                    // as 评阅通过; 0 and other negatives add nothing.
                    if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                        if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                        } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                            msg += " | 评阅通过";
                        }
                    }

                } else if (ActivityTypeEnum.Homework.equals(type)) {//作业
                    if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                        if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                        } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                            msg += " | 评阅通过";
                        }
                    }
                } else if (ActivityTypeEnum.Extra.equals(type)) {//额外成果
                    if (!TextUtils.isEmpty(mValue.getAssessmentContext())) {
                        if (Integer.parseInt(mValue.getAssessmentContext()) > 0) {
                            msg += String.format(Locale.getDefault(), " | %d分达标", Integer.parseInt(mValue.getAssessmentContext()));
                        } else if (-1 == Integer.parseInt(mValue.getAssessmentContext())) {
                            msg += " | 评阅通过";
                        }
                    }
                }
            }
            ((TextView) convertView.findViewById(R.id.mBottomInfoText)).setText(msg);
            // Unstudied shows a lock on white, studying an unlocked icon on a light orange
            // background, finished a pass image on white; any other state leaves the layout's own
            // icon and background.
            if (StudyStateEnum.UnStudied.getValue() == mValue.getStudyState()) {//未学习
                ((ImageView) convertView.findViewById(R.id.mRightImageView)).setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_study_mao_lock));
                ((RelativeLayout) convertView.findViewById(R.id.rl_study_map_second_top)).
                        setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (StudyStateEnum.Studying.getValue() == mValue.getStudyState()) {//学习中
                ((ImageView) convertView.findViewById(R.id.mRightImageView)).setBackground(mContext.getResources().getDrawable(R.mipmap.res_app_study_mao_un_lock));
                ((RelativeLayout) convertView.findViewById(R.id.rl_study_map_second_top)).
                        setBackgroundColor(mContext.getResources().getColor(R.color.orange_F9EEED));
            } else if (StudyStateEnum.Finished.getValue() == mValue.getStudyState()) {//已完成
                ((ImageView) convertView.findViewById(R.id.mRightImageView)).setBackground(mContext.getResources().getDrawable(R.mipmap.study_map_pass_img));
                ((RelativeLayout) convertView.findViewById(R.id.rl_study_map_second_top)).
                        setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
        // The header or task row built above, or null for any other dummy value.
        return convertView;
    }


    /**
     * 根据接口活动类型数字匹配不同的活动图标
     */
    private static final int[] iconResIds = {
            R.mipmap.res_app_cache_video1, //视频
            R.mipmap.res_app_course_doc1,//文档
            R.mipmap.audio1,//音频
            R.mipmap.res_app_project_study_content_homework,//作业
            R.mipmap.res_app_project_study_content_vote,//投票
            R.mipmap.res_app_project_study_content_wenjuan,//问卷
            R.mipmap.res_app_project_study_content_live,//直播
            R.mipmap.res_app_project_study_content_active,//活动
            R.mipmap.res_app_project_study_content_exam,//考试
            R.mipmap.res_app_project_study_content_test,//测试
            R.mipmap.res_app_project_study_content_url,//链接
            R.mipmap.res_app_project_study_content_url,//网页
            R.mipmap.res_app_project_study_content_active,//线下
            R.mipmap.res_app_project_study_content_video,
            R.mipmap.res_app_project_study_content_pic,//图片
            R.mipmap.res_app_project_study_content_video,//视频
    };

    /**
     * Course is checked before the enum table because it has its own icon; the other types index
     * the table by their enum value.
     */
    private int parseTaskTypeIcon(int taskType) {
        // Matched on the raw number, so the table entry at that position is never used for
        // courses.
        if (ActivityTypeEnum.COURSE.getValue() == taskType) { // 如果是课程
            return R.mipmap.res_app_project_study_content_course;
        }
        ActivityTypeEnum typeEnum = ActivityTypeEnum.parse(taskType);
        // An unparsed type number yields 0 instead of a drawable id.
        if (typeEnum == null) return 0;
        // Enum values start at 1, so value 9 takes index 8, the ninth entry; the table holds 16
        // entries, covering values 1 through 16.
        return iconResIds[typeEnum.getValue() - 1];
    }

    /**
     * Flag held for callers through setCurrent and isCurrent.
     */
    private boolean current;

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isCurrent() {
        return current;
    }

    /**
     * Walks the view tree depth-first and sets the colour on every TextView, including subclasses,
     * at any depth.
     */
    private void setItemTextColor(ViewGroup group, @ColorRes int colorRes) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ContextCompat.getColor(VolcanoApplication.getInstance(), colorRes));
            } else if (child instanceof ViewGroup) {
                // Recursion handles nested containers; views that are neither TextView nor
                // ViewGroup are skipped.
                setItemTextColor((ViewGroup) child, colorRes);
            }
        }
    }

    /**
     * The study map's rows have no study-state label or finished icon (createNodeView shows the
     * state with the right icon), so mTvStudyState and mIvStudyOver stay unset and nothing changes.
     * "1" and any other value change nothing either.
     */
    public void setStudyState(String studyState) {
        // Returns before any change when no label is bound, so mIvStudyOver is never touched
        // either.
        if (mTvStudyState == null) {
            return;
        }
        if ("1".equals(studyState)) {//未学习
        } else if ("2".equals(studyState)) {//学习中
            // State "2" only changes the label text; its visibility is left as it was.
            mTvStudyState.setText("学习中");
        } else if ("3".equals(studyState)) {
            // State "3" hides the label and shows the finished icon in its place.
            mTvStudyState.setVisibility(View.GONE);
            mIvStudyOver.setVisibility(View.VISIBLE);
        }
    }
}
