/*
 * Holds the user's profile: name, phone, avatar, lv, growth and the ali binding fields. Only phone
 * and the three ali fields have setters, so those are the values that can be updated in place
 * after loading; the rest are read-only.
 */
package com.elraren.kleh.entity;

public class UserInfo {
    private String name;
    private String phone;
    private String avatar;
    private String lv;
    private boolean is_ali;
    private String ali_name;
    private String ali_account;
    /**
     * Unset, growth reads 0 and the strings read null.
     */
    private int growth;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLv() {
        return lv;
    }

    public boolean isIs_ali() {
        return is_ali;
    }

    public void setIs_ali(boolean is_ali) {
        this.is_ali = is_ali;
    }

    public String getAli_name() {
        return ali_name;
    }

    public void setAli_name(String ali_name) {
        this.ali_name = ali_name;
    }

    public String getAli_account() {
        return ali_account;
    }

    public void setAli_account(String ali_account) {
        this.ali_account = ali_account;
    }

    public int getGrowth() {
        return growth;
    }
}
