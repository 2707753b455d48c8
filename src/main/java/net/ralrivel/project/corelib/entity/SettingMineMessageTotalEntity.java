package net.ralrivel.project.corelib.entity;

public class SettingMineMessageTotalEntity {

	private SettingMineMessageAnnouncementEntity mAnnouncementEntity;
	private MessageTodoTaskListEntity mTodoTaskListEntity;
	private SettingMineMessageSystemEntity mSystemEntity;
	/**
	 * @return the mAnnouncementEntity
	 */
	public SettingMineMessageAnnouncementEntity getAnnouncementEntity() {
		return mAnnouncementEntity;
	}
	/**
	 * @param mAnnouncementEntity the mAnnouncementEntity to set
	 */
	public void setAnnouncementEntity(
			SettingMineMessageAnnouncementEntity mAnnouncementEntity) {
		this.mAnnouncementEntity = mAnnouncementEntity;
	}
	/**
	 * @return the mTodoTaskListEntity
	 */
	public MessageTodoTaskListEntity getTodoTaskListEntity() {
		return mTodoTaskListEntity;
	}
	/**
	 * @param mTodoTaskListEntity the mTodoTaskListEntity to set
	 */
	public void setTodoTaskListEntity(
			MessageTodoTaskListEntity mTodoTaskListEntity) {
		this.mTodoTaskListEntity = mTodoTaskListEntity;
	}
	/**
	 * @return the mSystemEntity
	 */
	public SettingMineMessageSystemEntity getSystemEntity() {
		return mSystemEntity;
	}
	/**
	 * @param mSystemEntity the mSystemEntity to set
	 */
	public void setSystemEntity(SettingMineMessageSystemEntity mSystemEntity) {
		this.mSystemEntity = mSystemEntity;
	}
	
	
}
