/* Stand-in for Alibaba Baichuan trade (service not rebuilt): a trade page given by its URL. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {
    private final String mUrl;

    public AlibcPage(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
