/*
 * Shows the summary tab of a course detail screen, built from a CourseDetailSummaryEntity and an
 * exam task id that onCreateView reads from the fragment arguments. It fills bound views with the
 * course tags, title, credits, an HTML summary in a WebView, a study-requirements text, a
 * half-step star rating, a teacher list and an attachment list. Views are bound with ButterKnife
 * in onCreateView and released in onDestroyView, so the bound fields are usable only between those
 * two calls. The host activity pushes a score through setStar and progress text through
 * setVideoLeftLenth. Once the progress text reports completion, the fragment calls back into
 * CourseDetailActivity a single time and ignores any later text.
 */
package net.ralrivel.project.volcano.function.course.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.CourseDetailSummaryEntity;
import net.ralrivel.project.corelib.entity.CourseSummaryFileEntity;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.CustomRatingBar;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.Avatar;
import net.ralrivel.project.volcano.function.common.ISignChangeListener;
import net.ralrivel.project.volcano.function.course.adapter.CourseSummyFileListAdapter;
import net.ralrivel.project.volcano.function.course.adapter.CourseSummyTagAdapter;
import net.ralrivel.project.volcano.function.course.presenter.CourseDetailSummaryPresenter;
import net.ralrivel.project.volcano.function.course.presenter.ICourseDetailSummaryPresenter;
import net.ralrivel.project.volcano.function.lecturer.view.LecturerDetailActivity;

/**
 * The view callbacks onGetParms, onSignChanged, onGetBatchId and onGetBatchName have empty bodies,
 * so audit, sign-up and batch updates from the presenter change nothing on this screen.
 */
public class CourseDetailSummaryFragment extends BaseLazyFragment<ICourseDetailSummaryPresenter> implements ICourseDetailSummaryView, ISignChangeListener {
    @BindView(R.id.tv_course_detail_summary_title)
    TextView mTvCourseDetailSummaryTitle;
    @BindView(R.id.rb_course_detail_summary_rating_bar)
    CustomRatingBar mRbCourseDetailSummaryRatingBar;
    @BindView(R.id.tv_course_detail_rating_scores_point)
    TextView mPointTv;
    @BindView(R.id.tv_course_detail_summary_credits)
    TextView mTvCourseDetailSummaryCredits;
    @BindView(R.id.tv_course_detail_summary_teacher_title)
    TextView mTvCourseDetailSummaryTeacherTitle;

    @BindView(R.id.tv_course_detail_summary_requirements_title)
    TextView mTvCourseDetailSummaryRequirementsTitle;
    @BindView(R.id.tv_course_detail_summary_requirements_content)
    TextView mTvCourseDetailSummaryRequirementsContent;
    @BindView(R.id.layout_major_teachers)
    View mMajorTechersLayout;
    @BindView(R.id.rl_course_detail_summary_no_summary)
    RelativeLayout mNoSummaryRl;

    @BindView(R.id.rv_file_list)
    RecyclerView mFileListRv;

    private WebView mVebView;
    @BindView(R.id.tv_course_detail_summary_leftLength)
    TextView mLeftLengthTv;

    @BindView(R.id.view_yet_dabiao)
    TextView mYetDabiaoView;
    /**
     * Holds the result of ButterKnife.bind from onCreateView; onDestroyView calls unbind on it,
     * which sets every bound view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_course_detail_summary_course_title)
    TextView mTvCourseDetailSummaryCourseTitle;
    /**
     * A RelativeLayout container rather than a TextView; both summary branches of onCreateView
     * hide it, so the WebView or the no-summary placeholder shows the summary instead.
     */
    @BindView(R.id.tv_course_detail_summary_course_content)
    RelativeLayout mTvCourseDetailSummaryCourseContent;

    @BindView(R.id.rv_course_summary_tag)
    RecyclerView mTagRv;
    @BindView(R.id.rv_course_detail_summary_teacher_list)
    RecyclerView mRvCourseDetailSummaryTeacherList;

    private CourseSummyTagAdapter mTagAdapter;
    /**
     * Set only when the entity has at least one attachment; otherwise the file list has no
     * adapter.
     */
    CourseSummyFileListAdapter mFileAdapter;
    //是否已完成所有学习要求
    boolean isCourseAllFinished = false;

