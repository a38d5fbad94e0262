/*
 * Changes only two inherited fields, so loading and display stay those of MePaidOrderFragment.
 */
package com.elraren.kleh.fragments.me;

/**
 * 全部订单：与已付款页相同，只是接口为 orders/getAllOrder、日期事件为 10
 */
public class MeAllOrderFragment extends MePaidOrderFragment {

    public MeAllOrderFragment() {
        mUrl = "orders/getAllOrder";
        mEventId = 10;
    }
}
