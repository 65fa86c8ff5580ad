/*
 * Fetches start-up configuration from the labor gateway and caches it locally through SPUtils and
 * FileUtils. Every call goes through one shared instance, and init must supply its Context before
 * any request, because each response handler writes with that Context. Each request adds a sign to
 * the URL: most take it from SPGetSetUtils, and the site request reads it from the stored site
 * key. When a response parses with code "P00000", the handler saves the new sign and the parsed
 * values under fixed store and key names, and some handlers also keep the raw body under
 * "APP_HISTORY". Loading, error and network callbacks from OkGoUtils go on to the caller's
 * listener, and a token error sends the same request again with the same listener.
 */
package com.caldanor.vista.labor.common.method.operate;

import android.content.Context;

import com.google.gson.Gson;
import com.caldanor.vista.labor.common.method.InterfaceResultListener;
import com.caldanor.vista.labor.common.method.sp.SPGetSetUtils;
import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FileUtils;
import com.caldanor.vista.labor.core.util.GsonHelper;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.core.util.TextUtil;
import com.caldanor.vista.labor.module.city.bean.ChooseSiteBean;
import com.caldanor.vista.labor.module.main.bean.SplashBean;
import com.caldanor.vista.labor.module.splash.bean.ModuleBean;
import com.caldanor.vista.labor.module.splash.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用于网络请求的内部工具类
 */
public class OperateUtils {

    /**
     * Shared instance that getInstance creates lazily. The field is public, so other code can also
     * read or replace it directly.
     */
    public static OperateUtils operateUtils;
    /**
     * Context that every SPUtils and FileUtils call in the response handlers uses. It stays null
     * until init runs, and each handler reads it when it fires, not when its request was made.
     */
    private Context mContext;

    /**
     * Creates the shared instance on the first call, when the field is still null, and otherwise
     * returns whatever the field currently holds.
     */
    public static OperateUtils getInstance() {
        if (operateUtils == null) {
            synchronized (OperateUtils.class) {
                operateUtils = new OperateUtils();
            }
        }
        return operateUtils;
    }

