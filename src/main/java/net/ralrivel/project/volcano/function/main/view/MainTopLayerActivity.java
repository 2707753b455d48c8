/*
 * Transparent overlay activity that, before the main screen can be used, lists pending
 * questionnaire and vote tasks, or else runs a chain of dialogs and then closes itself. On create
 * it registers a bus receiver that re-requests the task list, and it requests that list either
 * straight away or after an optional version update check. A non-empty list shows the dim mask and
 * task rows and blocks finish(). An empty list or a failure allows finish() and starts the chain:
 * a sign-in dialog chosen by score type, then an optional monthly report, then an optional data
 * assessment dialog, with the last step ending in finish(). The shared canGoBack flag decides
 * whether finish() takes effect.
 */
package net.ralrivel.project.volcano.function.main.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.ralrivel.project.corelib.DBus;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.ListPopTaskListEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.tenantmanager.TenantManager;
import net.ralrivel.project.corelib.utils.ImageUtil;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.main.presenter.IMainTopLayerPresenter;
import net.ralrivel.project.volcano.function.main.presenter.MainTopLayerPresenter;
import net.ralrivel.project.volcano.function.main.view.dialog.HomeFragmentFirstDialog;
import net.ralrivel.project.volcano.function.main.view.dialog.SignInContinueDialog;
import net.ralrivel.project.volcano.function.version.VersionUpdateController;

/**
 * 主界面上面的那个界面。
 *
 * <pre>
 *     <font color="red"><b>Finish时不使用切换动画</b></font>
 * 
 *     <font color="red"><b>主要功能</b></font>
 * 
 *      * 问卷 投票入口 </br>
 *      * 每日登录弹框 </br>
 *      * 每月报告 </br>
 *      * 数据评估 </br>
 * 
 * </pre>
 */
public class MainTopLayerActivity extends MainframeActivity<IMainTopLayerPresenter> implements IMainTopLayerView {

    /**
     * The dim mask and the content panel are always shown or hidden together, following whether
     * the task list has rows.
     */
    @BindView(R.id.dim_mask)
    View mDimMask;
    @BindView(R.id.main_content_panel)
    View mContentPanel;
    @BindView(R.id.tv_task_count)
    TextView mTaskCount;
    @BindView(R.id.content_list_view)
    ListView mContentListView;

    // 为true时才允许finish
    private boolean canGoBack = false;

