/*
 * Wraps a single UserEntity as loginInfo; getLoginInfo returns null until setLoginInfo is called.
 */
package net.ralrivel.project.corelib.entity;

public class H5UserEntity
{
    private UserEntity loginInfo;

    public UserEntity getLoginInfo()
    {
        return loginInfo;
    }

    public void setLoginInfo(UserEntity loginInfo)
    {
        this.loginInfo = loginInfo;
    }



}
