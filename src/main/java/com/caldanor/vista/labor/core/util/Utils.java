/*
 * A mix of static helpers. They cover a persisted install UUID, view coloring, JSON through Gson,
 * and intents for other apps and the dialer. They also convert bitmaps to PNG bytes, check URLs,
 * phone numbers, ID numbers and unified social credit codes, and compute MD5. Two time-based
 * guards keep state in static fields: lastBackTime drives the press-twice-to-exit flow, and
 * lastStartTarget with lastStartTime suppresses repeated page starts.
 */
package com.caldanor.vista.labor.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.MyApplication;
import com.caldanor.vista.labor.core.manager.AppManager;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 通用工具类
 */
public class Utils {
    //统一社会信用代码字符集及权重
    private static final String SOCIAL_CODE_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] SOCIAL_CODE_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
    //两次启动同一页面的最短间隔
    private static final long DOUBLE_CLICK_TIME = 500;
    /**
     * Holds the class name or action of the last intent checked by checkDoubleClick; its time is
     * kept below.
     */
    private static String lastStartTarget;
    private static long lastStartTime;
    /**
     * The time of the last back press that showed the exit toast. It starts at 0, so the first
     * press always just shows the toast.
     */
    private static long lastBackTime;

    /**
     * 设备唯一标识，首次生成后保存
     */
    public static String getUUID() {
        Context context = MyApplication.getInstance();
        // The stored value is read first, so every call returns the same value once one is saved;
        // a blank stored value is replaced by a new random UUID.
        String uuid = UserInfoManager.getOnlyUuid(context);
        if (TextUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            UserInfoManager.savaOnlyUuid(context, uuid);
        }
        return uuid;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 隐藏刷新控件的底部加载提示
     */
    public static void hideSmartFreshFooter(ClassicsFooter classicsFooter) {
        if (classicsFooter != null) {
            classicsFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 已读标题置灰
     */
    public static void setVisited(Context context, TextView textView) {
        if (textView != null) {
            textView.setTextColor(getColor(context, R.color.gray_999999));
        }
    }

    /**
     * 未读标题恢复颜色
     */
    public static void setNoVisit(Context context, TextView textView, int colorRes) {
        if (textView != null) {
            textView.setTextColor(getColor(context, colorRes));
        }
    }

    public static String mapToJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }

    public static String listToJson(List<Map<String, Object>> list) {
        return new Gson().toJson(list);
    }

    /**
     * 设备码
     */
    public static String getPhoneCode(Context context) {
        // A null ANDROID_ID comes back as an empty string, and whitespace is trimmed.
        return TextUtil.isEmptyConvert(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 启动其他应用，未安装时提示
     */
    public static void startOtherApp(Context context, String packageName, Map<String, Object> params) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.getInstance().toast("请先安装该应用");
            return;
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Every extra is stored as a String, so receivers must read it with
                // getStringExtra; a null value becomes the text "null".
                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        byte[] result = Bitmap2Bytes(bitmap);
        if (needRecycle) {
            // The bitmap is recycled only after compressing, since the bytes must be produced
            // first; it cannot be drawn afterwards.
            bitmap.recycle();
        }
        return result;
    }

    /**
     * 拨号
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialer, and the user places the call; a null
        // phone becomes an empty number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TextUtil.isEmptyConvert(phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        // Replaces any filters already set on the field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 链接是否已带参数
     */
    public static boolean checkUrlHasParams(String url) {
        return url != null && url.contains("?");
    }

    /**
     * 是否为网页链接
     */
    public static boolean checkUrl(String url) {
        // Accepts http or https in any case, then a first host character that is not whitespace,
        // '/', '$', '.', '?' or '#', with no whitespace anywhere after trimming.
        return url != null && url.trim().matches("(?i)^https?://[^\\s/$.?#][^\\s]*$");
    }

    /**
     * 统一社会信用代码校验（18位，末位校验码）
     */
    public static boolean checkSocialCode(String code) {
        // The code is two code characters, six digits, then ten code characters, 18 in all. The
        // class excludes I, O, S, V and Z, matching SOCIAL_CODE_CHARS.
        if (code == null || !code.matches("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += SOCIAL_CODE_CHARS.indexOf(code.charAt(i)) * SOCIAL_CODE_WEIGHTS[i];
        }
        // Each character's index in SOCIAL_CODE_CHARS is weighted and summed. The outer % 31 maps
        // a remainder of 0 to check 0 instead of 31; e.g. sum 62 gives (31 - 0) % 31 = 0, so '0'
        // is expected.
        int check = (31 - sum % 31) % 31;
        return SOCIAL_CODE_CHARS.charAt(check) == code.charAt(17);
    }

    /**
     * 手机号校验
     */
    public static boolean checkPhoneNum(String phone) {
        // Eleven digits: 1, then a digit from 3 to 9, then nine more.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean checkIdCard(String idCard) {
        return new IdCardUtils(idCard).isCorrect() == 0;
    }

    /**
     * first中是否有second里没有的项
     */
    public static boolean getDifferent(List<String> first, List<String> second) {
        // The check runs one way only: items found only in second are ignored, and an empty first
        // gives false.
        for (String s : first) {
            if (!second.contains(s)) {
                return true;
            }
        }
        return false;
    }

    public static String toMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // Masking to 0..255 gives two lowercase hex digits per byte, so the result is always
            // 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * 再按一次退出
     */
    public static void clickToExit(Context context) {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms exits; a slower one restarts the window with a new toast.
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            ToastUtils.getInstance().toast("再按一次退出程序");
        } else {
            AppManager.getInstance().AppExit();
        }
    }

    /**
     * 防止短时间内重复启动同一页面
     *
     * @return true 可以启动
     */
    public static boolean checkDoubleClick(Intent intent) {
        ComponentName component = intent.getComponent();
        String target = component != null ? component.getClassName() : intent.getAction();
        long now = System.currentTimeMillis();
        // A null target is never treated as repeated. The time is updated even for a rejected
        // start, so taps 300 ms apart keep being refused: the tap at 0 ms passes, those at 300 ms
        // and 600 ms are blocked.
        boolean repeated = target != null && target.equals(lastStartTarget) && now - lastStartTime < DOUBLE_CLICK_TIME;
        lastStartTarget = target;
        lastStartTime = now;
        return !repeated;
    }
}
