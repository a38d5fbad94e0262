/* Replacement written for this project: a failed SHttp request (server code and message, or a local failure). */
package com.songbai.shttp.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiException handle(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        e.printStackTrace();
        return new ApiException(-1, e instanceof IOException ? "网络连接失败"
                : e instanceof JsonParseException ? "数据解析错误" : "未知错误");
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return getMessage();
    }

    public String getDetailMessage() {
        return "Code:" + code + ", Message:" + getMessage();
    }
}
