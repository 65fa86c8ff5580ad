/*
 * Checks the daily sign-in screen against two stubs: an info endpoint giving the current streak
 * and a sign endpoint giving the streak after signing. Tests read the streak label, the seven-cell
 * coin grid and the sign button. Signing in must post the labor id, raise the label and ticks, and
 * disable the button with the finished text. It must also send a card-refresh broadcast. A streak
 * that reaches eight is expected to leave one ticked cell.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.main.activity.SignInActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /** How many days of the coin grid show the tick. */
    private static int ticked(RecyclerView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.iv_coin_gou).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    /** A logged-in member's sign-in screen: the streak is {@code days}, and signing in makes it {@code after}. */
    private SignInActivity signInScreen(int days, int after) {
        // Both answers are registered before the activity is built, because setup() already
        // triggers the info request.
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setLaborId(context, "O370100");
        backend.answer("/user-api/api/me/sign/info", "{\"code\":\"P00000\",\"data\":{\"count\":" + days + ",\"flag\":\"0\"}}");
        backend.answer("/user-api/api/me/sign", "{\"code\":\"P00000\",\"data\":{\"count\":" + after + "}}");
        return Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    @Test
    public void showsTheStreakAndCoinGridThenSignsInAndTheCountGoesUp() {
        SignInActivity activity = signInScreen(3, 4);
        TextView days = activity.findViewById(R.id.tv_sign_day);
        TextView button = activity.findViewById(R.id.tv_sign_in);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Waiting on the text and on seven children lets ticked() see the whole grid. Cell 0 reads
        // day 1 and cell 6 offers +7 coins.
        Backend.idleUntil(() -> "3".contentEquals(days.getText()) && grid.getChildCount() == 7);
        assertEquals(3, ticked(grid));
        assertEquals("第1天", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_day_count)).getText().toString());
        assertEquals("+7", ((TextView) grid.getChildAt(6).findViewById(R.id.tv_coin)).getText().toString());
        assertEquals(context.getString(R.string.sign_in_now), button.getText().toString());

        // The tap posts to the sign endpoint, whose stub returns 4. The label and the ticks are
        // awaited separately, since each updates on its own.
        tap(button);
        Backend.idleUntil(() -> "4".contentEquals(days.getText()));
        Backend.idleUntil(() -> ticked(grid) == 4);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("POST", backend.last("/user-api/api/me/sign").method);
        assertEquals("O370100", backend.last("/user-api/api/me/sign").param("laborId"));
        assertEquals(context.getString(R.string.finish_sign_in), button.getText().toString());
        assertFalse(button.isEnabled());
        // the home and My pages are told to refresh the score and coupon card
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Reads only the newest broadcast, so the refresh must be the last one sent after signing
        // in.
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals("refreshCard", refresh.getAction());
        assertEquals("1", refresh.getStringExtra("showHide"));
    }

    @Test
    public void signingInOnDayEightTicksOneDayAsAfterReopening() {
        // A streak of 7 fills all seven cells. The stubbed sign response then returns 8, and the
        // grid is expected to tick a single cell, as for a screen opened at 8.
        SignInActivity activity = signInScreen(7, 8);
        TextView days = activity.findViewById(R.id.tv_sign_day);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> "7".contentEquals(days.getText()) && grid.getChildCount() == 7);

        tap(activity.findViewById(R.id.tv_sign_in));
        Backend.idleUntil(() -> "8".contentEquals(days.getText()));
        // Settling lets any pending rebinding run, so the tick count is read once the grid stops
        // changing.
        Backend.settle();
        assertEquals(1, ticked(grid));
    }
}
