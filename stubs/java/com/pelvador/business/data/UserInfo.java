package com.pelvador.business.data;

/**
 * Stand-in for the live SDK's user record (see com.pelvador.business.PelvadorSDK for why).
 */
public class UserInfo {
    public String user_id;
    public String nick_name;

    public UserInfo(String userId, String nickName) {
        this.user_id = userId;
        this.nick_name = nickName;
    }
}
