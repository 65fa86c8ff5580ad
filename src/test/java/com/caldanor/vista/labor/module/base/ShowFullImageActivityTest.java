/*
 * Opens the full-screen image viewer with three image addresses and a starting position, then
 * checks the pager, the "current/total" counter and closing by a tap. The position is zero-based
 * while the counter is one-based, so position 1 is shown as "2/3".
 */
package com.caldanor.vista.labor.module.base;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowFullImageActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void pagesThroughTheImagesFromTheGivenOneAndClosesOnATap() {
        List<String> imgs = Arrays.asList("https://a.example/1.png", "https://a.example/2.png", "https://a.example/3.png");
        // The list goes in as a Serializable extra under "imgs", and the zero-based start index
        // under "position".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFullImageActivity.class)
                .putExtra("imgs", (Serializable) imgs).putExtra("position", 1);
        ShowFullImageActivity activity = Robolectric.buildActivity(ShowFullImageActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView index = activity.findViewById(R.id.tv_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", index.getText().toString());

        // Moving the pager updates the counter at once, with no looper idling needed.
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());

        // A tap on a page view closes the viewer.
        tap(pager.getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