    @Override
    protected IMainTopLayerPresenter createPresenter() {
        return new MainTopLayerPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or the @BindView fields would find no
        // views.
        setContentView(R.layout.activity_main_top_layer);
        ButterKnife.bind(this);

        // The header is hidden and the background made transparent so the screen underneath stays
        // visible around the overlay.
        setHeaderPanelVisibility(View.GONE);
        setBackgroundColor(Color.TRANSPARENT);

        // 收到刷新通知时重新查询任务列表
        DBus.register("REFRESH_TOP_TASK_LIST", false, new DBus.EventReceiver() {
            @Override
            public void onDataReceived(Object... datas) {
                // The receiver can fire after the presenter is gone; it then returns without
                // changing canGoBack.
                if (null == getPresenter()) {
                    return;
                }
                canGoBack = false; // 防止 关闭
                getPresenter().getlistPopTask();
            }
        });

        // Whichever branch runs, the list is requested once per create: after the update check
        // ends with an error or completes, or straight away if the tenant skips the check.
        if (TenantManager.getInstance().getCurrentTenant().isCheckUpdate()) {
            VersionUpdateController.checkUpdate(this, new VersionUpdateController.Listener() {
                @Override
                public void onError(String errorMsg) {
                    if (null != getPresenter()) {
                        getPresenter().getlistPopTask();
                    }
                }

                @Override
                public void onComplete() {
                    if (null != getPresenter()) {
                        getPresenter().getlistPopTask();
                    }
                }
            });
        } else {
            if (null != getPresenter()) {
                getPresenter().getlistPopTask();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The same key as in register(); without this the receiver would outlive the activity and
        // call into it.
        DBus.unregister("REFRESH_TOP_TASK_LIST");
        super.onDestroy();
    }

    /**
     * 列表数据布局
     * 
     * @param taskList
     */
    private void showList(@NonNull final List<ListPopTaskListEntity.TaskEntity> taskList) {
        /**
         * <pre>
         * 您有X个任务要完成才能开始今日学习~
         * </pre>
         */
        mTaskCount.setText(String.format(Locale.getDefault(), "您有%d个任务要完成才能开始今日学习~", taskList.size()));
        // getItem and getItemId both return the row index, and rows read their entity straight
        // from taskList.
        mContentListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return taskList.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder cell = null;
                // A new row is inflated and its ViewHolder is put into the row's tag by the
                // constructor; a recycled row gets its holder back from that tag.
                if (null == convertView) {
                    convertView = getLayoutInflater().inflate(R.layout.main_top_layer_list_item, null);
                    cell = new ViewHolder(convertView);
                } else {
                    cell = (ViewHolder)convertView.getTag();
                }

                cell.update(taskList.get(position));

                return convertView;
            }

            // Holds one row's views and the entity it currently shows, and is the click listener
            // for that row's jump button.
            class ViewHolder implements View.OnClickListener {
                private ImageView ivItemTypeImage;
                private TextView tvItemType;
                private TextView tvItemTitle;
                private View tvItemJump;
                private ListPopTaskListEntity.TaskEntity mData;

                public ViewHolder(View view) {
                    view.setTag(this); // 设置tag为当前ViewHolder
                    initView(view);
                }

                public void update(ListPopTaskListEntity.TaskEntity entity) {
                    mData = entity;
                    // Type 1 gets the questionnaire icon and label; any other type, for example 2,
                    // gets the vote icon and label.
                    ImageUtil.load(ivItemTypeImage, 1 == entity.getType() ? R.mipmap.res_app_main_top_layer_list_type_questionnaire_yuan_da
                        : R.mipmap.res_app_main_top_layer_list_type_vote_yuanda);
                    tvItemType.setText(1 == entity.getType() ? "问卷" : "投票");
                    tvItemTitle.setText(entity.getTitle());
                }

                // 初始化控件
                private void initView(View rootView) {
                    ivItemTypeImage = (ImageView)rootView.findViewById(R.id.iv_item_type_image);
                    tvItemType = (TextView)rootView.findViewById(R.id.tv_item_type);
                    tvItemTitle = (TextView)rootView.findViewById(R.id.tv_item_title);
                    tvItemJump = rootView.findViewById(R.id.tv_item_jump);
                    // onClick reads mData when the click happens, so a recycled row opens the task
                    // it is showing at that moment.
                    tvItemJump.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Both intents carry the same extras, the MODULE_POP_TASK type value and
                    // popTaskId, and differ only in their action.
                    if (1 == mData.getType()) {
                        Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                        goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
                        goQuestionnaire.putExtra("popTaskId", mData.getId());
                        MainTopLayerActivity.this.startActivity(goQuestionnaire);
                    } else {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
                        intent.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
                        intent.putExtra("popTaskId", mData.getId());
                        MainTopLayerActivity.this.startActivity(intent);
                    }
                }

            }
        });

