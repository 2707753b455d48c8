/*
 * Shows the user's messages in three tabs (to-do items, announcements and system messages) in one
 * paged list, and sends a tapped item to the matching screen. Each tab switch, each return to the
 * screen and each tap on the empty-state layout goes through setTitleState, which resets paging to
 * page 1, empties the other tabs' cached lists and asks the presenter for the first ten items of
 * the chosen tab. The presenter answers through getPresenterData, which stores the combined entity
 * in mTotalEntity and hands it to the adapter. Scrolling to the end requests the next page until
 * the tab's total page count is reached. Some taps first ask the presenter to check an exam, vote,
 * questionnaire or project, and the matching view callback later rereads the item whose position
 * was saved at tap time.
 */
package net.ralrivel.project.volcano.function.setting.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.aedu.utils.AeduToastUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.ModuleTypeEnum;
import net.ralrivel.project.corelib.entity.HomeQuestionnaireEntity;
import net.ralrivel.project.corelib.entity.HomeTodoLuckyDrawEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskExamEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveStudentEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskLiveTeacherEntity;
import net.ralrivel.project.corelib.entity.HomeTodoTaskProjectEntity;
import net.ralrivel.project.corelib.entity.HomeTodoVoteEntity;
import net.ralrivel.project.corelib.entity.MessageTodoTaskListInfoEntity;
import net.ralrivel.project.corelib.entity.MineSettingMessageInfoEntity;
import net.ralrivel.project.corelib.entity.ProjectCheckEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemInfoEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageSystemJsonDataEntity;
import net.ralrivel.project.corelib.entity.SettingMineMessageTotalEntity;
import net.ralrivel.project.corelib.global.AppContext;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.ImitationIosPopupWindow;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.R;
import net.ralrivel.project.volcano.function.setting.presenter.IMineMessageActivityPresenter;
import net.ralrivel.project.volcano.function.setting.presenter.impl.MineMessageActivityPresenter;
import net.ralrivel.project.volcano.function.setting.utils.SystemIntentUtils;
import net.ralrivel.project.volcano.function.setting.view.IMineMessageActivityView;
import net.ralrivel.project.volcano.function.setting.view.adapter.MineMessageAdapter;

public class MineMessageActivity extends MainframeActivity<IMineMessageActivityPresenter> implements IMineMessageActivityView, View.OnClickListener {

    private XRecyclerView                   mRc;
    private TextView                        mMessageNum;
    private MineMessageAdapter              mAdapter;
    /**
     * Page most recently requested for the current tab: setTitleState and updateSystemData reset
     * it to 1, and onLoadMore advances it by one before checking it against the tab's page total.
     */
    private int                             mPageNo     = 1;
    /**
     * Current tab: 1 to-do, 2 announcements, 3 system. The list read, the presenter call made and
     * the item-click branch taken everywhere below are all chosen by this value.
     */
    private int                             mWhichTab   = 1;
    private RelativeLayout                  mFinish,mTodoLayout, mAnnouncementLayout, mSystemLayout;
    private LinearLayout                    mNoDataLayout;
    private TextView                        mTvTodo, mTvAnnouncement, mTvSystem;
    private View                            mViewTodo, mViewAnnouncement, mViewSystem;
    /**
     * Latest data from the presenter, with one paged list per tab. It stays null until the first
     * getPresenterData call, and the load-more and item-click handlers read it directly, so they
     * depend on a delivery having happened.
     */
    private SettingMineMessageTotalEntity   mTotalEntity;
    private Gson                            mGson;
    private ImitationIosPopupWindow         popupWindow;
    private TextView                        mEditor;
    /**
     * checkMessageExam reads this again to find the system item once the presenter's exam check
     * calls back.
     */
    private int                             mMessageSelectPos;              //标记系统消息被点击的位置

    private int mItemIndex;   //ITEM位置
    /**
     * Set on to-do taps and read back by checkExam to find the exam item after the presenter's
     * check calls back.
     */
    private int mClickIndex;  //点击position

