/*
 * Fetches network images on a new background thread through OkGo's shared OkHttpClient and hands
 * the result to a listener, optionally shrunk to a thumbnail. It also draws CODE_128 barcodes into
 * bitmaps. Listener callbacks run on that background thread, so UI work must be posted to the main
 * thread. Requests pass through the server-rewriting interceptor installed in MyApplication.
 */
package com.caldanor.vista.labor.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络图片获取及条形码生成
 */
public class BitmapUtils {
    //分享缩略图的最大边长
    private static final int THUMB_SIZE = 150;

    /**
     * onFinish can receive null when the data cannot be decoded. Every exception, HTTP failures
     * included, goes to onError.
     */
    public interface HttpCallBackListener {
        void onFinish(Bitmap bitmap);

        void onError(Exception e);
    }

    /**
     * 子线程获取网络图片并缩小为缩略图
     */
    public void getImage(String url, HttpCallBackListener listener) {
        load(url, true, listener);
    }

    /**
     * 子线程获取网络原图
     */
    public void getImageYuan(String url, HttpCallBackListener listener) {
        load(url, false, listener);
    }

    /**
     * Starts one new thread per call, with no pooling or cancellation.
     */
    private void load(final String url, final boolean thumb, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(url).build();
                    Bitmap bitmap;
                    // Try-with-resources closes the response after decoding, so the body stream is
                    // released before any scaling.
                    try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                        ResponseBody body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                    }
                    // A null bitmap skips scaling and is passed to onFinish as null.
                    if (bitmap != null && thumb) {
                        // Fits the longer side to 150 and never enlarges. A 600x300 image gives
                        // scale 0.25 and becomes 150x75, while a 100x80 image gives min(1, 1.5) =
                        // 1 and is left at full size.
                        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                        // Math.max(1, ...) keeps thin images from getting a zero dimension, which
                        // createScaledBitmap rejects. For example, 3000x10 gives scale 0.05 and a
                        // height of 0, which is raised to 1.
                        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                    }
                    listener.onFinish(bitmap);
                } catch (Exception e) {
                    listener.onError(e);
                }
            }
        }).start();
    }

    /**
     * 生成条形码(CODE_128)
     */
    public static Bitmap createOneDCode(String content, int color) throws WriterException {
        // The size is read back from the matrix below rather than assumed to be 600 by 200.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 200);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: pixel (x, y) lives at y*width+x. Set modules get the given
                // color and gaps get opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
