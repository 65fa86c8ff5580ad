/*
 * Builds six wheels for year, month, day, hour, minute and second, presets each from the options'
 * date or else the current time, and shows only those whose flag in the options' type array is
 * true. When the year or month wheel settles, the day wheel is rebuilt to that month's length.
 * When the base class calls returnData, the six current indexes are turned back into a Calendar
 * and passed with the clicked view to the time-select listener.
 */
package com.caldanor.vista.labor.core.view.pickerview.view;

import android.view.View;

import com.caldanor.vista.labor.core.view.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：年、月、日、时、分、秒各一列，按 setType 显示；
 * 年或月变化时日的列换成该月的天数。未显示的列保持打开时的时间
 */
public class TimePickerView extends BasePickerView {

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    /**
     * Year wheel index 0 stands for this year, so both refreshDays and returnData compute the year
     * as startYear plus the index.
     */
    private final int startYear;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // The year range is widened to include the preset year: a date in 1850 gives 1850 to 2100,
        // and one in 2150 gives 1900 to 2150.
        startYear = Math.min(DEFAULT_START_YEAR, year);
        int endYear = Math.max(DEFAULT_END_YEAR, year);

        wvYear = addWheel();
        wvYear.setItems(numbers(startYear, endYear));
        wvYear.setCurrentItem(year - startYear);
        wvYear.setLabel(mPickerOptions.labelYear);

        wvMonth = addWheel();
        wvMonth.setItems(numbers(1, 12));
        // Calendar months are 0-based, so the month index maps straight to the items "1" to "12"
        // and back with no offset.
        wvMonth.setCurrentItem(date.get(Calendar.MONTH));
        wvMonth.setLabel(mPickerOptions.labelMonth);

        wvDay = addWheel();
        // refreshDays reads the year and month wheels, so it must run after both are set; the day
        // index is set only afterwards because the day wheel is still empty before this call.
        refreshDays();
        // Day items start at "1", so the index is the day of month minus 1.
        wvDay.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
        wvDay.setLabel(mPickerOptions.labelDay);

        wvHours = addWheel();
        wvHours.setItems(numbers(0, 23));
        wvHours.setCurrentItem(date.get(Calendar.HOUR_OF_DAY));
        wvHours.setLabel(mPickerOptions.labelHours);

        wvMinutes = addWheel();
        wvMinutes.setItems(numbers(0, 59));
        wvMinutes.setCurrentItem(date.get(Calendar.MINUTE));
        wvMinutes.setLabel(mPickerOptions.labelMinutes);

        wvSeconds = addWheel();
        wvSeconds.setItems(numbers(0, 59));
        wvSeconds.setCurrentItem(date.get(Calendar.SECOND));
        wvSeconds.setLabel(mPickerOptions.labelSeconds);

        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        boolean[] type = mPickerOptions.type;
        for (int i = 0; i < wheels.length; i++) {
            // A null or short type array hides every column it does not cover; {true, true, true}
            // shows only year, month and day. Hidden wheels keep their preset values, and those
            // values still go into the returned date.
            boolean shown = type != null && i < type.length && type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        // Shared by the year and month wheels; WheelView calls it only when a wheel settles on a
        // different item than before.
        WheelView.OnItemSelectedListener monthChanged = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        };
        wvYear.setOnItemSelectedListener(monthChanged);
        wvMonth.setOnItemSelectedListener(monthChanged);
    }

    /**
     * 日的列换成所选年月的天数，原来的日超出时取该月最后一天
     */
    private void refreshDays() {
        // clear() drops the current time fields, so the calendar holds exactly the chosen year and
        // month on day 1 before it is asked for that month's length.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
        int day = wvDay.getCurrentItem();
        wvDay.setItems(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // setItems already clamps, and this call clamps the old index again: on 31 January,
        // switching to February 2023 gives index 30, which is clamped to 27, the 28th.
        wvDay.setCurrentItem(day);
    }

    /**
     * Returns the decimal strings from..to inclusive, or an empty list when from is greater than
     * to.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() zeroes the milliseconds; the day index plus 1 gives the day of month, and
            // hours are 0 to 23 because the value is set as HOUR_OF_DAY.
            calendar.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), wvDay.getCurrentItem() + 1,
                    wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
