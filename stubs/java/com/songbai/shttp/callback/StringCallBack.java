/* Replacement written for this project: SHttp callback receiving the answer's data as text. */
package com.songbai.shttp.callback;

public abstract class StringCallBack<T> extends CallBack<T> {
}
