/*
 * Read-only data for sharing one goods item: title, main picture, extra images, share text,
 * prices, coupon amount, estimated commission, tbk_pwd and a QR code url. All prices and amounts
 * are strings, unlike GoodsDataBean where coupon_amount is an int, so moving values between the
 * two needs parsing.
 */
package com.elraren.kleh.bean;

import java.util.List;

public class ShareBean {
    private String title;
    private String pict_url;
    private List<String> small_images;
    private String share_content;
    private String zk_final_price;
    private String coupon_price;
    private String coupon_amount;
    private String estimate_commission;
    private String tbk_pwd;
    private String qrcode_url;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }
}
