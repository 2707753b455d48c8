/*
 * Declares the account calls used around sign-in: system and tenant config, validation codes, user
 * name and mobile checks, org lists, registration, password reset, login and profile extras. All
 * methods return void and take an android.os.Handler, so nothing comes back from the call itself.
 * Parameter order is not uniform: some methods put an int first and the Handler last, while others
 * put the Handler second to last with the int after it.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ILoginModel extends IAeduMvpModel {

    void getSystemConfig(int flag, String tagString, String tenantCode, Handler handler);

    void getTenantConfig(int flag, String tagString, String tenantCode, Handler handler);

    void getHomePop(int flag, String tagString, String userId, Handler handler);

    /**
     * tagString, tenantCode, mobile and validateCode are all Strings, so passing them in the wrong
     * order still compiles. Keep the declared order.
     */
    void checkJinSanValidateCode(String tagString, String tenantCode, String mobile, String validateCode, Handler handler, int flag);

    void getAreaAndUserTags(int flag, String tagString, Handler handler);

    void categoryTagRelation(int what, String tagString, Handler handler);

    /**
     * Five Strings in a row come before the Handler, so swapping mobile and userId still compiles.
     */
    void getJinSanValidateCode(String tagString, String tenantCode, String mobile, String userId, String platform, Handler handler, int flag);

    void checkUserName(String tagString, String tenantCode, String userName, Handler handler, int flag);

    void getMobileIsExisted(String tagString, String mobile, String validCode, String tenantCode, String mobileAreaCode, Handler handler, int flag);

    void getOrgList(String tagString, String tenantCode, Handler handler, int flag);

    void getRegisterState(String tagString, String tenantCode, Handler handler, int flag);

    /**
     * Unlike most login calls, flag comes first here and the Handler comes last.
     */
    void login(int flag, String tagString, String tenantId, String userName, String pass, Handler handler);

    /**
     * Eleven Strings sit between tagString and the Handler, with the int flag first; every value
     * is positional.
     */
    void saveUserElite(int flag, String tagString, String companyName, String companyId, String realName, String email, String certificateNo, String levelCodes, String provinceCode, String cityCode, String ecologicalTypes, Handler handler);

    /**
     * Eight adjacent Strings come before the Handler, with needExist and fogetpasswordneedareacode
     * last; keep each position as declared.
     */
    void getPhoneCode(String tagString, String tenantCode, String mobile, String userId, String platform, String mobileAreaCode, String needExist, String fogetpasswordneedareacode, Handler handler, int flag);

    void checkCompanyList(int flag, String tagString, String name, Handler handler);

    void checkUserState(int flag, String tagString, String courseId, Handler handler);

    /**
     * realName, mobile, orgCode, userName and password are adjacent Strings, so the compiler will
     * not catch a change in their order.
     */
    void registerSave(String tagString, String tenantCode, String realName, String mobile, String orgCode, String userName, String password, String mobileAreaCode, Handler handler, int flag);

    void forgetPasswordSetPassword(String tagString, String tenantCode, String mobile, String password, Handler handler, int flag);

    void forgetPasswordNext(String tagString, String tenantCode, String mobile, String validCode, Handler handler, int flag);
}
