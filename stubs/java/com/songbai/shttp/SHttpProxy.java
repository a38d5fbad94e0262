/* Replacement written for this project: implements an API interface whose methods carry @NetMethod. */
package com.songbai.shttp;

import com.songbai.shttp.annotation.NetMethod;
import com.songbai.shttp.request.PostRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

public final class SHttpProxy {
    /** Each method posts its arguments, named by parameterNames, to url and returns an Observable of the answer's data. */
    @SuppressWarnings("unchecked")
    public static <T> T proxy(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            NetMethod net = method.getAnnotation(NetMethod.class);
            PostRequest request = SHttp.post(net.url());
            for (int i = 0; args != null && i < args.length; i++) {
                request.params(net.parameterNames()[i], args[i]);
            }
            return request.toObservable(((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
        });
    }
}
