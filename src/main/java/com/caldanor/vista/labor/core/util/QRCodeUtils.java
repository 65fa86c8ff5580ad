/*
 * Renders text as a QR code bitmap: ZXing encodes it into a BitMatrix and each module is copied
 * into an ARGB pixel array. A second method stamps a logo over the center of a black code. Every
 * failure surfaces as a null bitmap.
 */
package com.caldanor.vista.labor.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtils {

    /**
     * 生成黑色二维码，失败返回null
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, Color.BLACK);
    }

    /**
     * 生成二维码，失败返回null
     *
     * @param color 码点颜色
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // H is the highest of ZXing's error-correction levels; MARGIN sets the quiet zone, counted
        // in modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The layout is row-major: pixel (x, y) sits at y * width + x, matching the stride
            // passed to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 生成中间带logo的黑色二维码，logo占五分之一
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Bitmap qrCode = createQRCodeBitmap(content, size, size);
        if (qrCode == null || logo == null) {
            return qrCode;
        }
        // The logo is scaled into the middle fifth; e.g. size 300 gives a 60-pixel square running
        // from 120 to 180 on both axes.
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        Canvas canvas = new Canvas(qrCode);
        // A null source rectangle draws the whole logo, scaled into the target square.
        canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return qrCode;
    }
}
