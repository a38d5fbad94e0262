/*
 * Each account endpoint is declared as a method whose @NetMethod gives the relative url and the
 * form field names, listed in the same order as the method's parameters. Every call returns an
 * Observable of the parsed reply.
 */
package com.elraren.kleh.http;

import com.elraren.kleh.bean.LoginBean;
import com.elraren.kleh.http.model.CustomResult;
import com.songbai.shttp.annotation.NetMethod;
import com.songbai.shttp.model.ApiResult;

import io.reactivex.Observable;

/**
 * 账号相关接口，由 SHttpProxy 实现（POST 表单）
 */
public interface Api {

    @NetMethod(url = "User/login", parameterNames = {"mobile", "password"})
    Observable<LoginBean> login(String mobile, String password);

    @NetMethod(url = "User/phoneLogin", parameterNames = {"phone", "code"})
    Observable<LoginBean> phoneLogin(String phone, String code);

    @NetMethod(url = "User/sendSms", parameterNames = {"phone"})
    Observable<ApiResult> sendSms(String phone);

    /**
     * Changing the password takes the phone and SMS code, in that order, ahead of the new
     * password.
     */
    @NetMethod(url = "User/editorPwd", parameterNames = {"phone", "code", "password"})
    Observable<ApiResult> editorPwd(String phone, String code, String password);

    /**
     * Registration replies with the same LoginBean type as both login calls.
     */
    @NetMethod(url = "User/registerUser", parameterNames = {"phone", "code", "invite"})
    Observable<LoginBean> registerUser(String phone, String code, String invite);

    /**
     * Field order here is invite then phone, unlike the other methods, so arguments must be passed
     * in that order.
     */
    @NetMethod(url = "User/checkPhoneCode", parameterNames = {"invite", "phone"})
    Observable<CustomResult> checkPhoneCode(String invite, String phone);
}