    /**
     * Must run before any of the get methods so their handlers have a Context to write settings
     * with. Calling it again also changes the Context for handlers of requests still in flight,
     * because they read the field only when they run.
     */
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Loads global parameters, stores the gray-release and account-close switches and the
     * parameter sign, then reports to the listener. A null listener makes the call do nothing, so
     * no request is sent.
     */
    public void getInitParameter(final InterfaceResultListener interfaceResultListener) {
        if (interfaceResultListener == null) {
            return;
        }
        // The parameter sign from SPGetSetUtils is added unencoded as the sign query value. Each
        // successful response carries a sign of its own, which is saved further down.
        String sign = SPGetSetUtils.getInstance().getParameterSign();
        OkGoUtils.getInstance()
                .Get("https://api.labor.example/api-gateway/asp-api/api/globalConf/v1/qlgh/1/init?sign=" + sign, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // Loading is passed to the caller only after the base handler has handled
                        // it.
                        interfaceResultListener.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // If convert returns null, no parameter or sign key changes, but the raw
                        // body is still cached and onSuccess still fires below.
                        ParameterBean bean = GsonHelper.getInstance().convert(data, ParameterBean.class);
                        if (bean != null) {
                            // Only code "P00000" updates the stored switches and sign. Any other
                            // code leaves the earlier values in place.
                            if ("P00000".equals(bean.getCode())) {
                                //保存sign和参数
                                List<ParameterBean.DataBean> listBean = bean.getData();
                                // Read now but saved only after the switch loop, so the sign is
                                // written after the values it belongs to.
                                String partySign = bean.getSign();
                                //默认关闭灰度
                                SPUtils.put(mContext, "APP_PARAMETER", "ONE_KEY_GRAY", "false");

                                //默认关闭用户注销功能
                                SPUtils.put(mContext, "APP_PARAMETER", "sp_is_close", "false");

                                // Both switches were reset to "false" just above, so a key missing
                                // from this response turns its switch off instead of keeping an
                                // old value. If the same key appears twice, the later entry wins,
                                // because each match overwrites the same key. Example: entries
                                // onekey_grey=true then account_close=1 leave ONE_KEY_GRAY as
                                // "true" and sp_is_close as "1".
                                for (int i = 0; i < listBean.size(); i++) {
                                    // Entries are matched on confKey alone. Keys other than the
                                    // two checked below are ignored and not stored.
                                    String code = listBean.get(i).getConfKey();
                                    if ("onekey_grey".equals(code)) {
                                        String dataDetail = listBean.get(i).getConfValue();
                                        // The confValue string is stored as received. Nothing
                                        // checks that it is "true" or "false".
                                        SPUtils.put(mContext, "APP_PARAMETER", "ONE_KEY_GRAY", dataDetail);
                                    }
                                    if ("account_close".equals(code)) {
                                        String dataDetail = listBean.get(i).getConfValue();
                                        //配置关闭线上一键注销功能
                                        SPUtils.put(mContext, "APP_PARAMETER", "sp_is_close", dataDetail);
                                    }
                                }
                                // Saved under APP_SIGN/APP_SIGH_PARAMETER with no emptiness check.
                                // The splash and module handlers, by contrast, skip an empty sign.
                                SPUtils.put(mContext, "APP_SIGN", "APP_SIGH_PARAMETER", partySign);
                            }
                        }

                        // The raw body is cached for every response that reaches onSuccess,
                        // including other codes and bodies that did not parse. So this history
                        // copy can differ from the switches stored above.
                        SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_PARAMETER", data);
                        // Fires whatever the response code was, so this callback alone does not
                        // tell the caller whether parameters were applied.
                        interfaceResultListener.onSuccess();
                    }

                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        // The error text in data goes only to the base handler, because the
                        // caller's onError takes no arguments.
                        interfaceResultListener.onError();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Network failures are passed on once the base handler has run.
                        interfaceResultListener.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error sends the whole request again with the same listener. The
                        // retry reads the sign from SPGetSetUtils afresh and can itself end in
                        // onErrorToken again.
                        getInitParameter(interfaceResultListener);
                    }
                });
    }

    /**
     * Fetches the splash entry for the chosen labor code, caches its time, status and picture
     * name, and starts the picture download. The listener hears only onLoading. Success and errors
     * are handled here and not passed on.
     */
    public void getSplashAD(final InterfaceResultListener interfaceResultListener) {
        if (interfaceResultListener == null) {
            return;
        }
        // Uses the splash sign from SPGetSetUtils, which is separate from the parameter and module
        // signs.
        String sign = SPGetSetUtils.getInstance().getSplashSign();
        String laborCode;
        // Takes the labor code from UserInfoManager when it is non-empty and otherwise falls back
        // to the fixed code 370000000000. getCheckLaborCode is called twice, once to test and once
        // to read.
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            laborCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            laborCode = "370000000000";
        }
        // Example: with no stored labor code and sign "abc", the request path ends in
        // /boot/v1/qlgh/370000000000/init?sign=abc.
        OkGoUtils.getInstance()
                .Get("https://api.labor.example/api-gateway/asp-api/api/boot/v1/qlgh/" + laborCode + "/init?sign=" + sign, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // The only point where the caller's listener is called in this method.
                        interfaceResultListener.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        SplashBean bean = GsonHelper.getInstance().convert(data, SplashBean.class);
                        if (bean != null) {
                            // "P00000" means a splash is available and "P10007" clears the cached
                            // one. Any other code, or a null bean, leaves the cached splash as it
                            // was.
                            if ("P00000".equals(bean.getCode())) {
                                //保存并下载最新的sign和闪屏图片
                                String sign = bean.getSign();
                                // This local sign hides the request sign. It is saved only when
                                // non-empty, but the picture name below uses it either way.
                                if (!TextUtil.isEmpty(sign))
                                    SPUtils.put(mContext, "APP_SIGN", "APP_SIGH_SPLASH", sign);
                                SplashBean.DataBean dataBean = bean.getData();
                                // Jump time and status are read as ints and stored as ints under
                                // the SPLASH store.
                                int time = dataBean.getJumpTime();
                                int id = dataBean.getStatus();
                                String imgHd = dataBean.getImageHd();

                                SPUtils.put(mContext, "SPLASH", "SPLASH_TIME", time);
                                // The picture is named after the response sign, so sign "abc"
                                // gives "abc.png". A new sign therefore means a new file name, and
                                // the stored name matches the one passed to downLoadFile.
                                SPUtils.put(mContext, "SPLASH", "SPLASH_PICTURE", sign + ".png");
                                SPUtils.put(mContext, "SPLASH", "SPLASH_STATUS", id);
                                // The download starts after the keys are written. SPLASH_PICTURE
                                // can therefore name a file that is not on disk yet; whether the
                                // download blocks depends on FileUtils.
                                FileUtils.downLoadFile(mContext, imgHd, sign + ".png");
                            } else if ("P10007".equals(bean.getCode())) {
                                //没有闪屏数据,清空缓存
                                SPUtils.put(mContext, "APP_SIGN", "APP_SIGH_SPLASH", "");
                                // Time and status go back to 0 and the picture name to empty,
                                // matching the cleared sign above. No picture file is deleted
                                // here.
                                SPUtils.put(mContext, "SPLASH", "SPLASH_TIME", 0);
                                SPUtils.put(mContext, "SPLASH", "SPLASH_PICTURE", "");
                                SPUtils.put(mContext, "SPLASH", "SPLASH_STATUS", 0);
                            }
                        }
                    }

                    @Override
                    public void onError(String data) {
                        // Errors are handled only by the base handler. The listener gets no
                        // completion callback for this request.
                        super.onError(data);
                    }

                    @Override
                    public void onErrorNet() {
                        // Network failures are likewise not reported to the listener.
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the splash request with the same listener,
                        // rebuilding the labor code and sign.
                        getSplashAD(interfaceResultListener);
                    }
                });
    }

    /**
     * Fetches the module configuration for the chosen labor code and rebuilds the MODULE store
     * from it, handing tab icons to FileUtils. On "P00000" it calls onSuccessP0, on any other
     * parsed code onSuccessNotP0, and then onSuccess in both cases. onSuccess also fires when
     * parsing returns null.
     */
    public void getModuleConfig(final InterfaceResultListener interfaceResultListener) {
        if (interfaceResultListener == null) {
            return;
        }
        // Uses the module-config sign from SPGetSetUtils.
        String sign = SPGetSetUtils.getInstance().getModuleConfigSign();
        String laborCode;
        // Same labor code choice as the splash request: the stored code when non-empty, otherwise
        // 370000000000.
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            laborCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            laborCode = "370000000000";
        }
        OkGoUtils.getInstance()
                .Get("https://api.labor.example/api-gateway/asp-api/api/module/v1/qlgh/" + laborCode + "/init?sign=" + sign, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        interfaceResultListener.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        ModuleBean bean = GsonHelper.getInstance().convert(data, ModuleBean.class);
                        if (bean != null) {
                            // Only "P00000" touches the MODULE store and the module sign.
                            if ("P00000".equals(bean.getCode())) {
                                //保存最新的sign与模块
                                String sign = bean.getSign();
                                // An empty sign leaves the earlier module sign in APP_SIGN.
                                if (!TextUtil.isEmpty(sign)) {
                                    SPUtils.put(mContext, "APP_SIGN", "APP_SIGH_MODULE", sign);
                                }
                                // Clearing MODULE first means a module flag exists only if this
                                // response lists that module, so a module missing from the list
                                // loses all its keys. The clear happens before the list is read.
                                SPUtils.clear(mContext, "MODULE");
                                List<ModuleBean.DataBean> dataBeans = bean.getData();
                                // Collects the JSON strings of help_mod child entries, which are
                                // joined into one document after the loop.
                                List<String> helpList = new ArrayList<>();
                                // Each entry is matched on moduleCode first. A code that appears
                                // twice overwrites the same keys, so the last entry in the list
                                // wins.
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    String moduleCode = dataBeans.get(i).getModuleCode();
                                    String parentCode = dataBeans.get(i).getParentModuleCode();
                                    // Banner, news, both menu groups and assets store only a
                                    // "true" flag. Their other fields are not kept.
                                    if ("banner_mod".equals(moduleCode)) {
                                        //轮播图
                                        SPUtils.put(mContext, "MODULE", "MODULE_BANNER", "true");
                                    } else if ("news_mod".equals(moduleCode)) {
                                        //新闻
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEWS", "true");
                                    } else if ("menu_mod_1".equals(moduleCode)) {
                                        //主要功能（第一组）
                                        SPUtils.put(mContext, "MODULE", "MODULE_MENU_1", "true");
                                    } else if ("menu_mod_2".equals(moduleCode)) {
                                        //主要功能（第二组）
                                        SPUtils.put(mContext, "MODULE", "MODULE_MENU_2", "true");
                                    } else if ("assets_mod".equals(moduleCode)) {
                                        //资产
                                        SPUtils.put(mContext, "MODULE", "MODULE_ASSETS", "true");
                                    } else if ("home_mod".equals(moduleCode)) {
                                        //首页菜单
                                        String homeFontColor = dataBeans.get(i).getFontColor();
                                        String homeFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String homeIconFootLogo = dataBeans.get(i).getIcon();
                                        String homeIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String homeModuleName = dataBeans.get(i).getModuleName();
                                        // Tab-style modules store a "true" flag, the name, both
                                        // icon URLs and both font colors. These keys are written
                                        // even when values are empty.
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME_NAME", homeModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME_ICON", homeIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME_ACTIVE_ICON", homeIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME_FONT_COLOR", homeFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HOME_FONT_COLOR_ACTIVE", homeFontColorActive);
                                        // The icons go to savePicture under the module code, here
                                        // "home_mod", only when both URLs are non-empty. If either
                                        // is empty, no picture is saved, but the URL keys written
                                        // above remain.
                                        if (!TextUtil.isEmpty(homeIconFootLogo) && !TextUtil.isEmpty(homeIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, homeIconFootLogo, homeIconFootLogoActive);
                                    } else if ("mine_mod".equals(moduleCode)) {
                                        //我的菜单
                                        String mineFontColor = dataBeans.get(i).getFontColor();
                                        String mineFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String mineIconFootLogo = dataBeans.get(i).getIcon();
                                        String mineIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String mineModuleName = dataBeans.get(i).getModuleName();
                                        // Stored like the home tab, under MODULE_MINE keys. These
                                        // are separate from the MODULE_MINE_MENU keys used for
                                        // my_app_mod.
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_NAME", mineModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_ICON", mineIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_ACTIVE_ICON", mineIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_FONT_COLOR", mineFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_FONT_COLOR_ACTIVE", mineFontColorActive);
                                        if (!TextUtil.isEmpty(mineIconFootLogo) && !TextUtil.isEmpty(mineIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, mineIconFootLogo, mineIconFootLogoActive);
                                    } else if ("activity_mod".equals(moduleCode)) {
                                        //活动菜单
                                        String activityFontColor = dataBeans.get(i).getFontColor();
                                        String activityFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String activityIconFootLogo = dataBeans.get(i).getIcon();
                                        String activityIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String activityModuleName = dataBeans.get(i).getModuleName();
                                        // Stored like the home tab, under MODULE_ACTIVITY keys.
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY_NAME", activityModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY_ICON", activityIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY_ACTIVE_ICON", activityIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY_FONT_COLOR", activityFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_ACTIVITY_FONT_COLOR_ACTIVE", activityFontColorActive);
                                        if (!TextUtil.isEmpty(activityIconFootLogo) && !TextUtil.isEmpty(activityIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, activityIconFootLogo, activityIconFootLogoActive);
                                    } else if ("help_mod".equals(moduleCode)) {
                                        //帮助公告
                                        String helpFontColor = dataBeans.get(i).getFontColor();
                                        String helpFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String helpIconFootLogo = dataBeans.get(i).getIcon();
                                        String helpIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String helpModuleName = dataBeans.get(i).getModuleName();
                                        // The help_mod entry itself is stored like the tabs. Its
                                        // child entries are handled by the parentCode branch at
                                        // the end of this chain.
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP_NAME", helpModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP_ICON", helpIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP_ACTIVE_ICON", helpIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP_FONT_COLOR", helpFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_HELP_FONT_COLOR_ACTIVE", helpFontColorActive);
                                        if (!TextUtil.isEmpty(helpIconFootLogo) && !TextUtil.isEmpty(helpIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, helpIconFootLogo, helpIconFootLogoActive);
                                    } else if ("information_mod".equals(moduleCode)) {
                                        //消息通知
                                        String messageFontColor = dataBeans.get(i).getFontColor();
                                        String messageFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String messageIconFootLogo = dataBeans.get(i).getIcon();
                                        String messageIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String messageModuleName = dataBeans.get(i).getModuleName();
                                        // information_mod is stored under MODULE_MESSAGE keys, so
                                        // this key prefix does not follow the module code.
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE_NAME", messageModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE_ICON", messageIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE_ACTIVE_ICON", messageIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE_FONT_COLOR", messageFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MESSAGE_FONT_COLOR_ACTIVE", messageFontColorActive);
                                        if (!TextUtil.isEmpty(messageIconFootLogo) && !TextUtil.isEmpty(messageIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, messageIconFootLogo, messageIconFootLogoActive);
                                    } else if ("legal_mod".equals(moduleCode)) {
                                        //法律服务
                                        String lawFontColor = dataBeans.get(i).getFontColor();
                                        String lawFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String lawIconFootLogo = dataBeans.get(i).getIcon();
                                        String lawIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String lawModuleName = dataBeans.get(i).getModuleName();
                                        // Law, psychology, business and rescue store a seqNo in
                                        // place of the icon URLs. Their icons exist only through
                                        // savePicture, so an entry with an empty icon leaves no
                                        // icon reference at all.
                                        int lawMenuNo = dataBeans.get(i).getSeqNo();
                                        SPUtils.put(mContext, "MODULE", "MODULE_LAW", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_LAW_NAME", lawModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_LAW_FONT_COLOR", lawFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_LAW_FONT_COLOR_ACTIVE", lawFontColorActive);
                                        // The seqNo is stored as an int, while the flags are
                                        // stored as "true" strings.
                                        SPUtils.put(mContext, "MODULE", "MODULE_LAW_SEQ_NO", lawMenuNo);
                                        if (!TextUtil.isEmpty(lawIconFootLogo) && !TextUtil.isEmpty(lawIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, lawIconFootLogo, lawIconFootLogoActive);
                                    } else if ("psychology_mod".equals(moduleCode)) {
                                        //社会心理
                                        String psyFontColor = dataBeans.get(i).getFontColor();
                                        String psyFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String psyIconFootLogo = dataBeans.get(i).getIcon();
                                        String psyIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String psyModuleName = dataBeans.get(i).getModuleName();
                                        // Same shape as the law branch, under MODULE_PSY keys.
                                        int psySeqNo = dataBeans.get(i).getSeqNo();
                                        SPUtils.put(mContext, "MODULE", "MODULE_PSY", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_PSY_NAME", psyModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_PSY_FONT_COLOR", psyFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_PSY_FONT_COLOR_ACTIVE", psyFontColorActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_PSY_SEQ_NO", psySeqNo);
                                        if (!TextUtil.isEmpty(psyIconFootLogo) && !TextUtil.isEmpty(psyIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, psyIconFootLogo, psyIconFootLogoActive);
                                    } else if ("business_mod".equals(moduleCode)) {
                                        //业务权益
                                        String businessFontColor = dataBeans.get(i).getFontColor();
                                        String businessFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String businessIconFootLogo = dataBeans.get(i).getIcon();
                                        String businessIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String businessModuleName = dataBeans.get(i).getModuleName();
                                        // Same shape as the law branch, under MODULE_BUSINESS
                                        // keys.
                                        int businessSeqNo = dataBeans.get(i).getSeqNo();
                                        SPUtils.put(mContext, "MODULE", "MODULE_BUSINESS", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_BUSINESS_NAME", businessModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_BUSINESS_FONT_COLOR", businessFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_BUSINESS_FONT_COLOR_ACTIVE", businessFontColorActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_BUSINESS_SEQ_NO", businessSeqNo);
                                        if (!TextUtil.isEmpty(businessIconFootLogo) && !TextUtil.isEmpty(businessIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, businessIconFootLogo, businessIconFootLogoActive);
                                    } else if ("rescue_mod".equals(moduleCode)) {
                                        //应急救助
                                        String rescueFontColor = dataBeans.get(i).getFontColor();
                                        String rescueFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String rescueIconFootLogo = dataBeans.get(i).getIcon();
                                        String rescueIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String rescueModuleName = dataBeans.get(i).getModuleName();
                                        // Same shape as the law branch, under MODULE_RESCUE keys.
                                        int rescueSeqNo = dataBeans.get(i).getSeqNo();
                                        SPUtils.put(mContext, "MODULE", "MODULE_RESCUE", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_RESCUE_NAME", rescueModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_RESCUE_FONT_COLOR", rescueFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_RESCUE_FONT_COLOR_ACTIVE", rescueFontColorActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_RESCUE_SEQ_NO", rescueSeqNo);
                                        if (!TextUtil.isEmpty(rescueIconFootLogo) && !TextUtil.isEmpty(rescueIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, rescueIconFootLogo, rescueIconFootLogoActive);
                                    } else if ("app_mod".equals(moduleCode)) {
                                        //全部应用
                                        String allApplyFontColor = dataBeans.get(i).getFontColor();
                                        String allApplyFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String allApplyIconFootLogo = dataBeans.get(i).getIcon();
                                        String allApplyIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String allApplyModuleName = dataBeans.get(i).getModuleName();
                                        // app_mod is stored under MODULE_MAIN_MENU keys, not under
                                        // a prefix taken from its code.
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU_NAME", allApplyModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU_ICON", allApplyIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU_ACTIVE_ICON", allApplyIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU_FONT_COLOR", allApplyFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MAIN_MENU_FONT_COLOR_ACTIVE", allApplyFontColorActive);
                                        if (!TextUtil.isEmpty(allApplyIconFootLogo) && !TextUtil.isEmpty(allApplyIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, allApplyIconFootLogo, allApplyIconFootLogoActive);
                                    } else if ("my_app_mod".equals(moduleCode)) {
                                        //我的应用
                                        String myApplyFontColor = dataBeans.get(i).getFontColor();
                                        String myApplyFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String myApplyIconFootLogo = dataBeans.get(i).getIcon();
                                        String myApplyIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String myApplyModuleName = dataBeans.get(i).getModuleName();
                                        // my_app_mod uses MODULE_MINE_MENU keys. They sit next to
                                        // the MODULE_MINE keys of mine_mod without overwriting
                                        // them.
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU_NAME", myApplyModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU_ICON", myApplyIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU_ACTIVE_ICON", myApplyIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU_FONT_COLOR", myApplyFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_MINE_MENU_FONT_COLOR_ACTIVE", myApplyFontColorActive);
                                        if (!TextUtil.isEmpty(myApplyIconFootLogo) && !TextUtil.isEmpty(myApplyIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, myApplyIconFootLogo, myApplyIconFootLogoActive);
                                    } else if ("common_app_mod".equals(moduleCode)) {
                                        //常用应用
                                        String commonApplyFontColor = dataBeans.get(i).getFontColor();
                                        String commonApplyFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String commonApplyIconFootLogo = dataBeans.get(i).getIcon();
                                        String commonApplyIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String commonApplyModuleName = dataBeans.get(i).getModuleName();
                                        // common_app_mod uses MODULE_COMMON_MENU keys, in the same
                                        // tab-style layout.
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU_NAME", commonApplyModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU_ICON", commonApplyIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU_ACTIVE_ICON", commonApplyIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU_FONT_COLOR", commonApplyFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_COMMON_MENU_FONT_COLOR_ACTIVE", commonApplyFontColorActive);
                                        if (!TextUtil.isEmpty(commonApplyIconFootLogo) && !TextUtil.isEmpty(commonApplyIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, commonApplyIconFootLogo, commonApplyIconFootLogoActive);
                                    } else if ("nearby_mod".equals(moduleCode)) {
                                        //附近推荐
                                        String nearbyApplyFontColor = dataBeans.get(i).getFontColor();
                                        String nearbyApplyFontColorActive = dataBeans.get(i).getFontColorActive();
                                        String nearbyApplyIconFootLogo = dataBeans.get(i).getIcon();
                                        String nearbyApplyIconFootLogoActive = dataBeans.get(i).getIconActive();
                                        String nearbyApplyModuleName = dataBeans.get(i).getModuleName();
                                        // nearby_mod uses MODULE_NEARBY_MENU keys, in the same
                                        // tab-style layout.
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU", "true");
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU_NAME", nearbyApplyModuleName);
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU_ICON", nearbyApplyIconFootLogo);
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU_ACTIVE_ICON", nearbyApplyIconFootLogoActive);
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU_FONT_COLOR", nearbyApplyFontColor);
                                        SPUtils.put(mContext, "MODULE", "MODULE_NEARBY_MENU_FONT_COLOR_ACTIVE", nearbyApplyFontColorActive);
                                        if (!TextUtil.isEmpty(nearbyApplyIconFootLogo) && !TextUtil.isEmpty(nearbyApplyIconFootLogoActive))
                                            FileUtils.savePicture(mContext, moduleCode, nearbyApplyIconFootLogo, nearbyApplyIconFootLogoActive);
                                    } else if ("help_mod".equals(parentCode)) {
                                        // Reached only when moduleCode matched none of the codes
                                        // above. A child whose own code equals one of them is
                                        // stored as that module and is not added to the help list.
                                        ModuleBean.DataBean helpBean = dataBeans.get(i);
                                        //帮助公告的子集
                                        Gson gson = new Gson();
                                        // Each child is serialized with a new Gson, so the string
                                        // holds the bean's fields as Gson writes them, not the
                                        // original response text.
                                        String helpBeanString = gson.toJson(helpBean);
                                        if (!TextUtil.isEmpty(helpBeanString)) {
                                            helpList.add(helpBeanString);
                                        }
                                    }
                                }
                                // Skipped when no child arrived, so after the clear above
                                // MODULE_HELP_OTHER is absent rather than an empty list.
                                if(!helpList.isEmpty()){
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("{\"data\": [");
                                    // Joins the strings with commas and puts none after the last.
                                    // Example: children A and B give {"data": [A,B]}, and a single
                                    // child A gives {"data": [A]}.
                                    for (int i = 0; i < helpList.size(); i++) {
                                        if (i == helpList.size() - 1) {
                                            builder.append(helpList.get(i));
                                            continue;
                                        }
                                        builder.append(helpList.get(i));
                                        builder.append(",");
                                    }
                                    builder.append("]}");
                                    // Stores the joined document as one string, so readers must
                                    // parse it back into the child entries.
                                    SPUtils.put(mContext, "MODULE", "MODULE_HELP_OTHER", builder.toString());
                                }
                                // Runs before the raw body is cached and before onSuccess. A
                                // caller reacting here already sees the new MODULE keys but not
                                // yet the new history entry.
                                interfaceResultListener.onSuccessP0();
                            } else {
                                // A parsed body with another code leaves MODULE and the module
                                // sign unchanged. A null bean reaches neither this nor
                                // onSuccessP0.
                                interfaceResultListener.onSuccessNotP0();
                            }
                        }
                        // The raw body is cached for every response that reached onSuccess,
                        // including other codes and failed parses, just before onSuccess is
                        // called.
                        SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_MODULE_CONFIG", data);
                        // Called after onSuccessP0 or onSuccessNotP0 whenever either of them ran,
                        // so the listener can get two success callbacks for one response.
                        interfaceResultListener.onSuccess();

                    }

                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        // Server error text stays with the base handler. The listener's onError
                        // takes no arguments.
                        interfaceResultListener.onError();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Network failures are passed on after the base handler.
                        interfaceResultListener.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the module request with the same listener. A later
                        // success clears and rewrites MODULE again.
                        getModuleConfig(interfaceResultListener);
                    }
                });
    }

    //获取菜单数据
    public void getModuleData(final OnResultListener onResultListener) {
        // The raw body goes straight to the caller's OnResultListener, with no parsing or caching
        // here. onLoading is not passed on, and a null listener means no request is sent.
        if (onResultListener == null) {
            return;
        }
        // The sign comes from SPGetSetUtils.getModuleData. Nothing in this method stores a newer
        // one.
        String sign = SPGetSetUtils.getInstance().getModuleData();
        String laborCode;
        if (!TextUtil.isEmpty(UserInfoManager.getCheckLaborCode(mContext))) {
            laborCode = UserInfoManager.getCheckLaborCode(mContext);
        } else {
            laborCode = "370000000000";
        }
        // This path has an extra "/1" segment compared with the module-config request. Example:
        // with no stored labor code it ends in /app/v1/qlgh/370000000000/1/init?sign=...
        OkGoUtils.getInstance()
                .Get("https://api.labor.example/api-gateway/asp-api/api/app/v1/qlgh/" + laborCode + "/1/init?sign=" + sign, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        // Only the base handler sees loading. The caller's onLoading is not
                        // called.
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Unlike the other handlers, this one does not call super.onSuccess, and
                        // the body reaches the caller unchanged.
                        onResultListener.onSuccess(data);
                    }

                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        // Unlike the init-style methods, the error text is passed on to the
                        // caller.
                        onResultListener.onError(data);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Network failures are passed on after the base handler.
                        onResultListener.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the request with the same listener, re-reading the
                        // labor code and sign.
                        getModuleData(onResultListener);
                    }
                });
    }

    /**
     * Fetches the site list and, when the response is "P00000" with a non-empty sign, saves that
     * sign and the raw body. The caller receives the raw body in every onSuccess case.
     */
    public void getSiteData(final OnResultListener onResultListener) {
        if (onResultListener == null) {
            return;
        }
        // Reads the sign straight from SPUtils under APP_SIGN/APP_SIGN_SITE with "" as the
        // default. This is the same key written below, so an empty sign is sent until a site sign
        // has been saved.
        String sign = (String) SPUtils.get(mContext, "APP_SIGN", "APP_SIGN_SITE", "");
        OkGoUtils.getInstance()
                .Get("https://api.labor.example/api-gateway/asp-api/api/site/v1/qlgh/init?sign=" + sign, null, null, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                        // Loading is passed to the caller after the base handler.
                        onResultListener.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        // The base handler runs first, before the body is parsed.
                        super.onSuccess(data);
                        ChooseSiteBean bean = GsonHelper.getInstance().convert(data, ChooseSiteBean.class);
                        if (bean != null) {
                            // Any other code, or a null bean, changes nothing stored. The body
                            // still reaches the caller below.
                            if ("P00000".equals(bean.getCode())) {
                                //保存最新的sign和站点信息
                                String sign = bean.getSign();
                                // Sign and history are written together, and only when the sign is
                                // non-empty. This keeps APP_HISTORY_SITE paired with the stored
                                // site sign.
                                if (!TextUtil.isEmpty(sign)) {
                                    SPUtils.put(mContext, "APP_SIGN", "APP_SIGN_SITE", sign);
                                    SPUtils.put(mContext, "APP_HISTORY", "APP_HISTORY_SITE", data);
                                }
                            }
                        }
                        // The caller gets the raw body whatever the code, so it has to check the
                        // code itself to tell "P00000" from other answers.
                        onResultListener.onSuccess(data);
                    }

                    @Override
                    public void onError(String data) {
                        super.onError(data);
                        // The error text is passed on to the caller after the base handler.
                        onResultListener.onError(data);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        // Network failures are passed on after the base handler.
                        onResultListener.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // A token error repeats the site request with the same listener, reading
                        // the stored site sign again.
                        getSiteData(onResultListener);
                    }
                });
    }
}
