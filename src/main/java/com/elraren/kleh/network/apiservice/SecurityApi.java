/*
 * Retrofit service with one GET that sends the phone as a query parameter and parses the reply
 * into ShangHu.
 */
package com.elraren.kleh.network.apiservice;

import com.elraren.kleh.bean.ShangHu;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SecurityApi {

    /**
     * 商户管理信息（会员编码）
     */
    @GET("security/getmanagement")
    Call<ShangHu> getmanagement(@Query("phone") String phone);
}
