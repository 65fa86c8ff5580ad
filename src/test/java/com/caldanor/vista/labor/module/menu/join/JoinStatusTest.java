/*
 * Exercises the join result screen for the statuses returned by the join status path, and the
 * transfer flow from TransferApplyActivity into ApplyChangeUnionActivity. The result screen is
 * opened with tag 0 and a from extra naming the screen that opened it. A handling status offers
 * cancellation, and a fail status offers a new application. For the transfer, field picks are
 * simulated by feeding UserDataEditActivity results (code 10001) back to the screen. The checks
 * then cover the JSON body sent and the result screen opened with tag 1.
 */
package com.caldanor.vista.labor.module.menu.join;

import static com.caldanor.vista.labor.UnionHomeTestSupport.LOCATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyChangeUnionActivity;
import com.caldanor.vista.labor.module.menu.join.activity.ApplyJoinOrChangeUnionResultActivity;
import com.caldanor.vista.labor.module.menu.join.activity.LaborMixNewActivity;
import com.caldanor.vista.labor.module.menu.join.activity.TransferApplyActivity;

import org.json.JSONObject;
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
public class JoinStatusTest {
    /**
     * Status and cancellation share the initiation prefix. The search and transfer paths below
     * serve only the transfer test.
     */
    private static final String JOIN_STATUS = "/api-gateway/labor-establish/api/user/initiation/status";
    private static final String JOIN_BACK = "/api-gateway/labor-establish/api/user/initiation/back";
    private static final String SEARCH = "/api-gateway/es-api/search/company";
    private static final String TRANSFER = "/api-gateway/labor-establish/api/user/transfer/tran";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each screen starts logged in with this phone; the phone comes
     * back later in the transfer body.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserPhone(context, "13800000000");
    }

    @Test
    public void aJoinUnderReviewIsCancelled() {
        // Under handling, laborName prefixes the text in tv_examine_2 and the button reads 取消申请.
        // The test waits on the button text as the sign that the status was bound.
        backend.answer(JOIN_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"handling\",\"laborName\":\"历下区总工会\",\"message\":\"请耐心等待\"}}");
        // The msg of this answer is expected as the toast shown after cancelling.
        backend.answer(JOIN_BACK, "{\"code\":\"P00000\",\"msg\":\"已取消\"}");
        // as the join form opens it after submitting
        Intent intent = new Intent(context, ApplyJoinOrChangeUnionResultActivity.class).putExtra("tag", 0).putExtra("from", "applyJoinUnion");
        ApplyJoinOrChangeUnionResultActivity activity = Robolectric.buildActivity(ApplyJoinOrChangeUnionResultActivity.class, intent).setup().get();
        TextView again = activity.findViewById(R.id.tv_again);
        Backend.idleUntil(() -> "取消申请".contentEquals(again.getText()));
        assertEquals("历下区总工会正在审核中", ((TextView) activity.findViewById(R.id.tv_examine_2)).getText().toString());
        assertEquals("审核中", ((TextView) activity.findViewById(R.id.tv_examine_3)).getText().toString());

        // The button first opens a dialog. Only its tv_confirm sends the POST to the cancel path,
        // after which the screen finishes with result 1099.
        again.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.idleUntil(activity::isFinishing);
        assertEquals("POST", backend.last(JOIN_BACK).method);
        assertEquals(1099, shadowOf(activity).getResultCode());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    /** The join result screen as the My page opens it. */
    private ApplyJoinOrChangeUnionResultActivity resultFromMyPage() {
        Intent intent = new Intent(context, ApplyJoinOrChangeUnionResultActivity.class).putExtra("tag", 0).putExtra("from", "myFragment");
        return Robolectric.buildActivity(ApplyJoinOrChangeUnionResultActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusedJoinIsAppliedForAgain() {
        // A fail status whose requestMessage carries laborName. The message goes to tv_examine_4,
        // and the retry opens LaborMixNewActivity with tag 0.
        backend.answer(JOIN_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"fail\",\"message\":\"信息有误\",\"requestMessage\":{\"laborName\":\"历下区总工会\"}}}");
        ApplyJoinOrChangeUnionResultActivity activity = resultFromMyPage();
        TextView again = activity.findViewById(R.id.tv_again);
        Backend.idleUntil(() -> "重新申请".contentEquals(again.getText()));
        assertEquals("信息有误", ((TextView) activity.findViewById(R.id.tv_examine_4)).getText().toString());
        again.performClick();
        // Runs queued main-thread work after the click before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaborMixNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("tag", -1));
    }

    @Test
    public void aRefusalWithoutRequestMessageShowsItsReason() {
        // Without requestMessage there is no union name, so tv_examine_2 is expected to show the
        // bare suffix with nothing before it.
        backend.answer(JOIN_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"fail\",\"message\":\"信息有误\"}}");
        ApplyJoinOrChangeUnionResultActivity activity = resultFromMyPage();
        TextView again = activity.findViewById(R.id.tv_again);
        Backend.idleUntil(() -> "重新申请".contentEquals(again.getText()));
        assertEquals("信息有误", ((TextView) activity.findViewById(R.id.tv_examine_4)).getText().toString());
        assertEquals("正在审核中", ((TextView) activity.findViewById(R.id.tv_examine_2)).getText().toString());
    }

    @Test
    public void aTransferToAnotherUnionIsSubmitted() throws Exception {
        // Supplies the location table the screen uses to turn a district code into the area text
        // shown.
        UserInfoManager.setLocationData(context, LOCATIONS);
        // The stored membership is O3701 and 370102. The first pick below returns this same id, so
        // the transfer is refused as joining the current union.
        UserInfoManager.setLaborId(context, "O3701");
        UserInfoManager.setLaborCode(context, "370102");
        UserInfoManager.setLaborName(context, "历下区总工会");
        UserInfoManager.setFullName(context, "张三");
        backend.answer(SEARCH, "{\"code\":\"P00000\",\"data\":{\"content\":[{\"name\":\"市南区总工会\",\"union_code\":\"370202\",\"organ_id\":\"O3702\",\"district\":\"370202\"}]}}");
        backend.answer(TRANSFER, Backend.OK);
        // the member card's "我要转会"
        TransferApplyActivity transfer = Robolectric.buildActivity(TransferApplyActivity.class,
                new Intent(context, TransferApplyActivity.class).putExtra("phone", "13800000000")).setup().get();

        // the union the member is already in is refused
        transfer.findViewById(R.id.rl_new_company_name).performClick();
        Intent edit = shadowOf(transfer).getNextStartedActivity();
        // Stands for the union search result with code 10001; district 370102 fills
        // tv_new_company_area through the location table.
        shadowOf(transfer).receiveResult(edit, 10001, new Intent().putExtra("title", "转入单位工会名称").putExtra("input", "历下区总工会")
                .putExtra("inputCode", "370102").putExtra("inputId", "O3701").putExtra("district", "370102").putExtra("unionType", "A0"));
        ShadowLooper.idleMainLooper();
        assertEquals("山东省济南市历下区", ((TextView) transfer.findViewById(R.id.tv_new_company_area)).getText().toString());
        transfer.findViewById(R.id.tv_next).performClick();
        // The refusal is only a toast, and no transfer request is made at this point.
        assertEquals("已在此工会", ShadowToast.getTextOfLatestToast());
        // Runs the queued work from the refusal before the row is opened a second time.
        ShadowLooper.idleMainLooper();

        transfer.findViewById(R.id.rl_new_company_name).performClick();
        edit = shadowOf(transfer).getNextStartedActivity();
        shadowOf(transfer).receiveResult(edit, 10001, new Intent().putExtra("title", "转入单位工会名称").putExtra("input", "市南区总工会")
                .putExtra("inputCode", "370202").putExtra("inputId", "O3702").putExtra("district", "370202").putExtra("unionType", "A0"));
        ShadowLooper.idleMainLooper();
        transfer.findViewById(R.id.tv_next).performClick();
        // The confirm screen starts asynchronously after tv_next, so the test polls for a started
        // intent.
        Backend.idleUntil(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(transfer).getNextStartedActivity();
        assertEquals(ApplyChangeUnionActivity.class.getName(), confirm.getComponent().getClassName());
        // targetCompanyId is the picked inputId, and company_area comes from district 370202
        // through the location table.
        assertEquals("O3702", confirm.getStringExtra("targetCompanyId"));
        assertEquals("山东省青岛市市南区", confirm.getStringExtra("company_area"));

        ApplyChangeUnionActivity apply = Robolectric.buildActivity(ApplyChangeUnionActivity.class, confirm).setup().get();
        assertEquals("历下区总工会", ((TextView) apply.findViewById(R.id.tv_old_union)).getText().toString());
        assertEquals("市南区总工会", ((TextView) apply.findViewById(R.id.tv_new_union)).getText().toString());
        // The fill-name row stays hidden for this A0 pick.
        assertEquals(View.GONE, apply.findViewById(R.id.rl_fill_name).getVisibility());
        apply.findViewById(R.id.tv_submit).performClick();
        Backend.idleUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        // laborCode and divisionCode are both 370202 because inputCode and district were both
        // 370202, so this test cannot tell which value feeds which field.
        JSONObject body = new JSONObject(backend.last(TRANSFER).body);
        assertEquals("O3702", body.getString("laborId"));
        assertEquals("370202", body.getString("laborCode"));
        assertEquals("370202", body.getString("divisionCode"));
        assertEquals("13800000000", body.getString("phone"));
        Intent state = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyJoinOrChangeUnionResultActivity.class.getName(), state.getComponent().getClassName());
        // Tag 1 opens the result screen for a transfer, where the join flow uses tag 0.
        assertEquals(1, state.getIntExtra("tag", 0));
        // The submit button is expected to stay unclickable after the submission has gone through.
        assertTrue(apply.findViewById(R.id.tv_submit).isClickable() == false);
    }
}
