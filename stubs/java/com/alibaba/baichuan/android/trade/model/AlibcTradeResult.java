/* Stand-in for Alibaba Baichuan trade (service not rebuilt): result of a trade. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcTradeResult {
}
