/* Stand-in for Alibaba Baichuan trade (service not rebuilt): where a trade page opens. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType { Native }
