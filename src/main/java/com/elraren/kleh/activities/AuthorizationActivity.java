/*
 * Same web page host, but always titled 淘宝授权 instead of the title extra.
 */
package com.elraren.kleh.activities;

/**
 * 淘宝渠道授权页：打开 url（授权接口返回的地址）
 */
public class AuthorizationActivity extends AgentWebActivity {

    @Override
    protected String getPageTitle() {
        return "淘宝授权";
    }
}
