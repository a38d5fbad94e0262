/*
 * Holds one coupon entry: goods id, pictures, seller nick, amount, start and end times and the
 * is_effect flag, all read-only, plus two flags that can be flipped after loading. Times and
 * amount stay strings, so comparing or summing them needs parsing first.
 */
package com.elraren.kleh.bean;

public class CouponsDetailBean {
    private String num_iid;
    private String pict_url;
    private String selle_pict_url;
    private String selle_nick;
    private String coupon_amount;
    private String coupon_start_time;
    private String coupon_end_time;
    /**
     * Read through isIs_effect; with no setter it keeps whatever value the object was built with.
     */
    private boolean is_effect;
    // UI-only flags: check shows the box, selected ticks it
    private boolean check;
    private boolean selected;

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getSelle_pict_url() {
        return selle_pict_url;
    }

    public String getSelle_nick() {
        return selle_nick;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public boolean isIs_effect() {
        return is_effect;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
