package com.elraren.kleh.util;

import android.content.Context;
import android.content.Intent;

import com.elraren.kleh.activities.RegisterActivity;
import com.elraren.kleh.activities.SearchActivity;

/**
 * 打开没有别处引用的页面
 */
public class ActUtils {
    private static final ActUtils INSTANCE = new ActUtils();

    public static ActUtils getInstance() {
        return INSTANCE;
    }

    public void startSearchAct(Context ctx, int type, String keyword) {
        ctx.startActivity(new Intent(ctx, SearchActivity.class).putExtra("type", type).putExtra("keyword", keyword));
    }

    /** 登录注册；code 为扫码得到的邀请码，非空时直接注册 */
    public void startRegisterAct(Context ctx, String code) {
        ctx.startActivity(new Intent(ctx, RegisterActivity.class).putExtra("code", code));
    }
}
