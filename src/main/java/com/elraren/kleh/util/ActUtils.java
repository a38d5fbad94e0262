/*
 * Starts screens by building explicit Intents on the given Context and attaching each screen's
 * arguments as extras under fixed keys. Target activities must read them back under those same key
 * names.
 */
package com.elraren.kleh.util;

import android.content.Context;
import android.content.Intent;

import com.elraren.kleh.bean.GoodsDataBean;

import com.elraren.kleh.activities.AgentWebActivity;
import com.elraren.kleh.activities.GoodsDetailActivity;
import com.elraren.kleh.activities.GoodsListActivity;
import com.elraren.kleh.activities.ImageWatcherActivity;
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

    /**
     * Ctx should be an Activity for every method here, because no FLAG_ACTIVITY_NEW_TASK is added.
     */
    public void startSearchAct(Context ctx, int type, String keyword) {
        ctx.startActivity(new Intent(ctx, SearchActivity.class).putExtra("type", type).putExtra("keyword", keyword));
    }

    /** 登录注册；code 为扫码得到的邀请码，非空时直接注册 */
    public void startRegisterAct(Context ctx, String code) {
        // A null code is still put, and the target's getStringExtra("code") then returns null.
        ctx.startActivity(new Intent(ctx, RegisterActivity.class).putExtra("code", code));
    }

    /** 商品详情；goods 与 goodsId 给一个即可 */
    public void startGoodsDetailAct(Context ctx, GoodsDataBean goods, String goodsId) {
        // Both extras are always put, so whichever one is not given arrives as null.
        ctx.startActivity(new Intent(ctx, GoodsDetailActivity.class).putExtra("goods_data", goods).putExtra("goods_id", goodsId));
    }

    /** 应用内网页 */
    public void startAgentAct(Context ctx, String title, String url) {
        ctx.startActivity(new Intent(ctx, AgentWebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    /** 全屏看图，图片由 ImgWatcherTransfer 传入 */
    public void startImageWatcherAct(Context ctx) {
        // Carries no extras, so ImgWatcherTransfer's bitmaps, urls and index must be set before
        // this call.
        ctx.startActivity(new Intent(ctx, ImageWatcherActivity.class));
    }

    /** 二级分类的商品列表 */
    public void startGoodsListAct(Context ctx, String categoryId, String name) {
        // CategoryId travels under the key "id", and name under "name".
        ctx.startActivity(new Intent(ctx, GoodsListActivity.class).putExtra("id", categoryId).putExtra("name", name));
    }
}
