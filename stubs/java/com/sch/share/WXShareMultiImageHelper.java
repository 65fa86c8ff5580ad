/* Stand-in for WXShareMultiImage (com.sch.share, served by no registry): only the members this app calls. */
package com.sch.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares several images to WeChat through the system share intent. Nothing happens when WeChat
 * is not installed.
 */
public final class WXShareMultiImageHelper {

    private static final String TAG = "WXShareMultiImage";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String TMP_DIR = "wx_share_tmp";

    private WXShareMultiImageHelper() {
    }

    /** Deletes the image files written by earlier shares. */
    public static void clearTmpFile(Context context) {
        File[] files = tmpDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.delete()) {
                Log.w(TAG, "could not delete " + f);
            }
        }
    }

    /**
     * Writes the images to cache files and hands them to WeChat (ACTION_SEND_MULTIPLE to
     * com.tencent.mm) with {@code text} as the accompanying text.
     */
    public static void shareToSession(Activity activity, List<Bitmap> images, String text) {
        if (activity == null || images == null || images.isEmpty() || !isWeChatInstalled(activity)) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        File dir = tmpDir(activity);
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < images.size(); i++) {
            Bitmap bitmap = images.get(i);
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            File file = new File(dir, "share_" + stamp + "_" + i + ".jpg");
            try {
                OutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // A content URI readable by WeChat (file URIs may not leave the app).
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                uris.add(uri != null ? Uri.parse(uri) : Uri.fromFile(file));
            } catch (IOException e) {
                Log.w(TAG, "could not write " + file, e);
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w(TAG, "share failed", e);
        }
    }

    private static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static File tmpDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, TMP_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "could not create " + dir);
        }
        return dir;
    }
}
