/*
 * Logs each trade outcome through L.d. It implements the library interface of the same simple
 * name, which is why the implements clause spells out that package.
 */
package com.elraren.kleh.callback;

import com.alibaba.baichuan.android.trade.model.AlibcTradeResult;
import com.elraren.kleh.util.L;

/**
 * 百川交易页结果，只记日志
 */
public class AlibcTradeCallback implements com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        L.d("trade success");
    }

    @Override
    public void onFailure(int code, String msg) {
        L.d("trade failure " + code + " " + msg);
    }
}
