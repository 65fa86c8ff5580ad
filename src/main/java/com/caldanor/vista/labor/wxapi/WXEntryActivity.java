/*
 * Receives WeChat SDK callbacks in a short-lived activity. Both a fresh start and a reused
 * instance hand their intent to the API from WxUtils, and an intent it does not handle closes the
 * activity at once. Requests are ignored; of the responses, only login authorization ones are
 * acted on. Success broadcasts the code inside this app, and each failure kind shows its own
 * toast. Every path ends in finish(), so the activity never stays on screen.
 */
package com.caldanor.vista.labor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.caldanor.vista.labor.core.util.ToastUtils;
import com.caldanor.vista.labor.core.util.WxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页面：授权登录的结果以广播"wechatLogin"(code)发给登录页和账号与安全页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WxUtils.getWxApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns this delivery rather than
        // the one that first started the activity.
        setIntent(intent);
        if (!WxUtils.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //授权成功，把code发给登录页面
                    Intent intent = new Intent("wechatLogin");
                    // Restricting the broadcast to this package means only receivers inside the
                    // app get the authorization code.
                    intent.setPackage(getPackageName());
                    intent.putExtra("code", ((SendAuth.Resp) baseResp).code);
                    sendBroadcast(intent);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.getInstance().toast("已取消授权");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.getInstance().toast("已拒绝授权");
                    break;
                default:
                    ToastUtils.getInstance().toast("授权失败");
                    break;
            }
        }
        // Runs for every response type and outcome, including types other than authorization,
        // which are otherwise left unhandled.
        finish();
    }
}
