/*
 * Opens the dating main screen against canned answers to the membership check and follows each
 * outcome. A member gets the home, message and mine tabs. A non-member or a rejected applicant
 * gets a notice dialog that leads to the profile form. Other dating tests also use state and
 * openAsMember, and current reports which tab is visible. The "refreshMarryMainDialog" broadcast
 * makes the screen ask the check again, which is how the tabs appear after the form is submitted.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMyPersonEditActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryCheckStateBean;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMainFragment;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMessageFragment;
import com.caldanor.vista.labor.module.menu.marry.fragment.MarryMineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Entering the dating service: the membership check, its notice dialog and the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MarryMainTest {
    /**
     * Full path of the membership check; package-visible so the other dating tests can answer it
     * through openAsMember.
     */
    static final String IS_MEMBER = "/api-gateway/marriage-api/base/isMember";

    @Rule
    public final Backend backend = new Backend();

    /**
     * Application context used to resolve colors and to send the broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * isMember picks the outcome (0 member, 1 apply, 4 rejected in these tests) and reason fills
     * the rejection text. The apply entity is the earlier form, which the rejected case hands back
     * to the form screen.
     */
    static String state(int isMember, String reason) {
        return "{\"code\":\"P00000\",\"data\":{\"isMember\":" + isMember + ",\"reason\":\"" + reason + "\","
                + "\"lvMemberApplyEntity\":{\"nickname\":\"小芳\",\"height\":162,\"address\":\"山东省,济南市,市中区\"}}}";
    }

    /** Opens the dating service as the home screen does (no extras) for a member (isMember 0). */
    static MarryMainActivity openAsMember(Backend backend) {
        backend.answer(IS_MEMBER, state(0, ""));
        // Built with no intent extras, as the home screen opens it.
        MarryMainActivity activity = Robolectric.buildActivity(MarryMainActivity.class).setup().get();
        // Returns only once the home fragment is visible, so callers can look up its cards at
        // once.
        Backend.idleUntil(() -> current(activity) instanceof MarryMainFragment);
        return activity;
    }

    /**
     * Gives the first visible fragment in the manager's order, or null when none is visible, as
     * before the check has answered.
     */
    static Fragment current(MarryMainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aMemberGetsTheThreeTabs() {
        MarryMainActivity activity = openAsMember(backend);
        // The check must go out as a POST.
        assertEquals("POST", backend.last(IS_MEMBER).method);
        // The selected tab's label uses red_C36CF5 and the others use gray_BABDC4.
        assertEquals(ContextCompat.getColor(app, R.color.red_C36CF5), ((TextView) activity.findViewById(R.id.tv_main)).getCurrentTextColor());

        // the tab bar's own label (the message tab's empty page has a tv_message too)
        tap(activity.findViewById(R.id.ll_message));
        assertTrue(current(activity) instanceof MarryMessageFragment);
        // The lookup is scoped to ll_message for the reason given above.
        assertEquals(ContextCompat.getColor(app, R.color.red_C36CF5), ((TextView) activity.findViewById(R.id.ll_message).findViewById(R.id.tv_message)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.gray_BABDC4), ((TextView) activity.findViewById(R.id.tv_main)).getCurrentTextColor());

        tap(activity.findViewById(R.id.ll_mine));
        assertTrue(current(activity) instanceof MarryMineFragment);
        tap(activity.findViewById(R.id.ll_main));
        assertTrue(current(activity) instanceof MarryMainFragment);
        // After every tab has been visited there are exactly three fragments, so returning to a
        // tab does not add its fragment again.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aNonMemberIsAskedToApplyAndGetsTheTabsOnceTheProfileWasSubmitted() {
        // isMember 1 brings up the apply notice instead of the tabs.
        backend.answer(IS_MEMBER, state(1, ""));
        MarryMainActivity activity = Robolectric.buildActivity(MarryMainActivity.class).setup().get();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("申请开通", ((TextView) notice.findViewById(R.id.tvMsg)).getText().toString());
        // No fragment exists while the check has not passed.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        tap(notice.findViewById(R.id.llBtn));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarryMyPersonEditActivity.class.getName(), edit.getComponent().getClassName());
        // The first-time form is opened with firstApply set to true.
        assertTrue(edit.getBooleanExtra("firstApply", false));

        // the edit screen announces the submitted profile; the check runs again
        backend.answer(IS_MEMBER, state(0, ""));
        // The broadcast reruns the check, which now reports a member.
        app.sendBroadcast(new Intent("refreshMarryMainDialog"));
        Backend.idleUntil(() -> current(activity) instanceof MarryMainFragment);
        assertFalse(notice.isShowing());
        // Two checks in all: one on opening and one after the broadcast.
        assertEquals(2, backend.count(IS_MEMBER));
    }

    @Test
    public void aRejectedApplicationShowsTheReasonAndReopensTheFormAndCancelLeaves() {
        // isMember 4 carries the rejection reason.
        backend.answer(IS_MEMBER, state(4, "照片不清晰"));
        MarryMainActivity activity = Robolectric.buildActivity(MarryMainActivity.class).setup().get();
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("资料审核未通过，请重新申请", ((TextView) notice.findViewById(R.id.tvMsg)).getText().toString());
        // The reason is shown after two spaces and a label.
        assertEquals("  驳回原因：照片不清晰", ((TextView) notice.findViewById(R.id.tvReason)).getText().toString());

        tap(notice.findViewById(R.id.llBtn));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarryMyPersonEditActivity.class.getName(), edit.getComponent().getClassName());
        // The rejected case reopens the form with type "againApply", keeps firstApply true and
        // adds the earlier form as "history".
        assertEquals("againApply", edit.getStringExtra("type"));
        assertTrue(edit.getBooleanExtra("firstApply", false));
        MarryCheckStateBean.DataBean.LvMemberApplyEntityBean history =
                (MarryCheckStateBean.DataBean.LvMemberApplyEntityBean) edit.getSerializableExtra("history");
        // The address reaches the form with its commas intact, unlike the joined display on the
        // cards.
        assertEquals("山东省,济南市,市中区", history.getAddress());

        // Cancel closes the dialog and finishes the screen.
        tap(notice.findViewById(R.id.tvQuit));
        assertFalse(notice.isShowing());
        assertTrue(activity.isFinishing());
    }
}
