/* Stand-in for UMeng share (service not rebuilt): WeChat sign-in answers as the one stand-in account set in res/values/strings_standins.xml. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elraren.kleh.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * No sign-in happens in this stub: the listener always gets the fixed openid, name and iconurl
     * strings from resources, with action 0.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", activity.getString(R.string.standin_wechat_openid));
        data.put("name", activity.getString(R.string.standin_wechat_name));
        data.put("iconurl", activity.getString(R.string.standin_wechat_iconurl));
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 0, data));
    }

    /**
     * This stub does nothing with the result, so results from a platform activity are not handed
     * back to any listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
