/* Replacement written for this project: SHttp POST request; params go into a form body. */
package com.songbai.shttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {
    private boolean mTimeStamp;

    public PostRequest(String url) {
        super(url);
    }

    /** Adds the param "timeStamp" (milliseconds) when the request is sent. */
    public PostRequest timeStamp(boolean timeStamp) {
        mTimeStamp = timeStamp;
        return this;
    }

    @Override
    protected Request.Builder build(HttpUrl url) {
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            b.add(p.getKey(), p.getValue());
        }
        if (mTimeStamp) {
            b.add("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        return new Request.Builder().url(url).post(b.build());
    }
}
