/*
 * Drives the QR scan flow from a store home screen. Tapping scan starts the camera capture
 * activity, a preview frame encoding the text is fed to it, and the capture result is delivered
 * back to the home screen through the shadow. Links open either WebLinkActivity or
 * ScanResultUrlActivity. Other text is sent to the router endpoint, and its answer type picks a
 * text result page or coupon redemption. Redemption verifies the code, confirms it in a dialog,
 * then calls the use endpoint and opens the result page. A caller without a store picks one first,
 * and a user without store rights just gets the scanned text back.
 */
package com.caldanor.vista.labor.common.method.scan;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.core.util.zbar.CaptureActivityTest.frame;
import static com.caldanor.vista.labor.core.util.zbar.CaptureActivityTest.preview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.zbar.CaptureActivity;
import com.caldanor.vista.labor.module.main.bean.ScanUserInfoBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ExchangeGoodsCouponBean;
import com.caldanor.vista.labor.module.main.fragment.bean.ScanCodeInfoBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultActivity;
import com.caldanor.vista.labor.module.scan.activity.ScanResultUrlActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffMainActivity;
import com.caldanor.vista.labor.module.writeOff.activity.WriteOffResultActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Paths the backend rule matches: ROUTER classifies scanned text, STORES lists the user's
     * stores, VERIFY checks a redeem code and USE redeems it.
     */
    static final String ROUTER = "/labor_router/qrcode_router";
    static final String STORES = "/api-gateway/store-api/api/ticket/use/user/store/list";
    static final String VERIFY = "/api-gateway/store-api/api/ticket/use/redeem/verify/v2";
    static final String USE = "/api-gateway/store-api/api/ticket/use/v2";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    private WriteOffMainActivity storeHome() {
        // The "id" extra S1 is the storeId that later appears in both the verify and the use
        // request bodies.
        Intent intent = new Intent(context, WriteOffMainActivity.class).putExtra("id", "S1").putExtra("name", "一号店");
        return Robolectric.buildActivity(WriteOffMainActivity.class, intent).setup().get();
    }

    /** Taps scan on the store home, shows the camera a QR code with the text, and returns where that led. */
    private Intent scan(WriteOffMainActivity home, String text) throws Exception {
        tap(home.findViewById(R.id.ll_scan));
        // Takes the for-result request so its intent can build the capture screen and receive the
        // result.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // Also pops the camera launch from the plain started-activity queue, so the intent
        // returned at the end is where the scan led, not the camera.
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // Feeds the capture screen one preview frame that encodes the text, as if the camera saw
        // that QR code.
        preview(capture, frame(text));
        // Delivers the capture's result code and data to the home screen, as the system would when
        // the capture activity finishes.
        shadowOf(home).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Some paths end in a new activity and the coupon path ends in a dialog. For the coupon
        // path, the intent returned below is null.
        Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aScannedLinkOrTextOpensItsPage() throws Exception {
        WriteOffMainActivity home = storeHome();

        // These two links are routed differently: this one opens WebLinkActivity with a "link"
        // extra, the next opens ScanResultUrlActivity with a "content" extra.
        Intent own = scan(home, "https://news.union.example/a?id=1");
        assertEquals(WebLinkActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("https://news.union.example/a?id=1", own.getStringExtra("link"));

        Intent other = scan(home, "https://shop.example/item/3");
        assertEquals(ScanResultUrlActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("https://shop.example/item/3", other.getStringExtra("content"));

        // A router answer of type 2 carries plain text, which is shown on ScanResultActivity. The
        // scanned text itself is sent as the "code" parameter.
        backend.answer(ROUTER, "{\"code\":\"P00000\",\"data\":{\"type\":2,\"data\":\"欢迎来到职工之家\"}}");
        Intent text = scan(home, "EHOME-1");
        assertEquals("EHOME-1", backend.last(ROUTER).param("code"));
        assertEquals(ScanResultActivity.class.getName(), text.getComponent().getClassName());

        // The started intent is only recorded, so the result page is built from it to check what
        // it displays.
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, text).setup().get();
        TextView content = result.findViewById(R.id.tv_content);
        assertEquals("欢迎来到职工之家", content.getText().toString());
        // The copy button puts the displayed text on the clipboard.
        tap(result.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("欢迎来到职工之家", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aCouponScannedAtTheStoreIsVerifiedAndUsed() throws Exception {
        // Store rights on; without them the redemption path is not taken, as the last test shows.
        UserInfoManager.setHasSJFW(context, true);
        // A type 1 answer carries a deep link. Its qrcode value R123, not the scanned TK-0001,
        // becomes the redeemCode.
        backend.answer(ROUTER, "{\"code\":\"P00000\",\"data\":{\"type\":1,\"data\":\"qlghapp://shangjiahexiao?qrcode=R123&qrcodeType=1\"}}");
        // maskingIdNo is inserted into the confirmation message below.
        backend.answer(VERIFY, "{\"code\":\"P00000\",\"data\":{\"ticketName\":\"满50减10\",\"maskingIdNo\":\"3701**********1234\"}}");
        backend.answer(USE, "{\"code\":\"P00000\",\"data\":{\"nickname\":\"小张\",\"laborName\":\"济南市总工会\",\"ticketName\":\"满50减10\",\"userName\":\"张三\"}}");
        WriteOffMainActivity home = storeHome();

        // No activity starts here: the scan ends in the confirmation dialog.
        assertEquals(null, scan(home, "TK-0001"));
        JSONObject verify = new JSONObject(backend.last(VERIFY).body);
        assertEquals("R123", verify.getString("redeemCode"));
        assertEquals("S1", verify.getString("storeId"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("该用户的身份证号码是3701**********1234，确认无误后兑换",
                ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());

        // Confirming sends the use request with the same code and store, then opens
        // WriteOffResultActivity.
        tap(confirm.findViewById(R.id.tv_confirm));
        Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        JSONObject use = new JSONObject(backend.last(USE).body);
        assertEquals("R123", use.getString("redeemCode"));
        assertEquals("S1", use.getString("storeId"));

        WriteOffResultActivity result = Robolectric.buildActivity(WriteOffResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The result page shows the ticket name, the nickname (小张, not the userName 张三) and
        // laborName from the use answer.
        assertEquals("验证通过", ((TextView) result.findViewById(R.id.tv_write_off_result)).getText().toString());
        assertEquals("满50减10", ((TextView) result.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("小张", ((TextView) result.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("济南市总工会", ((TextView) result.findViewById(R.id.tv_organ_name)).getText().toString());
    }

    /** Records what ScanUtils reports, as the hub's scan listener would act on it. */
    static class Outcome implements ScanUtils.OnScanResultListener {
        /**
         * error comes from onExchangeCouponErrorResult and content from onResultContent. Every
         * other callback is ignored.
         */
        String error;
        String content;

        public void onEmpty() { }
        public void onWebUrlResult(int type, String url) { }
        /**
         * Only the second argument is kept; the no-rights test expects it to equal the scanned
         * text.
         */
        public void onResultContent(String qrcode, String code) { content = code; }
        public void onActivityUrlResult(String url) { }
        public void onWebTitleUrlResult(String webUrl, String title) { }
        public void onCultureContent(String qrcodeType, String qrcode) { }
        public void onUserInfoResult(ScanUserInfoBean.DataBean dataBean, String qrcode) { }
        public void onError() { }
        public void onExchangeCouponResult(ExchangeCouponBean.DataBean dataBean) { }
        public void onExchangeCouponErrorResult(ScanCodeInfoBean.DataBean dataBean, String errorMessage) { error = errorMessage; }
        public void onExchangeCouponGoodsErrorResult(ExchangeGoodsCouponBean.DataBean dataBean, String errorMessage) { }
        public void onExchangeGoodsCouponResult(ExchangeGoodsCouponBean.DataBean dataBean) { }
        public void onMessage(String msg) { }
    }

    @Test
    public void fromTheHubAClerkOfSeveralStoresPicksTheStoreFirst() throws Exception {
        UserInfoManager.setHasSJFW(context, true);
        backend.answer(ROUTER, "{\"code\":\"P00000\",\"data\":{\"type\":1,\"data\":\"qlghapp://shangjiahexiao?qrcode=R123&qrcodeType=1\"}}");
        backend.answer(STORES, "{\"code\":\"P00000\",\"data\":[{\"id\":\"S1\",\"name\":\"一号店\"},{\"id\":\"S2\",\"name\":\"二号店\"}]}");
        backend.answer(VERIFY, "{\"code\":\"P10002\",\"msg\":\"该券已使用\",\"data\":{\"ticketName\":\"满50减10\"}}");
        // A plain Activity in the role of a screen that has no store of its own.
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();

        // the hub passes no store
        ScanUtils.getInstance().dealScanResult(hub, context, "TK-0001", outcome, "");
        // With no store passed, the code requests STORES and, with two stores in the answer, shows
        // a picker dialog before verifying.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView stores = picker.findViewById(R.id.recyclerView);
        assertEquals("选择店铺", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is the second store, S2. Confirming closes the picker and verifies with that
        // store.
        tap(row(stores, 1));
        tap(picker.findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());

        // Verify answers P10002, so the outcome arrives through onExchangeCouponErrorResult
        // carrying the answer's msg.
        Backend.idleUntil(() -> outcome.error != null);
        JSONObject verify = new JSONObject(backend.last(VERIFY).body);
        assertEquals("R123", verify.getString("redeemCode"));
        assertEquals("S2", verify.getString("storeId"));
        assertEquals("该券已使用", outcome.error);
    }

    @Test
    public void someoneWithoutStoreRightsGetsTheScannedText() {
        // Without rights, the deep link from the router is not followed. The listener gets the
        // scanned text, and neither the store list nor verify is requested.
        UserInfoManager.setHasSJFW(context, false);
        backend.answer(ROUTER, "{\"code\":\"P00000\",\"data\":{\"type\":1,\"data\":\"qlghapp://shangjiahexiao?qrcode=R123&qrcodeType=1\"}}");
        Outcome outcome = new Outcome();
        ScanUtils.getInstance().dealScanResult(Robolectric.buildActivity(Activity.class).setup().get(), context, "TK-0001", outcome, "");
        Backend.idleUntil(() -> outcome.content != null);
        assertEquals("TK-0001", outcome.content);
        assertEquals(0, backend.count(STORES));
        assertTrue(backend.count(VERIFY) == 0);
    }
}
