/*
 * A shared singleton that turns a JSON string into an instance of a given class through
 * GsonUtils.json2Bean, returning null instead of throwing when parsing fails.
 */
package com.caldanor.vista.labor.core.util;

import com.caldanor.vista.labor.module.menu.web.utils.GsonUtils;
import com.google.gson.JsonParseException;

/**
 * Gson解析，解析失败返回null
 */
public class GsonHelper {
    private static final GsonHelper gsonHelper = new GsonHelper();

    public static GsonHelper getInstance() {
        return gsonHelper;
    }

    public <T> T convert(String json, Class<T> clazz) {
        try {
            return GsonUtils.json2Bean(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            L.d("===== 【解析失败】 ===== " + e.getMessage());
            return null;
        }
    }
}
