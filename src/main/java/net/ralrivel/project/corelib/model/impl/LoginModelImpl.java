/*
 * Sends login, registration, password-reset, verification-code, tenant-config and profile requests
 * to the server. Each method fills a HashMap of string parameters and hands it to
 * VolcanoHttpUtil.sendAsyncPostRequest, then returns without waiting. Along with the map it passes
 * a service name or Urls.LOGIN_URI, a protocol version, the caller's Handler, the caller's int
 * flag and the expected response type. The only outside state read is the current user in the
 * UserManager singleton, which the two validate-code methods use to find a mobile area code.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyListEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;
import net.ralrivel.project.corelib.entity.GetSystemConfigEntity;
import net.ralrivel.project.corelib.entity.HomePopEntity;
import net.ralrivel.project.corelib.entity.IsExistMobileEntity;
import net.ralrivel.project.corelib.entity.NewSettingInformationEntity;
import net.ralrivel.project.corelib.entity.PerfectRegisterEntity;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;
import net.ralrivel.project.corelib.entity.TenantConfigEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.http.VolcanoHttpUtil;
import net.ralrivel.project.corelib.model.ILoginModel;

import org.json.JSONObject;

/**
 * 登录业务逻辑
 */
public class LoginModelImpl implements ILoginModel {

    /**
     * 发送网络请求开始登录
     */
    @Override
    public void login(final int flag, String tagString, String tenantId, String userName, String pass, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("tenantCode", tenantId);
        params.put("userName", userName);
        params.put("password", pass);
        // appType and platform both carry AppTypeEnum.Android's value, so the same number is sent
        // under two keys.
        params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
        params.put("platform", String.valueOf(AppTypeEnum.Android.getValue()));

        // Login alone goes to Urls.LOGIN_URI with Configs.VERSION_3; the other calls here use
        // named services with VERSION_1. The anonymous TypeToken subclass records UserEntity as
        // the type the reply is parsed into.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString,
                Urls.LOGIN_URI, Configs.VERSION_3, params,
                resultHandler, flag, new TypeToken<UserEntity>() {
                });
    }

    @Override
    public void getRegisterState(String tagString, String tenantCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);

        // getRegisterState sends only the tenant code and expects a CommonEntity; checkUserName
        // does the same with the user name added.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.register.isOpen", Configs.VERSION_1, params, resultHandler, flag, CommonEntity.class);
    }

    @Override
    public void getMobileIsExisted(String tagString, String mobile, String validCode, String tenantCode, String mobileAreaCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("validCode", validCode);
        params.put("tenantCode", tenantCode);
        // The area code is skipped only when it is exactly empty. A null passes the check and is
        // stored as a null value, which HashMap allows.
        if (!"".equals(mobileAreaCode)) {
            params.put("mobileAreaCode", mobileAreaCode);
        }

        // Checking the code returns a UserEntity, the same type login expects, so the reply is
        // parsed like a login result.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.register.checkValidCode", Configs.VERSION_1, params, resultHandler, flag, new TypeToken<UserEntity>() {
        });
    }

    @Override
    public void getOrgList(String tagString, String tenantCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);

        // The reply is a list, and a class literal cannot carry the List<RegisterOrgEntity> type
        // argument. The anonymous TypeToken subclass keeps that type available at runtime.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.register.organization.get", Configs.VERSION_1, params, resultHandler, flag, new TypeToken<List<RegisterOrgEntity>>() {
        });
    }

    @Override
    public void checkUserName(String tagString, String tenantCode, String userName, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("userName", userName);

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.register.isExistedUserName", Configs.VERSION_1, params, resultHandler, flag, CommonEntity.class);
    }

    @Override
    public void registerSave(String tagString, String tenantCode, String realName, String mobile, String orgCode, String userName, String password, String mobileAreaCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("realName", realName);
        params.put("mobile", mobile);
        params.put("orgCode", orgCode);
        params.put("userName", userName);
        params.put("password", password);

        // As in getMobileIsExisted, only an exactly empty area code is left out.
        if (!"".equals(mobileAreaCode)) {
            params.put("mobileAreaCode", mobileAreaCode);
        }

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.register.save", Configs.VERSION_1, params, resultHandler, flag, PerfectRegisterEntity.class);
    }

    @Override
    public void forgetPasswordNext(String tagString, String tenantCode, String mobile, String validCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobile", mobile);
        params.put("validCode", validCode);

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.forgetPassword.next", Configs.VERSION_1, params, resultHandler, flag, PerfectRegisterEntity.class);
    }

    @Override
    public void forgetPasswordSetPassword(String tagString, String tenantCode, String mobile, String password, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobile", mobile);
        params.put("password", password);

        // The new password is sent with only the tenant code and mobile; no valid code is
        // included. Both reset steps expect a PerfectRegisterEntity.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.forgetPassword.update", Configs.VERSION_1, params, resultHandler, flag, PerfectRegisterEntity.class);
    }

    @Override
    public void getPhoneCode(String tagString, String tenantCode, String mobile, String userId, String platform,
                             String mobileAreaCode, String needExist, String fogetpasswordneedareacode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobile", mobile);
        params.put("userId", userId);
        params.put("platform", platform);
        params.put("needExist", needExist);
        // areaCode falls back to +86 when mobileAreaCode is empty; otherwise it is copied as
        // given, so a null stays null.
        String areaCode = "";
        if ("".equals(mobileAreaCode)) {
            areaCode = "+86";
        } else {
            areaCode = mobileAreaCode;
        }
        // The area code is sent only when fogetpasswordneedareacode is exactly empty; any other
        // value, even "0", drops the key. For example, mobileAreaCode "" with
        // fogetpasswordneedareacode "" sends +86, while mobileAreaCode "+44" with
        // fogetpasswordneedareacode "1" sends no area code at all.
        if ("".equals(fogetpasswordneedareacode)) {
            params.put("mobileAreaCode", areaCode);
        }
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.user.info.getValidCode", Configs.VERSION_1, params, resultHandler, flag, IsExistMobileEntity.class);
    }

    @Override
    public void getTenantConfig(int flag, String tagString, String tenantCode, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);

        // getTenantConfig and getSystemConfig send only the tenant code and differ only in service
        // name and result type.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.base.getTenantConfig", Configs.VERSION_1, params, resultHandler, flag, TenantConfigEntity.class);
    }

    @Override
    public void getJinSanValidateCode(String tagString, String tenantCode, String mobile, String userId, String platform, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobile", mobile);
        params.put("userId", userId);
        params.put("platform", platform);
        String mobileAreaCode = "";
        // The area code comes from the logged-in user held by UserManager, not from a parameter.
        // With no current user, or a null code, the value stays empty.
        if (UserManager.getInstance().getCurrentUser() != null && UserManager.getInstance().getCurrentUser().getMobileAreaCode() != null) {
            mobileAreaCode = UserManager.getInstance().getCurrentUser().getMobileAreaCode();
        }
        // An empty value, whether taken from the user or left by the step above, becomes +86, so
        // mobileAreaCode is always present and never null in this request.
        if ("".equals(mobileAreaCode)) {
            mobileAreaCode = "+86";
        }
        params.put("mobileAreaCode", mobileAreaCode);
        // The reply here is parsed as IsExistMobileEntity, the same type getPhoneCode expects.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.getValidateCode", Configs.VERSION_1, params, resultHandler, flag, IsExistMobileEntity.class);
    }

    @Override
    public void checkJinSanValidateCode(String tagString, String tenantCode, String mobile, String validateCode, Handler resultHandler, int flag) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);
        params.put("mobile", mobile);
        params.put("validateCode", validateCode);
        String mobileAreaCode = "";
        // This uses the same lookup and +86 fallback as getJinSanValidateCode. The code is
        // therefore checked against the same area code it was requested for, unless the current
        // user changes between the two calls.
        if (UserManager.getInstance().getCurrentUser() != null && UserManager.getInstance().getCurrentUser().getMobileAreaCode() != null) {
            mobileAreaCode = UserManager.getInstance().getCurrentUser().getMobileAreaCode();
        }
        if ("".equals(mobileAreaCode)) {
            mobileAreaCode = "+86";
        }
        params.put("mobileAreaCode", mobileAreaCode);
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.checkValidateCode", Configs.VERSION_1, params, resultHandler, flag, NewSettingInformationEntity.class);
    }

    @Override
    public void getSystemConfig(int flag, String tagString, String tenantCode, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.base.getSystemConfig", Configs.VERSION_1, params, resultHandler, flag, GetSystemConfigEntity.class);
    }

    @Override
    public void getHomePop(int flag, String tagString, String userId, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        // The home pop-up lookup is keyed by userId alone.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.homepop.getInfo", Configs.VERSION_1, params, resultHandler, flag, HomePopEntity.class);
    }

    @Override
    public void checkCompanyList(int flag, String tagString, String name, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        // The company name argument is sent under the key ename.
        params.put("ename", name);

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.h3c.userEliteCompanyNameList", Configs.VERSION_1, params, resultHandler, flag, CheckCompanyListEntity.class);
    }

    @Override
    public void checkUserState(int flag, String tagString, String courseId, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("courseId", courseId);

        // The user state check is keyed by courseId only; no user id is added here.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.h3c.checkUserState", Configs.VERSION_1, params, resultHandler, flag, CheckUserStateEntity.class);
    }

    @Override
    public void getAreaAndUserTags(int flag, String tagString, Handler resultHandler) {
        Map<String, String> params = new HashMap<String, String>();
        // No parameters are needed, so an empty map is sent; categoryTagRelation below does the
        // same.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.h3c.areaAndUserTags", Configs.VERSION_1, params, resultHandler, flag, AreaAndUserTagsEntity.class);
    }

    @Override
    public void saveUserElite(int flag, String tagString, String companyName, String companyId, String realName, String email, String certificateNo, String levelCodes, String provinceCode, String cityCode, String ecologicalTypes, Handler resultHandler) {
        // All nine profile values are put as given, with no empty check, so missing ones arrive as
        // empty or null values rather than as absent keys.
        Map<String, String> params = new HashMap<String, String>();
        params.put("companyName", companyName);
        params.put("companyId", companyId);
        params.put("realName", realName);
        params.put("email", email);
        params.put("certificateNo", certificateNo);
        params.put("levelCodes", levelCodes);
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("ecologicalTypes", ecologicalTypes);

        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.h3c.saveUserElite", Configs.VERSION_1, params, resultHandler, flag, CommonEntity.class);
    }

    @Override
    public void categoryTagRelation(int what, String tagString, Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // what plays the role the other methods give to flag, and the reply is read as a raw
        // JSONObject.
        VolcanoHttpUtil.sendAsyncPostRequest(tagString, "volcano.volbeacon.categorytagrelation.list", Configs.VERSION_1, params, handler, what, JSONObject.class);
    }

}
