/*
 * Groups HTTP calls made through OkGoUtils with a few local checks that record user flags through
 * UserInfoManager. A shared singleton holds a Context, set by init, which every UserInfoManager
 * read or write here uses, so init has to run before those calls. Most request methods wrap the
 * caller's OnResultListener in an anonymous one that passes on success, error and network-error
 * results. Every request method sends its request again on a token error. The methods without a
 * caller listener parse the reply and store fields themselves, or ignore it.
 */
package com.caldanor.vista.labor.common.method.logic;

import android.content.Context;

import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.base.NormalBeanNoData;
import com.caldanor.vista.labor.module.login.bean.RoleNameAvatarBean;
import com.caldanor.vista.labor.module.main.fragment.bean.MainFragmentBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicUtils {

    /**
     * Context passed to every UserInfoManager call in this class; it stays null until init is
     * called.
     */
    private Context mContext;

    /**
     * Shared instance returned by getInstance; it is public, so code can also read or replace it
     * directly.
     */
    public static LogicUtils logicUtils;

    /**
     * Returns the stored instance, creating one on the first call when none is stored; a new
     * instance has no Context until init runs.
     */
    public static LogicUtils getInstance() {
        if (null == logicUtils) {
            synchronized (LogicUtils.class) {
                logicUtils = new LogicUtils();
            }
        }
        return logicUtils;
    }

    /**
     * 在初始化的时候必须设置context
     *
     * @param context
     */
    public void init(Context context) {
        // The callbacks read mContext when they run, not when the request starts, so a later init
        // also changes the context used by requests already in flight.
        this.mContext = context;
    }

    /**
     * 获取城市信息-行政区域
     */
    public void getLocationData() {
        // Fetches and caches only; no caller is told the result.
        String url = "https://api.labor.example/uac/api/v1/pub/cant/list/location";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // When the body is empty nothing is stored, so location data cached earlier stays
                // as it was.
                if (!TextUtil.isEmpty(data)) {
                    // The body is parsed into NormalBeanNoData only to read its response code.
                    NormalBeanNoData dataBean = GsonHelper.getInstance().convert(data, NormalBeanNoData.class);
                    // Only a reply with code P00000 is kept, and the whole raw JSON string is
                    // stored, not the parsed bean.
                    if ("P00000".equals(dataBean.getCode())) {
                        UserInfoManager.setLocationData(mContext, data);
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            // The retry passes this same listener object back to Get, so the flag set on the first
            // token error is still set when a second one arrives.
            private boolean retried;

            // On a token error the same request is sent again once; if the token error comes
            // back on that attempt, the request is dropped.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                if (!retried) {
                    retried = true;
                    OkGoUtils.getInstance().Get(url, null, null, "v1", this);
                }
            }
        });
    }

    /**
     * 获取城市信息
     *
     * @param onResultListener
     */
    public void getLocationData(final OnResultListener onResultListener) {
        // Without a listener there is nobody to report to, so no request is sent.
        if (null == onResultListener) {
            return;
        }
        String url = "https://api.labor.example/uac/api/v1/pub/cant/list/location";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {

            // onLoading is not passed on to the caller here, nor in most of the methods below.
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // The raw body is passed on unchecked, so the caller has to read the response code
                // itself; the methods below do the same.
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Each token error sends the request again through a new wrapper around the same
                // caller listener; no count is kept, so the request repeats for as long as token
                // errors come back.
                getLocationData(onResultListener);
            }
        });
    }

    /**
     * 获取签到状态
     *
     * @param onResultListener
     */
    public void getSignState(final OnResultListener onResultListener) {
        if (null == onResultListener) {
            return;
        }
        String url = "https://api.labor.example/user-api/api/me/sign/info";
        // An empty parameter map is sent, where the location calls pass null.
        Map<String, Object> map = new HashMap<>();
        OkGoUtils.getInstance().Get(url, null, map, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getSignState(onResultListener);
            }
        });
    }

    /**
     * 用户签到
     *
     * @param onResultListener
     */
    public void signIn(final OnResultListener onResultListener) {
        if (null == onResultListener) {
            return;
        }
        String url = "https://api.labor.example/user-api/api/me/sign";
        Map<String, Object> map = new HashMap<>();
        // laborId is read when signIn is called, and a token-error retry calls signIn again, so it
        // is read anew each time.
        map.put("laborId", UserInfoManager.getLaborId(mContext));
        // Sent with POST and the version argument v2, where the other requests here use Get with
        // v1.
        OkGoUtils.getInstance().POST(url, null, map, "v2", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                signIn(onResultListener);
            }
        });
    }

    /**
     * 获取积分数量
     *
     * @param onResultListener
     */
    public void getScoreV2(final OnResultListener onResultListener) {
        // The score summary reply is forwarded as it is, with no parsing or caching in this class.
        String url = "https://api.labor.example/api-gateway/rule-search/api/sce/summarizing/my";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getScoreV2(onResultListener);
            }
        });
    }

    /**
     * 获取用户的卡券数量
     *
     * @param onResultListener
     */
    public void getCardCountV2(final OnResultListener onResultListener) {
        if (null == onResultListener) {
            return;
        }
        String url = "https://api.labor.example/api-gateway/ticket-service/api/app/getMyTicketNum";
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                // The base listener's onSuccess runs before the caller's, so any handling in
                // OnResultListener happens first.
                super.onSuccess(data);
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getCardCountV2(onResultListener);
            }
        });
    }

    /**
     * 用户上传文件
     *
     * @param file
     * @param onResultListener
     */
    public void uploadSingleFile(final List<File> file, final OnResultListener onResultListener) {
        if (null == onResultListener) {
            return;
        }
        String url = "https://api.labor.example/ghfs/mongodbFile/file/path";
        // The whole list goes to UPLOAD in one call under the field name file.
        OkGoUtils.getInstance().UPLOAD(url, "file", file, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
                // Unlike the other wrappers, this one passes onLoading on, so the caller hears
                // that the upload has started before any reply comes.
                onResultListener.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                onResultListener.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onResultListener.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                onResultListener.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // A token-error retry uploads the same list again from the start.
                uploadSingleFile(file, onResultListener);
            }
        });
    }

    /**
     * 写入用户权限
     *
     * @param safes
     */
    public boolean saveUR(List<String> safes) {
        // For a null or empty list all five role flags are set to false and false is returned, so
        // every flag stored earlier is overwritten.
        if (safes == null || safes.isEmpty()) {
            UserInfoManager.setIsClerk(mContext, false);
            UserInfoManager.setIsGLY(mContext, false);
            UserInfoManager.setIsGBPX(mContext, false);
            UserInfoManager.setIsHR(mContext, false);
            UserInfoManager.setIsWork(mContext, false);
            return false;
        }
        // Each of the five codes is searched for separately, and a flag is true when its code
        // appears at least once; duplicates and unknown codes change nothing. Example: DY, JYHR,
        // DY stores clerk and HR as true and the other three as false, and returns false.
        boolean flagClerk = false;
        for (int i = 0; i < safes.size(); i++) {
            if ("DY".equals(safes.get(i))) {
                flagClerk = true;
                break;
            }
        }
        UserInfoManager.setIsClerk(mContext, flagClerk);
        boolean flagGLY = false;
        for (int i = 0; i < safes.size(); i++) {
            if ("YYGLY".equals(safes.get(i))) {
                flagGLY = true;
                break;
            }
        }
        UserInfoManager.setIsGLY(mContext, flagGLY);
        boolean flagGBPX = false;
        for (int i = 0; i < safes.size(); i++) {
            if ("GBPX".equals(safes.get(i))) {
                flagGBPX = true;
                break;
            }
        }
        UserInfoManager.setIsGBPX(mContext, flagGBPX);
        boolean flagHR = false;
        for (int i = 0; i < safes.size(); i++) {
            if ("JYHR".equals(safes.get(i))) {
                flagHR = true;
                break;
            }
        }
        UserInfoManager.setIsHR(mContext, flagHR);
        boolean flagWork = false;
        for (int i = 0; i < safes.size(); i++) {
            if ("JYDS".equals(safes.get(i))) {
                flagWork = true;
                break;
            }
        }
        UserInfoManager.setIsWork(mContext, flagWork);
        // Only the YYGLY result is returned; the other four are stored but not returned.
        return flagGLY;
    }

    /**
     * 检查首页模块中是否有商家服务
     *
     * @param data
     */
    public boolean checkIsClerk(MainFragmentBean.DataBean data) {
        // data has to be non-null because its getters are called directly; each of the three lists
        // may be null or empty and is then skipped.
        List<MainFragmentBean.DataBean.AppModBean> appMod = data.getApp_mod();
        List<MainFragmentBean.DataBean.CommonAppModBean> commonMod = data.getCommon_app_mod();
        List<MainFragmentBean.DataBean.NearbyModBean> nearby = data.getNearby_mod();
        boolean flag = false;
        // The lists are searched in the order app_mod, common_app_mod, nearby_mod, and a later
        // list is scanned only while no match has been found.
        if (appMod != null && !appMod.isEmpty()) {
            for (MainFragmentBean.DataBean.AppModBean bean : appMod) {
                // Matching ignores case, so an app code in upper case also counts.
                if ("shangjiafuwu".equalsIgnoreCase(bean.getAppCode())) {
                    flag = true;
                    break;
                }
            }
        }
        if (!flag) {
            if (commonMod != null && !commonMod.isEmpty()) {
                for (MainFragmentBean.DataBean.CommonAppModBean bean : commonMod) {
                    if ("shangjiafuwu".equalsIgnoreCase(bean.getAppCode())) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        if (!flag) {
            if (nearby != null && !nearby.isEmpty()) {
                for (MainFragmentBean.DataBean.NearbyModBean bean : nearby) {
                    if ("shangjiafuwu".equalsIgnoreCase(bean.getAppCode())) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        // The result is stored as well as returned, overwriting any earlier value, false included.
        UserInfoManager.setHasSJFW(mContext,flag);
        return flag;
    }

    /**
     * 获取心理咨询师姓名和头像
     */
    public void getMentalNameAvatar() {
        // userId goes into the URL path; a token-error retry calls the method again, so it is read
        // anew.
        String userId = UserInfoManager.getUserId(mContext);
        String url = "https://api.labor.example/law-api/api/mentalityConsultant/get/realname/";
        OkGoUtils.getInstance().Get(url + userId, null, null, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // A null bean, or any code other than P00000, leaves the stored name and avatar as
                // they were.
                RoleNameAvatarBean beans = GsonHelper.getInstance().convert(data, RoleNameAvatarBean.class);
                if (beans != null && "P00000".equals(beans.getCode())) {
                    if (beans.getData() != null) {
                        String name = beans.getData().getName();
                        String avatar = beans.getData().getAvatarUrl();
                        // Both values pass through TextUtil.isEmptyConvert before they are stored.
                        UserInfoManager.setRoleName(mContext, TextUtil.isEmptyConvert(name));
                        UserInfoManager.setRoleAvatar(mContext, TextUtil.isEmptyConvert(avatar));
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getMentalNameAvatar();
            }
        });
    }

    /**
     * 获取律师姓名和头像
     */
    public void getLawNameAvatar() {
        String userCode = UserInfoManager.getUserCode(mContext);
        String url = "https://api.labor.example/api-gateway/legal-api/api/lawLawyer/lawyer/info";
        Map<String, Object> map = new HashMap<>();
        // userCode is sent as a request parameter, not in the path.
        map.put("userCode", userCode);
        OkGoUtils.getInstance().Get(url, null, map, "v1", new OnResultListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                RoleNameAvatarBean beans = GsonHelper.getInstance().convert(data, RoleNameAvatarBean.class);
                if (beans != null && "P00000".equals(beans.getCode())) {
                    if (beans.getData() != null) {
                        String name = beans.getData().getName();
                        String avatar = beans.getData().getAvatarUrl();
                        // These are the same role name and avatar keys that getMentalNameAvatar
                        // writes, so if both run, the reply handled last decides what is stored.
                        UserInfoManager.setRoleName(mContext, TextUtil.isEmptyConvert(name));
                        UserInfoManager.setRoleAvatar(mContext, TextUtil.isEmptyConvert(avatar));
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                getLawNameAvatar();
            }
        });
    }


    /**
     * 填写访问量
     * @param outerId
     */
    public void addVisitation(String outerId) {
        // outerId goes into the path on a different host from the other calls; the reply is
        // neither read nor stored.
        String url = "https://service.labor.example/api-gateway/activity-api/base/outer/send/viewmsg/" + outerId;
        OkGoUtils.getInstance().Get(url, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same outerId is sent again, with no limit on how often.
                addVisitation(outerId);
            }
        });
    }
}
