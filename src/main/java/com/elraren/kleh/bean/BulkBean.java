/*
 * Read-only holder for one goods entry with picture, title, original price, stock and the jdd_num
 * and jdd_price fields; prices stay strings while jdd_num and stock are ints.
 */
package com.elraren.kleh.bean;

public class BulkBean {
    private String pict_url;
    private String title;
    private String orig_price;
    private int jdd_num;
    private String jdd_price;
    private int stock;

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public int getJdd_num() {
        return jdd_num;
    }

    public String getJdd_price() {
        return jdd_price;
    }

    public int getStock() {
        return stock;
    }
}
