package net.ralrivel.project.corelib.global;

import android.text.TextUtils;

import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.huancun.DbOpenHelper;

/**
 * 用户管理器
 */

public class UserManager {
    private static UserManager instance;
    private UserEntity currentUser;

    /**
     * 获取单例
     *
     * @return
     */
    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    /**
     * 获取当前用户的目录名称
     *
     * @return
     */
    public String getUserDirectory() {
        // With no user signed in, files go under the shared "temp" directory.
        return getCurrentUser() != null ? getCurrentUserId() : "temp";
    }

    private UserManager() {
    }

    /**
     * 获取当前用户
     *
     * @return
     */
    public UserEntity getCurrentUser() {
        synchronized (this) {
            return currentUser;
        }
    }

    /**
     * 获取最后一次登入的用户信息
     *
     * @return
     */
    public UserEntity getLastLoggedUser() {
        synchronized (this) {
            // Read from preferences, so it is kept across restarts, unlike currentUser, which
            // lives in memory only.
            return AppContext.getInstance().getPreference().getObject("last_login_user", UserEntity.class);
        }
    }

    /**
     * 设置当前用户
     *
     * @param currentUser
     */
    public void setCurrentUser(UserEntity currentUser) {
        synchronized (this) {
            String lastUserId = getCurrentUserId();
            this.currentUser = currentUser;
            if (!TextUtils.equals(lastUserId, getCurrentUserId())) {
                // A change of user closes the cache database, so the next getInstance opens the
                // new user's file.
                DbOpenHelper.getInstance().closeDB();
            }
            if (currentUser == null) {
                // Signing out overwrites the stored last user with an empty string instead of
                // removing the key.
                AppContext.getInstance().getPreference().save("last_login_user", "");
            } else {
                AppContext.getInstance().getPreference().save("last_login_user", currentUser);
            }
        }
    }

    /**
     * 获取当前登录用户id
     *
     * @return
     */
    public String getCurrentUserId() {
        // Reads the field under the lock used by the getters and setter above; gives "" when
        // nobody is signed in.
        UserEntity user = getCurrentUser();
        return user == null ? "" : user.getId();
    }

    /**
     * 获取当前租户ID
     *
     * @return
     */
    public String getCurrentTenantId() {
        UserEntity user = getCurrentUser();
        return user == null ? "" : user.getTenantCode();
    }



}
