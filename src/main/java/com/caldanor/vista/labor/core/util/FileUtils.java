/*
 * Starts asynchronous OkGo downloads into the app's external Pictures directory, naming icon files
 * from a code, and maps content URIs to file paths through MediaStore. Download results are only
 * logged on success, and callers get no callback either way.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 文件工具类：图片下载到应用的外部图片目录
 */
public class FileUtils {

    /**
     * 保存应用图标，文件名 code_icon.png
     */
    public static void savePicture(Context context, String code, String iconUrl) {
        // Example: code "home" saves the icon as "home_icon.png".
        downLoadFile(context, iconUrl, code + "_icon.png");
    }

    /**
     * 保存模块的图标及选中图标，文件名 code_icon.png / code_icon_active.png
     */
    public static void savePicture(Context context, String code, String iconUrl, String iconActiveUrl) {
        savePicture(context, code, iconUrl);
        // Two independent downloads, so one file can arrive without the other.
        downLoadFile(context, iconActiveUrl, code + "_icon_active.png");
    }

    /**
     * 下载文件到外部图片目录
     */
    public static void downLoadFile(Context context, String url, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. Either that or an
        // empty url ends the call silently with nothing downloaded.
        if (dir == null || TextUtil.isEmpty(url)) {
            return;
        }
        // Runs asynchronously, so this method returns before the file is written.
        OkGo.<File>get(url).execute(new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(Response<File> response) {
                L.d("===== 【下载完成】 ===== " + response.body().getAbsolutePath());
            }
        });
    }

    /**
     * content:// 转文件路径
     */
    public static String getFilePathByUri_BELOWAPI11(Uri uri, Context context) {
        // A file URI already carries its path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the MediaStore DATA column of the first row. It returns null when the query gives
        // no cursor or no rows, and the cursor is closed either way.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return path;
    }
}
