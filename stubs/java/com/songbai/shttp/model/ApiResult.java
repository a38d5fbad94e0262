/* Replacement written for this project: the server's answer envelope {"code","msg","data"}. */
package com.songbai.shttp.model;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> {
    /** The code of a successful answer. */
    public static final int SUCCESS = 200;
    @SerializedName(value = "code", alternate = "Code")
    private int code;
    @SerializedName(value = "msg", alternate = "Msg")
    private String msg;
    @SerializedName(value = "data", alternate = "Data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
