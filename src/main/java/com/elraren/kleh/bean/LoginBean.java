/*
 * Read-only holder of a single token string.
 */
package com.elraren.kleh.bean;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