        // Rows fade in from transparent to opaque over 1000 ms, one after another in list order.
        AlphaAnimation alpha = new AlphaAnimation(0F, 1F);
        alpha.setDuration(1000);
        LayoutAnimationController controller = new LayoutAnimationController(alpha);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mContentListView.setLayoutAnimation(controller);
    }

    @Override
    public void finish() {
        // While canGoBack is false, every finish() call, including those from dialog dismissals,
        // does nothing, so the overlay stays up until the task list is empty or fails to load.
        if (canGoBack) {
            super.finish();
            // 去除默认的切换动画
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onGetlistPopTaskSucc(List<ListPopTaskListEntity.TaskEntity> list) {
        // A null or empty list clears the overlay and moves on to the dialogs; a refresh through
        // the bus sets canGoBack back to false before asking again.
        if (null == list || 0 == list.size()) {// 列表中没有数据
            canGoBack = true; // 允许finish
            mContentPanel.setVisibility(View.GONE);
            mDimMask.setVisibility(View.GONE);
            showWelcomeDialog();
        } else {
            canGoBack = false; // 防止 关闭
            mContentPanel.setVisibility(View.VISIBLE);
            mDimMask.setVisibility(View.VISIBLE);
            showList(list);
        }
    }

    @Override
    public void onBackPressed() {
        // In any other tenant environment back presses are ignored.
        if (TenantManager.getInstance().isYuanDaEnvironment() || TenantManager.getInstance().isJinShanEnvironment()) { // 仅这两种租户环境允许返回
            super.onBackPressed();
        }
    }

    /**
     * A failed load is handled like an empty list, but the mask and panel visibility are left
     * unchanged.
     */
    @Override
    public void onGetlistPopTaskFail(String msg) {
        canGoBack = true; // 允许finish
        showWelcomeDialog();
    }

    /**
     * 根据积分类型显示登录弹框 <br />
     * 如果不需要就直接调用onLoginDialogDismissed()
     */
    private void showWelcomeDialog() {
        // Both callers set canGoBack to true first, so this finish() does close the activity.
        if (null == getCurrentUser()) {
            finish();
            return;
        }

        // Score type 1 shows the first dialog with the user's score; types 2 and 3 show the
        // continue-login dialog unless it was dismissed for this week; any other type goes
        // straight to the next step.
        if (1 == getCurrentUser().getScoreType()) {
            HomeFragmentFirstDialog firstDialog = new HomeFragmentFirstDialog(this, getCurrentUser().getScore());
            firstDialog.setCanceledOnTouchOutside(true);
            firstDialog.show();
            // The listener is attached after show(); dismissing the dialog, including by touching
            // outside it, moves the chain on.
            firstDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MainTopLayerActivity.this.onLoginDialogDismissed();
                }
            });
        } else if (2 == getCurrentUser().getScoreType() || 3 == getCurrentUser().getScoreType()) {
            // The week number is taken in the Asia/Shanghai zone and the stored flag is per user
            // id. With loginDays at least 1 and week 12, a stored "true.12" skips the dialog,
            // while in week 13 it shows again.
            int week =
                Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai")).get(Calendar.WEEK_OF_YEAR);
            String info =
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("ignore_continuous_login_" + UserManager.getInstance().getCurrentUserId(), null);
            boolean ignore = false;
            if (1 <= getCurrentUser().getLoginDays() && null != info && info.startsWith("true.")
                && info.endsWith("." + String.valueOf(week))) {
                ignore = true;
            }

            if (ignore) {
                onLoginDialogDismissed();
            } else {
                SignInContinueDialog continueDialog =
                    new SignInContinueDialog(this, getCurrentUser().getScoreType());
                continueDialog.setCanceledOnTouchOutside(true);
                continueDialog.show();
                continueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        MainTopLayerActivity.this.onLoginDialogDismissed();
                    }
                });
            }
        } else {
            onLoginDialogDismissed();
        }
    }

    /**
     * The monthly report appears only when reportMonth is above 0 and both report fields are
     * non-null. Along either branch, the data assessment dialog follows only when shieldSmartPush
     * is 2 and selfAssessState is not 1; otherwise the activity finishes.
     */
    private void onLoginDialogDismissed() {
        if (0 < getCurrentUser().getReportMonth() && null != getCurrentUser().getReportMessageId()
            && null != getCurrentUser().getReportMonthIndex()) {
            MonthlyReportDialog dialog = new MonthlyReportDialog(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (1 == MainTopLayerActivity.this.getCurrentUser().getSelfAssessState()) {
                        MainTopLayerActivity.this.finish();
                    } else {
                        try {
                            if (2 == MainTopLayerActivity.this.getCurrentUser().getShieldSmartPush()) {
                                MainTopLayerActivity.this.onMonthlyReportDismissed();
                                return;
                            }
                        } catch (Exception e) {
                            throw new NullPointerException();
                        }
                        MainTopLayerActivity.this.finish();
                    }
                }
            });
            dialog.show();
        } else {
            try {
                if (2 == getCurrentUser().getShieldSmartPush()) {
                    if (1 == getCurrentUser().getSelfAssessState()) {
                        finish();
                    } else {
                        onMonthlyReportDismissed();
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * The last dialog in the chain; dismissing it finishes the activity.
     */
    private void onMonthlyReportDismissed() {
        DataAssessDialog dialog1 = new DataAssessDialog(this);
        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                MainTopLayerActivity.this.finish();
            }
        });
        dialog1.show();
    }
}
