package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * The int tag sits first in some methods and after the Handler in others. Check each signature
 * when calling, because both placements compile.
 */
public interface ILoginModel extends IAeduMvpModel {

    void getSystemConfig(int type, String userId, String tenantId, Handler handler);

    void getTenantConfig(int type, String loginIp, String tenantId, Handler handler);

    void getHomePop(int type, String userId, String tenantId, Handler handler);

    /**
     * userId, phoneNum, tenantId and userCaptcha are all Strings, so passing them in the wrong
     * order still compiles. Keep the declared order.
     */
    void checkJinSanValidateCode(String userId, String phoneNum, String tenantId, String userCaptcha, Handler handler, int type);

    void getAreaAndUserTags(int type, String tenantId, Handler handler);

    void categoryTagRelation(int type, String tenantId, Handler handler);

    /**
     * Seven parameters, five of them adjacent Strings; swapping any two of them will not be caught
     * by the compiler.
     */
    void getJinSanValidateCode(String userName, String phoneNum, String tenantid, String jinsantoken, String randstr, Handler handler, int type);

    void checkUserName(String userName, String jinSanValidateCode, String userCaptcha, Handler handler, int type);

    void getMobileIsExisted(String userName, String mobile, String jinSanValidateCode, String tenantId, String userCaptcha, Handler handler, int type);

    void getOrgList(String userName, String tenantId, Handler handler, int type);

    void getRegisterState(String userName, String extra, Handler handler, int type);

    /**
     * Unlike most login calls, type comes first here and the Handler comes last.
     */
    void login(int type, String userName, String password, String extra, String tenantId, Handler handler);

    /**
     * Eleven String arguments in a row: the compiler cannot catch a swap, so match this order
     * exactly at every call site and in every implementation.
     */
    void saveUserElite(int type, String tenantId, String userName, String elite, String jinSanValidateCode, String trainName, String trainPhoneNum, String iNewLanguage, String studyAdd, String trainEmail, String trainCompany, Handler handler);

    void getPhoneCode(String loginToken, String mobnum, String tenantId, String realName, String language, String picCode, String phoneNum, String tenantName, Handler handler, int type);

    void checkCompanyList(int type, String tenantId, String realName, Handler handler);

    void checkUserState(int type, String tenantId, String condition, Handler handler);

    /**
     * registerSave and getPhoneCode both take loginToken and mobnum, but at different positions;
     * do not copy argument lists from one call to the other.
     */
    void registerSave(String extra, String mobile, String accountName, String userCaptcha, String mobnum, String tenantId, String loginToken, String phonrNum, Handler handler, int type);

    void forgetPasswordSetPassword(String accountName, String registerCode, String extra, String mobile, Handler handler, int type);

    void forgetPasswordNext(String accountName, String registerCode, String extra, String mobile, Handler handler, int type);
}