    @Override
    protected IMineMessageActivityPresenter createPresenter()
    {
        // The activity is passed in both constructor positions, and the presenter reports back
        // through the IMineMessageActivityView methods implemented below.
        return new MineMessageActivityPresenter(this, this);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout set next supplies its own back control and tab row, so the base class header
        // is hidden.
        this.getLayoutHeaderView().setVisibility(View.GONE);
        setContentView(R.layout.activity_mine_message);
        // The extra is read only here. Later tab taps overwrite the field, and onStart reloads
        // whichever tab is current at that time.
        mWhichTab = this.getIntent().getIntExtra("type", 1);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so returning from a detail screen
        // reloads page 1 of the current tab and empties the other tabs' cached lists.
        setInitData();
    }

    /**
     * The tab starts from the "type" extra, read once at creation and defaulting to 1. Values 1, 2
     * and 3 mean to-do, announcements and system. Any other value falls through to the system tab.
     */
    private void setInitData() {
        if (mWhichTab == 1) {
            setTitleState(true, false, false, true, true);
        } else if (mWhichTab == 2) {
            setTitleState(false, true, false, true, true);
        } else {
            setTitleState(false, false, true, true, true);
        }
    }

    private void initView() {
        // One Gson instance shared by the to-do branch and checkExam; the system-message paths
        // create their own.
        mGson = new Gson();
        mEditor = (TextView) findViewById(R.id.tv_message_editor_state);                //编辑
        mFinish = (RelativeLayout) findViewById(R.id.iv_message_finish);                          //返回
        mNoDataLayout = (LinearLayout)findViewById(R.id.ll_no_data_layout);
        //title
        mTodoLayout = (RelativeLayout) findViewById(R.id.rl_mine_message_todo);                   //待办
        mTvTodo = (TextView) findViewById(R.id.tv_mine_message_todo);
        mViewTodo = findViewById(R.id.view_mine_message_todo);

        mAnnouncementLayout = (RelativeLayout) findViewById(R.id.rl_mine_message_announcement);     //公告
        mTvAnnouncement = (TextView) findViewById(R.id.tv_mine_message_announcement);
        mViewAnnouncement = findViewById(R.id.view_mine_message_announcement);

        mSystemLayout = (RelativeLayout) findViewById(R.id.rl_mine_message_system);               //系统
        mTvSystem = (TextView) findViewById(R.id.tv_mine_message_system);
        mViewSystem = findViewById(R.id.view_mine_message_system);

        //main
        mRc = (XRecyclerView) findViewById(R.id.rc_activity_mine_message_list);
        mMessageNum = (TextView) findViewById(R.id.tv_activity_message_num);
        mRc.setLayoutManager(new LinearLayoutManager(this));
        // Only load-more is used; pulling down does nothing, which matches the empty onRefresh
        // below.
        mRc.setPullRefreshEnabled(false);
        mRc.setLoadingMoreEnabled(true);
        mRc.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // The first text shows while a page is loading, the second once setNoMore(true) marks the
        // end of the list.
        mRc.setFootViewText("加载中", "我是有底线的~");
        mAdapter = new MineMessageAdapter(this);
        mRc.setAdapter(mAdapter);
        // A single bottom sheet is created once and its rows are reconfigured on every editor tap
        // for the tab that is current then.
        popupWindow = new ImitationIosPopupWindow(this);

        // The listeners refer to the views, adapter and popup created above, so they are wired
        // last.
        initOnClick();
    }

