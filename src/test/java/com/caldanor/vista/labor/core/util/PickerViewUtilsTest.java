/*
 * Opens the picker dialogs of PickerViewUtils on a bare Robolectric activity, turns their wheels
 * with synthetic touch drags, taps the submit button and checks what the listener receives. Each
 * test takes the dialog just shown from ShadowDialog.getLatestDialog and reaches its wheels by
 * child position inside the options container, so columns 0, 1 and 2 are the first, second and
 * third wheel. Every drag idles the main looper afterwards, because the wheel settles through
 * messages posted there and the next assertion or column reads the settled position.
 */
package com.caldanor.vista.labor.core.util;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.pickerview.view.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The area picker and the date picker as the screens open them through PickerViewUtils. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewUtilsTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Built and fully set up once per test instance, so every picker gets a resumed activity as
     * its owner.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each option is a two-key map; the pickers show "name" and the tests read "id" back from the
     * listener.
     */
    private static Map<String, String> area(String name, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id", id);
        return map;
    }

    /** Drags the wheel up by whole rows as a finger would, lets it settle. */
    private static void drag(WheelView wheel, int rows) {
        // The events share one down time and carry growing event times, so the wheel sees a single
        // gesture lasting 700 ms.
        long t = SystemClock.uptimeMillis();
        float y = 600;
        // The finger travels 40 pixels plus whole rows. If the item height were 60, one row gives
        // end = 600 - 40 - 60 = 500, so the drag runs from 600 to 500.
        float end = y - 40 - rows * wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, y - 40, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_MOVE, 50, end, 0));
        // Repeats the end position 300 ms later, so the finger has stopped before it lifts.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_MOVE, 50, end, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 50, end, 0));
        // One second of looper time lets the settling scroll run to the end before anyone reads
        // the wheel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static WheelView wheel(Dialog dialog, int column) {
        return (WheelView) ((ViewGroup) dialog.findViewById(R.id.optionspicker)).getChildAt(column);
    }

    @Test
    public void areaPickerReturnsTheProvinceCityAndCountyTurnedTo() {
        // Province 2 has two cities, and its second city has two counties, so one row on each
        // wheel reaches ids 2, 22 and 222.
        List<Map<String, String>> provinces = Arrays.asList(area("甲省", "1"), area("乙省", "2"));
        List<List<Map<String, String>>> cities = Arrays.asList(
                Arrays.asList(area("甲一市", "11")),
                Arrays.asList(area("乙一市", "21"), area("乙二市", "22")));
        List<List<List<Map<String, String>>>> counties = Arrays.asList(
                Arrays.asList(Arrays.asList(area("甲一县", "111"))),
                Arrays.asList(Arrays.asList(area("乙一县", "211")),
                        Arrays.asList(area("乙二甲县", "221"), area("乙二乙县", "222"))));
        final List<Map<String, String>> picked = new ArrayList<>();
        PickerViewUtils.showPickerMapView(activity, provinces, cities, counties, new PickerViewUtils.onPickMapListener() {
            @Override
            public void onPickMap(Map<String, String> valueMap, Map<String, String> valueMap2, Map<String, String> valueMap3) {
                picked.addAll(Arrays.asList(valueMap, valueMap2, valueMap3));
            }
        }, 0, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();

        drag(wheel(dialog, 0), 1);
        // Moving the province wheel reloads the city wheel with that province's list: one city for
        // province 1, two for province 2.
        assertEquals(2, wheel(dialog, 1).getItemsCount());
        drag(wheel(dialog, 1), 1);
        drag(wheel(dialog, 2), 1);
        tap(dialog.findViewById(R.id.btnSubmit));

        assertEquals(Arrays.asList("2", "22", "222"),
                Arrays.asList(picked.get(0).get("id"), picked.get(1).get("id"), picked.get(2).get("id")));
        // Submitting both reports the choice and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void monthPickerOpensOnTheGivenMonthAndHasNoThirdColumn() {
        final List<Map<String, String>> picked = new ArrayList<>();
        // Passing null for the third level leaves a two-column picker; the options 0, 1, 0 open
        // the second column on its second entry.
        PickerViewUtils.showPickerMapViewHasCancel(activity, Arrays.asList(area("2024年", "2024")),
                Arrays.asList(Arrays.asList(area("1月", "1"), area("2月", "2"))), null,
                new PickerViewUtils.onPickMapListener() {
                    @Override
                    public void onPickMap(Map<String, String> valueMap, Map<String, String> valueMap2, Map<String, String> valueMap3) {
                        picked.addAll(Arrays.asList(valueMap2, valueMap3));
                    }
                }, null, 0, 1, 0, "选择日期");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The unused third wheel is hidden with GONE rather than left empty.
        assertEquals(View.GONE, wheel(dialog, 2).getVisibility());
        tap(dialog.findViewById(R.id.btnSubmit));

        // Submitting without touching a wheel reports the entry the picker opened on.
        assertEquals("2", picked.get(0).get("id"));
        // With no third level the listener receives null as its third map.
        assertNull(picked.get(1));
    }

    @Test
    public void datePickerKeepsTheDayInsideTheChosenMonth() {
        Calendar opened = Calendar.getInstance();
        // Day 31 is chosen on purpose: the month after it is shorter, so the picker must clamp the
        // day.
        opened.set(2024, Calendar.JANUARY, 31, 9, 30, 0);
        final Date[] picked = new Date[1];
        PickerViewUtils.showTimePicker(activity, "选择日期", new PickerViewUtils.onTimePickListener() {
            @Override
            public void onPick(Date date) {
                picked[0] = date;
            }
        }, opened);
        Dialog dialog = ShadowDialog.getLatestDialog();

        drag(wheel(dialog, 1), 1);//一月 → 二月
        // The day wheel is rebuilt for the new month; 29 entries is that month's length in the
        // opened year.
        assertEquals(29, wheel(dialog, 2).getItemsCount());
        tap(dialog.findViewById(R.id.btnSubmit));

        // The date keeps the year, the clamped last day and the opened hour and minute;
        // Locale.CHINA only fixes the digits of the formatted string.
        assertEquals("2024-02-29 09:30", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(picked[0]));
    }
}
