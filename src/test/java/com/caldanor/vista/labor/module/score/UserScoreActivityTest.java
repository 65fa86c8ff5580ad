/*
 * Checks the score screen: a records page for one month, paged and switchable by month, and a
 * rules tab. Records load when the activity is set up, for the current month starting at page 1.
 * Pushing up asks for the next page and appends it. Choosing another month in the picker reloads
 * from page 1 and retitles the month. Each answer is registered before the gesture that triggers
 * its request.
 */
package com.caldanor.vista.labor.module.score;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.pickerview.view.WheelView;
import com.caldanor.vista.labor.module.score.activity.UserScoreActivity;
import com.caldanor.vista.labor.module.score.fragment.UserScoreInfoFragment;
import com.caldanor.vista.labor.module.score.fragment.UserScoreRuleFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserScoreActivityTest {
    /**
     * Records endpoint. Its `month` and `page` parameters are what the paging and month checks
     * read back.
     */
    private static final String RECORDS = "/api-gateway/rule-search/api/sce/record/my";

    @Rule
    public final Backend backend = new Backend();

    /**
     * Builds a records page reporting two pages in total, so pushing up can still load more. Its
     * totals gainScore 30 and consumeScore 12.8 fill the header, and the consumed total is shown
     * as "12".
     */
    private static String records(int current, String ext, String number) {
        return "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"current\":" + current + ",\"records\":[{\"ext\":\"" + ext
                + "\",\"number\":\"" + number + "\",\"operation\":\"sign\",\"createTime\":\"2024-03-05 08:00:00\","
                + "\"gainScore\":\"30\",\"consumeScore\":\"12.8\",\"hasMonth\":true}]}}";
    }

    /**
     * Finds the view of the pager page hosting the given fragment type. It fails by name if that
     * page is not attached.
     */
    private static View page(UserScoreActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Drags a picker wheel down by one row, as a finger would, and lets it settle. */
    private static void dragDownOneRow(WheelView wheel) {
        long t = SystemClock.uptimeMillis();
        float y = 300;
        float end = y + 40 + wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y + 40, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 50, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_MOVE, 50, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, end, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aRecordWithoutItsTimeIsListedWithoutItsMonth() {
        // The summary answer carries a non-success code, so these tests do not depend on the
        // header totals from that call.
        backend.answer("/api-gateway/rule-search/api/sce/summarizing/my", "{\"code\":\"S00001\"}");
        // This record has no createTime. Its row header drops the month and shows only the tab-led
        // gained and consumed scores.
        backend.answer(RECORDS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"current\":1,\"records\":[{\"ext\":\"每日签到\","
                + "\"number\":\"+5\",\"operation\":\"sign\",\"gainScore\":\"5\",\"consumeScore\":\"0\",\"hasMonth\":true}]}}");
        UserScoreActivity activity = Robolectric.buildActivity(UserScoreActivity.class).setup().get();
        RecyclerView list = page(activity, UserScoreInfoFragment.class).findViewById(R.id.recyclerView);
        // Waits for both the adapter count and a laid-out child, since `getChildAt` needs the row
        // to be bound.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("\t\t获取积分：5\t\t消耗积分：0", ((TextView) row.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void showsTheMonthsRecordsPageByPageAnotherMonthAndTheRules() {
        backend.answer("/api-gateway/rule-search/api/sce/summarizing/my", "{\"code\":\"S00001\"}");
        backend.answer(RECORDS, records(1, "每日签到", "+5"));
        backend.answer("/api-gateway/rule-search/api/sce/rule/task/v1/init",
                "{\"code\":\"P00000\",\"data\":[{\"taskName\":\"每日签到\",\"taskRule\":\"每天+5分\"}]}");
        // the home page puts the score as a String
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserScoreActivity.class).putExtra("score", "120");
        UserScoreActivity activity = Robolectric.buildActivity(UserScoreActivity.class, intent).setup().get();
        View info = page(activity, UserScoreInfoFragment.class);
        RecyclerView list = info.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());

        Calendar now = Calendar.getInstance();
        // The first load asks for the current month as year, dash and zero-padded month; for March
        // the month part is "03".
        String thisMonth = String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(thisMonth, backend.last(RECORDS).param("month"));
        assertEquals("1", backend.last(RECORDS).param("page"));
        assertEquals("获取积分：30", ((TextView) info.findViewById(R.id.tv_get_score)).getText().toString());
        // consumeScore 12.8 from `records` is shown without its fraction, as 12.
        assertEquals("消费积分：12", ((TextView) info.findViewById(R.id.tv_consume_score)).getText().toString());
        View row = list.getChildAt(0);
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_tag)).getText().toString());
        assertEquals("+5", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());

        // the next page is appended
        backend.answer(RECORDS, records(2, "兑换商品", "-300"));
        // Pushing up loads page 2 and appends it to the existing row rather than replacing it,
        // giving 2 items.
        Gestures.pushUp(info.findViewById(R.id.smartRefresh));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last(RECORDS).param("page"));

        // another month from the picker reloads from page 1
        backend.answer(RECORDS, records(1, "浏览资讯", "+1"));
        tap(info.findViewById(R.id.rl_month));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Dragging the first wheel down one row picks a month of the previous year, and the check
        // below relies on that.
        dragDownOneRow((WheelView) ((ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(0));
        tap(picker.findViewById(R.id.btnSubmit));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        String month = backend.last(RECORDS).param("month");
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1), month.split("-")[0]);
        // A new month resets paging, so the request asks for page 1 again and the list drops back
        // to one item.
        assertEquals("1", backend.last(RECORDS).param("page"));
        // The title is built from the request's month; a month part of "03" becomes "3月" because
        // the leading zero is dropped by `parseInt`.
        assertEquals(month.split("-")[0] + "年" + Integer.parseInt(month.split("-")[1]) + "月",
                ((TextView) info.findViewById(R.id.tv_month)).getText().toString());

        // the rules tab
        tap(activity.findViewById(R.id.rl_score_rule));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView rules = page(activity, UserScoreRuleFragment.class).findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rules.getChildCount() == 1);
        assertEquals("每天+5分", ((TextView) rules.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
    }
}
