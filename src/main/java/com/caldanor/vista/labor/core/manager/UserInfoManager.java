/*
 * Stores and reads the signed-in user's profile, tokens, role flags and assorted app state through
 * SPUtils, with one static getter and setter pair per key. Almost every pair uses the store name
 * USER_INFO. The location-ban value is kept under locationNew, and the permission-refusal markers
 * and only_uuid are kept under permissions_refuse. Getters either wrap the stored value in
 * String.valueOf or cast it to Boolean, Long or Integer, so each getter must match the type its
 * setter wrote. A few text fields are Base64-encoded on write and decoded on read, so those must
 * always go through both halves of their pair.
 */
package com.caldanor.vista.labor.core.manager;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.caldanor.vista.labor.core.util.SPUtils;

/**
 * Every member is static and keeps no state beyond constant tags. The Context argument is only
 * handed on to SPUtils, so each call reads or writes storage directly.
 */
public class UserInfoManager {
    /**
     * First prefix in the push id that getUserPushId builds; QLGH_TAG follows it.
     */
    private static final String GETUI_TAG="getui:";
    /**
     * Second prefix in getUserPushId, placed between GETUI_TAG and the stored GTcid.
     */
    private static final String QLGH_TAG="qlgh:";
    private static final String AIGH_TAG="aigh:";
    private static final String JPUSH="jpush";

    /**
     * Concatenates the two tags ahead of the stored GTcid. For example, a GTcid of "abc" gives
     * "getui:qlgh:abc", and an empty stored GTcid gives just "getui:qlgh:".
     */
    public static String getUserPushId(Context context) {
        return GETUI_TAG + QLGH_TAG + getGTcid(context);
    }

    /**
     * Returns Build.MODEL, the device model string, straight from the platform. Nothing is stored,
     * and no Context is needed.
     */
    public static String getPhoneBrand(){
        return Build.MODEL;
    }

    /**
     * The cast to Boolean needs loginState to have been written as a boolean, as setLoginState
     * does. A value of any other type under this key throws ClassCastException here.
     */
    public static boolean getLoginState(Context context) {
        return (Boolean) SPUtils.get(context, "USER_INFO",
                "loginState", false);
    }
    public static void setLoginState(Context context, boolean state) {
        SPUtils.put(context, "USER_INFO",
                "loginState", state);
    }
    /**
     * Reads userId with SPUtils.getLong and turns it into text, so a zero value comes back as "0",
     * not as an empty string. Callers checking for a missing id must compare against "0".
     */
    public static String getUserId(Context context) {
        return String.valueOf(SPUtils.getLong(context, "USER_INFO",
                "userId", 0L));
    }

    /**
     * Writes the Long strToken under userId, which getUserId reads back with SPUtils.getLong and
     * returns as text.
     */
    public static void setUserId(Context context, Long strToken) {
        SPUtils.put(context, "USER_INFO",
                "userId", strToken);
    }

    /**
     * String.valueOf turns whatever is stored into text, so a value of another type comes back as
     * its string form instead of failing. The same holds for every String getter below that wraps
     * SPUtils.get this way.
     */
    public static String getUserCode(Context context) {
        return String.valueOf(
                SPUtils.get(context, "USER_INFO", "userCode", ""));
    }

    public static void setUserCode(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userCode", strToken);
    }

    /**
     * Unlike getUserId, this reads deviceId with SPUtils.get and casts the result to Long. The
     * value must therefore have been stored as a Long, which setDeviceId does.
     */
    public static Long getDeviceId(Context context) {
        return (Long) SPUtils.get(context, "USER_INFO",
                "deviceId", 0L);
    }
    public static void setDeviceId(Context context, Long deviceId) {
        SPUtils.put(context, "USER_INFO",
                "deviceId", deviceId);
    }

    /**
     * Adds "Bearer " in front of the stored token on every read, so the stored value must be the
     * bare token. A token stored with the prefix already on it would read back as "Bearer Bearer
     * ...". An empty stored token yields "Bearer " with nothing after it.
     */
    public static String getUserToken(Context context) {
        return "Bearer " + SPUtils.get(context, "USER_INFO",
                "userToken", "");
    }
    /**
     * Stores the bare token; getUserToken adds the scheme prefix when reading.
     */
    public static void setUserToken(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userToken", strToken);
    }
    /**
     * Same "Bearer " prefixing as getUserToken, but on the separate visitToken key, so a visitor
     * token and a user token can be held at the same time.
     */
    public static String getVisitToken(Context context) {
        return "Bearer " +
                SPUtils.get(context, "USER_INFO", "visitToken",
                        "");
    }

