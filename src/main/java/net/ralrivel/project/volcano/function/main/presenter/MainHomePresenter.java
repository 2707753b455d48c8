/*
 * Fetches system configuration and home pop-up data through the home model and copies the results
 * onto the current user held by UserManager. Each request passes a callback through getHandler. In
 * that callback, a zero msg.arg2 means msg.obj holds the entity; otherwise msg.obj holds a message
 * string. System config only updates the user and may initialise PiwikUtil. The pop-up response
 * also stores the user back and then tells IMainView. Both callbacks only print exceptions, so a
 * failure can leave the user partly updated and no error reaches the view.
 */
package net.ralrivel.project.volcano.function.main.presenter;

import android.content.Context;
import android.os.Message;

import net.ralrivel.project.corelib.base.mvp.BasePresenter;
import net.ralrivel.project.corelib.entity.AdvertisementTopEntity;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.HomeFunctionMenuEntity;
import net.ralrivel.project.corelib.entity.HomePopEntity;
import net.ralrivel.project.corelib.entity.ScanJumpEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.MvpModelManager;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.global.VolcanoApplication;
import net.ralrivel.project.corelib.http.Vars;
import net.ralrivel.project.corelib.http.WeakReferenceHandler;
import net.ralrivel.project.corelib.model.IHomeModel;
import net.ralrivel.project.corelib.utils.PiwikUtil;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.volcano.function.main.view.IMainView;

public class MainHomePresenter extends BasePresenter<IMainView> implements IMainHomePresenter, WeakReferenceHandler.IHandleMessage {

    private HomeFunctionMenuEntity homeFunctionMenuEntity;

    //问卷id
    private String mQuestionnaireId;

    //首页广告
    private AdvertisementTopEntity.homeAdvertisementTop mAdvertisementEntity;

    //homefragment 传至主页的实体
    private ScanJumpEntity mScanJumpEntity;
    //首页功能菜单
    private HomeFunctionMenuEntity mHomeFunctionMenuEntity;

    //首页Model
    private IHomeModel mHomeModel;

    /**
     * Resolves the home model from the MvpModelManager singleton by the key "home_model". The cast
     * throws ClassCastException if another type is registered under that key. Every request below
     * goes through mHomeModel set here.
     */
    public MainHomePresenter(Context context, IMainView view) {
        super(context, view);
        mHomeModel = (IHomeModel) MvpModelManager.getInstance().getMvpModel("home_model");
    }

