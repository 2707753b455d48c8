/*
 * Shows the introduction tab of an offline activity: title, time range, place, speaker, an HTML
 * description in a web view and, when there are any, a grid of user pictures. Ids and the first
 * summary come from the fragment arguments, and the first onCreateView draws that summary at once.
 * When the base class calls onFirstUserVisible, the presenter loads the summary again, and its
 * success callback redraws the same views. A click on the more-pictures link switches the host
 * activity's tab.
 */
package net.ralrivel.project.volcano.function.project.offline.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.BaseLazyFragment;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.OfflineProjectSummaryEntity;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.project.offline.adapter.ShowAdapter;
import net.ralrivel.project.volcano.function.project.offline.presenter.IOfflineProjectIntroductionPresenter;
import net.ralrivel.project.volcano.function.project.offline.presenter.OfflineProjectIntroductionPresenter;

public class OfflineProjectIntroductionFragment extends BaseLazyFragment<IOfflineProjectIntroductionPresenter> implements IOfflineProjectIntroductionView {

    @BindView(R.id.tv_offline_project_intro_title)
    TextView mTvOfflineProjectIntroTitle;
    @BindView(R.id.tv_offline_project_intro_time)
    TextView mTvOfflineProjectIntroTime;
    @BindView(R.id.tv_offline_project_intro_location)
    TextView mTvOfflineProjectIntroLocation;
    @BindView(R.id.tv_offline_project_intro_master)
    TextView mTvOfflineProjectIntroMaster;
    @BindView(R.id.wv_offline_project_intro_detail)
    WebView mWvOfflineProjectIntroDetail;
    @BindView(R.id.gv_offline_project_intro_bref_show)
    GridViewForScrollView mGvOfflineProjectIntroBrefShow;
    @BindView(R.id.tv_offline_project_intro_more_show)
    TextView mTvOfflineProjectIntroMoreShow;
    @BindView(R.id.show_container)
    View mShowContainer;

    private String mProjectId;
    private String mTrainId;
    private String mTrainTaskId;
    private String mTaskId;
    private ModuleTypeEnum mModuleType;
    /**
     * Set to false after the first view creation, so a later onCreateView on the same instance
     * does not redraw from the arguments.
     */
    private boolean isFirst = true;
    private int isEnded;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the views.
     */
    Unbinder unbinder;

    @Override
    @NonNull
    protected IOfflineProjectIntroductionPresenter createPresenter() {
        return new OfflineProjectIntroductionPresenter(getActivity(), this);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_project_introduction, null);
        unbinder = ButterKnife.bind(this, view);
        PiwikUtil.screen("线下活动/活动介绍");
        Bundle b = getArguments();
        // Arguments are read on every view creation; the ids, the module type and isEnded are what
        // onFirstUserVisible passes to the presenter.
        mProjectId = b.getString("projectId");
        mTrainId = b.getString("trainId");
        mTrainTaskId = b.getString("trainTaskId");
        mTaskId = b.getString("taskId");
        mModuleType = (ModuleTypeEnum) b.getSerializable("moduleType");
        isEnded = b.getInt("isEnded");
        if (isFirst) {
            isFirst = false;
            updateView((OfflineProjectSummaryEntity) b.getSerializable("data"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, and unbinder is null if no view was ever made; the exception is
        // swallowed so view teardown continues.
        try {
            unbinder.unbind();
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void onFirstUserVisible() {
        // The answer to this request comes back through onStudyProjectSucc or onStudyProjectFail.
        getPresenter().studyProject(mProjectId, mTrainId, mTrainTaskId, mTaskId, isEnded, mModuleType);
    }

    @Override
    public synchronized void onUserVisible() {
        super.onUserVisible();
    }

    private void updateView(OfflineProjectSummaryEntity entity) {
        mTvOfflineProjectIntroTitle.setText(entity.getEname());
        // The two labels are joined with a tilde, e.g. labels 08:00 and 10:00 give "08:00 ~
        // 10:00".
        mTvOfflineProjectIntroTime.setText(String.format(Locale.getDefault(), "%s ~ %s", entity.getStartTimeLabel(), entity.getEndTimeLabel()));
        mTvOfflineProjectIntroLocation.setText(entity.getAddress());
        mTvOfflineProjectIntroMaster.setText(entity.getSpeaker());
        // Plain clients keep page loads inside this web view, and the summary is passed through
        // makeHtml before loading.
        mWvOfflineProjectIntroDetail.setWebChromeClient(new WebChromeClient());
        mWvOfflineProjectIntroDetail.setWebViewClient(new WebViewClient());
        mWvOfflineProjectIntroDetail.loadData(makeHtml(entity.getSummary()), "text/html; charset=UTF-8", null);
        // The picture block is shown only for a non-null, non-empty list and is hidden otherwise.
        if (entity.getUserExtraActivityPictureList() != null && entity.getUserExtraActivityPictureList().size() > 0) {
            mGvOfflineProjectIntroBrefShow.setAdapter(new ShowAdapter(getActivity(), entity.getUserExtraActivityPictureList()));
            mShowContainer.setVisibility(View.VISIBLE);
        } else {
            mShowContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the host to be an OfflineProjectActivity, since the cast fails otherwise; it
     * selects the tab at index 2.
     */
    @OnClick({R.id.tv_offline_project_intro_more_show})
    public void onViewClicked() {
        ((OfflineProjectActivity) getActivity()).setCurrentTab(2);
    }

    // Wraps an HTML fragment in a styled page unless it already is a full document
    private String makeHtml(String in) {
        // Null or empty input is returned unchanged, as is text that, ignoring case, starts with
        // <html and ends with </html>; for example "<HTML><body>x</body></HTML>" passes through,
        // while "<p>x</p>" or text with a leading space is wrapped.
        if (TextUtils.isEmpty(in) || (in.toLowerCase().startsWith("<html") && in.toLowerCase().endsWith("</html>"))) {
            return in;
        } else {
            String out = "<html>";
            out += "<head>";
            out += "<title></title>";
            out += "<style>";
            // The style zeroes margins and padding, sets grey 12px text and scales images to the
            // page width.
            out += "*{margin:0px;padding:0px;color:#666666;font-size:12px}";
            out += "html,body{width:100%;height:auto;}";
            out += "img{width:100%;}";
            out += "</style>";
            out += "</head>";
            out += "<body>";
            out += in;
            out += "</html>";
            return out;
        }
    }

    @Override
    public void onStudyProjectSucc(OfflineProjectSummaryEntity result) {
        // A null result only closes the loading dialog and leaves the current views as they are.
        if (result == null) {
            LoadingProgressDialog.cancelLoadingDialog();
            return;
        }
        updateView(result);
    }

    @Override
    public void onStudyProjectFail(String msg) {
        // A failure only shows the message, so the views keep whatever was last drawn.
        AeduToastUtil.show(msg);
    }
}
