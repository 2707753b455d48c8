/*
 * Shows the summary tab of a project detail screen, built from a ProjectBasicEntity passed in the
 * fragment arguments under "data". onCreateView binds the views, reads the arguments and lets
 * initData fill the title, dates, type badge, HTML summary, sign-up deadline and enrollment
 * conditions. It then decides which reward labels appear. The entity's rolled value chooses
 * between date-range and day-count duration text, and between two sets of reward labels. The
 * summary is shown in a WebView that onDestroyView detaches and destroys before the views are
 * unbound, and a change of enter data asks the presenter to load the basic info again.
 */
package net.ralrivel.project.volcano.function.project.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.ProjectTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.headerviewpager.HeaderScrollHelper;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.presenter.IProjectDetailSummaryPresenter;
import net.ralrivel.project.volcano.function.project.presenter.ProjectDetailSummaryPresenter;

/**
 * 项目详情/简介
 */
public class ProjectDetailSummaryFragment extends BaseFragment<IProjectDetailSummaryPresenter> implements
        IProjectDetailSummaryView, IProjectDetailFragment, HeaderScrollHelper.ScrollableContainer {

    @BindView(R.id.tv_project_detail_summary_title)
    TextView mTvProjectDetailSummaryTitle;
    @BindView(R.id.tv_project_detail_user_study_online)
    TextView mTvProjectDetailUserStudyOnline;
    @BindView(R.id.tv_project_detail_summary_content)
    RelativeLayout mTvProjectDetailSummaryContent;
    @BindView(R.id.tv_project_detail_summary_study_duration)
    TextView mTvProjectDetailSummaryStudyDuration;
    @BindView(R.id.tv_project_detail_sign_end_date)
    TextView mTvSignEndDate;//报名截止日期
    @BindView(R.id.ll_start_end_time)
    LinearLayout mStartEndTimeLl;
    @BindView(R.id.tv_project_detail_sign_end_date_divider)
    View mTvSignEndDateDivider;//报名截止日期分割线
    @BindView(R.id.layout_project_prize)
    LinearLayout mLayoutProjectPrize;//奖励
    @BindView(R.id.tv_project_credit)
    TextView mTvProjectCredit;//学分
    @BindView(R.id.tv_project_userLimit)
    TextView mTvProjectUserLimit;
    @BindView(R.id.tv_project_score)
    TextView mTvProjectScore;//积分
    @BindView(R.id.layout_project_enroll_conditions)
    View mTvProjectEnrollConditionsLayout;
    @BindView(R.id.tv_project_enroll_conditions)
    TextView mTvProjectEnrollConditions;
    @BindView(R.id.rb_project_create_user_name)
    TextView mTvProjectCreateUser;
    @BindView(R.id.tv_project_summary_no_data)
    TextView mProjectSummaryNoDataTv;

    @BindView(R.id.iv_project_etype)
    ImageView mEtypeIv;
    @BindView(R.id.iv_project_text)
    TextView mEtypeTv;

    @BindView(R.id.tv_project_certificate)
    TextView mCertificateText;

    Unbinder unbinder;
    private WebView mWebView;

    /**
     * Copy of the entity's rolled value, set in initData.
     */
    private int mRolled = 0;
    private ProjectBasicEntity mProjectBasicEntity;
    /**
     * Read from the "projectEnterData" argument in onCreateView; it is null when that argument is
     * absent.
     */
    private ProjectEnterEntity mProjectEnterEntity;

    @NonNull
    @Override
    protected IProjectDetailSummaryPresenter createPresenter() {
        return new ProjectDetailSummaryPresenter(mActivity, this);
    }

    /**
     * Turns a string of three digit runs separated by non-digit runs into the 年/月/日 form, so
     * "1/2/3" becomes "1年2月3日". Anything else, such as "1/2" with only two runs, comes back
     * unchanged. The input must be non-null because it is trimmed before matching.
     */
    private static String parseDate(String date) {
        Pattern p = Pattern.compile("(\\d+)[^\\d]+(\\d+)[^\\d]+(\\d+)");
        Matcher m = p.matcher(date.trim());
        // matches() needs the whole trimmed string to fit the pattern, so any trailing text such
        // as a time part sends it to the unchanged return.
        if (m.matches() && 3 == m.groupCount()) {
            String dateFormart = "%s年%s月%s日";
            return String.format(Locale.getDefault(), dateFormart, m.group(1), m.group(2), m.group(3));
        } else {
            return date;
        }
    }


    /**
     * Empty input and text that already starts with "<html" and ends with "</html>"
     * (case-insensitive) pass through as they are. Anything else is placed after a head whose
     * style zeroes margins and padding and sets grey 12px text on every element.
     */
    private String makeHtml(String in) {
        String out;
        if (TextUtils.isEmpty(in) || (in.toLowerCase().startsWith("<html") && in.toLowerCase().endsWith("</html>"))) {
            out = in;
        } else {
            out = "<html>";
            out += "<head>";
            out += "<title></title>";
            out += "<style>";
            out += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
            out += "</style>";
            out += "</head>";
            out += "<body>";
            out += in;
            out += "</html>";
        }
        return out;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Reports this screen to the analytics helper each time the view is created.
        PiwikUtil.screen("项目详情/简介");
        View view = inflater.inflate(R.layout.fragment_project_deatail_summary, null);
        unbinder = ButterKnife.bind(this, view);
        // The "data" argument is required: the label code below calls methods on it without a null
        // check, while initData skips all its work on null.
        mProjectBasicEntity = (ProjectBasicEntity) getArguments().getSerializable("data");
        mProjectEnterEntity = (ProjectEnterEntity) getArguments().getSerializable("projectEnterData");
        initData(mProjectBasicEntity);
        // Starts at 1 and each shown label adds one, so any value above 1 means at least one
        // reward label is visible; for example, hidden credit plus a shown certificate gives 2.
        int showDetailLabelNum = 1;
        // Credit is hidden only for empty text or the exact string "0.0".
        if (AeduStringUtil.isEmpty(mProjectBasicEntity.getCredit()) || "0.0".equals(mProjectBasicEntity.getCredit())) {
            mTvProjectCredit.setVisibility(View.GONE);
        } else {
            showDetailLabelNum++;
            mTvProjectCredit.setText(String.format(getString(R.string.res_app_project_credit),
                    mProjectBasicEntity.getCredit()));
        }
        // Rolled value 2 uses the user-limit and limited-reward labels; any other value reuses the
        // same two TextViews for score and lottery text.
        if (2 == mProjectBasicEntity.getRolled()) {
            if (AeduStringUtil.isEmpty(mProjectBasicEntity.getUserLimit()) || "0".equals(mProjectBasicEntity.getUserLimit())) {
                mTvProjectUserLimit.setVisibility(View.GONE);
            } else {
                showDetailLabelNum++;
                mTvProjectUserLimit.setText(String.format(getString(R.string.res_app_project_user_limit),
                        mProjectBasicEntity.getUserLimit()));
            }
            if (AeduStringUtil.isEmpty(mProjectBasicEntity.getRewardLimited()) || "0".equals(mProjectBasicEntity.getRewardLimited())) {
                mTvProjectScore.setVisibility(View.GONE);
            } else {
                showDetailLabelNum++;
                // The score name and a reward suffix are appended to the format string before
                // formatting, which then receives the reward limit and the score as its arguments.
                String scoreScore = String.format(getString(R.string.res_app_project_score)
                                + UserManager.getInstance().getCurrentUser().getScoreName() + "奖励",
                        mProjectBasicEntity.getRewardLimited(), mProjectBasicEntity.getScore());
                mTvProjectScore.setText(scoreScore);
            }
        } else {
            // In this branch mTvProjectUserLimit carries the score text and is hidden when the
            // score is empty or "0".
            if (AeduStringUtil.isEmpty(mProjectBasicEntity.getScore()) || "0".equals(mProjectBasicEntity.getScore())) {
                mTvProjectUserLimit.setVisibility(View.GONE);
            } else {
                showDetailLabelNum++;
                mTvProjectUserLimit.setText(String.format(getString(R.string.res_app_project_credit_score)
                                + UserManager.getInstance().getCurrentUser().getScoreName(),
                        mProjectBasicEntity.getScore()));
            }
            if (1 == mProjectBasicEntity.getIsLottery()) {
                showDetailLabelNum++;
                mTvProjectScore.setText(getString(R.string.res_app_project_lottery));
            } else {
                mTvProjectScore.setVisibility(View.GONE);
            }
        }

        boolean hasCert = (1 == mProjectBasicEntity.getIsCert());
        if (!hasCert) {
            mCertificateText.setVisibility(View.GONE);
        } else {
            showDetailLabelNum++;
            // With no certificate name the label keeps its layout text but still counts toward
            // showing the prize layout.
            if (mProjectBasicEntity.getCertName() != null)
                mCertificateText.setText("完成项目可获得:"
                        + mProjectBasicEntity.getCertName() + "证书");
        }

        // Hides the whole reward block when no label above was shown.
        mLayoutProjectPrize.setVisibility(showDetailLabelNum > 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Fills the static parts of the summary from the entity, and a null entity leaves every view
     * as inflated. It runs before onCreateView sets the reward labels.
     */
    private void initData(ProjectBasicEntity projectBasicEntity) {
        if (projectBasicEntity != null) {
            mRolled = projectBasicEntity.getRolled();
            mTvProjectDetailSummaryTitle.setText(projectBasicEntity.getEname());
            mTvProjectDetailUserStudyOnline.setText(
                    getString(R.string.res_app_xxx_is_study_online, projectBasicEntity.getUserNum()));
            mTvProjectCreateUser.setText(projectBasicEntity.getCreateUserName());
            // Rolled value 1 shows a cycle in days; every other value shows start and end dates,
            // each passed through parseDate.
            if (projectBasicEntity.getRolled() != 1) {
                String format = "%s - %s";
                mTvProjectDetailSummaryStudyDuration.
                        setText(String.format(Locale.getDefault(), format,
                                parseDate(projectBasicEntity.getStartDate()),
                                parseDate(projectBasicEntity.getEndDate())));
            } else {
                mTvProjectDetailSummaryStudyDuration.
                        setText(getString(R.string.res_app_project_xxx_days, projectBasicEntity.getCycle()));
            }

            // The parsed type picks both the badge icon and its label; unknown types fall back to
            // the mixed icon and a generic label.
            ProjectTypeEnum projectTypeEnum = ProjectTypeEnum.parse(projectBasicEntity.getEtype());
            int resId = parseProjectTypeIcon(projectTypeEnum);
            String text = parseProjectTypeText(projectTypeEnum);
            mEtypeTv.setText(text);

            ImageUtil.load(mEtypeIv, resId);
            //添加html内容显示
            try {
                // Each time a non-empty summary arrives, any earlier views are removed first so
                // only one WebView is ever shown. The WebView is kept in the mWebView field so it
                // can be destroyed with the view.
                if (!StringUtil.isEmpty(projectBasicEntity.getSummary())) {
                    mTvProjectDetailSummaryContent.removeAllViews();
                    mWebView = new WebView(getActivity());
                    mWebView.setWebChromeClient(new WebChromeClient());
                    mWebView.setWebViewClient(new WebViewClient());
                    mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
                    // The HTML is loaded as a data string with a UTF-8 charset in the MIME type,
                    // matching the default encoding set just above.
                    mWebView.loadData(makeHtml(projectBasicEntity.getSummary()),
                            "text/html; charset=UTF-8",
                            null);
                    mTvProjectDetailSummaryContent.addView(mWebView);
                    mProjectSummaryNoDataTv.setVisibility(View.GONE);
                } else {
                    mProjectSummaryNoDataTv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //判断是否需要显示报名截至日期
            boolean isShowSignEndDate = BooleanEnum.True.getValue() == projectBasicEntity.getIsSignEndDate();
            // The deadline row and text appear only when the flag equals BooleanEnum.True's value.
            if (isShowSignEndDate) {
                mStartEndTimeLl.setVisibility(View.VISIBLE);
                mTvSignEndDate.setText(getString(R.string.res_app_project_summary_sign_end_date,
                        projectBasicEntity.getSignEndDate()));
                mTvSignEndDate.setVisibility(View.VISIBLE);
            } else {
                mStartEndTimeLl.setVisibility(View.GONE);
                mTvSignEndDate.setVisibility(View.GONE);
            }
            //报名条件
            String enrollCondition = "";
            // Conditions are joined in a fixed order: credit, score, prerequisite content, then
            // title. The credit and score parts have no separator between them, while the last two
            // each start on a new line, so text holding only a prerequisite begins with a newline.
            if (projectBasicEntity.getRequireCredit() > 0) {
                String creditStr = "学分达到" + projectBasicEntity.getRequireCredit() + "分";
                enrollCondition = enrollCondition + creditStr;
            }
            // A condition is added only when both amount and type are above zero. Score type 1
            // words it as an accumulated score and any other positive type as an available score.
            if (projectBasicEntity.getRequireScore() > 0
                    && projectBasicEntity.getRequireScoreType() > 0) {
                String scoreName = UserManager.getInstance().getCurrentUser().getScoreName();
                String creditStr = 1 == projectBasicEntity.getRequireScoreType() ?
                                            "累计" + scoreName
                                                    + "达到: "
                                                    + projectBasicEntity.getRequireScore()
                                                    + scoreName
                                            : "可用" + scoreName + "达到: "
                                            + projectBasicEntity.getRequireScore()
                                            + scoreName;
                enrollCondition = enrollCondition + creditStr;
            }
            if (!StringUtil.isEmpty(projectBasicEntity.getPrecontentContent())) {
                enrollCondition = enrollCondition + "\n" + projectBasicEntity.getPrecontentContent();
            }
            if (!TextUtils.isEmpty(projectBasicEntity.getTitle())) {
                enrollCondition = enrollCondition + "\n" + projectBasicEntity.getTitle();
            }

            mTvProjectEnrollConditions.setText(enrollCondition);
            // The conditions block is shown whenever the joined text is non-empty, even when it
            // starts with a newline.
            mTvProjectEnrollConditionsLayout.setVisibility(TextUtils.isEmpty(enrollCondition) ?
                    View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps a project type to its badge icon; Mix and any unmatched value, including null, share
     * the same icon.
     */
    private int parseProjectTypeIcon(ProjectTypeEnum projectTypeEnum) {
        if (ProjectTypeEnum.Online.equals(projectTypeEnum)) {
            return R.mipmap.res_app_project_summy_online;
        } else if (ProjectTypeEnum.Offline.equals(projectTypeEnum)) {
            return R.mipmap.res_app_project_summy_offline;
        } else if (ProjectTypeEnum.Mix.equals(projectTypeEnum)) {
            return R.mipmap.res_app_project_summy_hunhe;
        } else {
            return R.mipmap.res_app_project_summy_hunhe;
        }
    }

    /**
     * Returns the type's own label for Online, Offline and Mix, and the generic "项目" for anything
     * else.
     */
    private String parseProjectTypeText(ProjectTypeEnum projectTypeEnum) {
        if (ProjectTypeEnum.Online.equals(projectTypeEnum)) {
            return ProjectTypeEnum.Online.getLabel();
        } else if (ProjectTypeEnum.Offline.equals(projectTypeEnum)) {
            return ProjectTypeEnum.Offline.getLabel();
        } else if (ProjectTypeEnum.Mix.equals(projectTypeEnum)) {
            return ProjectTypeEnum.Mix.getLabel();
        } else
            return "项目";
    }

    //销毁的时候解绑
    @Override
    public void onDestroyView() {
        // The WebView is detached and destroyed before super.onDestroyView and before unbinding,
        // while the container field is still bound. The field is then cleared so a later call does
        // not destroy it twice.
        if (mWebView != null) {
            mTvProjectDetailSummaryContent.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
        // Exceptions from unbind are swallowed, such as the IllegalStateException the binding
        // throws when it was already cleared.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetBasicProjectInfoSucc(ProjectBasicEntity entity) {

    }

    @Override
    public void onGetBasicProjectInfoFailed(String message) {
    }

    @Override
    public View getScrollableView() {
        // The header scroll helper treats the whole root view as this tab's scrollable content.
        return getRootView();
    }

    @Override
    public String getTitle() {
        return "简介";
    }

    @Override
    public void onProjectEnterDataChanged(ProjectEnterEntity entity) {
        // Requests fresh basic info for the project id taken from the "data" argument, with the
        // sign-up flag of the new enter data.
        getPresenter().getBasicProjectInfo(mProjectBasicEntity.getProjectId(), entity.getIsSignUp());
    }
}