    /**
     * Writes visitToken, the key that getVisitToken reads.
     */
    public static void setVisitUserToken(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "visitToken", strToken);
    }
    /**
     * Returns the text stored under userTokenType. getUserToken and getVisitToken never consult it
     * and always prefix "Bearer ".
     */
    public static String getUserTokenType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userTokenType", ""));
    }

    public static void setUserTokenType(Context context, String strTokenType) {
        SPUtils.put(context, "USER_INFO",
                "userTokenType", strTokenType);
    }
    /**
     * Decodes the stored Base64 text back into the phone string, so the value must have been
     * written by setUserPhone. Android's Base64.decode throws IllegalArgumentException on
     * malformed input, and an empty stored value decodes to an empty string.
     */
    public static String getUserPhone(Context context) {
        String phone = String.valueOf(SPUtils.get(context, "USER_INFO",
                "userPhone", ""));
        // getBytes() and new String(bytes) both use the platform default charset, which is UTF-8
        // on Android, so any text written by setUserPhone comes back unchanged.
        return new String(Base64.decode(phone.getBytes(), Base64.DEFAULT));
    }

    /**
     * Base64.DEFAULT inserts line breaks into long encodings, and the decode in getUserPhone skips
     * them, so the pair round-trips. A null strPhone throws NullPointerException at getBytes
     * before anything is written.
     */
    public static void setUserPhone(Context context, String strPhone) {
        SPUtils.put(context, "USER_INFO", "userPhone",
                Base64.encodeToString(strPhone.getBytes(), Base64.DEFAULT));
    }

    /**
     * Read counterpart of setUserMemberId; despite the differing method names, both use the key
     * userMemberId.
     */
    public static String getMemberId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userMemberId", ""));
    }

    public static void setUserMemberId(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userMemberId", strToken);
    }
    /**
     * Pairs with setUserMemberCode on userMemberCode.
     */
    public static String getMemberCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userMemberCode", ""));
    }
    public static void setUserMemberCode(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userMemberCode", strToken);
    }
    /**
     * The time is stored and returned as plain text, with no parsing in either direction.
     */
    public static String getMemberAuthenticationTime(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userMemberAuthenticationTime", ""));
    }
    public static void setUserMemberAuthenticationTime(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userMemberAuthenticationTime", strToken);
    }
    /**
     * Pairs with setUserStruPathName on userStruPathName; the value is plain text with no
     * encoding.
     */
    public static String getUserStruPathName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userStruPathName", ""));
    }
    public static void setUserStruPathName(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "userStruPathName", strToken);
    }

    /**
     * Unlike getUserToken, this returns the refresh token exactly as stored, with no prefix added.
     */
    public static String getRefreshToken(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userRefreshToken", ""));
    }

    public static void setRefreshToken(Context context, String refreshToken) {
        SPUtils.put(context, "USER_INFO",
                "userRefreshToken", refreshToken);
    }

    /**
     * Uses the same Base64 round-trip as getUserPhone, applied to loginName. An entry that
     * setLoginName did not write may fail to decode.
     */
    public static String getLoginName(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "loginName", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));

    }

    /**
     * Encodes before storing so that the decode in getLoginName succeeds.
     */
    public static void setLoginName(Context context, String loginName) {
        SPUtils.put(context, "USER_INFO",
                "loginName", Base64.encodeToString(loginName.getBytes(), Base64.DEFAULT));
    }

    /**
     * Decoded on read; setNickName performs the matching encode with the same flags.
     */
    public static String getNickName(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "userNickName", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
    }

    /**
     * A null nickName throws at getBytes, and nothing is stored.
     */
    public static void setNickName(Context context, String nickName) {
        SPUtils.put(context, "USER_INFO",
                "userNickName", Base64.encodeToString(nickName.getBytes(), Base64.DEFAULT));
    }
    /**
     * Base64-decoded like the other name fields, so it must be written through setFullName.
     */
    public static String getFullName(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "userFullName", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
    }

    public static void setFullName(Context context, String name) {
        SPUtils.put(context, "USER_INFO",
                "userFullName", Base64.encodeToString(name.getBytes(), Base64.DEFAULT));
    }

    /**
     * Stored as plain text with no Base64 step, unlike the name fields above.
     */
    public static String getHeadAvatar(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userHeadAvatar", ""));
    }

    public static void setHeadAvatar(Context context, String avatar) {
        SPUtils.put(context, "USER_INFO",
                "userHeadAvatar", avatar);
    }

    /**
     * Part of the userLabor* set of keys, which is separate from the checkLabor* and parentLabor*
     * keys below.
     */
    public static String getLaborCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userLaborCode", ""));
    }

    public static void setLaborCode(Context context, String laborCode) {
        SPUtils.put(context, "USER_INFO",
                "userLaborCode", laborCode);
    }

    public static String getLaborName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userLaborName", ""));
    }

    public static void setLaborName(Context context, String laborName) {
        SPUtils.put(context, "USER_INFO",
                "userLaborName", laborName);
    }

    /**
     * Returns the work status as text under sp_user_is_work. getIsWork reads a different key,
     * sp_is_work, which holds a boolean, so the two never share a value.
     */
    public static String getWorkStatus(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "sp_user_is_work", ""));
    }

    public static void setWorkStatus(Context context, String status) {
        SPUtils.put(context, "USER_INFO",
                "sp_user_is_work", status);
    }
    /**
     * Plain text under sp_user_political_status, with no encoding.
     */
    public static String getPoliticalStatus(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "sp_user_political_status", ""));
    }

    public static void setPoliticalStatus(Context context, String status) {
        SPUtils.put(context, "USER_INFO",
                "sp_user_political_status", status);
    }

    /**
     * The labor id is kept as text, while userId is a Long under its own key; the two are
     * independent.
     */
    public static String getLaborId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userLaborId", ""));
    }

    public static void setLaborId(Context context, String laborId) {
        SPUtils.put(context, "USER_INFO",
                "userLaborId", laborId);
    }

    /**
     * getBirthDay and setBirthday differ in capitalisation but use the same key, userBirthDay.
     */
    public static String getBirthDay(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "userBirthDay", ""));
    }

    public static void setBirthday(Context context, String bd) {
        SPUtils.put(context, "USER_INFO",
                "userBirthDay", bd);
    }

    /**
     * Returns the resume id as plain text. It is not encoded, unlike resumeUserName.
     */
    public static String getMyResumeId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "resumeId", ""));
    }

    public static void setMyResumeId(Context context, String id) {
        SPUtils.put(context, "USER_INFO",
                "resumeId", id);
    }

    /**
     * Base64-decoded like the other name fields, so it must be written through
     * setMyResumeUserName.
     */
    public static String getMyResumeUserName(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "resumeUserName", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
    }

    public static void setMyResumeUserName(Context context, String name) {
        SPUtils.put(context, "USER_INFO",
                "resumeUserName", Base64.encodeToString(name.getBytes(), Base64.DEFAULT));
    }


    /**
     * cityData is a different key from rule_city, which getCityData reads. setLocationData and
     * savaCityData therefore never overwrite each other.
     */
    public static String getLocationData(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "cityData", ""));
    }

    public static void setLocationData(Context context, String cityData) {
        SPUtils.put(context, "USER_INFO",
                "cityData", cityData);
    }

    /**
     * The checkLabor* keys are separate from userLaborName, userLaborCode and userLaborId, so
     * writing one set leaves the other as it was.
     */
    public static String getCheckLaborName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkLaborName", ""));
    }

    public static void setCheckLaborName(Context context, String name) {
        SPUtils.put(context, "USER_INFO",
                "checkLaborName", name);
    }
    public static String getCheckLaborId(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkLaborId", ""));
    }

    public static void setCheckLaborId(Context context, String id) {
        SPUtils.put(context, "USER_INFO",
                "checkLaborId", id);
    }
    public static String getCheckLaborCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkLaborCode", ""));
    }

    public static void setCheckLaborCode(Context context, String code) {
        SPUtils.put(context, "USER_INFO",
                "checkLaborCode", code);
    }

    public static String getCheckLaborLogo(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkLaborLogo", ""));
    }

    public static void setCheckLaborLogo(Context context, String path) {
        SPUtils.put(context, "USER_INFO",
                "checkLaborLogo", path);
    }
    /**
     * checkDistrictCode is separate from districtCode, which getDistrictCode reads.
     */
    public static String getCheckDistrictCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkDistrictCode", ""));
    }

    public static void setCheckDistrictCode(Context context, String districtCode) {
        SPUtils.put(context, "USER_INFO",
                "checkDistrictCode", districtCode);
    }

    public static String getSex(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "sex", ""));
    }

    public static void setSex(Context context, String sex) {
        SPUtils.put(context, "USER_INFO",
                "sex", sex);
    }

    /**
     * Pairs with setDistrictCode. It is independent of rule_code, which getDistrictCodeData reads.
     */
    public static String getDistrictCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "districtCode", ""));
    }

    public static void setDistrictCode(Context context, String code) {
        SPUtils.put(context, "USER_INFO",
                "districtCode", code);
    }

    public static String getDistrictName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "districtName", ""));
    }

    public static void setDistrictName(Context context, String name) {
        SPUtils.put(context, "USER_INFO",
                "districtName", name);
    }

    /**
     * The fallback passed to SPUtils.get is "1" rather than "", so callers must not treat "" as
     * the unset marker for this key.
     */
    public static String getType(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "type", "1"));
    }

    public static void setType(Context context, String type) {
        SPUtils.put(context, "USER_INFO", "type", type);
    }

    /**
     * Plain text flag; it shares no key with firstOpen or firstCheckPermission.
     */
    public static String getFirstInstall(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "firstInstall", ""));
    }

    public static void setFirstInstall(Context context, String type) {
        SPUtils.put(context, "USER_INFO",
                "firstInstall", type);
    }

    /**
     * The primitive long is autoboxed to Long for SPUtils.put, and getLatestLocationTime reads it
     * back with SPUtils.getLong.
     */
    public static void setLatestLocationTime(Context context,long type) {
        SPUtils.put(context, "USER_INFO",
                "latestLocationTime", type);
    }

    /**
     * Returns a primitive long after the Long cast, with 0L as the fallback passed in.
     */
    public static long getLatestLocationTime(Context context) {
        return (Long) SPUtils.getLong(context, "USER_INFO",
                "latestLocationTime", 0L);
    }

    /**
     * Plain text marker under firstOpen, kept apart from firstInstall.
     */
    public static String getFirstOpen(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "firstOpen", ""));
    }

    public static void setFirstOpen(Context context, String type) {
        SPUtils.put(context, "USER_INFO",
                "firstOpen", type);
    }

    public static  void setAgreeLicense(Context context, boolean type) {
        SPUtils.put(context, "USER_INFO",
                "agreeLicense", type);
    }

    /**
     * The cast needs agreeLicense to have been stored as a boolean, which setAgreeLicense does.
     */
    public static boolean getAgreeLicense(Context context) {
        return (Boolean) SPUtils.get(context, "USER_INFO",
                "agreeLicense", false);
    }

    public static String getFirstCheckPermission(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "firstCheckPermission", ""));
    }

    public static void setFirstCheckPermission(Context context, String type) {
        SPUtils.put(context, "USER_INFO",
                "firstCheckPermission", type);
    }

    /**
     * Text marker under checkCameraPermission. It is unrelated to camera_refuse, which lives in
     * the permissions_refuse store.
     */
    public static String getCheckCameraPermission(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "checkCameraPermission", ""));
    }

    public static void setCheckCameraPermission(Context context, String type) {
        SPUtils.put(context, "USER_INFO",
                "checkCameraPermission", type);
    }


    /**
     * Base64-decoded like loginName, but under its own key, loginUserName.
     */
    public static String getLoginUserName(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "loginUserName", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
    }

    public static void setLoginUserName(Context context, String strLoginUserName) {
        SPUtils.put(context, "USER_INFO",
                "loginUserName", Base64.encodeToString(strLoginUserName.getBytes(), Base64.DEFAULT));
    }



    /**
     * Decodes loginPassWord. Its setter, setLoginPassWord, appears after the open-date methods and
     * encodes with the same Base64.DEFAULT flags.
     */
    public static String getLoginPassWord(Context context) {
        String name = String.valueOf(SPUtils.get(context, "USER_INFO",
                "loginPassWord", ""));
        return new String(Base64.decode(name.getBytes(), Base64.DEFAULT));
    }

    /**
     * Records a date per exercise type and event. The key is a type-specific prefix with eventId
     * appended directly; for example, type "running" with eventId "12" writes
     * "sp_date_open_running12". Any other type is ignored, and nothing is written.
     */
    public static void setOpenDate(Context context, String date, String type, String eventId) {
        // The literal sits on the left of equals, so a null type matches no branch instead of
        // throwing.
        if ("running".equals(type)) {
            SPUtils.put(context, "USER_INFO",
                    "sp_date_open_running" + eventId, date);
        } else if ("skippingRope".equals(type)) {
            // The type "skippingRope" maps to the prefix ending in _jump, so callers must pass the
            // exact type string and never the key fragment.
            SPUtils.put(context, "USER_INFO",
                    "sp_date_open_jump" + eventId, date);
        } else if ("sitUps".equals(type)) {
            // The type "sitUps" maps to the prefix ending in _sit_up.
            SPUtils.put(context, "USER_INFO",
                    "sp_date_open_sit_up" + eventId, date);
        }
    }

    /**
     * Mirrors setOpenDate: it builds the same key from type and eventId. A null eventId becomes
     * the text "null" on both sides, so the keys still line up.
     */
    public static String getOpenDate(Context context, String type, String eventId) {
        // An unknown type leaves this "" and skips storage entirely.
        String date = "";
        if ("running".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_date_open_running" + eventId, ""));
        } else if ("skippingRope".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_date_open_jump" + eventId, ""));
        } else if ("sitUps".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_date_open_sit_up" + eventId, ""));
        }
        return date;
    }

    /**
     * Same scheme as setOpenDate but with sp_draw_ prefixes, so a draw date and an open date for
     * the same type and event live under different keys. For example, skippingRope with eventId
     * "7" writes sp_draw_date_open_jump7.
     */
    public static void setDrawOpenDate(Context context, String openDate, String type, String eventId) {
        if ("running".equals(type)) {
            SPUtils.put(context, "USER_INFO",
                    "sp_draw_date_open_running" + eventId, openDate);
        } else if ("skippingRope".equals(type)) {
            SPUtils.put(context, "USER_INFO",
                    "sp_draw_date_open_jump" + eventId, openDate);
        } else if ("sitUps".equals(type)) {
            SPUtils.put(context, "USER_INFO",
                    "sp_draw_date_open_sit_up" + eventId, openDate);
        }
    }

    /**
     * Reads back what setDrawOpenDate wrote, and returns "" for any type other than the three
     * handled.
     */
    public static String getDrawOpenDate(Context context, String type, String eventId) {
        String date = "";
        if ("running".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_draw_date_open_running" + eventId, ""));
        } else if ("skippingRope".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_draw_date_open_jump" + eventId, ""));
        } else if ("sitUps".equals(type)) {
            date = String.valueOf(SPUtils.get(context, "USER_INFO",
                    "sp_draw_date_open_sit_up" + eventId, ""));
        }
        return date;
    }

    /**
     * Encoded with Base64.DEFAULT so that getLoginPassWord can decode it. A null argument throws
     * at getBytes.
     */
    public static void setLoginPassWord(Context context, String strLoginPassWord) {
        SPUtils.put(context, "USER_INFO",
                "loginPassWord", Base64.encodeToString(strLoginPassWord.getBytes(), Base64.DEFAULT));
    }

    /**
     * Plain text under memberState, separate from the member id and member code keys.
     */
    public static String getMemberState(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "memberState", ""));
    }

    public static void setMemberState(Context context, String status) {
        SPUtils.put(context, "USER_INFO",
                "memberState", status);
    }

    /**
     * The parentLabor* keys are independent of both the userLabor* and checkLabor* sets.
     */
    public static String getParentLaborName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "parentLaborName", ""));
    }

    public static void setParentLaborName(Context context, String laborName) {
        SPUtils.put(context, "USER_INFO",
                "parentLaborName", laborName);
    }

    public static String getParentLaborCode(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "parentLaborCode", ""));
    }

    public static void setParentLaborCode(Context context, String laborCode) {
        SPUtils.put(context, "USER_INFO",
                "parentLaborCode", laborCode);
    }

    /**
     * Stored exactly as given; no masking or transformation happens here.
     */
    public static String getMaskingIdNo(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "maskingIdNo", ""));
    }

    public static void setMaskingIdNo(Context context, String maskingIdNo) {
        SPUtils.put(context, "USER_INFO",
                "maskingIdNo", maskingIdNo);
    }

    /**
     * The longitude is kept as text, and no parsing happens in this class.
     */
    public static String getParentLon(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "parentLon", ""));
    }

    public static void setParentLon(Context context, String lon) {
        SPUtils.put(context, "USER_INFO",
                "parentLon", lon);
    }

    /**
     * Latitude as text, the partner of parentLon.
     */
    public static String getParentLat(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "parentLat", ""));
    }

    public static void setParentLat(Context context, String lat) {
        SPUtils.put(context, "USER_INFO",
                "parentLat", lat);
    }

    /**
     * Returns the stored user agent text; it is not derived from the device here.
     */
    public static String getUserAgent(Context context){
        return String.valueOf(SPUtils.get(context,"USER_INFO",
                "userAgent",""));
    }

    public static void setUserAgent(Context context, String userAgent){
        SPUtils.put(context,"USER_INFO",
                "userAgent",userAgent);
    }
    /**
     * getUserPushId reads this value and puts the two tags in front of it.
     */
    public static String getGTcid(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "GTcid", ""));
    }

    public static void setGTcid(Context context, String strToken) {
        SPUtils.put(context, "USER_INFO",
                "GTcid", strToken);
    }
    /**
     * The cast needs isGLY to have been stored as a boolean, as setIsGLY does; any other type
     * throws ClassCastException.
     */
    public static boolean getIsGLY(Context context) {
        return (Boolean)SPUtils.get(context, "USER_INFO",
                "isGLY", false);
    }

    public static void setIsGLY(Context context, boolean strToken) {
        SPUtils.put(context, "USER_INFO",
                "isGLY", strToken);
    }

    /**
     * Casting the Object to the primitive boolean goes through Boolean and unboxes it, so the type
     * rule is the same as for the (Boolean) casts elsewhere.
     */
    public static boolean getIsGBPX(Context context) {
        return (boolean)SPUtils.get(context, "USER_INFO",
                "isGBPX", false);
    }
    public static void setIsGBPX(Context context, boolean isGBPX) {
        SPUtils.put(context, "USER_INFO",
                "isGBPX", isGBPX);
    }

    public static boolean getIsClerk(Context context) {
        return (boolean)SPUtils.get(context, "USER_INFO",
                "isClerk", false);
    }
    public static void setIsClerk(Context context, boolean isClerk) {
        SPUtils.put(context, "USER_INFO",
                "isClerk", isClerk);
    }
    /**
     * setIsHR and getHr share the key is_hr_flag despite their differing names.
     */
    public static void setIsHR(Context context, boolean isHR) {
        SPUtils.put(context, "USER_INFO",
                "is_hr_flag", isHR);
    }

    public static boolean getHr(Context context) {
        return (boolean) SPUtils.get(context, "USER_INFO",
                "is_hr_flag", false);
    }

    /**
     * Writes sp_is_work, which is distinct from sp_user_is_work, the key setWorkStatus writes.
     */
    public static void setIsWork(Context context, boolean isHR) {
        SPUtils.put(context, "USER_INFO",
                "sp_is_work", isHR);
    }

    public static boolean getIsWork(Context context) {
        return (boolean) SPUtils.get(context, "USER_INFO",
                "sp_is_work", false);
    }

    /**
     * Boolean under hasCulture, written by setHasCulture.
     */
    public static boolean getHasCulture(Context context) {
        return (boolean) SPUtils.get(context, "USER_INFO",
                "hasCulture", false);
    }

    public static void setHasCulture(Context context, boolean isHR) {
        SPUtils.put(context, "USER_INFO",
                "hasCulture", isHR);
    }

    /**
     * Boolean under hasSJFW, written by setHasSJFW.
     */
    public static boolean getHasSJFW(Context context) {
        return (boolean) SPUtils.get(context, "USER_INFO",
                "hasSJFW", false);
    }

    public static void setHasSJFW(Context context, boolean isHR) {
        SPUtils.put(context, "USER_INFO",
                "hasSJFW", isHR);
    }

    public static String getRoleName(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "roleName", ""));
    }

    public static void setRoleName(Context context, String name) {
        SPUtils.put(context, "USER_INFO",
                "roleName", name);
    }

    /**
     * Kept apart from userHeadAvatar, so a role avatar and a user avatar can differ.
     */
    public static String getRoleAvatar(Context context) {
        return String.valueOf(SPUtils.get(context,
                "USER_INFO", "roleAvatar", ""));
    }

    public static void setRoleAvatar(Context context, String avatar) {
        SPUtils.put(context, "USER_INFO",
                "roleAvatar", avatar);
    }

    /**
     * The fallback is the string "false", not a boolean, so callers compare text. A Boolean stored
     * here would still read back as "true" or "false" through String.valueOf.
     */
    public static String getIsSimulator(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "isSimulator", "false"));
    }

    public static void setIsSimulator(Context context, String isSimulator) {
        SPUtils.put(context, "USER_INFO",
                "isSimulator", isSimulator);
    }

    /**
     * The sava* rule methods store raw strings. clearRuleData removes all six rule_* keys
     * together.
     */
    public static void savaCityData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_city", str);
    }

    public static String getCityData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_city", ""));
    }

    public static void savaDistrictAddressData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_address", str);
    }

    public static String getDistrictAddressData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_address", ""));
    }

    public static void savaDistrictCodeData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_code", str);
    }

    public static String getDistrictCodeData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_code", ""));
    }

    public static void savaRuleSalaryData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_salary", str);
    }

    public static String getRuleSalaryData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_salary", ""));
    }

    /**
     * keywords is not among the keys that clearRuleData removes, so it survives a rule reset.
     */
    public static void savaKeyWordsData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "keywords", str);
    }

    public static String getKeyWordsData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "keywords", ""));
    }

    public static void savaRuleEduData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_edu", str);
    }

    public static String getRuleEduData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_edu", ""));
    }

    public static void savaRuleWorkData(Context context,String str){
        SPUtils.put(context, "USER_INFO",
                "rule_work", str);
    }

    public static String getRuleWorkData(Context context){
        return String.valueOf(SPUtils.get(context, "USER_INFO",
                "rule_work", ""));
    }

   /**
    * Removes the six rule_* entries one at a time, and the order of removal does not change the
    * result. keywords, cityData and every other USER_INFO entry are left in place.
    */
   public static void clearRuleData(Context context){
        SPUtils.remove(context, "USER_INFO",
                        "rule_salary");
       SPUtils.remove(context, "USER_INFO",
               "rule_edu");
       SPUtils.remove(context, "USER_INFO",
               "rule_work");
       SPUtils.remove(context, "USER_INFO",
               "rule_code");
       SPUtils.remove(context, "USER_INFO",
               "rule_address");
       SPUtils.remove(context, "USER_INFO",
               "rule_city");
    }

    /**
     * Kept in the locationNew store rather than USER_INFO, so code acting only on USER_INFO leaves
     * this value alone.
     */
    public static void  savaLocationBan(Context context,String str){
        SPUtils.put(context, "locationNew",
                "locationBan", str);
    }

    public static String  getLocationBan(Context context){
        return String.valueOf(SPUtils.get(context, "locationNew",
                "locationBan", ""));
    }

    /**
     * The refusal markers below all share the permissions_refuse store, each under its own key.
     */
    public static void  savaLocationRefuse(Context context,String str){
        SPUtils.put(context, "permissions_refuse",
                "location_refuse", str);
    }

    public static String  getLocationRefuse(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "location_refuse", ""));
    }

    /**
     * new_location_refuse is a separate key from location_refuse, so the two markers are set and
     * read independently.
     */
    public static void  savaNewLocationRefuse(Context context,String str){
        SPUtils.put(context, "permissions_refuse",
                "new_location_refuse", str);
    }

    public static String  getNewLocationRefuse(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "new_location_refuse", ""));
    }


    /**
     * Stores document_refuse; getDocumentRefuse reads the same key.
     */
    public static void  savaDocunmentRefuse(Context context,String str){
        SPUtils.put(context, "permissions_refuse",
                "document_refuse", str);
    }

    public static String  getDocumentRefuse(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "document_refuse", ""));
    }

    public static void  savaCameraRefuse(Context context,String str){
        SPUtils.put(context, "permissions_refuse",
                "camera_refuse", str);
    }

    public static String  getCameraRefuse(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "camera_refuse", ""));
    }

    /**
     * Same store and pattern as the other refusal markers, under audio_refuse.
     */
    public static void  saveAudioRefuse(Context context,String str){
        SPUtils.put(context, "permissions_refuse",
                "audio_refuse", str);
    }

    public static String  getAudioRefuse(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "audio_refuse", ""));
    }

    /**
     * only_uuid is kept in the permissions_refuse store alongside the refusal markers, not in
     * USER_INFO.
     */
    public static void  savaOnlyUuid(Context context, String str){
        SPUtils.put(context, "permissions_refuse",
                "only_uuid", str);
    }

    public static String  getOnlyUuid(Context context){
        return String.valueOf(SPUtils.get(context, "permissions_refuse",
                "only_uuid", ""));
    }


    /**
     * Returns the day count as text; no number parsing happens here.
     */
    public static String getExireDays(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO"
                , "userExireDays", ""));
    }

    public static void setExireDays(Context context, String days) {
        SPUtils.put(context, "USER_INFO",
                "userExireDays", days);
    }


    /**
     * A separate key from userExireDays, so the previous value and the current value can be held
     * at the same time.
     */
    public static String getLastExireDays(Context context) {
        return String.valueOf(SPUtils.get(context, "USER_INFO"
                , "userLastExireDays", ""));
    }

    public static void setLastExireDays(Context context, String days) {
        SPUtils.put(context, "USER_INFO",
                "userLastExireDays", days);
    }



    /**
     * getWeakPwd and getIsWeakPwd read two different keys, userWeakPwd and userIsWeakPwd, so
     * setting one does not change the other.
     */
    public static boolean getWeakPwd(Context context) {
        return (Boolean)SPUtils.get(context, "USER_INFO",
                "userWeakPwd", false);
    }

    public static void setWeakPwd(Context context, boolean isClerk) {
        SPUtils.put(context, "USER_INFO",
                "userWeakPwd", isClerk);
    }


    public static boolean getIsWeakPwd(Context context) {
        return (Boolean)SPUtils.get(context, "USER_INFO",
                "userIsWeakPwd", false);
    }

    public static void setIsWeakPwd(Context context, boolean isClerk) {
        SPUtils.put(context, "USER_INFO",
                "userIsWeakPwd", isClerk);
    }


    /**
     * Boolean under userInitPwd, written by setInitPwd and independent of the weak-password flags.
     */
    public static boolean getInitPwd(Context context) {
        return (Boolean)SPUtils.get(context, "USER_INFO",
                "userInitPwd", false);
    }

    public static void setInitPwd(Context context, boolean isClerk) {
        SPUtils.put(context, "USER_INFO",
                "userInitPwd", isClerk);
    }
    /**
     * The cast to Integer needs the value to be stored as an int, as saveUpdateVersion does; a
     * Long here would throw ClassCastException. The result unboxes to int, with 0 as the fallback
     * passed in.
     */
    public static int getUpdateVersion(Context context) {
        return (Integer) SPUtils.get(context, "USER_INFO"
                , "SP_APP_UPDATE_VERSION", 0);
    }

    public static void saveUpdateVersion(Context context, int updateVersion) {
        SPUtils.put(context, "USER_INFO",
                "SP_APP_UPDATE_VERSION", updateVersion);
    }

    /**
     * Reads the value with SPUtils.getLong and returns it boxed as a Long.
     * setUserLatestChooseAddress writes the same key.
     */
    public static Long getLatestChooseAddress(Context context) {
        return (Long) SPUtils.getLong(context, "USER_INFO",
                "latestChooseAddress", 0L);
    }

    public static void setUserLatestChooseAddress(Context context, Long strToken) {
        SPUtils.put(context, "USER_INFO",
                "latestChooseAddress", strToken);
    }

}
