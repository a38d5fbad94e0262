package com.elraren.kleh.util;

/**
 * 打开没有别处引用的页面
 */
public class ActUtils {
    private static final ActUtils INSTANCE = new ActUtils();

    public static ActUtils getInstance() {
        return INSTANCE;
    }
}
