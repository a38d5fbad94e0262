/*
 * Carries the nine columns FootprintDao stores and reads, plus two int flags that live only in
 * memory.
 */
package com.elraren.kleh.entity;

/**
 * A viewed goods item kept by FootprintDao; checked/selected are the list's multi-delete flags.
 */
public class FootprintEntity {
    private String num_iid;
    private String pict_url;
    private String title;
    private int user_type;
    private String price;
    private String coupon_price;
    private int coupon_amount;
    private String estimate_commission;
    private int volume;
    /**
     * Not set by the constructor and not stored, so every entity from queryAll starts with both
     * flags at 0.
     */
    private int checked;
    private int selected;

    /**
     * Argument order matches the column order FootprintDao passes in queryAll; swapping two
     * Strings such as price and coupon_price would compile but mix the values.
     */
    public FootprintEntity(String num_iid, String pict_url, String title, int user_type, String price,
                           String coupon_price, int coupon_amount, String estimate_commission, int volume) {
        this.num_iid = num_iid;
        this.pict_url = pict_url;
        this.title = title;
        this.user_type = user_type;
        this.price = price;
        this.coupon_price = coupon_price;
        this.coupon_amount = coupon_amount;
        this.estimate_commission = estimate_commission;
        this.volume = volume;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getEstimate_commission() {
        return estimate_commission;
    }

    public int getVolume() {
        return volume;
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Setters change only this object; the database row stays as it was.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
