/* Stand-in for Alibaba Baichuan trade (service not rebuilt): how a trade page is opened (the stand-in always hands it to ACTION_VIEW). */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean backUrl) {
    }
}
