/* Replacement written for this project: SmartRefreshLayout's combined refresh and load-more callback. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
