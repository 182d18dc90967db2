/*
 * Deserialises JSON strings with Gson, either into a generic type described by a TypeToken or into
 * a plain class, applying a date pattern to date fields. The fromJson overloads delegate with a
 * null format, which falls back to DATE_FORMAT.
 */
package com.selsarel.jihestock.androidproject.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static <T> T fromJsonWithFormat(String str, TypeToken<T> typeToken, String format) throws JsonSyntaxException {
        // Null or empty input returns null without building a Gson. Malformed JSON propagates as
        // JsonSyntaxException.
        T resultType = null;
        if (str != null && !str.equals("")) {
            GsonBuilder builder = new GsonBuilder();
            // A null or empty format falls back to the minute-precision pattern yyyy-MM-dd HH:mm.
            if (format == null || format.equals("")) {
                format = DATE_FORMAT;
            }
            // A new Gson is built on every call, so a format passed to one call never affects
            // another.
            builder.setDateFormat(format);
            Gson gson = builder.create();
            // The TypeToken's Type keeps generic arguments, such as a list's element type, which a
            // Class object cannot express.
            resultType = gson.fromJson(str, typeToken.getType());
        }
        return resultType;
    }

    public static <T> T fromJson(String str, TypeToken<T> typeToken) throws JsonSyntaxException {
        return fromJsonWithFormat(str, typeToken, null);
    }

    public static <T> T fromJsonWithFormat(String str, Class<T> classOfT, String format) throws JsonSyntaxException {
        T resultType = null;
        if (str != null && !str.equals("")) {
            GsonBuilder builder = new GsonBuilder();
            if (format == null || format.equals("")) {
                format = DATE_FORMAT;
            }
            builder.setDateFormat(format);
            Gson gson = builder.create();
            resultType = gson.fromJson(str, classOfT);
        }
        return resultType;
    }

    public static <T> T fromJson(String str, Class<T> classOfT) throws JsonSyntaxException {
        return fromJsonWithFormat(str, classOfT, null);
    }
}
