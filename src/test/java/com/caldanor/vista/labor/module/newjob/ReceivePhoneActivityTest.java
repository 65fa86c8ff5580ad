/*
 * Starts the incoming video-call prompt with a room URL and a caller name, then checks its two
 * buttons on separate instances. Answering finishes the prompt and starts WebLinkActivity with the
 * URL as "link" and a fixed title. Hanging up finishes the prompt and starts nothing.
 */
package com.caldanor.vista.labor.module.newjob;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.newjob.activity.ReceivePhoneActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video-call prompt answers (opens the call page) or hangs up. */
@RunWith(RobolectricTestRunner.class)
public class ReceivePhoneActivityTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    /**
     * Builds a fresh prompt on each call. The prompt reads the URL from "urlStr" and the caller
     * from "useName", and its title text is the caller name followed by the fixed invitation
     * wording.
     */
    private ReceivePhoneActivity open() {
        return screens.start(ReceivePhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReceivePhoneActivity.class)
                .putExtra("urlStr", "https://video.example/room/8").putExtra("useName", "王导师"));
    }

    @Test
    public void answeringOpensTheCallPageAndHangingUpOnlyCloses() {
        ReceivePhoneActivity activity = open();
        assertEquals("王导师邀请您进行视频通话？", ((TextView) activity.findViewById(R.id.tvShowName)).getText().toString());
        tap(activity.findViewById(R.id.ivStartVideo));
        assertTrue(activity.isFinishing());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("https://video.example/room/8", call.getStringExtra("link"));
        assertEquals("视频详情", call.getStringExtra("titleName"));

        // A second instance is needed because the first is already finishing after the answer tap.
        // The null next-started intent on it proves that hanging up opens no page.
        ReceivePhoneActivity other = open();
        tap(other.findViewById(R.id.ivEndVideo));
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
