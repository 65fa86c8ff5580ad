/*
 * Tests the employment group picker, the migrant-worker application and the status screen they
 * lead to. @Before logs in a member with name, union and masked id, and stubs a three-entry group
 * dictionary. With fromJoin "1" the picker returns the chosen groups through an EventBus event;
 * otherwise it posts an employment application. After applying, the screen finishes and starts the
 * status screen with tag 1 for employment or 0 for migrant work. The status screen shows the
 * stubbed state and offers reapply or cancel.
 */
package com.caldanor.vista.labor.module.menu.work;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.join.bean.NineJoinBean;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyNewStatusActivity;
import com.caldanor.vista.labor.module.menu.work.activity.ApplyWorkActivity;
import com.caldanor.vista.labor.module.menu.work.activity.WorkAndNewStatusActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorkStatusTest {
    /**
     * Group dictionary, then apply, status and cancel endpoints for the two application kinds.
     */
    private static final String DICT = "/user-api/api/laborUnion/newEmployment/dict";
    private static final String MIGRANT_APPLY = "/api-gateway/labor-establish/api/user/migrantworker/apply";
    private static final String MIGRANT_STATUS = "/api-gateway/labor-establish/api/user/migrantworker/status";
    private static final String MIGRANT_BACK = "/api-gateway/labor-establish/api/user/migrantworker/back";
    private static final String EMPLOYMENT_APPLY = "/api-gateway/labor-establish/api/user/employment/apply";
    private static final String EMPLOYMENT_STATUS = "/api-gateway/labor-establish/api/user/employment/status";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * These member fields are what the application body must carry.
     */
    @Before
    public void member() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setFullName(context, "张三");
        UserInfoManager.setLaborName(context, "历下区总工会");
        UserInfoManager.setLaborId(context, "O3701");
        UserInfoManager.setLaborCode(context, "370101");
        UserInfoManager.setMaskingIdNo(context, "3701**********1234");
        // Codes 01 to 03 with their labels; rows appear in this order.
        backend.answer(DICT, "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"01\",\"itemValue\":\"快递员\"},"
                + "{\"itemCode\":\"02\",\"itemValue\":\"外卖送餐员\"},{\"itemCode\":\"03\",\"itemValue\":\"货车司机\"}]}");
    }

    /**
     * Set by onPicked only while this test object is registered on the default bus.
     */
    private NineJoinBean picked;

    /**
     * EventBus delivers on the posting thread by default, so the event handler runs during the
     * commit tap or its posted work.
     */
    @Subscribe
    public void onPicked(NineJoinBean bean) {
        picked = bean;
    }

    @Test
    public void groupsPickedForJoiningGoBackToTheJoinForm() {
        // as ApplyJoinUnionActivity opens it: the groups already chosen, fromJoin "1"
        Intent intent = new Intent(context, ApplyNewStatusActivity.class).putExtra("employmentForm", "01").putExtra("fromJoin", "1");
        // employmentForm "01" pre-selects the first group.
        ApplyNewStatusActivity activity = Robolectric.buildActivity(ApplyNewStatusActivity.class, intent).setup().get();
        RecyclerView rv = activity.findViewById(R.id.statusRecyclerView);
        // One row per dictionary entry.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        TextView commit = activity.findViewById(R.id.tvCommit);
        // Commit stays disabled while the selection equals the groups passed in.
        assertFalse(commit.isEnabled());

        layOut(rv);
        // Row 2 is code 03; adding it makes the selection differ from "01".
        tap(rv.getChildAt(2));
        assertTrue(commit.isEnabled());
        // A second tap deselects 03, restoring the original selection.
        tap(rv.getChildAt(2));
        // back to the groups passed in: nothing to commit
        assertFalse(commit.isEnabled());
        // A third tap selects 03 again, so the selection is 01 and 03.
        tap(rv.getChildAt(2));

        // Registering only around the tap keeps this subscriber off the shared default bus for
        // other tests; finally unregisters even if the tap throws.
        EventBus.getDefault().register(this);
        try {
            tap(commit);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Lets pending work run before picked is read.
        Backend.settle();
        // Codes and labels are joined with commas in dictionary order: 01 and 03 give "01,03".
        assertEquals("01,03", picked.getEmploymentForm());
        assertEquals("快递员,货车司机", picked.getShowStr());
        assertTrue(activity.isFinishing());
        // The join path returns the selection without sending an application.
        assertEquals(0, backend.count(EMPLOYMENT_APPLY));
    }

    @Test
    public void aNewEmploymentApplicationIsSentAndItsStateShown() throws Exception {
        backend.answer(EMPLOYMENT_APPLY, Backend.OK);
        // No extras, so there is no preselection and no fromJoin.
        ApplyNewStatusActivity activity = Robolectric.buildActivity(ApplyNewStatusActivity.class,
                new Intent(context, ApplyNewStatusActivity.class)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.statusRecyclerView);
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        layOut(rv);
        // Row 1 is code 02.
        tap(rv.getChildAt(1));
        tap(activity.findViewById(R.id.tvCommit));
        // The screen finishes only after the application succeeds.
        Backend.idleUntil(activity::isFinishing);

        // The request body is JSON; 02 comes from the tap, and the name and card come from
        // @Before.
        JSONObject body = new JSONObject(backend.last(EMPLOYMENT_APPLY).body);
        assertEquals("02", body.getString("employmentForm"));
        assertEquals("张三", body.getString("userName"));
        assertEquals("3701**********1234", body.getString("userCard"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkAndNewStatusActivity.class.getName(), next.getComponent().getClassName());
        // Tag 1 selects the employment status view.
        assertEquals(1, next.getIntExtra("tag", 0));

        // Inner code fail; laborName is nested under requestMessage.
        backend.answer(EMPLOYMENT_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"fail\",\"requestMessage\":{\"laborName\":\"历下区总工会\"}}}");
        WorkAndNewStatusActivity status = Robolectric.buildActivity(WorkAndNewStatusActivity.class, next).setup().get();
        TextView again = status.findViewById(R.id.tv_again);
        // The button becomes visible once the status response has been applied.
        Backend.idleUntil(() -> again.getVisibility() == View.VISIBLE);
        assertEquals("重新申请", again.getText().toString());
        assertEquals("审核未通过", ((TextView) status.findViewById(R.id.tv_examine_3)).getText().toString());
        // Reapplying opens the picker again.
        tap(again);
        assertEquals(ApplyNewStatusActivity.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMigrantWorkerAppliesThenCancelsWhileUnderReview() throws Exception {
        backend.answer(MIGRANT_APPLY, Backend.OK);
        backend.answer(MIGRANT_STATUS, "{\"code\":\"P00000\",\"data\":{\"code\":\"handling\",\"laborName\":\"历下区总工会\",\"message\":\"请耐心等待\"}}");
        backend.answer(MIGRANT_BACK, Backend.OK);
        ApplyWorkActivity apply = Robolectric.buildActivity(ApplyWorkActivity.class,
                new Intent(context, ApplyWorkActivity.class)).setup().get();
        // Committing from the migrant form sends migrantWorker "1".
        tap(apply.findViewById(R.id.tvCommit));
        Backend.idleUntil(apply::isFinishing);
        assertEquals("1", new JSONObject(backend.last(MIGRANT_APPLY).body).getString("migrantWorker"));
        Intent next = shadowOf(apply).getNextStartedActivity();
        // The default of -1 tells a missing extra apart from tag 0.
        assertEquals(0, next.getIntExtra("tag", -1));

        WorkAndNewStatusActivity status = Robolectric.buildActivity(WorkAndNewStatusActivity.class, next).setup().get();
        TextView again = status.findViewById(R.id.tv_again);
        // In the handling state the same button is labelled for cancelling.
        Backend.idleUntil(() -> "取消申请".contentEquals(again.getText()));
        // The union name from the status response is followed by the fixed under-review text.
        assertEquals("历下区总工会正在审核中", ((TextView) status.findViewById(R.id.tv_examine_2)).getText().toString());
        assertEquals("请耐心等待", ((TextView) status.findViewById(R.id.tv_examine_5)).getText().toString());

        // Cancelling first asks for confirmation; confirming sends the cancel request, after which
        // the screen finishes.
        tap(again);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Backend.idleUntil(status::isFinishing);
        // The cancel request must use POST.
        assertEquals("POST", backend.last(MIGRANT_BACK).method);
    }
}
