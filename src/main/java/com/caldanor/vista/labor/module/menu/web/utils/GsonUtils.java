/*
 * Thin wrappers that turn JSON into an object of a given class and an object into JSON, creating a
 * new Gson instance on every call.
 */
package com.caldanor.vista.labor.module.menu.web.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    public static String Bean2Json(Object object) {
        return new Gson().toJson(object);
    }

}
