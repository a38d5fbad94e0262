/* Replacement written for this project: Gson-based data converter; a String type takes the text as is. */
package com.songbai.shttp.cache.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class GsonDiskConverter implements IDiskConverter {
    private static final Gson GSON = new Gson();

    @Override
    public Object load(String json, Type type) {
        if (type == String.class) {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonPrimitive() ? e.getAsString() : json;
        }
        return GSON.fromJson(json, type);
    }
}
