/*
 * Holds a single url string, exposed read-only.
 */
package com.elraren.kleh.bean;

public class CouponsBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
