/*
 * Declares the operations behind the free-registration screen. They load the tenant configuration,
 * check whether free registration is open, look up companies by name, load area and user tags,
 * check a user's state and save elite-user details. Implementations report each result back to
 * IRegisterActivityView.
 */
package net.ralrivel.project.volcano.function.login.presenter;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.volcano.function.login.view.IRegisterActivityView;

/**
 * 申请免费注册
 */
public interface IRegisterActivityPresenter extends IAeduMvpPresenter<IRegisterActivityView, IAeduMvpModel> {

    /**
     * 获取租户配置信息
     */
    public void getTenantConfig(String tenantCode);
    /**
     * 申请免费注册状态
     */
    public void getRegisterState(String tenantCode);

    /**
     * Looks up companies by the given name text; matches come back to the view as a list.
     */
    public void checkCompanyList(String name);
    public void getAreaAndUserTags();
    public void checkUserState(String courseId);
    /**
     * The form values are handed to the model unchanged and in this order.
     */
    public void saveUserElite(String companyName,
                              String companyId,
                              String realName,
                              String email,
                              String certificateNo,
                              String levelCodes,
                              String provinceCode,
                              String cityCode,
                              String ecologicalTypes);
}
