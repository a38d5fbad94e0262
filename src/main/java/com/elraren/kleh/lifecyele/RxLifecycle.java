/*
 * Both methods have empty bodies, so calling them attaches nothing to any lifecycle.
 */
package com.elraren.kleh.lifecyele;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 订阅由各页面在 onDestroy 里注销，这里无需再绑定生命周期
 */
public class RxLifecycle {

    public static void injectRxLifecycle(Activity activity) {
    }

    public static void with(Fragment fragment) {
    }
}
