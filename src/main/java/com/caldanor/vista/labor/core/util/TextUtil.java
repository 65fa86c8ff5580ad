/*
 * Static text and screen helpers. They cover blank checks that treat whitespace-only text as
 * empty, masking of phone numbers and names, and spaced justification of short labels. They also
 * hold a click debounce kept in two static fields and dp and px conversion from display density.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

public class TextUtil {
	/**
	 * Together with lastClickId, this remembers the last click across all callers; both start at
	 * 0.
	 */
	private static long lastClickTime;
	private static int lastClickId;

	/**
	 * 传入字符串及字数，自动分散对齐
	 * @param text 字符串
	 * @param num 字符数
	 * @return
	 */
	public static SpannableStringBuilder justifyString(String text, int num) {
		// Spreads text over num character widths by putting a full-width space (U+3000) between
		// characters, each scaled horizontally. E.g. "姓名" with num 4 gives a scale of (4-2)/1 = 2
		// for the single gap.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if(TextUtils.isEmpty(text)){
			return builder;
		}
		char[] chars = text.toCharArray();
		// Text of one character, or at least num characters, is returned unchanged; the
		// one-character check also avoids dividing by zero.
		if (chars.length < num && chars.length != 1) {
			int len = chars.length;
			int cnt = len - 1;
			// The width left to fill is divided across the gaps; e.g. 3 characters padded to 5
			// give (5 - 3) / 2 = 1, a plain full-width space in each gap.
			float pense = (float) (num - len) / (float) cnt;
			for (int i = 0; i < len; i++) {
				char c = chars[i];
				builder.append(c + "");
				// No gap is added after the last character, at index cnt.
				if (i != cnt) {
					SpannableString spannableString = new SpannableString("\u3000");
					ScaleXSpan span = new ScaleXSpan(pense);
					spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(spannableString);
				}
			}
		} else {
			builder.append(text);
		}
		return builder;
	}
	
	/**
	 * 隐藏str的前prefix和末尾suffix位之间的字符
	 * @param str  字符串
	 * @param prefix 需要保留前几位字符
	 * @param suffix 需要保留后几位字符
	 * @return
	 */
	public static String hideStr(String str, int prefix, int suffix) {
		// Blank input returns "". Text too short to keep prefix+suffix characters is returned as
		// is; otherwise the middle becomes four asterisks, e.g. "13812345678" with 3 and 4 gives
		// "138****5678".
		if (null == str || "".equals(str.trim())) {
			return "";
		}
		// If either kept part is longer than the whole text, the text is returned unchanged.
		if (str.length() < suffix || str.length() < prefix) {
			return str;
		}
		// Overlapping kept parts also return the text as is; e.g. "12345" with prefix 3 and suffix
		// 3 gives 5 - 3 < 3.
		if ((str.length() - suffix) < prefix) {
			return str;
		}
		// The mask is always four asterisks, however long the hidden part is.
		str = str.substring(0, prefix)+"****"+str.substring(str.length() - suffix);
		return str;
	}
	

	/**
	 * Returns the trimmed text, or "" for null or whitespace-only input.
	 */
	public static String isEmptyConvert(String param) {
		if(null == param || "".equals(param.trim())) {
			return "";
		}else {
			return param.trim();
		}
	}
	
	/**
	 * Like isEmptyConvert, but keeps the surrounding spaces.
	 */
	public static String isEmptyConvertNoTrim(String param) {
		return param == null ? "" : param;
	}

	/**
	 * 姓名脱敏：两个字保留姓，三个字及以上保留首尾，中间为*
	 */
	public static String desensitizationName(String name) {
		if (isEmpty(name)) {
			return "";
		}
		// The name is trimmed before measuring, so surrounding spaces neither count nor show.
		name = name.trim();
		if (name.length() == 1) {
			return name;
		}
		if (name.length() == 2) {
			// e.g. "AB" becomes "A*".
			return name.charAt(0) + "*";
		}
		StringBuilder builder = new StringBuilder().append(name.charAt(0));
		// One asterisk is added per inner character; e.g. "ABCD" becomes "A**D".
		for (int i = 1; i < name.length() - 1; i++) {
			builder.append('*');
		}
		return builder.append(name.charAt(name.length() - 1)).toString();
	}

	public static boolean isEmpty(String param) {
		// True for null, empty and whitespace-only text; isNotEmpty is its exact negation.
		boolean result = (null == param || "".equals(param.trim())?true:false);
		return result;
	}

	public static boolean isNotEmpty(String param) {
		boolean result = null != param && param.trim().length() > 0;
		return result;
	}
	
	/**
	 * Returns false whenever either side is null or blank, even if both are blank; otherwise
	 * compares exactly, without trimming.
	 */
	public static final boolean  isEqual(String param1,String param2) {
		if(null == param1 ||  "".equals(param1.trim())  || null == param2 ||  "".equals(param2.trim())) {
			return false;
		}
		return param1.equals(param2);
	}

	public static boolean isFastClick(int viewId) {
		// Uses a 500 ms window.
		return isFastClick(viewId, 500);
	}

	/**
	 * Returns true when the same view is clicked again within interval ms. Every call, fast or
	 * not, resets the timer, so steady repeated clicks keep being treated as fast. Shared static
	 * state means one tracked view at a time.
	 */
	public static boolean isFastClick(int viewId, long interval) {
		long time = System.currentTimeMillis();
		// A new id only records itself and the time. A first call with id 0 matches the initial
		// lastClickId, but it is far more than interval past time 0, so it is not fast.
		if (viewId == lastClickId) {
			if (time - lastClickTime < interval) {
				lastClickTime = time;
				return true;
			} else {
				lastClickTime = time;
			}
		} else {
			lastClickTime = time;
			lastClickId = viewId;
		}
		return false;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */

	public static int dip2px(Context context, Float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest, e.g. 10dp at density 2.75 gives 28.
		return (int) (dpValue * scale + 0.5);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, Float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest value; e.g. 28 px at density 2.75 gives 10.18 + 0.5, truncated to
		// 10 dp.
		return (int) (pxValue / scale + 0.5);
	}

	/**
	 * Returns the exact unrounded dp value, unlike the Float overload above.
	 */
	public static float px2dip(int px,Context context){
		float dp = px/context.getResources().getDisplayMetrics().density;
		return dp;
	}
}