    /**
     * Starts true and is set to false after the first CountDownUploadTime call, so
     * setVideoLeftLenth makes that call at most once.
     */
    boolean isFinished = true;
    @BindView(R.id.web_view_course_detail_summary_content)
    WebView mWebView;


    /**
     * Pairs the host activity held by the base fragment (mActivity) with this fragment as the
     * presenter's view.
     */
    @NonNull
    @Override
    protected ICourseDetailSummaryPresenter createPresenter() {
        return new CourseDetailSummaryPresenter(mActivity, this);
    }

    @Override
    public void onGetParms(int mAuditState, int isNotPassed, int mMarkType, double credit) {

    }

    /**
     * getArguments must be non-null here, because both argument reads dereference it. When the
     * entity is null, only the inflated layout is shown and no adapters are attached.
     */
    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Records the analytics screen and event each time the view is created, not only on the
        // first visit.
        PiwikUtil.screen("课程详情/简介");
        PiwikUtil.event("course_detail_summary_click");
        View view = inflater.inflate(R.layout.fragment_course_deatail_summary, null);
        // Must run before any bound field is touched below; until this call all @BindView fields
        // are null.
        unbinder = ButterKnife.bind(this, view);
        //标签
        mTagRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));

        //附件列表
        mFileListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient());
        // The UTF-8 default matches the charset given in the MIME type passed to loadData for the
        // summary.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Software layering turns off hardware acceleration for this view only.
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String examTaskId = getArguments().getString("examTaskId");
        CourseDetailSummaryEntity entity = (CourseDetailSummaryEntity) getArguments()
                .getSerializable("courseDetailSummaryEntity");
        if (entity != null) {
            if (entity.getTagNames() != null) {
                // The tag grid has five columns, and lists longer than ten are cut to the first
                // ten (two full rows). For example, with 13 tags, indices 0 to 9 are copied and 10
                // to 12 are dropped.
                if (entity.getTagNames().size() > 10) {
                    List<String> tagNames = new ArrayList<>();
                    for (int i = 0; i < entity.getTagNames().size(); i++) {
                        if (i < 10) {
                            tagNames.add(entity.getTagNames().get(i));
                        }
                    }
                    mTagAdapter = new CourseSummyTagAdapter(getActivity(), tagNames);
                } else {
                    // Ten or fewer tags are passed through as the entity's own list.
                    mTagAdapter = new CourseSummyTagAdapter(getActivity(), entity.getTagNames());
                }
                mTagRv.setAdapter(mTagAdapter);
            }
            //课程标题




            mTvCourseDetailSummaryTitle.setText(entity.getCourseName());
            //学分




            mTvCourseDetailSummaryCredits.setText(getString(R.string.res_app_course_detail_summary_xxx_credits, entity.getCredit()));

            //简介内容
            if (entity.getSummary() != null && !StringUtil.isEmpty(entity.getSummary())) {
                // Summary present: the container is hidden, the WebView is shown, and the
                // placeholder is hidden.
                mTvCourseDetailSummaryCourseContent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);

                //隐藏暂无简介图片
                mNoSummaryRl.setVisibility(View.GONE);
                mTvCourseDetailSummaryCourseContent.removeAllViews();
                // makeHtml wraps a bare fragment in a styled page. The charset travels in the MIME
                // type, so the encoding argument is null.
                mWebView.loadData(makeHtml(entity.getSummary()), "text/html; charset=UTF-8", null);

            } else {
                // Empty or null summary: only the placeholder is shown; the WebView keeps the
                // visibility it has in the layout.
                mTvCourseDetailSummaryCourseContent.setVisibility(View.GONE);
                //展示暂无简介图片
                mNoSummaryRl.setVisibility(View.VISIBLE);
            }

            //学习要求
            String requirements = parseRequirements(entity, examTaskId);
            requirements = requirements.trim();

            mTvCourseDetailSummaryRequirementsContent.setText(requirements);
            // The title is hidden when no requirement applies, for example when all lengths are 0
            // and all counts are below 1.
            mTvCourseDetailSummaryRequirementsTitle.setVisibility(TextUtils.isEmpty(requirements) ? View.GONE : View.VISIBLE);
            //评分
            if (entity.getDecimalStar() > 0 && entity.getDecimalStar() < 1) {
                mRbCourseDetailSummaryRatingBar.setStar(0.5f);
            } else if (entity.getDecimalStar() > 1 && entity.getDecimalStar() < 2) {
                mRbCourseDetailSummaryRatingBar.setStar(1.5f);
            } else if (entity.getDecimalStar() > 2 && entity.getDecimalStar() < 3) {
                mRbCourseDetailSummaryRatingBar.setStar(2.5f);
            } else if (entity.getDecimalStar() > 3 && entity.getDecimalStar() < 4) {
                mRbCourseDetailSummaryRatingBar.setStar(3.5f);
            } else if (entity.getDecimalStar() > 4 && entity.getDecimalStar() < 5) {
                mRbCourseDetailSummaryRatingBar.setStar(4.5f);
            } else {
                mRbCourseDetailSummaryRatingBar.setStar(entity.getDecimalStar());
            }
            // A zero score shows blank text. Any other score shows its raw value, so 3.2 is
            // printed while the bar shows 3.5.
            mPointTv.setText(0 == entity.getDecimalStar() ? "" : entity.getDecimalStar() + "");
            mRbCourseDetailSummaryRatingBar.setClickable(false);
            if (entity.getMasterTeachers() != null && entity.getMasterTeachers().size() > 0) {
                // Nested scrolling is off so the teacher list scrolls with the enclosing layout
                // rather than on its own.
                mRvCourseDetailSummaryTeacherList.setNestedScrollingEnabled(false);
                mRvCourseDetailSummaryTeacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
                NewTeacherAdapter mAdapter = new NewTeacherAdapter(getActivity(), entity.getMasterTeachers());
                mRvCourseDetailSummaryTeacherList.setAdapter(mAdapter);
            }

        }
        //设置文件列表
        if (entity != null && entity.getCourseAttachList() != null && entity.getCourseAttachList().size() > 0) {
            List<CourseSummaryFileEntity> attachList = entity.getCourseAttachList();
            mFileAdapter = new CourseSummyFileListAdapter(getActivity(), attachList);
            mFileListRv.setAdapter(mFileAdapter);
            mFileAdapter.setOnItemClickListener(new CourseSummyFileListAdapter.onItemClickListener() {
                @Override
                public void onItemClick(List<CourseSummaryFileEntity> mList, CourseSummaryFileEntity entity) {
                    // Suffix checks are case-sensitive, so a path ending in ".PDF" takes the toast
                    // branch.
                    if (entity.getFilePath().endsWith(".doc") || entity.getFilePath().endsWith(".docx")
                            || entity.getFilePath().endsWith(".ppt") || entity.getFilePath().endsWith(".pptx")
                            || entity.getFilePath().endsWith(".xls") || entity.getFilePath().endsWith(".xlsx")
                            || entity.getFilePath().endsWith(".pdf") || entity.getFilePath().endsWith(".jpg")
                            ||entity.getFilePath().endsWith(".jpeg") || entity.getFilePath().endsWith(".png")) {
                        // Documents and PDFs open in CourseDocumentViewTranslucentActivity. The
                        // three image suffixes go to the activity registered for
                        // INTENT_ACTION_DOC_VIEWER. Both receive the same two extras.
                        if (!(entity.getFilePath().endsWith(".jpg") || entity.getFilePath().endsWith(".jpeg") || entity.getFilePath().endsWith(".png"))) {
                            Intent intent = new Intent(getActivity(), CourseDocumentViewTranslucentActivity.class);
                            intent.putExtra("filePath", entity.getFilePath());
                            intent.putExtra("fileName", entity.getEname());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                            intent.putExtra("filePath", entity.getFilePath());
                            intent.putExtra("fileName", entity.getEname());
                            startActivity(intent);
                        }

                    } else {
                        // Any other suffix only shows a toast and starts nothing.
                        AeduToastUtil.show("该文件格式暂不支持，请前往pc端下载");
                    }
                }
            });
        }
        return view;
    }

    /**
     * Null or empty input is returned as is. Input whose lowercased text starts with "<html" and
     * ends with "</html>" is also returned unchanged. Anything else gets a head whose style sets
     * zero margins and padding, grey text and 12px type, e.g. "<p>Hi</p>" becomes that head,
     * "<body>", "<p>Hi</p>" and "</html>". Leading or trailing whitespace defeats the check, so
     * such a full page is wrapped as well.
     */
    private String makeHtml(String in) {
        if (TextUtils.isEmpty(in)) {
            return in;
        }

        if (in.toLowerCase().startsWith("<html") && in.toLowerCase().endsWith("</html>")) {
            return in;
        }

        String html = "<html>";
        html += "<head>";
        html += "<title></title>";
        html += "<style>";
        html += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
        html += "</style>";
        html += "</head>";
        html += "<body>";
        html += in;
        html += "</html>";
        return html;
    }

    //解析学习要求
    private String parseRequirements(CourseDetailSummaryEntity entity, String examTaskId) {
        // Appends one formatted resource string per requirement in a fixed order. The video,
        // e-text, compound and URL durations are added when positive, then exam, questionnaire,
        // sign-in and sign-out when their counts are at least 1. No separator is inserted here, so
        // spacing comes only from the resources. A null entity gives an empty string.
        String requirement = "";
        if (entity == null) {
            return requirement;
        }
        //视频
        if (entity.getVideoLength() > 0) {
            // Each duration is in seconds and is turned into readable text by parseTime before
            // being formatted into the resource.
            requirement += getString(R.string.res_app_course_detail_requirement_video, parseTime(entity.getVideoLength()));
        }
        //电子文本
        if (entity.getEtextLength() > 0) {
            requirement += getString(R.string.res_app_course_detail_requirement_etext, parseTime(entity.getEtextLength()));
        }
        //二次编辑
        if (entity.getCompoundLength() > 0) {
            requirement += getString(R.string.res_app_course_detail_requirement_compound, parseTime(entity.getCompoundLength()));
        }
        //链接
        if (entity.getUrlLength() > 0) {
            requirement += getString(R.string.res_app_course_detail_requirement_url, parseTime(entity.getUrlLength()));
        }
        //考试
        if (entity.getExamNum() >= 1) {
            requirement += getString(R.string.res_app_course_detail_course_pass_requirement_exam);
        }
        //问卷调查
        if (entity.getQuestionnaireNum() >= 1) {
            requirement += getString(R.string.res_app_pass_questionnaire);
        }
        //签到
        if (entity.getSignInNum() >= 1) {
            requirement += (getString(R.string.res_app_finish_sign));
        }
        //签退
        if (entity.getSignOutNum() >= 1) {
            requirement += getString(R.string.res_app_finish_sign_out);
        }

        return requirement.trim();
    }

    /**
     * Splits a second count into hours, minutes and seconds, and joins only the nonzero parts with
     * their unit suffixes. For example, 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5;
     * 3600 gives only the hour part. Zero or a negative count gives an empty string.
     */
    private String parseTime(int time) {
        int seconds = time % 60;
        int minutes = time / 60 % 60;
        int hours = time / 60 / 60;
        String msg = "";

        if (hours > 0) {
            msg += (hours + "小时");
        }

        if (minutes > 0) {
            msg += (minutes + "分钟");
        }

        if (seconds > 0) {
            msg += (seconds + "秒");
        }
        return msg;
    }

    /***********************内部类***********************/
    public class NewTeacherAdapter extends RecyclerView.Adapter<NewTeacherAdapter.NewTeacherViewHolder> implements View.OnClickListener {
        /**
         * An inner class, so item clicks can use the fragment's getActivity and startActivity, and
         * binding can use mActivity. mContext is used only to inflate item layouts.
         */
        private Context mContext;
        private List<CourseDetailSummaryEntity.Teacher> dataList;

        /**
         * Leaves dataList null, which getItemCount reports as an empty list.
         */
        public NewTeacherAdapter(Context context) {
            mContext = context;
        }

        public NewTeacherAdapter(Context context, List<CourseDetailSummaryEntity.Teacher> dataList) {
            mContext = context;
            this.dataList = dataList;
        }

        @Override
        public NewTeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_course_deatail_summary_teacher_list_item, parent, false);
            return new NewTeacherViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NewTeacherViewHolder holder, int position) {
            // A null entry returns before any view of the holder is set.
            final CourseDetailSummaryEntity.Teacher data = dataList.get(position);

            if (data == null) {
                return;
            }
            //老师或负责人的姓名
            holder.mTeacherNameTv.setText(data.getName());
            // A null or empty teacher summary shows a fixed placeholder string.
            if (data.getSummary() != null && !StringUtil.isEmpty(data.getSummary())) {
                holder.mTeacherSummaryTv.setText(data.getSummary());
            } else {
                holder.mTeacherSummaryTv.setText("暂无教师简介");
            }
            // A fresh round image view is inflated on each bind, and the container is cleared
            // first. Rebinding a recycled holder therefore replaces the head image instead of
            // stacking another one.
            RoundedImageView mTeacherHeadIv = (RoundedImageView) LayoutInflater.from(mActivity).inflate(R.layout.course_summary_teacher_head_circle_image_view, null);
            holder.mTeacherHeadContainer.removeAllViews();
            holder.mTeacherHeadContainer.addView(mTeacherHeadIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            //老师或负责人头像
            mTeacherHeadIv.setImageBitmap(null);
            // ImageUtil receives the default head drawable together with the teacher's image URL.
            ImageUtil.loadQuarter(mTeacherHeadIv, R.mipmap.res_app_course_introduce_teacher_default_head_img, data.getImageUrl());
            // The listener is set again on every bind, so it captures the teacher at the current
            // position rather than one from a recycled binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PiwikUtil.event("course_detail_lecturer_item_click");
                    // 有讲师id跳转讲师详情，否则跳转个人中心
                    if (!TextUtils.isEmpty(data.getTeacherId())) {
                        Intent intent = new Intent(getActivity(), LecturerDetailActivity.class);
                        intent.putExtra("teacherId", data.getTeacherId());
                        startActivity(intent);
                    } else {
                        Avatar.onClick(v, data.getUserId());
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Guards against the null list left by the one-argument constructor.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Looks up the head container, name and summary views once per holder, so binds do not
         * search the item view again.
         */
        class NewTeacherViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mTeacherHeadContainer;
            private TextView mTeacherNameTv;
            private TextView mTeacherSummaryTv;

            public NewTeacherViewHolder(View itemView) {
                super(itemView);
                mTeacherHeadContainer = (FrameLayout) itemView.findViewById(R.id.iv_course_detail_summary_teacher_title_head_container);
                mTeacherNameTv = (TextView) itemView.findViewById(R.id.tv_course_detail_summary_teacher_title);
                mTeacherSummaryTv = (TextView) itemView.findViewById(R.id.tv_course_detail_summary_course_content_item);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The unbind follows super. Any exception from it is swallowed, including the
        // IllegalStateException the binding throws when it was already cleared.
        super.onDestroyView();
        try {
            unbinder.unbind();
        } catch (Exception e) {

        }
    }

    @Override
    public void onSignChanged(int isSignUp) {

    }

    @Override
    public void onGetBatchId(String batchId) {

    }

    @Override
    public void onGetBatchName(String batchName) {

    }

    //初始化Star
    public void setStar(float star) {
        // Unlike onCreateView, the value goes to the bar with no half-step snapping. A zero leaves
        // the previous score text in place instead of clearing it.
        mRbCourseDetailSummaryRatingBar.setStar(star);
        if (0 != star)
            mPointTv.setText("" + star);
    }

    /**
     * Once isCourseAllFinished is set, every later call only hides the badge and clears the text.
     * Either of the two literal status strings marks completion. Any other text is shown next to
     * the visible badge.
     */
    public void setVideoLeftLenth(String text) {
        if (isCourseAllFinished) {
            mYetDabiaoView.setVisibility(View.GONE);
            mLeftLengthTv.setText("");
            return;
        }
        if ("已达标".equals(text) || "gone".equals(text)) {
            isCourseAllFinished = true;
            mYetDabiaoView.setVisibility(View.GONE);
            mLeftLengthTv.setText("");
            //只回调一次
            if (isFinished) {
                ((CourseDetailActivity) getActivity()).CountDownUploadTime();
                isFinished = false;
            }
        } else {
            mYetDabiaoView.setVisibility(View.VISIBLE);
            mLeftLengthTv.setText(text);
        }
    }
}
