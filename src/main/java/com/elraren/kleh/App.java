/*
 * Application entry that keeps a static handle to itself, sets up the SHttp client with the base
 * URL from resources, and, when a token is saved, attaches it as a bearer Authorization header to
 * every later request.
 */
package com.elraren.kleh;

import android.app.Application;

import com.elraren.kleh.bean.FansBean;
import com.elraren.kleh.util.SharedPreUtils;
import com.elraren.kleh.util.StringUtils;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpSDK;
import com.songbai.shttp.model.HttpHeaders;

import java.util.List;

public class App extends Application {
    private static App sApp;
    /**
     * 全部粉丝，供粉丝搜索页使用
     */
    public List<FansBean.ResultBean> mFansCache;

    public static App getApp() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        SHttpSDK.init(this);
        SHttpSDK.setBaseUrl(getString(R.string.base_url));
        String token = SharedPreUtils.getToken();
        if (!StringUtils.isEmpty(token)) {
            // Example: a saved token abc is sent as Authorization: Bearer abc.
            SHttp.getInstance().addCommonHeaders(new HttpHeaders("Authorization", "Bearer " + token));
        }
    }
}
