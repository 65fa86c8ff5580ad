/*
 * Tests the shop settle-in flow: the entry on the services screen, the rejection screen, and the
 * form with its county dialog and map picker. setUp answers categories, a one-path location tree
 * and the name and credit-code checks; each test then answers the audit status or the submit it
 * needs. The first test follows the entry for three audit states and resubmits a rejected
 * application. The second fills a blank form, picks album pictures and a map place, and submits
 * them as files.
 */
package com.caldanor.vista.labor.module.menu.member;

import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.member.activity.AddressSelectActivity;
import com.caldanor.vista.labor.module.menu.member.activity.BusinessFinishedActivity;
import com.caldanor.vista.labor.module.menu.member.activity.BusinessRejectActivity;
import com.caldanor.vista.labor.module.menu.member.activity.BusinessSettledInActivity;
import com.caldanor.vista.labor.module.menu.member.activity.MemberServicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettleInTest {
    static final String STATUS = "/api-gateway/store-api/api/store/audit/status/v2";
    static final String CLASSIFY = "/api-gateway/store-api/api/store/classify";
    static final String LOCATION = "/uac/api/v1/pub/cant/list/location";
    static final String NAME = "/api-gateway/store-api/api/store/get/one";
    static final String CODE = "/api-gateway/store-api/api/store/inspectSocailCreditCode";
    static final String SUBMIT = "/api-gateway/store-api/api/store/v2";
    static final String CREDIT_CODE = "91370102MA3C123456";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        // Two categories and no leading row, so the form's type list has exactly two rows.
        backend.answer(CLASSIFY, "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"food\",\"itemValue\":\"餐饮\"},{\"itemCode\":\"shop\",\"itemValue\":\"购物\"}]}");
        // The tree has one province, one city and one district, so the county dialog's default
        // choice is 山东省济南市历下区 with code 370102.
        backend.answer(LOCATION, "{\"code\":\"P00000\",\"data\":{\"name\":\"山东省\",\"code\":\"370000000000\",\"next\":[{\"name\":\"济南市\","
                + "\"code\":\"370100000000\",\"next\":[{\"name\":\"历下区\",\"code\":\"370102\"}]}]}}");
        // Both checks answer false, and with these answers the form goes on to submit.
        backend.answer(NAME, "{\"code\":\"P00000\",\"data\":false}");
        backend.answer(CODE, "{\"code\":\"P00000\",\"data\":false}");
    }

    @After
    public void noPlaces() {
        // union.poi is a JVM-wide system property, so it is cleared after each test to keep its
        // places out of the next.
        System.clearProperty("union.poi");
    }

    /**
     * Opens the services screen with the given status answer and an empty store list, then taps
     * settle-in. The status returns asynchronously, so it waits with peek, which leaves the intent
     * queued, then takes it.
     */
    private Intent settleInFromTheServicesScreen(String status) {
        backend.answer(STATUS, status);
        backend.answer(MemberServicesTest.LIST, "{\"code\":\"P00000\",\"data\":{\"list\":[]}}");
        MemberServicesActivity services = Robolectric.buildActivity(MemberServicesActivity.class).setup().get();
        tap(services.findViewById(R.id.ll_settle_in));
        Backend.idleUntil(() -> shadowOf(services).peekNextStartedActivity() != null);
        return shadowOf(services).getNextStartedActivity();
    }

    @Test
    public void theSettleInEntryFollowsTheAuditStateAndARejectionIsReapplied() throws Exception {
        // auditStatus 1 opens the finished screen, 0 opens the blank form, and 3 opens the
        // rejection screen with the stored application.
        assertEquals(BusinessFinishedActivity.class.getName(),
                settleInFromTheServicesScreen("{\"code\":\"P00000\",\"data\":{\"auditStatus\":1}}").getComponent().getClassName());
        assertEquals(BusinessSettledInActivity.class.getName(),
                settleInFromTheServicesScreen("{\"code\":\"P00000\",\"data\":{\"auditStatus\":0}}").getComponent().getClassName());

        Intent rejected = settleInFromTheServicesScreen("{\"code\":\"P00000\",\"data\":{\"auditStatus\":3,\"storeApply\":{\"name\":\"泉城茶社\","
                + "\"socailCreditCode\":\"" + CREDIT_CODE + "\",\"concatName\":\"王五\",\"concatPhone\":\"13800000000\",\"address\":\"泉城路1号\","
                + "\"introduction\":\"老字号茶社\",\"district\":\"370102\",\"classify\":\"food\",\"logo\":\"https://img.example/logo.png\","
                + "\"licenseUrl\":\"https://img.example/license.png\",\"lat\":36.66,\"lng\":117.02,\"businessHours\":\"08:30~21:00\","
                + "\"reason\":\"营业执照不清晰\"}}}");
        assertEquals(BusinessRejectActivity.class.getName(), rejected.getComponent().getClassName());
        // Built from the very intent the services screen sent, so the reason and application
        // travel with it.
        BusinessRejectActivity reject = Robolectric.buildActivity(BusinessRejectActivity.class, rejected).setup().get();
        assertEquals("营业执照不清晰", ((TextView) reject.findViewById(R.id.tvReason)).getText().toString());
        tap(reject.findViewById(R.id.tvReapply));
        Intent reapply = shadowOf(reject).getNextStartedActivity();
        assertEquals(BusinessSettledInActivity.class.getName(), reapply.getComponent().getClassName());

        // the form comes back filled in; submitting checks name and credit code, then sends the stored pictures
        BusinessSettledInActivity form = Robolectric.buildActivity(BusinessSettledInActivity.class, reapply).setup().get();
        // The county label appears once the location tree answers, built from the tree's names for
        // 370102.
        Backend.idleUntil(() -> "山东省济南市历下区".equals(((TextView) form.findViewById(R.id.tvRegCounties)).getText().toString()));
        assertEquals("泉城茶社", ((EditText) form.findViewById(R.id.etBusinessName)).getText().toString());
        // The stored hours 08:30~21:00 are split on the tilde, and the part after it is the end
        // time.
        assertEquals("21:00", ((TextView) form.findViewById(R.id.tvEndTime)).getText().toString());
        assertTrue(form.findViewById(R.id.btnDoSubmit).isEnabled());
        backend.answer(SUBMIT, Backend.OK);
        tap(form.findViewById(R.id.btnDoSubmit));
        Backend.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        // The name goes to NAME and the credit code to CODE before SUBMIT, which carries the
        // stored district, category, hours and picture URLs as plain parameters.
        assertEquals("泉城茶社", backend.last(NAME).param("name"));
        assertEquals(CREDIT_CODE, backend.last(CODE).param("socailCreditCode"));
        assertEquals("370102", backend.last(SUBMIT).param("district"));
        assertEquals("food", backend.last(SUBMIT).param("classify"));
        assertEquals("08:30~21:00", backend.last(SUBMIT).param("businessHours"));
        assertEquals("https://img.example/logo.png", backend.last(SUBMIT).param("logo"));
        assertEquals("https://img.example/license.png", backend.last(SUBMIT).param("licenseUrl"));
        assertEquals(BusinessFinishedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewShopFillsTheFormPicksTheAddressOnTheMapAndSubmitsItsPictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Places for the map screen: entries are split by semicolons, each giving name, address,
        // district code, latitude and longitude.
        System.setProperty("union.poi", "大明湖,历城区湖畔路,370112,36.67,117.03;泉城广场,历下区泺源大街,370102,36.66,117.02");
        BusinessSettledInActivity form = Robolectric.buildActivity(BusinessSettledInActivity.class).setup().get();
        RecyclerView types = form.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> types.getAdapter().getItemCount() == 2 && backend.count(LOCATION) == 1);
        // Settling lets the form finish its setup before the disabled button is checked.
        Backend.settle();
        View submit = form.findViewById(R.id.btnDoSubmit);
        assertFalse(submit.isEnabled());

        ((EditText) form.findViewById(R.id.etBusinessName)).setText("泉城茶社");
        ((EditText) form.findViewById(R.id.etSocialCode)).setText(CREDIT_CODE);
        ((EditText) form.findViewById(R.id.etContactName)).setText("王五");
        ((EditText) form.findViewById(R.id.etContactTel)).setText("12345");
        ((EditText) form.findViewById(R.id.etBusinessInfo)).setText("老字号茶社");
        ((EditText) form.findViewById(R.id.etBusinessAddress)).setText("泉城路");
        tap(row(types, 1));
        File picture = Files.createTempFile("shop", ".png").toFile();
        // Each picture slot opens the album, which the granted permissions allow, and pickInAlbum
        // answers it with the empty temp file.
        tap(form.findViewById(R.id.ivHeader));
        pickInAlbum(picture);
        tap(form.findViewById(R.id.ivLicense));
        pickInAlbum(picture);

        // the map needs the county first
        tap(form.findViewById(R.id.ivLocation));
        // The map will not open before a county is chosen; the tap only shows a toast.
        assertEquals("请先选择所在区县！", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.rlCounties));
        // Confirming the untouched dialog takes the tree's only path.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        assertEquals("山东省济南市历下区", ((TextView) form.findViewById(R.id.tvRegCounties)).getText().toString());
        // The button turns on once the county is set, even though the contact number is still five
        // digits.
        assertTrue(submit.isEnabled());

        tap(form.findViewById(R.id.ivLocation));
        ShadowActivity.IntentForResult toMap = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddressSelectActivity.class.getName(), toMap.intent.getComponent().getClassName());
        assertEquals("370102", toMap.intent.getStringExtra("locationCode"));
        AddressSelectActivity map = Robolectric.buildActivity(AddressSelectActivity.class, toMap.intent).setup().get();
        RecyclerView places = map.findViewById(R.id.poiRecyclerView);
        Backend.idleUntil(() -> places.getAdapter().getItemCount() == 2);
        // The second entry, 泉城广场, shows at row 0, and 大明湖 at row 1.
        assertEquals("泉城广场", ((TextView) row(places, 0).findViewById(R.id.tvAddress)).getText().toString());
        tap(row(places, 1));
        // 大明湖 carries 370112, not the chosen 370102, so it is refused and the map stays open; the
        // matching place finishes it.
        assertEquals("所选地址与所在旗县不匹配，请重新选择!", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        tap(row(places, 0));
        assertTrue(map.isFinishing());
        // The map's result is delivered by hand and puts the place's address in the address field.
        shadowOf(form).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("历下区泺源大街", ((EditText) form.findViewById(R.id.etBusinessAddress)).getText().toString());

        // all fields set: the button is on, and the phone number is still checked
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the album and the map, opened above
        }
        // With album and map intents drained, only a successful submit can queue the next screen.
        assertTrue(submit.isEnabled());
        tap(submit);
        // The short number is caught on tap, with a toast, not by turning the button off.
        assertEquals("请检查联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etContactTel)).setText("13800000000");
        backend.answer(SUBMIT, Backend.OK);
        tap(submit);
        Backend.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);

        String sent = backend.last(SUBMIT).body;
        // New pictures go as file parts, logoFile and licenseUrlFile, with no logo URL part, and
        // the chosen place's latitude is in the body.
        assertTrue(sent.contains("name=\"logoFile\""));
        assertTrue(sent.contains("name=\"licenseUrlFile\""));
        assertTrue(sent.contains("36.66"));
        assertFalse(sent.contains("name=\"logo\""));
        assertEquals(BusinessFinishedActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
