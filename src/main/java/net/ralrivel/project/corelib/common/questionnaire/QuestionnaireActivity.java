/*
 * Hosts a WebView that shows a survey or related web page, chosen from the launching Intent's
 * "type" extra. Type 9 loads a supplied url directly. Other types are matched against
 * ModuleTypeEnum values in setWebViewUrl, whose URL builders append the user id, tenant code, a
 * "router" provider root and, when a user was present at start, the token t. Any unmatched type is
 * treated as a compound task: it sets goBack, so both the back key and the header close button ask
 * for confirmation through ExitAlertDialog. The screen finishes on navigation to the loopback
 * host, on a bus event with arg1 53, or on the dialog's confirm button. onDestroy releases the
 * WebView and posts a task-list refresh.
 */
package net.ralrivel.project.corelib.common.questionnaire;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.common.eventbus.Subscribe;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.R;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.common.EventBusController;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ProjectBasicEntity;
import net.ralrivel.project.corelib.entity.ProjectEnterEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.HttpRootUrlManager;
import net.ralrivel.project.corelib.global.UserManager;

/**
 * 调查问卷
 */
public class QuestionnaireActivity extends MainframeActivity {
    private WebView mWebView;
    private UserEntity user;
    /**
     * The launching Intent is cached in init, and setWebViewUrl reads every extra from it, so init
     * must run first.
     */
    private Intent getIntent;
    /**
     * Set only in the compound-task branch; it switches onBackPressed from a plain finish to the
     * confirmation dialog.
     */
    boolean goBack = false;
    private int isForced;
    /**
     * This and the two entity fields below keep their defaults unless the Intent's
     * isFromProjectCatalogue extra is true. The show-all icon forwards them unchanged.
     */
    private String mProjectId = "";
    private ProjectBasicEntity mEntity;
    private boolean mFromProjectCata = false;
    private ProjectEnterEntity mProjectEnterEntity;
    private ImageView mShowAllIv;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        mWebView = (WebView) findViewById(R.id.wv_questionnaire_activity);
        mShowAllIv = (ImageView) findViewById(R.id.iv_project_detail_show_all);
        // Left null when no user is signed in, in which case the URL builders omit the t
        // parameter.
        if (UserManager.getInstance().getCurrentUser() != null) {
            user = UserManager.getInstance().getCurrentUser();
        }
        // init runs after both views are looked up, since it configures and loads mWebView and
        // wires mShowAllIv.
        init();

    }


    private void init() {
        getIntent = getIntent();

        // The settings are applied before any loadUrl call below, so the first page already runs
        // with them.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);

        // Type 9 bypasses every URL builder. The page loads only when a non-empty url extra
        // exists, and the title changes only when a non-empty title extra exists; otherwise the
        // header is left untouched.
        if (9 == getIntent.getIntExtra("type", -1)) {
            //直接加载传入的url
            if (AeduStringUtil.isNotEmpty(getIntent.getStringExtra("url"))) {
                mWebView.loadUrl(getIntent.getStringExtra("url"));
                if (AeduStringUtil.isNotEmpty(getIntent.getStringExtra("title"))) {
                    setHeaderTitle(getIntent.getStringExtra("title"));
                }
            }


        } else {
            // For course-type launches a non-empty title extra wins, and every other type starts
            // with the fixed questionnaire title. The lottery and pop-task branches of
            // setWebViewUrl then overwrite it, so the title must be set before that call.
            if (ModuleTypeEnum.MODULE_COURSE.getValue() == getIntent.getIntExtra("type", -1)) {
                if (AeduStringUtil.isNotEmpty(getIntent.getStringExtra("title"))) {
                    setHeaderTitle(getIntent.getStringExtra("title"));
                } else {
                    setHeaderTitle("调查问卷");
                }
            } else {
                setHeaderTitle("调查问卷");
            }

            setWebViewUrl(getIntent.getIntExtra("type", -1));
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Echoes page console output to standard output with its source, message and line
                // number.
                System.out.println("onConsoleMessage " + consoleMessage.sourceId() + "," + consoleMessage.message() + "," + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching the loopback host acts as the page's close signal: the activity
                // finishes and false is returned. Any other URL is loaded in this same WebView,
                // and returning true reports that the navigation was handled here.
                if (url.contains("http://127.0.0.1")) {
                    QuestionnaireActivity.this.finish();
                    return false;
                } else {
                    view.loadUrl(url);
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


        mFromProjectCata = getIntent().getBooleanExtra("isFromProjectCatalogue", false);
        // The casts of the serializable extras can throw. A failure is only printed, which leaves
        // the icon's visibility as the layout set it and keeps any field not yet assigned at its
        // default.
        try {
            //是由项目目录线界面传进来的
            if (mFromProjectCata) {
                mEntity = (ProjectBasicEntity) getIntent().getSerializableExtra("projectBasicEntity");
                mProjectId = getIntent.getStringExtra("projectId");
                mProjectEnterEntity = (ProjectEnterEntity) getIntent().getSerializableExtra("projectEnterData");
                mShowAllIv.setVisibility(View.VISIBLE);
            } else {
                mShowAllIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mShowAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the stored project data, plus the launching Intent's currentId, to the
                // screen registered for this action.
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL_CONTENT_LIST);
                intent.putExtra("projectBasicEntity", mEntity);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("projectEnterData", mProjectEnterEntity);
                intent.putExtra("currentId", getIntent().getStringExtra("currentId"));
                startActivity(intent);
            }
        });
    }

    private void setWebViewUrl(int type) {
        // MAP and PROJECT launches share getMapWebViewUrl and differ only in the type value sent,
        // 1 and 2. SPECIAL uses getFaceCourseWebViewUrl with type 3 plus the course and
        // questionnaire ids.
        if (ModuleTypeEnum.MODULE_MAP.getValue() == type) {
            //项目地图
            String projectId = getIntent.getStringExtra("projectId");
            String trainId = getIntent.getStringExtra("trainId");
            String trainTaskId = getIntent.getStringExtra("trainTaskId");
            String taskId = getIntent.getStringExtra("taskId");
            // These branches call getCurrentUser() directly and so require a signed-in user.
            mWebView.loadUrl(getMapWebViewUrl(UserManager.getInstance().getCurrentUser().getId(), projectId, trainId, trainTaskId, taskId, 1));


        } else if (ModuleTypeEnum.MODULE_PROJECT.getValue() == type) {
            //项目
            String projectId = getIntent.getStringExtra("projectId");
            String trainId = getIntent.getStringExtra("trainId");
            String trainTaskId = getIntent.getStringExtra("trainTaskId");
            String taskId = getIntent.getStringExtra("taskId");
            mWebView.loadUrl(getMapWebViewUrl(UserManager.getInstance().getCurrentUser().getId(), projectId, trainId, trainTaskId, taskId, 2));
        } else if (ModuleTypeEnum.MODULE_SPECIAL.getValue() == type) {
            //专项
            String projectId = getIntent.getStringExtra("projectId");
            String trainId = getIntent.getStringExtra("trainId");
            String trainTaskId = getIntent.getStringExtra("trainTaskId");
            String taskId = getIntent.getStringExtra("taskId");
            String courseId = getIntent.getStringExtra("courseId");
            String questionnaireId = getIntent.getStringExtra("questionnaireId");
            mWebView.loadUrl(getFaceCourseWebViewUrl(UserManager.getInstance().getCurrentUser().getId(),
                    projectId, trainId, trainTaskId, taskId, 3, courseId, questionnaireId));
        } else if (ModuleTypeEnum.MODULE_LOTTERY.getValue() == type) {
            //抽奖
            setHeaderTitle(getIntent.getStringExtra("title"));
            // The title set just above has no fallback, so a missing title extra passes null to
            // setHeaderTitle.
            String lotteryId = getIntent.getStringExtra("lotteryId");
            String coverUrl = getIntent.getStringExtra("coverUrl");
            mWebView.loadUrl(getLotteryWebViewUrl(lotteryId, coverUrl));
        } else if (ModuleTypeEnum.MODULE_POP_TASK.getValue() == type) {
            //弹窗任务
            String title = getIntent.hasExtra("title") ? getIntent.getStringExtra("title") : "调查问卷";
            // The title extra wins whenever hasExtra finds it, even if its value is null;
            // otherwise the fixed questionnaire title is used.
            setHeaderTitle(title);
            String userId = getCurrentUserId();
            String popTaskId = getIntent.getStringExtra("popTaskId");
            String tenantCode =UserManager.getInstance().getCurrentUser().getTenantCode();
            // Strips a single trailing question mark before appending router, so a root ending in
            // "api/?" yields "api/router".
            String provider = HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl().replaceAll("\\?$","");
            String providerStr = provider + "router";
            // Without an isFrom extra the page receives "1".
            String isFrom = getIntent().hasExtra("isFrom") ? getIntent().getStringExtra("isFrom") : "1";
            String t = UserManager.getInstance().getCurrentUser().getT();
            mWebView.loadUrl(getHomePopTaskUrl(userId, popTaskId, tenantCode, providerStr, isFrom, t));
        } else {
            //复合任务
            goBack = true;
            // This branch is the fallback for every type not matched above. It replaces the
            // header's left view with a close button, whose click listener is attached below
            // through getLayoutHeaderLeftView.
            setHeaderLeftView(R.layout.res_lib_category_close_button);
            isForced = getIntent.getIntExtra("isForced", -1);
            String eventId = getIntent.getStringExtra("eventId");
            //问卷任务ID
            String taskId = getIntent.getStringExtra("taskId");
            //问卷ID
            String questionnaireId = getIntent.getStringExtra("questionnaireId");

            mWebView.loadUrl(getCompoundWebViewUrl(eventId, taskId, questionnaireId, UserManager.getInstance().getCurrentUser().getId()));

            getLayoutHeaderLeftView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same confirmation flow as onBackPressed: confirm finishes the
                    // activity, and cancel only dismisses the dialog.
                    final ExitAlertDialog dialog = new ExitAlertDialog(QuestionnaireActivity.this);
                    dialog.setOnItemClickListener(new ExitAlertDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v) {
                            QuestionnaireActivity.this.finish();
                        }
                    });
                    dialog.setOnCloseClickListener(new View.OnClickListener() {//关闭按钮点击监听
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    private String getHomePopTaskUrl(String userId, String popTaskId, String tenantCode, String providerStr, String isFrom, String t) {
        // The pop-task base is followed directly by "homePopUpPage?" and the query. Each value is
        // inserted as given, so a null one appears as the text null.
        return String.format("%s%suserId=%s&popTaskId=%s&tenantCode=%s&provider=%s&isFrom=%s&t=%s",
                HttpRootUrlManager.getInstance().getHomePopTaskHttp(),
                "homePopUpPage?",
                userId,
                popTaskId,
                tenantCode,
                providerStr,
                isFrom,
                t);
    }

    public String getLotteryWebViewUrl(String lotteryId, String coverUrl) {
        String lotteryHttp = HttpRootUrlManager.getInstance().getLotteryHttp();
        // Unlike the pop-task branch, the root is used without stripping a trailing question mark.
        String provider = HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl() + "router";

        // Reads the tenant, token and score name from the current user at call time.
        return lotteryHttp + "?provider=" + provider +
                "&tenantCode=" + UserManager.getInstance().getCurrentUser().getTenantCode() +
                "&lotteryId=" + lotteryId +
                "&userId=" + UserManager.getInstance().getCurrentUserId() +
                "&t=" + UserManager.getInstance().getCurrentUser().getT() +
                "&scoreName=" + UserManager.getInstance().getCurrentUser().getScoreName();
    }


    /**
     * Builds a surveyPage query whose type parameter carries the module number chosen by the
     * caller. StringBuilder.append writes null arguments as the text null.
     */
    public String getMapWebViewUrl(String uId, String projectId, String trainId, String trainTaskId, String taskId, int type) {
        StringBuilder url = new StringBuilder();
        url.append(HttpRootUrlManager.getInstance().getCurrentQuestionnaireHttp() + "surveyPage?");
        url.append("userId=");
        url.append(uId);
        url.append("&projectId=");
        url.append(projectId);
        url.append("&trainId=");
        url.append(trainId);
        url.append("&trainTaskId=");
        url.append(trainTaskId);
        url.append("&taskId=");
        url.append(taskId);
        url.append("&tenantCode=");
        url.append(UserManager.getInstance().getCurrentTenantId());
        url.append("&provider=");
        url.append(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl() + "router");
        url.append("&type=");
        url.append(type);
        // The t parameter is added only when a user was found in onCreateAfter, but its value is
        // read fresh from UserManager.
        if (user != null) {
            url.append("&t=");
            url.append(UserManager.getInstance().getCurrentUser().getT());
        }
        return url.toString();
    }

    /**
     * Has the same shape as getMapWebViewUrl, with courseId and questionnaireId inserted after
     * taskId.
     */
    public String getFaceCourseWebViewUrl(String uId, String projectId, String trainId, String trainTaskId, String taskId, int type, String courseId, String questionnaireId) {
        StringBuilder url = new StringBuilder();
        url.append(HttpRootUrlManager.getInstance().getCurrentQuestionnaireHttp() + "surveyPage?");
        url.append("userId=");
        url.append(uId);
        url.append("&projectId=");
        url.append(projectId);
        url.append("&trainId=");
        url.append(trainId);
        url.append("&trainTaskId=");
        url.append(trainTaskId);
        url.append("&taskId=");
        url.append(taskId);
        url.append("&courseId=");
        url.append(courseId);
        url.append("&questionnaireId=");
        url.append(questionnaireId);
        url.append("&tenantCode=");
        url.append(UserManager.getInstance().getCurrentTenantId());
        url.append("&provider=");
        url.append(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl() + "router");
        url.append("&type=");
        url.append(type);
        if (user != null) {
            url.append("&t=");
            url.append(UserManager.getInstance().getCurrentUser().getT());
        }
        return url.toString();
    }

    public String getCompoundWebViewUrl(String eventId, String taskId, String questionnaireId, String uId) {
        StringBuilder url = new StringBuilder();
        // Targets popUpPage instead of surveyPage and sends no type parameter.
        url.append(HttpRootUrlManager.getInstance().getCurrentQuestionnaireHttp() + "popUpPage?");
        url.append("userId=");
        url.append(uId);
        url.append("&eventId=");
        url.append(eventId);
        url.append("&taskId=");
        url.append(taskId);
        url.append("&questionnaireId=");
        url.append(questionnaireId);
        url.append("&tenantCode=");
        url.append(UserManager.getInstance().getCurrentTenantId());
        url.append("&provider=");
        url.append(HttpRootUrlManager.getInstance().getCurrentAppRootHttpUrl() + "router");
        if (user != null) {
            url.append("&t=");
            url.append(UserManager.getInstance().getCurrentUser().getT());
        }
        return url.toString();
    }


    @Override
    public void onBackPressed() {
        // Only compound-task launches intercept back; all others fall through to the default
        // behaviour.
        if (goBack) {
            final ExitAlertDialog dialog = new ExitAlertDialog(this);
            dialog.setOnItemClickListener(new ExitAlertDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(View v) {
                    QuestionnaireActivity.this.finish();
                }
            });
            dialog.setOnCloseClickListener(new View.OnClickListener() {//关闭按钮点击监听
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed with the activity; the null check covers a lifecycle
        // call that arrives before the view is looked up.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

    }

    @Override
    @Subscribe
    public void onBusEvent(EventBusController.BusEvent event) {
        // Only an event whose arg1 equals 53 closes the screen; all others are ignored.
        if (event.arg1 == 53) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the base teardown. The refresh notification is posted on
        // every destroy, however the screen was closed.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
        DBus.notify("REFRESH_TOP_TASK_LIST");
    }
}
