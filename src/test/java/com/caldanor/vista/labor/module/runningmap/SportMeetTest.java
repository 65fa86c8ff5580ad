/*
 * Drives the sports screens end to end against answers stubbed on `backend`, with the user logged
 * in by `loggedIn` before each test. The agreement page loads its URL, answers the page's bridge
 * call with the token, and sends the join only once the box is checked. The home fills today's
 * totals, hot meets and practice, then opens the agreement, the jump intro, my meets and all
 * meets. The meet page uploads a stored unsent record, then takes over a session that the backend
 * reports on another device. Each test registers its answers before the screen that asks for them
 * is built or tapped.
 */
package com.caldanor.vista.labor.module.runningmap;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;
import com.caldanor.vista.labor.module.runningmap.activity.JumpIntroduceActivity;
import com.caldanor.vista.labor.module.runningmap.activity.RunReadyActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportAgreeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportAllGameActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.activity.SportMainV2Activity;
import com.caldanor.vista.labor.module.runningmap.activity.SportMyJoinGameActivity;
import com.caldanor.vista.labor.module.runningmap.fragment.HotGameListFragment;
import com.caldanor.vista.labor.module.runningmap.fragment.SportPracticeFragment;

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

import java.lang.reflect.Method;

/** Joining a meet, the sports home with its meets and practice, the meet page with sessions and unsent records. */
@RunWith(RobolectricTestRunner.class)
public class SportMeetTest {
    /**
     * Path prefix shared by every sports endpoint that the tests stub and then look up with
     * `backend.last`.
     */
    static final String SPORTS = "/api-gateway/labor-sports/api";
    /**
     * One running meet (runStatus 1) that the user has not joined (isJoin 0). It serves as the hot
     * list and as the all-meets list, and with the name replaced it is reused for my meets.
     */
    static final String HOT_MEETS = "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"M1\",\"name\":\"职工运动会\",\"startTime\":\"2024-05-01\","
            + "\"endTime\":\"2024-05-31\",\"joinNum\":\"120\",\"runStatus\":1,\"isJoin\":0}],\"pages\":1,\"pageNum\":1}}";

    /**
     * Each test gets its own `Backend` rule, so answers and recorded requests do not carry over
     * between tests.
     */
    @Rule
    public final Backend backend = new Backend();