    private void initOnClick() {
        mTodoLayout.setOnClickListener(this);
        mAnnouncementLayout.setOnClickListener(this);
        mSystemLayout.setOnClickListener(this);
        mFinish.setOnClickListener(this);

        // The editor button rebuilds the sheet before showing it at the bottom centre of the
        // window. The window behind is dimmed to half opacity and row three is hidden. Row one
        // reads clear messages on every tab except announcements, row two marks messages read and
        // row four cancels.
        mEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //1.待办 2.公告 3.系统
                popupWindow.backgroundAlpha(MineMessageActivity.this, 0.5f);
                popupWindow.getThirdLayout().setVisibility(View.GONE);
                //清空消息，公告没有此项
                if (2 == mWhichTab) {
                    popupWindow.getFirstLayout().setVisibility(View.GONE);
                } else {
                    popupWindow.getFirstLayout().setVisibility(View.VISIBLE);
                    popupWindow.getFirstTextView().setTextColor(getResources().getColor(R.color.red));
                    popupWindow.getFirstTextView().setText("清空消息");
                }
                //标记已读
                popupWindow.getSecondTextView().setTextColor(getResources().getColor(R.color.gray_6A6A6A));
                popupWindow.getSecondTextView().setText("标记消息已读");
                //取消按钮
                popupWindow.getFourthTextView().setTextColor(getResources().getColor(R.color.gray_6A6A6A));
                popupWindow.getFourthTextView().setText("取消");
                popupWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Only onLoadMore has work to do; it takes the page total from the tab's part of
        // mTotalEntity.
        mRc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the check. Example: with a total of 3 and page 3,
                // the page becomes 4, which is greater than 3, so it is set back to 3 and the
                // footer switches to no-more. With a total of 3 and page 2, page 3 is requested. A
                // total of -1 also takes the no-more path, and the page is set to that total.
                mPageNo ++;
                int mTotal;
                if (mWhichTab == 1) {
                    mTotal = mTotalEntity.getTodoTaskListEntity().getTotalPages();
                } else if (mWhichTab == 2) {
                    mTotal = mTotalEntity.getAnnouncementEntity().getTotalPages();
                } else {
                    mTotal = mTotalEntity.getSystemEntity().getTotalPages();
                }
                if(mTotal == -1 || mPageNo > mTotal){
                    mPageNo = mTotal;
                    mRc.setNoMore(true);
                } else {
                    mRc.setNoMore(false);
                    if (mWhichTab == 1) {
                        // The last argument is true for these load-more requests and false for the
                        // first-page requests made by setTitleState and updateSystemData. Page
                        // size is 10 in every call.
                        getPresenter().getTodoTaskList(UserManager.getInstance().getCurrentUser().getId(), mPageNo, 10, true);
                    } else if (mWhichTab == 2) {
                        getPresenter().getAnnouncementData(mPageNo,  10, true);
                    } else {
                        getPresenter().getSystemMessageData(getCurrentUserId(), mPageNo, 10, true);
                    }
                }
            }
        });

        // The adapter reports only a position, and the list it indexes into is chosen by mWhichTab
        // at tap time.
        mAdapter.setClick(new MineMessageAdapter.MessageOnClick() {
            @Override
            public void onItemClick(int pos) {
                if (mWhichTab == 3) {    //系统消息
                    mMessageSelectPos = pos;
                    // Only the system list being non-empty is checked; pos is used as the adapter
                    // gives it.
                    if(mTotalEntity.getSystemEntity() != null &&mTotalEntity.getSystemEntity().getPaginateData().size() > 0) {
                        SettingMineMessageSystemInfoEntity entity = mTotalEntity.getSystemEntity().getPaginateData().get(pos);
                        if (entity != null && entity.getJsonData() != null) {
                            Gson gson = new Gson();
                            // The item's jsonData string is parsed into a detail object, which is
                            // then given the message id and course type from the list item so the
                            // next screen receives them as well.
                            SettingMineMessageSystemJsonDataEntity jsonDataEntity = gson.fromJson(entity.getJsonData(), SettingMineMessageSystemJsonDataEntity.class);
                            jsonDataEntity.setSystemMessageId(entity.getSystemMessageId());
                            jsonDataEntity.setCourseEtype(entity.getCourseEtype());
                            // Types 22, 21, 20 and 41 first go through a presenter check. Any
                            // other type navigates at once through SystemIntentUtils with the
                            // position. The exam types have a matching view callback,
                            // checkMessageExam, that reopens the item at mMessageSelectPos.
                            if (22 == entity.getType()) {                     //投票
                                getPresenter().checkVoteCommit(getCurrentUserId(), jsonDataEntity.getTargetId());
                            } else if (21 == entity.getType()) {    //问卷调查
                                getPresenter().checkToDoQuestionnaire(jsonDataEntity.getTargetId());
                            } else if (20 == entity.getType()
                                    || 41 == entity.getType()) {           //考试
                                getPresenter().messageCheckExam(jsonDataEntity.getTrainTaskId());
                            } else {
                                SystemIntentUtils.intentUtil(MineMessageActivity.this, jsonDataEntity, entity.getType(), pos);
                            }
                        }
                        //未读消息标记为已读
                        if (mTotalEntity.getSystemEntity().getPaginateData().get(pos).getReadFlag() == 2) {
                            // A read flag of 2 is treated as unread here. The state change is
                            // requested whichever branch ran above, even when the item had no
                            // jsonData.
                            getPresenter().changeSystemMessageState(mTotalEntity.getSystemEntity().getPaginateData().get(pos).getSystemMessageId());
                        }
                    }
                } else if (mWhichTab == 2) {  //公告
                    // Announcements open a detail screen keyed only by the notice id. No
                    // read-state request is made from this branch.
                    Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_SETTING_MESSAGE_DETAIL);
                    goDetail.putExtra("id", mTotalEntity.getAnnouncementEntity().getPaginateData().get(pos).getNoticeId());
                    startActivity(goDetail);
                } else if (mWhichTab == 1) {
                    // A to-do tap needs a non-null, non-empty list; otherwise a toast reports
                    // abnormal to-do data.
                    if(mTotalEntity.getTodoTaskListEntity() != null &&mTotalEntity.getTodoTaskListEntity().getPaginateData() != null  &&mTotalEntity.getTodoTaskListEntity().getPaginateData().size() > 0) {
                        Intent goDetail = new Intent(IntentActionContants.INTENT_ACTION_LIVE_SHOW_BRIDGE);
                        MessageTodoTaskListInfoEntity todoTaskListInfoEntity = mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos);
                        mClickIndex = pos;
                        // The to-do type chooses which entity class the item's jsonData is parsed
                        // into. Type 3 starts the bridge screen directly, 4, 6, 8 and 9 go through
                        // a presenter check, and 7 opens the questionnaire screen with the lottery
                        // module type.
                        if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 2) {
                            HomeTodoTaskLiveTeacherEntity teacherEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskLiveTeacherEntity.class);
                            if (teacherEntity.getTeacherUrl() != null) {
                                goDetail.putExtra("livePlayUrl", teacherEntity.getTeacherUrl());
                            }
                        }else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 3) {
                            HomeTodoTaskLiveStudentEntity studentEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskLiveStudentEntity.class);
                            if(studentEntity != null){
                                goDetail.putExtra("trainTaskId",studentEntity.getTrainTaskId());
                                goDetail.putExtra("actionId",studentEntity.getActionId());
                            }
                            // The extra key is spelled sheduleId, so any reader of this intent
                            // must use that exact spelling.
                            goDetail.putExtra("sheduleId", mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getScheduleId());
                            startActivity(goDetail);
                        } else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 4) {
                            // checkExam uses mClickIndex to find this item again when that view
                            // callback runs.
                            mClickIndex = pos;
                            HomeTodoTaskExamEntity examEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskExamEntity.class);
                            getPresenter().checkExam(examEntity.getTrainTaskId());
                        } else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 6) {
                            HomeTodoTaskProjectEntity projectEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoTaskProjectEntity.class);
                            getPresenter().checkProjectIsEditing(projectEntity.getProjectId());
                        } else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 7) {
                            HomeTodoLuckyDrawEntity luckyDrawEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoLuckyDrawEntity.class);
                            if (luckyDrawEntity != null) {
                                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
                                intent.putExtra("lotteryId", luckyDrawEntity.getLotteryId());
                                intent.putExtra("title", "项目抽奖");
                                // The lottery reuses the questionnaire action and tells it apart
                                // only by this module type value and the lotteryId extra.
                                intent.putExtra("type", ModuleTypeEnum.MODULE_LOTTERY.getValue());
                                startActivity(intent);
                            }
                        } else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 8) {
                            HomeQuestionnaireEntity questionnaireEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeQuestionnaireEntity.class);
                            getPresenter().checkToDoQuestionnaire(questionnaireEntity.getQuestionnaireId());
                        } else if (mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getType() == 9) {
                            HomeTodoVoteEntity voteEntity = mGson.fromJson(todoTaskListInfoEntity.getJsonData(), HomeTodoVoteEntity.class);
                            getPresenter().checkVoteCommit(getCurrentUserId(), voteEntity.getVoteId());
                        }
                        // Runs after every to-do branch, including types that match none of them,
                        // to update the item's flag by its schedule id.
                        getPresenter().updateTodoMessageFlag(mTotalEntity.getTodoTaskListEntity().getPaginateData().get(pos).getScheduleId());
                    }else {
                        AeduToastUtil.show("待办数据异常");
                    }
                }
            }
        });

        // Row four only closes the sheet.
        popupWindow.setFourthLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //第一个是清空消息，只用于待办和系统消息
        popupWindow.setFirstLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first. The current tab's list must then be non-empty, or a
                // no-messages toast is shown and nothing is sent. Tab 2 has no branch here because
                // row one is hidden for announcements.
                popupWindow.dismiss();
                if (1 ==  mWhichTab) {
                    if (mTotalEntity == null|| mTotalEntity.getTodoTaskListEntity() == null || mTotalEntity.getTodoTaskListEntity().getPaginateData() == null ||mTotalEntity.getTodoTaskListEntity().getPaginateData().size() == 0) {
                        Toast.makeText(MineMessageActivity.this,"暂无消息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPresenter().deleteAllToDoMessage(getCurrentUserId()); //清空待办消息
                } else if (3 == mWhichTab) { //清空系统消息
                    if (mTotalEntity == null|| mTotalEntity.getSystemEntity() == null || mTotalEntity.getSystemEntity().getPaginateData() == null ||mTotalEntity.getSystemEntity().getPaginateData().size() == 0) {
                        Toast.makeText(MineMessageActivity.this,"暂无消息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPresenter().deleteAllSystemMessage(getCurrentUserId()); //清空系统消息
                    // The app-wide unread count is set to 0 at once, without waiting for the
                    // presenter's answer to the clear request.
                    AppContext appContext = AppContext.getInstance();
                    appContext.setUnReadMessageCount(0);
                }
            }
        });
        //第二个是标记消息已读
        popupWindow.setSecondLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same emptiness check applies to all three tabs. Only the system tab also
                // resets the app-wide unread count.
                popupWindow.dismiss();
                if (1 ==  mWhichTab) {
                    if (mTotalEntity == null|| mTotalEntity.getTodoTaskListEntity() == null || mTotalEntity.getTodoTaskListEntity().getPaginateData() == null ||mTotalEntity.getTodoTaskListEntity().getPaginateData().size() == 0) {
                        Toast.makeText(MineMessageActivity.this,"暂无消息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPresenter().setAllReadToDoMessage(getCurrentUserId()); //所有待办消息已读
                } else if (2 == mWhichTab) {   //公告
                    if (mTotalEntity == null|| mTotalEntity.getAnnouncementEntity() == null || mTotalEntity.getAnnouncementEntity().getPaginateData() == null ||mTotalEntity.getAnnouncementEntity().getPaginateData().size() == 0) {
                        Toast.makeText(MineMessageActivity.this,"暂无消息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPresenter().setAllReadAnnouncementMessage(getCurrentUserId()); //所有公告消息已读
                } else {//系统消息
                    if (mTotalEntity == null|| mTotalEntity.getSystemEntity() == null || mTotalEntity.getSystemEntity().getPaginateData() == null ||mTotalEntity.getSystemEntity().getPaginateData().size() == 0) {
                        Toast.makeText(MineMessageActivity.this,"暂无消息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getPresenter().setAllReadSystemMessage(getCurrentUserId()); //所有系统消息已读
                    // As with clearing, the unread count drops to 0 as soon as the request is
                    // sent.
                    AppContext appContext = AppContext.getInstance();
                    appContext.setUnReadMessageCount(0);
                }

            }
        });

        mNoDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty-state layout reloads the current tab. Assigning the same tab
                // value back changes nothing; the reload comes from setTitleState.
                if (1 == mWhichTab) {
                    mWhichTab = 1;
                    setTitleState(true, false, false, true, true);
                } else if (2 == mWhichTab) {
                    mWhichTab = 2;
                    setTitleState(false, true, false, true, true);
                    mRc.setNoMore(false);
                } else {
                    mWhichTab = 3;
                    mRc.setNoMore(true);
                    setTitleState(false, false, true, true, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab tap sets mWhichTab before calling setTitleState, so later load-more calls and
        // item taps use the new tab's list.
        switch (v.getId()) {
            case R.id.iv_message_finish:
                finish();//退出
                break;
            case R.id.rl_mine_message_todo:
                mWhichTab = 1;
                setTitleState(true, false, false, true, true);
                break;
            case R.id.rl_mine_message_announcement:
                mWhichTab = 2;
                setTitleState(false, true, false, true, true);
                mRc.setNoMore(false);
                break;
            case R.id.rl_mine_message_system:
                mWhichTab = 3;
                mRc.setNoMore(true);
                setTitleState(false, false, true, true, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorToast(String msg) {
        AeduToastUtil.show(msg);
    }

    @Override
    public void showProgressDialog() { LoadingProgressDialog.showLoadingProgressDialog(this); }

    @Override
    public void dismissProgressDialog() { LoadingProgressDialog.cancelLoadingDialog(); }

    @Override
    public void getPresenterData(SettingMineMessageTotalEntity totalEntity, int type) {
        // The entity replaces any earlier one, so onLoadMore's page totals and every lookup by
        // position read this latest object. The type is passed to the adapter unchanged.
        mTotalEntity = totalEntity;
        mAdapter.setMessageAdapterData(totalEntity, type);
    }

    @Override
    public void updateSystemData() {
        // Reloads system messages from page 1 without changing the tab highlight or touching the
        // other lists.
        mPageNo = 1;
        getPresenter().getSystemMessageData(getCurrentUserId(), mPageNo, 10, false);
    }

    /**
     * Each flag names the tab being shown, and the lists of the other two tabs are emptied in
     * place while the shown tab's list is kept. Example: isTodo true clears the announcement and
     * system lists. A list is cleared only when its holder is non-null, and the adapter is
     * refreshed even when mTotalEntity is null.
     */
    private void clearData(boolean isTodo, boolean isAnnouncement, boolean isSystem) {
        if (mTotalEntity != null) {
            if (isTodo) {
                if (mTotalEntity.getAnnouncementEntity() != null && mTotalEntity.getAnnouncementEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getAnnouncementEntity().getPaginateData().clear();
                }
                if (mTotalEntity.getSystemEntity() != null && mTotalEntity.getSystemEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getSystemEntity().getPaginateData().clear();
                }
            }
            if (isAnnouncement) {
                if (mTotalEntity.getTodoTaskListEntity() != null && mTotalEntity.getTodoTaskListEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getTodoTaskListEntity().getPaginateData().clear();
                }
                if (mTotalEntity.getSystemEntity() != null && mTotalEntity.getSystemEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getSystemEntity().getPaginateData().clear();
                }
            }
            if (isSystem) {
                if (mTotalEntity.getAnnouncementEntity() != null && mTotalEntity.getAnnouncementEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getAnnouncementEntity().getPaginateData().clear();
                }
                if (mTotalEntity.getTodoTaskListEntity() != null && mTotalEntity.getTodoTaskListEntity().getPaginateData().size() > 0) {
                    mTotalEntity.getTodoTaskListEntity().getPaginateData().clear();
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitleState(boolean isTodo, boolean isAnnouncement, boolean isSystem, boolean isShowList, boolean isRequest) {
        // Before anything else, the list is hidden, paging returns to page 1 and the no-more
        // footer is cleared, so a newly chosen tab never continues the old tab's page count.
        mRc.setVisibility(View.GONE);
        mPageNo = 1;
        mRc.setNoMore(false);
        if (isTodo) {  //清除公告和系统消息数据
            // The chosen tab gets the accent colour on its label and underline, and the other two
            // get black labels and white underlines. If more than one flag were true, one request
            // would be sent per flag and the later highlight would win.
            mTvTodo.setTextColor(Color.parseColor("#E8554D"));
            mViewTodo.setBackgroundColor(Color.parseColor("#E8554D"));
            mTvAnnouncement.setTextColor(getResources().getColor(R.color.black));
            mViewAnnouncement.setBackgroundColor(getResources().getColor(R.color.white));
            mTvSystem.setTextColor(getResources().getColor(R.color.black));
            mViewSystem.setBackgroundColor(getResources().getColor(R.color.white));
            if (isRequest) {
                // The other tabs' lists are emptied before the page-1 request goes out.
                clearData(true, false, false);
                getPresenter().getTodoTaskList(UserManager.getInstance().getCurrentUser().getId(), mPageNo, 10, false);
            }
        }
        if (isAnnouncement) {
            mTvTodo.setTextColor(getResources().getColor(R.color.black));
            mViewTodo.setBackgroundColor(getResources().getColor(R.color.white));
            mTvAnnouncement.setTextColor(Color.parseColor("#E8554D"));
            mViewAnnouncement.setBackgroundColor(Color.parseColor("#E8554D"));
            mTvSystem.setTextColor(getResources().getColor(R.color.black));
            mViewSystem.setBackgroundColor(getResources().getColor(R.color.white));
            if (isRequest) {
                clearData(false, true, false);
                getPresenter().getAnnouncementData(mPageNo, 10, false);
            }
        }
        if (isSystem) {
            mTvTodo.setTextColor(getResources().getColor(R.color.black));
            mViewTodo.setBackgroundColor(getResources().getColor(R.color.white));
            mTvAnnouncement.setTextColor(getResources().getColor(R.color.black));
            mViewAnnouncement.setBackgroundColor(getResources().getColor(R.color.white));
            mTvSystem.setTextColor(Color.parseColor("#E8554D"));
            mViewSystem.setBackgroundColor(Color.parseColor("#E8554D"));
            if (isRequest) {
                clearData(false, false, true);
                getPresenter().getSystemMessageData(getCurrentUserId(), mPageNo, 10, false);
            }
        }
        // Every call in this class passes true here, which shows the list and hides the empty
        // layout. False shows the empty-state layout instead, and tapping it reloads the tab.
        if (isShowList) {
            mRc.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
        } else {
            mRc.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goQuestionContent() {
    }

    @Override
    public void changeMessageNum() {
        AppContext appContext = AppContext.getInstance();
        // Lowers the app-wide unread count by one with no lower bound, so a call when the count is
        // 0 leaves it at -1.
        appContext.setUnReadMessageCount(appContext.getUnReadMessageCount() - 1);
    }

    @Override
    public void goVoteResult(String jsonData) {
        // The vote JSON is handed on as a string, tagged with the pop-task module type.
        Intent goResult = new Intent(IntentActionContants.INTENT_ACTION_VOTE_RESULT);
        goResult.putExtra("jsonData", jsonData);
        goResult.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
        startActivity(goResult);
    }

    @Override
    public void goVote(String jsonData, int resultType, int openResult) {
        // resultType and openResult are passed through unchanged beside the vote JSON.
        Intent goResult = new Intent(IntentActionContants.INTENT_ACTION_VOTE);
        goResult.putExtra("jsonData", jsonData);
        goResult.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
        goResult.putExtra("resultType", resultType);
        goResult.putExtra("openResult", openResult);
        startActivity(goResult);
    }

    @Override
    public void checkToDoCheckQuestionnaire(boolean isNest, String msg, String questionnaireId) {
        // When isNest is true, the questionnaire screen opens with isFrom "2" and the id as
        // popTaskId; otherwise the presenter's message is shown as a toast.
        if (isNest) {
            Intent goQuestionnaire = new Intent(IntentActionContants.INTENT_ACTION_COMMON_QUESTIONNAIRE);
            goQuestionnaire.putExtra("type", ModuleTypeEnum.MODULE_POP_TASK.getValue());
            goQuestionnaire.putExtra("isFrom", "2");
            goQuestionnaire.putExtra("popTaskId", questionnaireId);
            startActivity(goQuestionnaire);
        } else {
            AeduToastUtil.show(msg);
        }
    }

    @Override
    public void checkProjectIsEditing(ProjectCheckEntity checkResult) {

        if (checkResult != null) {
            try {
                // A lock flag of 1 blocks entry with a maintenance toast. Otherwise the detail
                // opens, after an analytics event is logged, only when a project id is present.
                // Any exception in this block is caught and printed, leaving the user on this
                // screen.
                if (1 == checkResult.getLockFlag()) {
                    Toast.makeText(this,"项目正在维护中，暂时无法学习",Toast.LENGTH_SHORT).show();
                } else {
                    if(checkResult.getProjectId()!=null) {
                        PiwikUtil.event("mine_center_int_project_detail");
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_PROJECT_DETAIL);
                        // The module type is sent as the enum constant itself, not as its
                        // getValue() number as the other intents here do.
                        intent.putExtra("moduleType", ModuleTypeEnum.MODULE_PROJECT);
                        intent.putExtra("projectId", checkResult.getProjectId());//项目ID
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkExam() {
        // Rereads the to-do item at mClickIndex saved on tap and parses its jsonData again, so the
        // result depends on the list being unchanged between the tap and this callback.
        MessageTodoTaskListInfoEntity todoTaskListInfoEntity=  mTotalEntity.getTodoTaskListEntity().getPaginateData().get(mClickIndex);
        HomeTodoTaskExamEntity examEntity  = mGson.fromJson( todoTaskListInfoEntity.getJsonData(), HomeTodoTaskExamEntity.class);
        if( examEntity!=null)
        {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_EXAM_START);
            intent.putExtra("userId", getCurrentUserId());
            intent.putExtra("projectId",  examEntity.getProjectId());
            intent.putExtra("trainId", examEntity.getTrainId());
            intent.putExtra("trainTaskId", examEntity.getTrainTaskId());//任务id
            // The item's actionId is sent as both taskId and examCenterId.
            intent.putExtra("taskId",  examEntity.getActionId());
            intent.putExtra("examCenterId", examEntity.getActionId());
            intent.putExtra("moduleType", ModuleTypeEnum.MODULE_MESSAGE);
            intent.putExtra("projectCategory",  examEntity.getProjectCategory());
            startActivity(intent);
        }
    }

    @Override
    public void checkMessageExam() {
        // Repeats the system-message parse for the item at mMessageSelectPos, but always navigates
        // through SystemIntentUtils, with no type check this time.
        if(mTotalEntity.getSystemEntity() != null && mTotalEntity.getSystemEntity().getPaginateData().size() > 0) {
            SettingMineMessageSystemInfoEntity entity = mTotalEntity.getSystemEntity().getPaginateData().get(mMessageSelectPos);
            if (entity != null && entity.getJsonData() != null) {
                Gson gson = new Gson();
                SettingMineMessageSystemJsonDataEntity jsonDataEntity = gson.fromJson(entity.getJsonData(), SettingMineMessageSystemJsonDataEntity.class);
                jsonDataEntity.setSystemMessageId(entity.getSystemMessageId());
                jsonDataEntity.setCourseEtype(entity.getCourseEtype());
                SystemIntentUtils.intentUtil(MineMessageActivity.this, jsonDataEntity, entity.getType(), mMessageSelectPos);
            }
        }
    }

    @Override
    public void checkExamFail(String msg) {
        // The presenter's failure message for an exam check is shown as a toast, with no
        // navigation.
        AeduToastUtil.show(msg);
    }
}
