package net.ralrivel.project.corelib.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.login.view.ILoginView;

/**
 * 提供的登录的接口
 */
public interface ILoginPresenter extends IAeduMvpPresenter<ILoginView, IAeduMvpModel>
{
    /**
     * 根据域名获取客户的配置
     */
    void getTenantConfig(String domainStr);
    /**
     * Variant that passes connection details directly, together with a domain key and secret,
     * instead of a single domain string.
     */
    void getTenantConfig(boolean http,boolean oem,String domain, String protocol,String host,
                         int port,String domainKey, String domainSecret );

    /**
     * Variant that also takes a second domain, a cache base URL and user credentials; it differs
     * from the one above in parameter types, so overload resolution picks between them.
     */
    void getTenantConfig(boolean http,boolean oem,String domain, String protocol,String host,
                        String secondDomian, String cacheBaseUrl ,int port,String user, String pwd );

    /**
     * Looks up the tenant configuration by domain string, like getTenantConfig(String), but under
     * a separate method.
     */
    void getTenantConfigVertical(String domainStr);
    /**
     * 获取主页 弹窗
     */
    void getHomePop(String tenantId);

    /**
     * 登录
     * @param loginName 账号
     * @param password 密码
     * @param tenantId 租户ID
     */
    void login(String loginName,String password,String tenantId);

    /**
     * 获取手机验证码
     */
    void getPhoneCode(String phone, String channel, String codeType, String md5,String url);

    /**
     * 获取系统配置文件信息
     */
    void getSystemConfig(String url);

    /**
     * 获取锦衫账号验证码
     */
    void getJinSanValidateCode(String phone, String ch, String codeType);

    /**
     * 效验锦衫验证码
     */
    void checkJinSanValidateCode(String phone, String msgId, String jsValidateCode);
}