    /**
     * Reads nothing from msg; it only cancels the loading dialog through LoadingProgressDialog's
     * static call, the same first step getHomePop's callback takes.
     */
    @Override
    public void handleMessage(Message msg) {
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void getSystemConfig(String tenantCode) {
        // Requests configuration for the given tenant under the Vars.GET_SYSTEM_CONFIG id; the
        // user is changed only inside the callback, not when this method returns.
        mHomeModel.getSystemConfig(Vars.GET_SYSTEM_CONFIG, getDefaultTag(), tenantCode,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // A non-zero arg2 marks a failed request; msg.obj is then read as a String
                        // and the current user is left unchanged.
                        if (msg.arg2 != 0) {
                            String tooltip = (String) msg.obj;
                        } else {
                            GetSystemConfigEntity getSystemConfigEntity;
                            // Any exception is caught and logged. If the current user is null, or a string
                            // field is not a number, the fields after that point are not set.
                            try {
                                // A null entity skips every update without error; a msg.obj of
                                // another type throws ClassCastException, which the catch below
                                // swallows.
                                getSystemConfigEntity = (GetSystemConfigEntity) msg.obj;
                                if (getSystemConfigEntity != null) {
                                    // Upload scope type, site id and score shop state are copied
                                    // first, so they are kept even if a later parse throws.
                                    int type = getSystemConfigEntity.getResourceUploadDefaultScopeType();
                                    UserManager.getInstance().getCurrentUser().setResourceUploadDefaultScopeType(type);
                                    UserManager.getInstance().getCurrentUser().setSiteId(getSystemConfigEntity.getSiteId());
                                    //积分商城开关状态
                                    UserManager.getInstance().getCurrentUser().setScoreShopState(getSystemConfigEntity.getScoreShopState());
                                    // shieldSns is only parsed when present; a null leaves the
                                    // user's previous value in place, and shieldDataPush below
                                    // follows the same rule.
                                    if (getSystemConfigEntity.getShieldSns() != null) {
                                        UserManager.getInstance().getCurrentUser().setShieldSns(Integer.valueOf(getSystemConfigEntity.getShieldSns()));
                                    }
                                    // Unlike shieldSns and shieldDataPush, shieldDiscussion,
                                    // shieldShare and checkForceUpdate go to Integer.valueOf with
                                    // no null check.
                                    UserManager.getInstance().getCurrentUser().setShieldDiscussion(Integer.valueOf(getSystemConfigEntity.getShieldDiscussion()));
                                    UserManager.getInstance().getCurrentUser().setShieldShare(Integer.valueOf(getSystemConfigEntity.getShieldShare()));
                                    UserManager.getInstance().getCurrentUser().setCheckForceUpdate(Integer.valueOf(getSystemConfigEntity.getCheckForceUpdate()));
                                    if (getSystemConfigEntity.getShieldDataPush() != null) {
                                        UserManager.getInstance().getCurrentUser().setShieldDataPush(Integer.valueOf(getSystemConfigEntity.getShieldDataPush()));
                                    }
                                    // With a null site id, PiwikUtil is not initialised.
                                    if (getSystemConfigEntity.getSiteId() != null) {
                                        UserManager.getInstance().getCurrentUser().setSiteId(getSystemConfigEntity.getSiteId());
                                        // The digits-only check stops Integer.parseInt from
                                        // failing on input like "12a". For "12", PiwikUtil.init
                                        // gets site 12 and the current user id. A digit string
                                        // beyond int range, such as "3000000000", still throws;
                                        // the catch below swallows it, and livePlatformType and
                                        // customizedType are skipped.
                                        if (getSystemConfigEntity.getSiteId().matches("^\\d+$")) {
                                            PiwikUtil.init(VolcanoApplication.getInstance(), Integer.parseInt(getSystemConfigEntity.getSiteId()), getCurrentUserId());
                                        }
                                    }
                                    // Set last, so any earlier exception leaves the live platform
                                    // type and customized type at their previous values.
                                    UserManager.getInstance().getCurrentUser().setLivePlatformType(Integer.valueOf(getSystemConfigEntity.getLivePlatformType()));
                                    UserManager.getInstance().getCurrentUser().setCustomizedType(getSystemConfigEntity.getCustomizedType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }));
    }

    /**
     * 功能描述：获取顶部广告功能模块数据
     */
    @Override
    public void getListHomeModule(String tenantCode) {

    }

    /**
     * 功能描述：获取弹窗
     */
    @Override
    public void getHomePop(String userId) {
        // Asks the home model for pop-up data for userId under the Vars.GET_HOME_POP_INFO_REQUEST
        // id; both outcomes arrive in the callback.
        mHomeModel.getHomePop(Vars.GET_HOME_POP_INFO_REQUEST, getDefaultTag(), userId,
                getHandler(new WeakReferenceHandler.IHandleMessage() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The loading dialog is dismissed before arg2 is checked, so it also
                        // closes on a failed request or a null entity.
                        LoadingProgressDialog.cancelLoadingDialog();
                        try {
                            if (msg.arg2 == 0) {
                                HomePopEntity entity = (HomePopEntity) msg.obj;
                                // A null entity returns quietly: the user is unchanged and the
                                // view is not notified.
                                if (entity == null) {
                                    return;
                                }
                                // Score, credit, report and push fields from the response
                                // overwrite the current user's values in turn. A null current user
                                // throws NullPointerException at the first setter, and the catch
                                // below swallows it.
                                UserEntity userEntity = UserManager.getInstance().getCurrentUser();
                                userEntity.setScoreType(entity.getScoreType());
                                userEntity.setScore(entity.getScore());
                                userEntity.setMyScoreRanking(entity.getMyScoreRanking());
                                userEntity.setNextScore(entity.getNextScore());
                                userEntity.setDay1Score(entity.getDay1Score());
                                userEntity.setDay2Score(entity.getDay2Score());
                                userEntity.setDay3Score(entity.getDay3Score());
                                userEntity.setDay4Score(entity.getDay4Score());
                                userEntity.setDay5Score(entity.getDay5Score());
                                userEntity.setDay6Score(entity.getDay6Score());
                                userEntity.setDay7Score(entity.getDay7Score());
                                userEntity.setContinuousDays(entity.getContinuousDays());
                                userEntity.setLoginDays(entity.getLoginDays());
                                userEntity.setDayLogins(entity.getDayLogins());
                                userEntity.setMyCredit(entity.getMyCredit());
                                userEntity.setMyCreditRanking(entity.getMyCreditRanking());
                                userEntity.setMyScore(entity.getMyScore());
                                userEntity.setCreditInfoList(entity.getCreditInfoList());
                                userEntity.setScoreInfoList(entity.getScoreInfoList());
                                userEntity.setReportMonth(entity.getReportMonth());
                                userEntity.setReportMessageId(entity.getReportMessageId());
                                userEntity.setReportMonthIndex(entity.getReportMonthIndex());
                                userEntity.setShieldSmartPush(entity.getShieldSmartPush());
                                userEntity.setSelfAssessState(entity.getSelfAssessState());
                                // The edited user is handed back to UserManager before the view is
                                // told, so the stored user is already updated when
                                // getHomePopSuccse runs.
                                UserManager.getInstance().setCurrentUser(userEntity);
                                getView().getHomePopSuccse();
                            }
                        } catch (Exception e) {
                            // Exceptions, including one thrown by the view call, are only printed;
                            // the view gets no failure callback.
                            e.printStackTrace();

                        }
                    }
                }));

    }
}
