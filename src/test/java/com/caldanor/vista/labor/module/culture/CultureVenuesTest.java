/*
 * Tests the culture venue screens against a fake backend whose paths share the CP prefix. The main
 * screen's title comes from cpinfo. Scanning starts the capture screen for a result. The text it
 * returns goes to a QR router and then to the venue's router, and the verify screen opens with the
 * booking's fields as extras. There, confirm either shows the refusal or closes the screen. The
 * three lists, their detail screens and a cpinfo error are also covered, with StartedScreens
 * starting each screen from the intent another one launched.
 */
package com.caldanor.vista.labor.module.culture;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.zbar.CaptureActivity;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.culture.activity.CultureActivityDetailActivity;
import com.caldanor.vista.labor.module.culture.activity.CultureMainActivity;
import com.caldanor.vista.labor.module.culture.activity.CultureOrderDetailActivity;
import com.caldanor.vista.labor.module.culture.activity.HeFinalActivity;
import com.caldanor.vista.labor.module.culture.fragment.CultureOrderFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Verifying a visitor's code at a culture venue, and the sign-up, coupon and reservation lists. */
@RunWith(RobolectricTestRunner.class)
public class CultureVenuesTest {
    /**
     * Path prefix of every venue endpoint in this class.
     */
    private static final String CP = "/api-gateway/labor-cp/api/app/verification";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every test is logged in with a token, and cpinfo supplies the venue name that the main
     * screen shows as its title.
     */
    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        backend.answer(CP + "/cpinfo", "{\"code\":\"P00000\",\"data\":{\"name\":\"示例市工人文化宫\"}}");
    }

    /** The reservation tab's list. */
    private static RecyclerView reservations(CultureMainActivity main) {
        // Finds the reservation tab by fragment type rather than by pager index, and fails the
        // test if no such fragment is attached yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CultureOrderFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("the reservation tab is not shown");
    }

    /**
     * Takes the pager's child view at that index, which matches the page index only while the
     * pages were added in order.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        return pager.getChildAt(page).findViewById(R.id.recyclerView);
    }

    @Test
    public void aScannedBookingIsShownAndConfirmed() {
        // The main screen needs no extras, so it is started with a null intent.
        CultureMainActivity main = screens.start(CultureMainActivity.class, null);
        Backend.idleUntil(() -> "示例市工人文化宫".equals(text(main, R.id.tv_title)));

        tap(main.findViewById(R.id.llScan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan is started for a result with request code 1099.
        assertEquals(1099, scan.requestCode);
        // Clearing the started screens makes the later check see only the screen opened from the
        // scan result.
        shadowOf(main).clearNextStartedActivities();
        // the scanner returns the text it read; the router says it is a venue booking code
        backend.answer("/labor_router/qrcode_router", "{\"code\":\"P00000\",\"data\":{\"type\":1,"
                + "\"data\":\"qlghapp://wenhuagonghexiao?qrcode=QR77&qrcodeType=1\"}}");
        // The venue router's answer carries the booking; scene holds the two sessions joined by a
        // semicolon.
        backend.answer(CP + "/router", "{\"code\":\"P00000\",\"data\":{\"userName\":\"张三\",\"placeName\":\"体育馆\",\"courtName\":\"羽毛球2号场\","
                + "\"userPhone\":\"13800000000\",\"laborName\":\"示例机械厂工会\",\"personNum\":\"2\",\"reserveDate\":\"2024-04-01\","
                + "\"cpName\":\"示例市工人文化宫\",\"scene\":\"09:00-10:00;10:00-11:00\"}}");
        // The scanner hands its text back under extra_string.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_string", "https://qr.example/v/QR77"));
        Backend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The raw scanned text goes to the QR router as the code parameter, and only the qrcode
        // value from the link goes to the venue router.
        assertEquals("https://qr.example/v/QR77", backend.last("/labor_router/qrcode_router").param("code"));
        assertEquals("QR77", backend.last(CP + "/router").param("code"));
        Intent found = shadowOf(main).getNextStartedActivity();
        assertEquals(HeFinalActivity.class.getName(), found.getComponent().getClassName());
        // qrType is "1", and courtName is passed on as param2.
        assertEquals("1", found.getStringExtra("qrType"));
        assertEquals("羽毛球2号场", found.getStringExtra("param2"));

        HeFinalActivity booking = screens.start(HeFinalActivity.class, found);
        // With qrType 1 the screen is labeled as a venue booking, with labels for the booker and
        // the court.
        assertEquals("场馆预约", text(booking, R.id.tvHeType));
        assertEquals("预约人", text(booking, R.id.tvNameLabel));
        assertEquals("张三", text(booking, R.id.tvName));
        assertEquals("场地名称", text(booking, R.id.tvParam2Label));
        // The semicolon-joined sessions are shown one per line, in a visible row.
        assertEquals("09:00-10:00\n10:00-11:00", text(booking, R.id.tvChang));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.llChang).getVisibility());

        // A refusal's msg is shown, and the screen stays open for another try.
        backend.answer(CP + "/confirm", "{\"code\":\"E0001\",\"msg\":\"该预约已核销\"}");
        tap(booking.findViewById(R.id.tvConfirm));
        Backend.idleUntil(() -> "该预约已核销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(booking.isFinishing());
        // The confirm body carries the QR77 code as JSON.
        assertTrue(backend.last(CP + "/confirm").body.contains("\"code\":\"QR77\""));

        // With a success answer, the same tap closes the screen and shows a success toast.
        backend.answer(CP + "/confirm", "{\"code\":\"P00000\"}");
        tap(booking.findViewById(R.id.tvConfirm));
        Backend.idleUntil(booking::isFinishing);
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponCodeShowsTheCouponWithoutSessions() {
        // The coupon screen is opened straight from extras, with qrType 2 and coupon fields.
        Intent coupon = new Intent(context, HeFinalActivity.class).putExtra("qrType", "2").putExtra("qrCode", "QR8")
                .putExtra("name", "李四").putExtra("param1", "春季惠民").putExtra("param2", "电影券")
                .putExtra("param5", "2024-04-01").putExtra("param6", "2024-04-30").putExtra("cpName", "示例市工人文化宫");
        HeFinalActivity activity = screens.start(HeFinalActivity.class, coupon);
        // Type 2 gives the coupon labels and hides the sessions row.
        assertEquals("领券", text(activity, R.id.tvHeType));
        assertEquals("券名称", text(activity, R.id.tvParam2Label));
        assertEquals("电影券", text(activity, R.id.tvParam2));
        assertEquals(View.GONE, activity.findViewById(R.id.llChang).getVisibility());
    }

    @Test
    public void theThreeListsShowTheirRecordsAndOpenTheirDetails() {
        // Each list has its own endpoint; the last one holds the visitors of a sign-up activity.
        backend.answer(CP + "/activity/join/list", "{\"code\":\"P00000\",\"data\":{\"records\":[{\"id\":\"A1\",\"title\":\"书法讲座\",\"startTime\":\"2024-04-01\",\"endTime\":\"2024-04-02\"}]}}");
        backend.answer(CP + "/activity/ticket/list", "{\"code\":\"P00000\",\"data\":{\"records\":[{\"id\":\"A2\",\"title\":\"观影季\",\"startTime\":\"2024-05-01\",\"endTime\":\"2024-05-31\"}]}}");
        backend.answer(CP + "/reserve/list", "{\"code\":\"P00000\",\"data\":{\"records\":[{\"userName\":\"王五\",\"userPhone\":\"13900000000\","
                + "\"laborName\":\"示例电力工会\",\"personNum\":\"3\",\"createTime\":\"2024-03-20\",\"courtName\":\"1号场\",\"scene\":\"08:00-09:00;09:00-10:00\","
                + "\"placeName\":\"体育馆\",\"state\":\"1\"}]}}");
        backend.answer(CP + "/activity/join/record", "{\"code\":\"P00000\",\"data\":{\"records\":[{\"userName\":\"张三\",\"userPhone\":\"13800000000\",\"scanTime\":\"2024-04-01 09:00\",\"laborName\":\"示例机械厂工会\"}]}}");
        CultureMainActivity main = screens.start(CultureMainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager must hold its first two pages, and the first list its one row, before any rows
        // are read.
        Backend.idleUntil(() -> pager.getChildCount() >= 2 && list(pager, 0).getAdapter().getItemCount() == 1);
        // The lists ask for the first page as page 1 in a JSON body.
        assertTrue(backend.last(CP + "/activity/join/list").body.contains("\"page\":1"));
        // The activity's time range is the start and end joined by " 至 ".
        assertEquals("2024-04-01 至 2024-04-02", ((TextView) row(list(pager, 0), 0).findViewById(R.id.tvContentTime)).getText().toString());
        tap(row(list(pager, 0), 0));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(CultureActivityDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("A1", record.getStringExtra("activityId"));
        // Opened from the first list, the detail screen gets from "1" along with the activity id.
        assertEquals("1", record.getStringExtra("from"));
        CultureActivityDetailActivity records = screens.start(CultureActivityDetailActivity.class, record);
        RecyclerView visitors = records.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> visitors.getAdapter().getItemCount() == 1);
        // The detail screen asks for records with that activity id.
        assertTrue(backend.last(CP + "/activity/join/record").body.contains("\"activityId\":\"A1\""));
        assertEquals("2024-04-01 09:00", ((TextView) row(visitors, 0).findViewById(R.id.tvContentDetailTime)).getText().toString());

        // Tapping the commodity tab on the main screen moves the pager to index 2 and moves the
        // underline to that tab.
        tap(main.findViewById(R.id.tv_commodity));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_line_commodity).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.view_line_activity).getVisibility());
        RecyclerView shown = reservations(main);
        Backend.idleUntil(() -> shown.getAdapter().getItemCount() == 1);
        // State "1" is shown as 已核销.
        assertEquals("已核销", ((TextView) row(shown, 0).findViewById(R.id.tvHeStatus)).getText().toString());
        tap(row(shown, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        CultureOrderDetailActivity order = screens.start(CultureOrderDetailActivity.class, detail);
        assertEquals("王五", text(order, R.id.tvName));
        assertEquals("体育馆", text(order, R.id.tvSuo));
        // The order detail also shows the sessions one per line.
        assertEquals("08:00-09:00\n09:00-10:00", text(order, R.id.tvCi));
    }

    @Test
    public void aVenueInfoErrorWithoutDataLeavesTheScreenAndItsTabs() {
        // cpinfo answers with an error code and no data.
        backend.answer(CP + "/cpinfo", "{\"code\":\"S10021\"}");
        CultureMainActivity main = screens.start(CultureMainActivity.class, null);
        Backend.idleUntil(() -> backend.count(CP + "/cpinfo") == 1);
        assertFalse(main.isFinishing());
        // Even then the screen stays open, and its pager keeps all three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
