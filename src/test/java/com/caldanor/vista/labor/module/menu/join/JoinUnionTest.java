/*
 * Robolectric tests that drive the union screens as a logged-in user against the Backend rule,
 * which answers request paths with canned JSON and records each request so the tests can count it
 * and read its parameters or body. The certification test types a name and an ID number through
 * the edit screen, submits, and checks the request and the screen that opens next. The member-card
 * test loads a card and follows the change-union row to the transfer form. The join-form tests
 * cover a union picked by name, a scanned enterprise union, and a union posted over EventBus.
 * UserInfoManager values written in the @Before method are what the screens read for login, token
 * and phone.
 */
package com.caldanor.vista.labor.module.menu.join;

import static com.caldanor.vista.labor.UnionHomeTestSupport.LOCATIONS;
import static com.caldanor.vista.labor.Gestures.confirmPicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyJoinOrChangeUnionResultActivity;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyJoinUnionActivity;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.join.activity.TransferApplyActivity;
import com.caldanor.vista.labor.module.menu.join.activity.UserDataEditActivity;
import com.caldanor.vista.labor.module.menu.join.bean.CompanyQueryListBeanV2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinUnionTest {
    /**
     * Each test answers, counts and inspects requests by these paths, so a path here has to be the
     * one the screen calls, or the waits and assertions never see the request.
     */
    private static final String AUTH = "/uac/api/v1/labor_member/authentication";
    private static final String MY_INFO = "/uac/api/v3/user_info/my_info";
    private static final String CARD = "/uac/api/v1/labor_member/my_info";
    private static final String TRANSFER_STATUS = "/api-gateway/labor-establish/api/user/transfer/status";
    private static final String SEARCH = "/api-gateway/es-api/search/company";
    private static final String JOIN = "/api-gateway/labor-establish/api/user/initiation/join";

    /**
     * JUnit makes a new test instance for every test method, so each test gets its own rule with
     * no answers or recorded requests left from an earlier test.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The preference values below are written through the Robolectric application, which is the
     * same context the activities read from.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so each screen starts logged in with a token and a phone. The
     * certification test later checks that this phone is sent as registPhone, and the transfer
     * test that it is passed on as the phone extra.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "tk");
        UserInfoManager.setUserPhone(context, "13800000000");
    }

    /** What UserDataEditActivity sends back for one field. */
    private static void edited(Activity activity, String title, String input) {
        // Pops the activity most recently started by the click, checks that it is the edit screen,
        // and feeds back result code 10001 with the field title and the typed value. This only
        // works when it is called right after the click that opens the editor, because any other
        // started activity would be popped instead. The looper is idled so the screen applies the
        // value before the caller asserts on it.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDataEditActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit, 10001, new Intent().putExtra("title", title).putExtra("input", input));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void certifyWithRealNameAndIdCard() throws Exception {
        // A single membership record in the data array. The test expects this to make the screen
        // reopen itself with tag -1 after the request.
        backend.answer(AUTH, "{\"code\":\"P00000\",\"data\":[{\"memberId\":\"m1\",\"laborId\":\"O3701\",\"laborCode\":\"370102\",\"laborName\":\"历下区总工会\"}]}");
        // Tag 0 opens the screen on its certification page, and the next assertion checks that
        // page is visible.
        LaborMixNewActivity activity = Robolectric.buildActivity(LaborMixNewActivity.class,
                new Intent(context, LaborMixNewActivity.class).putExtra("tag", 0)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_certification).getVisibility());

        activity.findViewById(R.id.rl_real_name).performClick();
        edited(activity, "真实姓名", "张三");
        // This first ID number is refused by the screen, as the following assertions show.
        activity.findViewById(R.id.rl_id_card).performClick();
        edited(activity, "身份证号", "110105194912310021");
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkbox_agree_one)).setChecked(true);
        // a wrong check digit is refused before anything is sent
        activity.findViewById(R.id.tv_submit).performClick();
        // The refusal happens locally: a toast asking for the ID number is shown and the
        // authentication path has not been called.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(AUTH));

        ShadowLooper.idleMainLooper();
        Gestures.tap(activity.findViewById(R.id.rl_id_card));
        // The second ID number is accepted. The row then shows it masked, keeping the first four
        // and the last four characters around four asterisks, so the 18-character value becomes
        // 1101****002X.
        edited(activity, "身份证号", "11010519491231002X");
        assertEquals("1101****002X", ((TextView) activity.findViewById(R.id.tv_id_card)).getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        // Submitting is asynchronous, so the test waits until the response has started the next
        // activity before it reads the recorded request.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("张三", backend.last(AUTH).param("fullName"));
        assertEquals("11010519491231002X", backend.last(AUTH).param("idNo"));
        assertEquals("13800000000", backend.last(AUTH).param("registPhone"));
        // one membership found: the screen opens again to show it
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaborMixNewActivity.class.getName(), next.getComponent().getClassName());
        // The reopened screen gets tag -1, which differs from the 0 used to open the certification
        // page.
        assertEquals(-1, next.getIntExtra("tag", -1));
    }

    @Test
    public void theMemberCardLeadsToATransfer() {
        // A stored member id, together with answers for the user info, the card and the transfer
        // status, leads the screen, opened without a tag, to show the QR-code card page.
        UserInfoManager.setUserMemberId(context, "m1");
        backend.answer(MY_INFO, "{\"code\":\"P00000\",\"data\":{\"phone\":\"13800000000\",\"memberCode\":\"MC001\",\"code\":\"u1\"}}");
        backend.answer(CARD, "{\"code\":\"P00000\",\"data\":{\"memberId\":\"m1\",\"fullName\":\"张三\",\"laborName\":\"历下区总工会\","
                + "\"laborId\":\"O3701\",\"laborCode\":\"370102\",\"state\":\"1\",\"authenticationTime\":\"2021-03-01\"}}");
        // A transfer status whose inner code is noData is the answer under which tapping the
        // change-union row opens the transfer form.
        backend.answer(TRANSFER_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"noData\"}}");
        LaborMixNewActivity activity = Robolectric.buildActivity(LaborMixNewActivity.class,
                new Intent(context, LaborMixNewActivity.class)).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        // The card data arrives asynchronously, so the test waits until the name text is filled
        // before checking the other fields.
        Backend.idleUntil(() -> "张三".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_page_qr_code).getVisibility());
        assertEquals("历下区总工会", ((TextView) activity.findViewById(R.id.tv_organization)).getText().toString());
        assertEquals("2021-03-01", ((TextView) activity.findViewById(R.id.tv_add_time)).getText().toString());
        // Showing the card also stores the card's laborId in UserInfoManager.
        assertEquals("O3701", UserInfoManager.getLaborId(context));

        activity.findViewById(R.id.ll_want_change_union).performClick();
        // The tap does not start the transfer form at once, so the test waits until an activity
        // has been started.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent transfer = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferApplyActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("13800000000", transfer.getStringExtra("phone"));
        // Runs the main-looper work still pending after the transfer form has started.
        ShadowLooper.idleMainLooper();
    }

    /** The join form as the certification screen's dialog opens it for a manual pick; the union search finds 历下区总工会. */
    private ApplyJoinUnionActivity manualPick() {
        // With the location list cached, the join form can turn the district code 370102 from the
        // edit result into the area text asserted below.
        UserInfoManager.setLocationData(context, LOCATIONS);
        // The search answer holds one union whose organ_id is the laborId that the join request is
        // expected to carry in both tests using this helper.
        backend.answer(SEARCH, "{\"code\":\"P00000\",\"data\":{\"content\":[{\"name\":\"历下区总工会\",\"union_code\":\"370102\",\"organ_id\":\"O3701\",\"district\":\"370102\"}]}}");
        backend.answer(JOIN, Backend.OK);
        // scanFrom "1" with name and ID extras but no organ extras. This is the manual-pick path,
        // where the union still has to be chosen on the form.
        Intent intent = new Intent(context, ApplyJoinUnionActivity.class)
                .putExtra("real_name", "张三").putExtra("idCode", "11010519491231002X").putExtra("scanFrom", "1");
        return Robolectric.buildActivity(ApplyJoinUnionActivity.class, intent).setup().get();
    }

    @Test
    public void joinWithAUnionFoundByName() throws Exception {
        ApplyJoinUnionActivity activity = manualPick();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.rl_company_name).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The union-name row opens the edit screen with tag 5. The result sent back carries the
        // union's code, id, district and type alongside the name.
        assertEquals(5, edit.getIntExtra("tag", 0));
        shadowOf(activity).receiveResult(edit, 10001, new Intent().putExtra("title", "单位工会名称").putExtra("input", "历下区总工会")
                .putExtra("inputCode", "370102").putExtra("inputId", "O3701").putExtra("district", "370102").putExtra("unionType", "A0"));
        assertEquals("历下区总工会", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        // The area text is the cached location names for the district code, joined together.
        assertEquals("山东省济南市历下区", ((TextView) activity.findViewById(R.id.tv_company_area)).getText().toString());

        ShadowLooper.idleMainLooper();
        // The picker is confirmed without moving, so its default answer is taken. That answer
        // shows as 是 and is sent as migrantWorker "1".
        activity.findViewById(R.id.rl_migrant_worker).performClick();
        confirmPicker();
        assertEquals("是", ((TextView) activity.findViewById(R.id.tv_migrant_worker)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_submit).performClick();
        // Waits until exactly one join request was made, then checks its JSON body. joinType is
        // "2" for this manually picked union, and divisionCode is the district from the edit
        // result.
        Backend.idleUntil(() -> backend.count(JOIN) == 1);
        JSONObject body = new JSONObject(backend.last(JOIN).body);
        assertEquals("张三", body.getString("userName"));
        assertEquals("11010519491231002X", body.getString("idCard"));
        assertEquals("O3701", body.getString("laborId"));
        assertEquals("370102", body.getString("divisionCode"));
        assertEquals("1", body.getString("migrantWorker"));
        assertEquals("2", body.getString("joinType"));
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyJoinOrChangeUnionResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is opened with tag 0.
        assertEquals(0, result.getIntExtra("tag", -1));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPhoneEditKeepsTheWorkUnitRowOfAScannedEnterpriseUnion() {
        // a scanned union of type B0 needs the full name of the work unit
        Intent intent = new Intent(context, ApplyJoinUnionActivity.class)
                .putExtra("real_name", "张三").putExtra("idCode", "11010519491231002X").putExtra("scanFrom", "2")
                .putExtra("organId", "O9").putExtra("organCode", "3701029").putExtra("organName", "二机床工会")
                .putExtra("divisionCode", "370102").putExtra("divisionName", "山东省济南市历下区").putExtra("unionType", "B0");
        // With unionType B0 from the scan, the work-unit row rlGoFill is shown as soon as the form
        // opens.
        ApplyJoinUnionActivity activity = Robolectric.buildActivity(ApplyJoinUnionActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlGoFill).getVisibility());
        activity.findViewById(R.id.rl_tel).performClick();
        edited(activity, "手机号码", "13900000000");
        // Editing the phone must not hide the work-unit row again. The union-name row stays
        // disabled because the scanned union cannot be changed here.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlGoFill).getVisibility());
        assertTrue(activity.findViewById(R.id.rl_company_name).isEnabled() == false);
    }

    @Test
    public void aUnionPickedFromTheListIsStillJoinedAfterThePhoneIsEdited() throws Exception {
        ApplyJoinUnionActivity activity = manualPick();
        // the union list (ChooseMemberActivity) posts the picked union
        CompanyQueryListBeanV2.DataBeans.DataBean picked = new CompanyQueryListBeanV2.DataBeans.DataBean();
        picked.setName("历下区总工会");
        picked.setDistrict("370102");
        picked.setUnionType("A0");
        // The activity receives this as if the union list had picked it, with no activity result
        // involved.
        EventBus.getDefault().post(picked);
        // The phone edit happens after the pick. The test checks that it does not drop the picked
        // union.
        activity.findViewById(R.id.rl_tel).performClick();
        edited(activity, "手机号码", "13900000000");
        activity.findViewById(R.id.rl_migrant_worker).performClick();
        confirmPicker();
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_submit).performClick();
        Backend.idleUntil(() -> backend.count(JOIN) == 1);
        // The search was asked for the picked union's name, and the join body carries the organ_id
        // from that search answer. That is how a bean without an id still ends up with laborId
        // O3701.
        assertEquals("历下区总工会", backend.last(SEARCH).param("name"));
        assertEquals("O3701", new JSONObject(backend.last(JOIN).body).getString("laborId"));
    }
}
