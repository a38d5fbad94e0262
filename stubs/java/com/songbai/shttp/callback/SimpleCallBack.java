/* Replacement written for this project: plain SHttp callback. */
package com.songbai.shttp.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
