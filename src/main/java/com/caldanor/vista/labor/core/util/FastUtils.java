/*
 * Static helpers for per-id click throttling, JSON-shape and phone-number checks, file extension,
 * MIME type and size formatting, and number formatting. Values above ten thousand are shown in
 * units of 万. The click check keeps its last id and time in static fields shared by all callers,
 * and the 万 helpers build on getDoubleString.
 */
package com.caldanor.vista.labor.core.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class FastUtils {

    private static int lastClickId;
    private static long lastClickTime;

    /**
     * 快速点击
     *
     * @param id
     * @return
     */
    public static boolean isFastClick(int id) {
        return isFastClick(id, 500);
    }


    /**
     * Returns true only when the same id repeats within timeSpan ms. Every call records its time,
     * so steady rapid clicks keep being blocked. With 500 ms and id 5: a click at 0 gives false,
     * at 300 true, at 700 true, and at 1300 false. A different id always gives false and becomes
     * the tracked id.
     */
    public static boolean isFastClick(int id, long timeSpan) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (id == lastClickId) {
            if ((curClickTime - lastClickTime) < timeSpan) {
                lastClickTime = curClickTime;
                flag = true;
            } else {
                lastClickTime = curClickTime;
            }
        } else {
            lastClickTime = curClickTime;
            lastClickId = id;
        }
        return flag;
    }

    public static boolean isJsonFormat(String jsonText) {
        // Checks only the first and last characters, so "{x}" passes and " {}" fails; null or
        // empty gives false.
        return !TextUtils.isEmpty(jsonText) && ((jsonText.startsWith("{") && jsonText.endsWith
                ("}")) || (jsonText.startsWith("[") && jsonText.endsWith("]")));
    }


    /**
     * 获取文件后缀
     *
     * @param url
     * @return
     */
    public static String getExtension(String url) {
        try {
            // URLEncoder writes spaces as '+', so they are rewritten as %20 to keep a fully
            // percent-escaped string for the extension lookup. UTF-8 is a charset Java always
            // supports, so the catch is not expected to run.
            url = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException ignored) {
        }
        // Lowercased, so "PHOTO.JPG" yields "jpg".
        return MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
    }

    /**
     * 获取文件类型
     *
     * @param url
     * @return
     */
    public static String getMimeType(String url) {
        String extension = getExtension(url);
        // With no extension the type defaults to image/jpeg; an unknown extension returns whatever
        // MimeTypeMap gives, which may be null.
        if (TextUtils.isEmpty(extension))
            return "image/jpeg";
        else return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * 格式化大小
     *
     * @param size
     * @return
     */
    public static String readableFileSize(long size) {
        if(size <= 0) return "0 B";
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        // digitGroups is the whole power of 1024 that fits in size. For 1536 the log ratio is
        // about 1.06, giving 1, and 1536/1024 formats as "1.5 kB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * 递归求取目录大小
     *
     * @param dir
     * @return
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // Walks subdirectories recursively and adds plain file lengths; null entries are skipped.
        for(File file : dir.listFiles()){
            if(file!= null && file.isDirectory()){
                size += getDirSize(file);
            }else if(file!= null && file.isFile()){
                size += file.length();
            }
        }

        return size;
    }
    /**
     * 分享图片前缀名
     */
    public static final String SHARE_IMG_PREFIX = "baomi_share_";

    /**
     * 手机号码验证 11位数字
     * @param mobile
     * @return
     */
    public static boolean isMobile(String mobile) {
        // Expects eleven digits: a three-digit prefix from the listed groups, then exactly eight
        // more digits. For example, "13812345678" matches through 13[0-9].
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[0|5|6|7|9])|(15[0-3])|(15[5-9])|(16[6|7])|(17[2|3|5|6|7|8])|(18[0-9])|(19[1|8|9]))\\d{8}$");
        return pattern.matcher(mobile).matches();
    }

    public static String getDoubleString(Double f2){// 保留两位小数
        // new BigDecimal(double) takes the exact binary value, which is then rounded half-up to
        // two places. A whole result prints without decimals, so 2.0 gives "2" and 1.5 gives
        // "1.5".
        BigDecimal b   =   new BigDecimal(f2);
        double   f3   =   b.setScale(2,   b.ROUND_HALF_UP).doubleValue();
        if (Math.round(f3) - f3 == 0) { return String.valueOf((long)f3); }
        return Double.toString(f3);
    }

    public static String getWanString(Double f2){
        Double wan = 10000d;
        // Only values strictly above 10000 are scaled: 123456 becomes "12.35万", while 10000 itself
        // returns "10000.0".
        if (wan.compareTo(f2) < 0) {
            return new BigDecimal(Double.toString(f2)).divide(new BigDecimal(Double.toString(wan)),2,BigDecimal.ROUND_HALF_DOWN) + "万";
        }
        return Double.toString(f2);
    }

    public static String getWanAndIntegerString(Double f2){
        Double wan = 10000d;
        if (wan.compareTo(f2) < 0) {
            // Uses the same scaling, but the quotient passes through getDoubleString. So 20000
            // gives "2万", and at or below 10000 a zero fraction is dropped, with 500.0 giving
            // "500".
            return getDoubleString(new BigDecimal(Double.toString(f2)).divide(new BigDecimal(Double.toString(wan)),2,BigDecimal.ROUND_HALF_DOWN).doubleValue()) + "万";
        }
        return getDoubleString(f2);
    }

}
