/* Stand-in for Alibaba Baichuan login (service not rebuilt): result of a Taobao sign-in. */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
