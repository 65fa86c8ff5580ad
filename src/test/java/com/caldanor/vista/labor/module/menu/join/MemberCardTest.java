/*
 * Drives the union-membership flow on Robolectric: worker certification, the choice among several
 * unions, the membership card and its change-union button. Each test registers JSON answers on the
 * Backend rule for the endpoint paths in the constants. It then clicks through real activities and
 * checks which activity is started next, with which extras, and which parameters reached the
 * backend. No started activity runs on its own: the test reads the Intent from the shadow and
 * passes it to Robolectric.buildActivity itself, so every hop happens in the order the test
 * writes. Background work is awaited with Backend.idleUntil before any assertion.
 */
package com.caldanor.vista.labor.module.menu.join;

import static com.caldanor.vista.labor.Gestures.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyJoinOrChangeUnionResultActivity;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyJoinUnionActivity;
import com.caldanor.vista.labor.module.menu.join.activity.UserMembershipCardActivity;
import com.caldanor.vista.labor.module.menu.join.activity.WorkerCertificationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    /**
     * Endpoint paths, used as the keys for backend.answer, backend.last and backend.count alike.
     */
    private static final String AUTH = "/uac/api/v1/labor_member/authentication";
    private static final String CONFIRM = "/uac/api/v1/labor_member/confirmation";
    private static final String MY_INFO = "/uac/api/v3/user_info/my_info";
    private static final String CARD = "/uac/api/v1/labor_member/my_info";
    private static final String TRANSFER_STATUS = "/api-gateway/labor-establish/api/user/transfer/status";

    /**
     * As a JUnit rule on an instance field, each test gets a Backend of its own.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // The phone saved here is the same one the my_info answers later return.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserPhone(context, "13800000000");
    }

    /**
     * Opens certification with a bare Intent, fills in name and ID through the edit screens, ticks
     * both agreement boxes and taps submit. The AUTH request this sends gets whatever answer the
     * test registered beforehand, so register AUTH before calling.
     */
    private WorkerCertificationActivity certifyAs(String name, String id) {
        // the hub opens it when the join state is "noData": no extras
        WorkerCertificationActivity activity = Robolectric.buildActivity(WorkerCertificationActivity.class,
                new Intent(context, WorkerCertificationActivity.class)).setup().get();
        edit(activity, R.id.rl_real_name, "真实姓名", name);
        edit(activity, R.id.rl_id_card, "身份证号", id);
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkbox_agree_one)).setChecked(true);
        activity.findViewById(R.id.tv_submit).performClick();
        return activity;
    }

    /**
     * Clicking a row starts an edit screen. The test never runs that screen: it hands this
     * activity a result with code 10001 and the title and input extras, then idles the main looper
     * so the result is applied before the next row.
     */
    private static void edit(Activity activity, int row, String title, String input) {
        activity.findViewById(row).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(edit, 10001, new Intent().putExtra("title", title).putExtra("input", input));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMemberOfSeveralUnionsPicksOneAndSeesTheCard() {
        // Two unions come back, so a picker dialog lists them. The second entry, memberId m2 with
        // laborCode 370202, is the one picked below.
        backend.answer(AUTH, "{\"code\":\"P00000\",\"data\":["
                + "{\"memberId\":\"m1\",\"laborCode\":\"370102\",\"laborName\":\"历下区总工会\",\"districtCode\":\"370102\",\"districtName\":\"历下区\",\"companyName\":\"甲公司\",\"idNo\":\"x\"},"
                + "{\"memberId\":\"m2\",\"laborCode\":\"370202\",\"laborName\":\"市南区总工会\",\"districtCode\":\"370202\",\"districtName\":\"市南区\",\"companyName\":\"乙公司\",\"idNo\":\"x\"}]}");
        backend.answer(CONFIRM, Backend.OK);
        WorkerCertificationActivity activity = certifyAs("张三", "11010519491231002X");
        // The dialog appears only after AUTH has answered, hence the wait for it to be showing.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView unions = pick.findViewById(R.id.recyclerView);
        // A RecyclerView in a dialog has no child views until it is laid out, so layOut runs
        // before getChildAt(1) is read.
        layOut(unions);
        assertEquals("市南区总工会", ((TextView) unions.getChildAt(1).findViewById(R.id.tv_item_name)).getText().toString());
        unions.getChildAt(1).performClick();
        // Picking a union sends CONFIRM, and the card screen is started after that, so the wait is
        // on the next started activity.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The confirmation carries the picked row's memberId and laborCode, here m2 and 370202
        // from the second AUTH entry.
        assertEquals("m2", backend.last(CONFIRM).param("memberId"));
        assertEquals("370202", backend.last(CONFIRM).param("laborCode"));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserMembershipCardActivity.class.getName(), card.getComponent().getClassName());
        // The "from" extra marks the card Intent as coming from certification.
        assertEquals("WorkerCertification", card.getStringExtra("from"));

        // The card screen's three endpoints are registered before the card screen is built, since
        // it loads them as it starts.
        backend.answer(MY_INFO, "{\"code\":\"P00000\",\"data\":{\"phone\":\"13800000000\",\"memberCode\":\"MC002\"}}");
        backend.answer(CARD, "{\"code\":\"P00000\",\"data\":{\"memberId\":\"m2\",\"fullName\":\"张三\",\"laborName\":\"市南区总工会\",\"state\":\"1\"}}");
        backend.answer(TRANSFER_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"handling\"}}");
        UserMembershipCardActivity cardScreen = Robolectric.buildActivity(UserMembershipCardActivity.class, card).setup().get();
        TextView organization = cardScreen.findViewById(R.id.tv_organization);
        // The organization line shows the card's laborName once CARD has answered, so waiting on
        // it means the card data is bound.
        Backend.idleUntil(() -> "市南区总工会".contentEquals(organization.getText()));
        assertEquals("张三", ((TextView) cardScreen.findViewById(R.id.tv_name)).getText().toString());
        // a transfer already under review: its state is shown
        cardScreen.findViewById(R.id.ll_want_change_union).performClick();
        // With transfer status code "handling", the change-union button opens the result screen
        // with tag 1, as asserted below.
        Backend.idleUntil(() -> shadowOf(cardScreen).peekNextStartedActivity() != null);
        Intent state = shadowOf(cardScreen).getNextStartedActivity();
        assertEquals(ApplyJoinOrChangeUnionResultActivity.class.getName(), state.getComponent().getClassName());
        assertEquals(1, state.getIntExtra("tag", 0));
        // Runs what the click left queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void someoneNotFoundIsOfferedToJoinAndAReservedMemberCannotTransfer() {
        // AUTH answers code P10007 with a message and no data, and this leads to a dialog instead
        // of the union picker.
        backend.answer(AUTH, "{\"code\":\"P10007\",\"msg\":\"未查到会员信息\"}");
        WorkerCertificationActivity activity = certifyAs("张三", "11010519491231002X");
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog opens the join application, carrying the name and ID typed during
        // certification as real_name and idCode.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyJoinUnionActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("张三", join.getStringExtra("real_name"));
        assertEquals("11010519491231002X", join.getStringExtra("idCode"));

        backend.answer(MY_INFO, "{\"code\":\"P00000\",\"data\":{\"phone\":\"13800000000\"}}");
        // Card state "3" is the reserved state under test here.
        backend.answer(CARD, "{\"code\":\"P00000\",\"data\":{\"memberId\":\"m1\",\"fullName\":\"张三\",\"laborName\":\"历下区总工会\",\"state\":\"3\"}}");
        UserMembershipCardActivity card = Robolectric.buildActivity(UserMembershipCardActivity.class,
                new Intent(context, UserMembershipCardActivity.class)).setup().get();
        // The card screen stores the card's state through UserInfoManager; the click waits until
        // "3" is stored.
        Backend.idleUntil(() -> "3".equals(UserInfoManager.getMemberState(context)));
        card.findViewById(R.id.ll_want_change_union).performClick();
        assertEquals("会员处于保留状态", ShadowToast.getTextOfLatestToast());
        // A reserved member gets only the toast: TRANSFER_STATUS is never requested.
        assertEquals(0, backend.count(TRANSFER_STATUS));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConfirmAnsweredWithAnErrorOpensNoCard() {
        // The same two unions as in the first test, but CONFIRM now answers code E1 with msg "x".
        backend.answer(AUTH, "{\"code\":\"P00000\",\"data\":["
                + "{\"memberId\":\"m1\",\"laborCode\":\"370102\",\"laborName\":\"历下区总工会\",\"districtCode\":\"370102\",\"districtName\":\"历下区\",\"companyName\":\"甲公司\",\"idNo\":\"x\"},"
                + "{\"memberId\":\"m2\",\"laborCode\":\"370202\",\"laborName\":\"市南区总工会\",\"districtCode\":\"370202\",\"districtName\":\"市南区\",\"companyName\":\"乙公司\",\"idNo\":\"x\"}]}");
        backend.answer(CONFIRM, "{\"code\":\"E1\",\"msg\":\"x\"}");
        WorkerCertificationActivity activity = certifyAs("张三", "11010519491231002X");
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView unions = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(unions).getChildAt(1).performClick();
        // Waits until the single CONFIRM request is recorded. After that no activity has been
        // started, and the answer's msg is shown as a toast.
        Backend.idleUntil(() -> backend.count(CONFIRM) == 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("x", ShadowToast.getTextOfLatestToast());
    }
}
