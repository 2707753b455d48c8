package net.ralrivel.project.volcano.function.login.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.RegisterOrgEntity;

/**
 * 完善注册信息
 */
public interface IPerfectRegisterActivityView extends IAeduMvpView{

	/**
	 * 显示提示信息
	 * @param toastString
	 */
	public void showStringToast(String toastString);

	/**
	 * 显示loading
	 */
	public void showProgressDialog();

	/**
	 * cancel loading
	 */
	public void cancelProgressDialog();

	/**
	 * 获取组织信息
	 * @param orgList
	 */
	void getOrgList(List<RegisterOrgEntity> orgList);

	/**
	 * 获取用户名状态
	 * @param isObtain
	 * @param msg
	 */
	void getUserNameState(boolean isObtain, String msg);

    /**
     * 注册信息保存结果
     * @param isSuccess
     * @param msg
     */
    void saveRegisterState(boolean isSuccess, String msg);
}
