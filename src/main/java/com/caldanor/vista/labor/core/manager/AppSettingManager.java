/*
 * Stores permission request and refusal flags as booleans in the "permissions_refuse" preference
 * file through SPUtils, one key per permission kind. Readers default to false, so a permission
 * never recorded counts as not refused.
 */
package com.caldanor.vista.labor.core.manager;

import android.content.Context;

import com.caldanor.vista.labor.core.util.SPUtils;

/**
 * 应用设置：权限申请及拒绝记录
 */
public class AppSettingManager {
    private static final String FILE = "permissions_refuse";

    public static void setLocationPermissionHasRequest(Context context, boolean hasRequest) {
        // Writes the "location_has_request" key in the same file as the refusal flags.
        SPUtils.put(context, FILE, "location_has_request", hasRequest);
    }

    public static boolean isRefuseLocation(Context context) {
        // The cast assumes the key was written as a Boolean by the matching setter. Another type
        // stored under it would throw ClassCastException.
        return (Boolean) SPUtils.get(context, FILE, "is_refuse_location", false);
    }

    public static void setRefuseLocation(Context context, boolean refuse) {
        SPUtils.put(context, FILE, "is_refuse_location", refuse);
    }

    public static boolean isRefuseCamera(Context context) {
        return (Boolean) SPUtils.get(context, FILE, "is_refuse_camera", false);
    }

    public static void setRefuseCamera(Context context, boolean refuse) {
        SPUtils.put(context, FILE, "is_refuse_camera", refuse);
    }

    public static boolean isRefuseAlbum(Context context) {
        return (Boolean) SPUtils.get(context, FILE, "is_refuse_album", false);
    }

    public static void setRefuseAlbum(Context context, boolean refuse) {
        SPUtils.put(context, FILE, "is_refuse_album", refuse);
    }

    public static boolean isRefuseDocument(Context context) {
        return (Boolean) SPUtils.get(context, FILE, "is_refuse_document", false);
    }

    public static void setRefuseDocument(Context context, boolean refuse) {
        SPUtils.put(context, FILE, "is_refuse_document", refuse);
    }
}
