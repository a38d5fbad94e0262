/*
 * Read-only order entry: trade id, goods id, title, picture, creation time, tk_status and two
 * money fields. Every field is a String, so status checks compare text and amounts need parsing
 * before any arithmetic.
 */
package com.elraren.kleh.bean;

public class OrderBean {
    private String trade_id;
    private String num_iid;
    private String title;
    private String pict_url;
    private String create_time;
    private String tk_status;
    private String alipay_total_price;
    private String pub_share_pre_fee;

    public String getTrade_id() {
        return trade_id;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTk_status() {
        return tk_status;
    }

    public String getAlipay_total_price() {
        return alipay_total_price;
    }

    public String getPub_share_pre_fee() {
        return pub_share_pre_fee;
    }
}
