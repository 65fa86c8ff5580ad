/*
 * Drives the dating "mine" tab end to end against canned backend answers. It opens the main dating
 * screen as a member, switches to the mine tab and checks that the profile call and the
 * review-state call decide which labels show. A broadcast then triggers a second round of calls
 * with the review answer flipped, after which each entry row must start its own screen. The
 * answers are registered before the screens open, because each screen requests them as it loads.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryFilterActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryLoveActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMyPersonEditActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPrivateActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportListActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryShieldActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "mine" tab shows my status and review state and leads to my lists and settings. */
@RunWith(RobolectricTestRunner.class)
public class MarryMineTest {
    private static final String BASE = "/api-gateway/marriage-api/base/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myStatusAndReviewStateAreShownAndTheEntriesOpenTheirScreens() {
        UserInfoManager.setNickName(app, "小芳");
        // Status 2 is expected to come back as the label 离异, so the number here and that label
        // must change together.
        backend.answer(BASE + "myInfo", "{\"code\":\"P00000\",\"data\":{\"maritalStatus\":2}}");
        // True means the profile is still under review: the review label shows and the
        // edit-profile row stays hidden.
        backend.answer(BASE + "isMemberAndEdit", "{\"code\":\"P00000\",\"data\":true}");
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        tap(main.findViewById(R.id.ll_mine));
        View mine = MarryMainTest.current(main).getView();
        View review = mine.findViewById(R.id.tv_review);
        // Backend replies arrive asynchronously, so the test idles until the label appears instead
        // of asserting straight away.
        Backend.idleUntil(() -> review.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_edit_person).getVisibility());
        TextView state = mine.findViewById(R.id.tv_marriage_state);
        Backend.idleUntil(() -> state.getVisibility() == View.VISIBLE);
        assertEquals("离异", state.getText().toString());
        assertEquals("小芳", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        // the review is over: a submitted profile or the pull-down asks again
        backend.answer(BASE + "isMemberAndEdit", "{\"code\":\"P00000\",\"data\":false}");
        // The answer is replaced before the broadcast because the refresh requests both calls
        // again and must see the new false answer.
        app.sendBroadcast(new Intent("refreshMarryMine"));
        Backend.idleUntil(() -> mine.findViewById(R.id.ll_edit_person).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, review.getVisibility());
        // One myInfo call is made when the tab opens and one more comes from the refresh
        // broadcast.
        assertEquals(2, backend.count(BASE + "myInfo"));

        // The two arrays are parallel: the entry at index i must open the screen at index i, so
        // reordering one means reordering the other.
        int[] entries = {R.id.ll_edit, R.id.ll_love, R.id.ll_shield, R.id.ll_report, R.id.ll_filter, R.id.ll_private};
        Class<?>[] screens = {MarryMyPersonEditActivity.class, MarryLoveActivity.class, MarryShieldActivity.class,
                MarryReportListActivity.class, MarryFilterActivity.class, MarryPrivateActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(mine.findViewById(entries[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen started by its own tap.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
