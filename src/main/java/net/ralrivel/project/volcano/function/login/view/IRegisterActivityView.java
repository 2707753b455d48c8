package net.ralrivel.project.volcano.function.login.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.AreaAndUserTagsEntity;
import net.ralrivel.project.corelib.entity.CheckCompanyEntity;
import net.ralrivel.project.corelib.entity.CheckUserStateEntity;

/**
 * 注册
 */
public interface IRegisterActivityView extends IAeduMvpView{
	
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
	 * dismiss loading
	 */
	public void dismissProgressDialog();
	
	/**
	 * 获取用户状态
	 * @param userStateEntity 
	 */
	public void getUserState(CheckUserStateEntity userStateEntity);

	/**
	 * 获取企业列表
	 * @param resultData 
	 */
	void checkCompanyList(List<CheckCompanyEntity> resultData);

	/**
	 * 验证手机号是否可用
	 * @param errorMsg
	 * @param isAvailable
	 */
	void mobileAvailable(String errorMsg, boolean isAvailable);

	/**
	 * 获取注册组织区域下拉列表
	 * @param areaAndUserTagsEntity
	 */
	void getAreaAndUserTags(AreaAndUserTagsEntity areaAndUserTagsEntity);

	/**
     * 保存用户昵称等
     */
    void saveUserElite();
    /**
     * 是否开启注册
     * @param isOpen
     */
    void registerIsOpen(boolean isOpen);
    
    /**
     * 显示提示对话框
     * @param content
     * @param isCall
     */
    void showRemindDialog(String content, boolean isCall);
}
