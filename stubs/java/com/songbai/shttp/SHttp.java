/* Replacement written for this project: SHttp entry point (request builders, common headers). */
package com.songbai.shttp;

import com.songbai.shttp.model.HttpHeaders;
import com.songbai.shttp.request.GetRequest;
import com.songbai.shttp.request.PostRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SHttp {
    private static final SHttp INSTANCE = new SHttp();
    final Map<String, String> commonHeaders = new ConcurrentHashMap<>();

    public static SHttp getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public SHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.headersMap);
        return this;
    }

    public Map<String, String> getCommonHeaders() {
        return commonHeaders;
    }
}