    /**
     * The Robolectric application that the login values are stored against and that the intents
     * are built with.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: the token is checked later in the bridge reply, and user id 7
     * matches the phone "7" on the unsent record, which is how the meet page finds that record.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(app, true);
        UserInfoManager.setUserToken(app, "token-1");
        UserInfoManager.setUserId(app, 7L);
    }

    /** The latest toast's text, also for the green toasts that carry their own TextView. */
    static String toast() {
        // A toast built with a custom view has no text of its own for `ShadowToast`, so its
        // TextView is read directly; otherwise the shadow's text is used.
        Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest.getView() instanceof TextView) {
            return ((TextView) latest.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts often follow an asynchronous backend reply, so this waits until one is queued.
     * `getNextStartedActivity` then removes it, so successive calls return successive starts in
     * order.
     */
    static Intent started(Activity activity) {
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first attached fragment of the given type. A missing one fails with its class
     * name instead of a null pointer later on.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void agreementIsShownAndAcceptingJoinsTheMeet() throws Exception {
        // The `state` 1 given here must reappear on the meet page's intent. The agreement URL must
        // be the first URL the WebView loads.
        Intent intent = new Intent(app, SportAgreeActivity.class).putExtra("meetId", "M1").putExtra("state", 1)
                .putExtra("isJoin", 0).putExtra("agreement", "https://h5.example/agreement.html").putExtra("from", "2")
                .putExtra("name", "职工运动会");
        SportAgreeActivity activity = Robolectric.buildActivity(SportAgreeActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://h5.example/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("职工运动会", text(activity.getWindow().getDecorView(), R.id.tv_title));

        // the page asks for the user through the JS bridge and gets the token back
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        // The bridge method is found by name on whatever object was registered under
        // "AndroidWebView". `setAccessible` lets `invoke` work even when that object's class is
        // not public.
        Method show = bridge.getClass().getMethod("showInfoFromJs", String.class);
        show.setAccessible(true);
        show.invoke(bridge, "show");
        // The reply to the page reaches the WebView only after the main looper runs, so the last
        // loaded URL is checked after idling.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:refInfo('"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token-1"));

        // With the box unchecked, tapping go shows the toast and sends no join request at all.
        tap(activity.findViewById(R.id.rlGoSport));
        Backend.settle();
        assertEquals("请同意《运动会协议》", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(SPORTS + "/join"));

        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
        // The join answer is registered before the tap. Only a successful join starts the meet
        // page and finishes the agreement screen.
        backend.answer(SPORTS + "/join", Backend.OK);
        tap(activity.findViewById(R.id.rlGoSport));
        Intent meet = started(activity);
        assertEquals("M1", backend.last(SPORTS + "/join").param("meetId"));
        assertEquals(SportJoinV2Activity.class.getName(), meet.getComponent().getClassName());
        assertEquals("M1", meet.getStringExtra("meetId"));
        assertEquals(1, meet.getIntExtra("state", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeShowsTodayHotMeetsPracticeAndMyMeets() {
        // Today's totals map to the tiles as follows: totalStep 3200 goes to the run tile,
        // skipping 150 to the skip tile, and sit-ups 40 to the third tile.
        backend.answer(SPORTS + "/stat/today", "{\"code\":\"P00000\",\"data\":{\"totalStep\":\"3200\",\"totalSkippingTimes\":\"150\",\"totalSitUpsTimes\":\"40\"}}");
        backend.answer(SPORTS + "/meet/recommend", HOT_MEETS);
        // Two practice entries give the practice list two rows. Row 0 is skipping rope with its
        // todayTotal of 150, shown as "跳绳".
        backend.answer(SPORTS + "/stat/statMeet", "{\"code\":\"P00000\",\"data\":[{\"sportsProject\":\"skippingRope\",\"todayTotal\":\"150\"},"
                + "{\"sportsProject\":\"sitUps\",\"todayTotal\":\"40\"}]}");
        // A detail answer with state 1 and isJoin 0 is what sends a tap on the hot meet to the
        // agreement screen.
        backend.answer(SPORTS + "/meet/detail", "{\"code\":\"P00000\",\"data\":{\"state\":1,\"isJoin\":0,\"agreement\":\"https://h5.example/a.html\"}}");
        SportMainV2Activity home = Robolectric.buildActivity(SportMainV2Activity.class,
                new Intent(app, SportMainV2Activity.class).putExtra("meetId", "1").putExtra("name", "AI运动")).setup().get();
        View screen = home.getWindow().getDecorView();
        // Waits on the skip tile, since the totals arrive asynchronously. The other tiles are
        // checked once it shows 150.
        Backend.idleUntil(() -> "150".equals(text(screen, R.id.tvSportSkip)));
        assertEquals("3200", text(screen, R.id.tvSportRun));
        assertEquals("40", text(screen, R.id.tvSportYang));
        assertEquals("AI运动", text(screen, R.id.tv_top_title));

        RecyclerView hot = fragment(home, HotGameListFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView practice = fragment(home, SportPracticeFragment.class).getView().findViewById(R.id.recyclerView);
        // Both lists fill from separate calls, so the test waits for both counts together before
        // reading any row.
        Backend.idleUntil(() -> hot.getAdapter().getItemCount() == 2 && practice.getAdapter().getItemCount() == 2);
        // The hot list asks only for running meets, sent as runStatus "1".
        assertEquals("1", backend.last(SPORTS + "/meet/recommend").param("runStatus"));
        View meet = row(hot, 0);
        assertEquals("职工运动会", text(meet, R.id.tvTitle));
        // The status combines the run state and the join state: runStatus 1 with isJoin 0 reads
        // "进行中 | 未报名".
        assertEquals("进行中 | 未报名", text(meet, R.id.tvStatus));
        View skipping = row(practice, 0);
        assertEquals("跳绳", text(skipping, R.id.tvType));
        assertEquals("150", text(skipping, R.id.tvPracticeCount));

        // a running meet the user has not joined opens its agreement
        tap(meet);
        Intent agree = started(home);
        assertEquals(SportAgreeActivity.class.getName(), agree.getComponent().getClassName());
        assertEquals("M1", backend.last(SPORTS + "/meet/detail").param("meetId"));
        assertEquals("2", agree.getStringExtra("from"));
        // Practice start passes the home's own meetId "1" from its intent, not the id of the meet
        // in the list.
        tap(skipping.findViewById(R.id.btnStart));
        Intent jump = started(home);
        assertEquals(JumpIntroduceActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("1", jump.getStringExtra("meetId"));

        tap(home.findViewById(R.id.ivMyJoin));
        Intent mine = started(home);
        assertEquals(SportMyJoinGameActivity.class.getName(), mine.getComponent().getClassName());
        // The my-meets answer must be set before that activity is built, because it loads as soon
        // as it is set up.
        backend.answer(SPORTS + "/meet/my", HOT_MEETS.replace("职工运动会", "春季健步走"));
        SportMyJoinGameActivity myMeets = Robolectric.buildActivity(SportMyJoinGameActivity.class, mine).setup().get();
        RecyclerView joined = myMeets.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> joined.getAdapter().getItemCount() == 1);
        assertEquals("春季健步走", text(row(joined, 0), R.id.tvTitle));
        // In my meets only the run state is shown, since the user's join state needs no display
        // there.
        assertEquals("进行中", text(row(joined, 0), R.id.tvStatus));
        tap(myMeets.findViewById(R.id.tv_title_text));
        Intent all = started(myMeets);
        assertEquals(SportAllGameActivity.class.getName(), all.getComponent().getClassName());
        // All meets reuses the recommend answer that is still registered, so it lists the original
        // meet name.
        SportAllGameActivity allMeets = Robolectric.buildActivity(SportAllGameActivity.class, all).setup().get();
        RecyclerView recommended = allMeets.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> recommended.getAdapter().getItemCount() == 1);
        assertEquals("职工运动会", text(row(recommended, 0), R.id.tvTitle));
    }

    @Test
    public void meetPageUploadsTheUnsentRecordAndTakesTheSessionOverFromAnotherPhone() throws Exception {
        // The unsent record is keyed by phone "7", which matches the logged-in user id, and by
        // meet M1.
        HisPaceBean unsent = new HisPaceBean();
        unsent.setPhone("7");
        unsent.setMeetId("M1");
        unsent.setSportsProject("skippingRope");
        unsent.setStartTime("2024-05-02 08:00:00");
        unsent.setEndTime("2024-05-02 08:01:05");
        // The stored useTime of 63 is not what is sent: the upload uses the span between start and
        // end, 08:00:00 to 08:01:05, which is 65 seconds.
        unsent.setUseTime(63);
        unsent.setStepNum(88);
        // The record is inserted before the page starts, because the page looks for it while
        // opening.
        DBConversationUtils.insertHisPace(unsent);
        // A non-empty drawUrl shows the draw banner and is passed on to the ready screen. joinNum
        // and joinTimes fill the two counters with their labels.
        backend.answer(SPORTS + "/meet/detail", "{\"code\":\"P00000\",\"data\":{\"joinTimes\":300,\"joinNum\":120,\"meetDate\":\"2024.05.01-2024.05.31\","
                + "\"drawUrl\":\"https://draw.example/d\",\"state\":1,\"hasCertificate\":false}}");
        // Running comes first, so it is project row 0 and skipping is row 1. Skipping's minValue
        // 100, maxValue 1000 and drawThreshold 200 make up its two rule lines.
        backend.answer(SPORTS + "/stat/statMeet", "{\"code\":\"P00000\",\"data\":[{\"sportsProject\":\"running\",\"minValue\":\"6000\",\"maxValue\":\"20000\","
                + "\"validTotal\":\"12000\",\"todayTotal\":\"3000\"},{\"sportsProject\":\"skippingRope\",\"minValue\":\"100\",\"maxValue\":\"1000\","
                + "\"drawThreshold\":\"200\",\"validTotal\":\"300\",\"todayTotal\":\"88\"}]}");
        backend.answer(SPORTS + "/join/end", "{\"code\":\"P00000\",\"data\":{}}");
        Intent intent = new Intent(app, SportJoinV2Activity.class).putExtra("meetId", "M1").putExtra("state", 1)
                .putExtra("agreement", "https://h5.example/a.html").putExtra("name", "职工运动会");
        SportJoinV2Activity page = Robolectric.buildActivity(SportJoinV2Activity.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();
        // Waits for the detail to be shown before reading the other detail fields.
        Backend.idleUntil(() -> "报名人数：120".equals(text(screen, R.id.tv_cyperson_num)));
        assertEquals("参与人次：300", text(screen, R.id.tv_wsperson_num));
        assertEquals("2024.05.01-2024.05.31", text(screen, R.id.tvExtraTime));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivDrawBanner).getVisibility());

        // the unsent skipping record is offered and uploaded with the span between its times
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("运动记录打卡提醒", text(offer.getWindow().getDecorView(), R.id.tv_title));
        tap(offer.findViewById(R.id.tv_confirm));
        // The toast is read through `toast()` because the success toast may carry its own
        // TextView.
        Backend.idleUntil(() -> "运动数据已提交".equals(toast()));
        JSONObject sent = new JSONObject(backend.last(SPORTS + "/join/end").body);
        // `stepNum` 88 is sent as `times`, and the project name is passed through unchanged.
        assertEquals(88, sent.getInt("times"));
        assertEquals(65, sent.getInt("useTime"));
        assertEquals("skippingRope", sent.getString("sportsProject"));
        // After a successful upload the record is removed from the local store, so it is not
        // offered again.
        assertNull(DBConversationUtils.queryHisPaceForUserId("7", "M1"));

        RecyclerView projects = page.findViewById(R.id.sportRecyclerView);
        Backend.idleUntil(() -> projects.getAdapter().getItemCount() == 2);
        View skipping = row(projects, 1);
        assertEquals("打卡规则：单日满100个，累计上限1000个", text(skipping, R.id.tvSignRules));
        assertEquals("抽奖规则：单日满200个", text(skipping, R.id.tvDrawRules));

        // running is going on another phone: confirming moves it here and opens the ready screen
        backend.answer(SPORTS + "/join/start", "{\"code\":\"S10019\",\"msg\":\"设备不一致\",\"data\":{\"oldV\":\"old-phone\"}}");
        tap(row(projects, 0).findViewById(R.id.btnGoSport));
        // Waits for a showing dialog that is not the earlier offer and has a confirm button,
        // because the takeover prompt arrives after the start reply.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        assertEquals("running", new JSONObject(backend.last(SPORTS + "/join/start").body).getString("sportsProject"));
        // Confirming sends the replace call with the old device from `oldV`. Only after it
        // succeeds does the ready screen open with the meet id and draw URL.
        backend.answer(SPORTS + "/join/replace", Backend.OK);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent ready = started(page);
        assertEquals("old-phone", new JSONObject(backend.last(SPORTS + "/join/replace").body).getString("oldDevice"));
        assertEquals(RunReadyActivity.class.getName(), ready.getComponent().getClassName());
        assertEquals("M1", ready.getStringExtra("meetId"));
        assertEquals("https://draw.example/d", ready.getStringExtra("drawUrl"));
    }
}
