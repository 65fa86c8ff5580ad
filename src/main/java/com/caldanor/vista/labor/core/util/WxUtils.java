/*
 * Lazily creates one shared WeChat IWXAPI bound to the application context and registers the app
 * id with WeChat on first use. getWxApi is the only way in.
 */
package com.caldanor.vista.labor.core.util;

import com.caldanor.vista.labor.core.MyApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils {
    private static IWXAPI wxapi;

    private static void init() {
        // The third argument asks the SDK to check the app's signature.
        wxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI getWxApi(){
        if (wxapi==null){
            init();
        }
        return wxapi;
    }
}
