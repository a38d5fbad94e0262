package com.elraren.kleh.manager;

import com.elraren.kleh.entity.UserInfo;

/**
 * In-memory holder of the signed-in user's profile (set from getDetail).
 */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private UserInfo mUserInfo;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
