/* Replacement written for this project: turns the cached or received data text into the callback's type. */
package com.songbai.shttp.cache.converter;

import java.lang.reflect.Type;

public interface IDiskConverter {
    Object load(String json, Type type);
}
