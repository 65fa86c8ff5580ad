/*
 * Checks the contact list screen. It loads contacts from a path built from the stored check labor
 * code and shows each contact's name and number. Its call button opens the dialer with the row's
 * number, and the common-questions entry opens WebLinkActivity as an H5 page with sharing turned
 * off.
 */
package com.caldanor.vista.labor.module.user;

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
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.user.activity.ContactUsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void listsTheUnionsContactsAndCallsOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The stored code becomes a segment of the contact path, so the answer below must use the
        // same code or nothing is served.
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        backend.answer("/api-gateway/asp-api/api/contact/v1/app/370100000000/init", "{\"code\":\"P00000\",\"data\":["
                + "{\"name\":\"服务热线\",\"tel\":\"0531-12351\"},{\"name\":\"法律援助\",\"tel\":\"0531-88888888\"}]}");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits on laid-out child rows rather than the adapter count, because the test reads the
        // second row's views directly.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        View second = list.getChildAt(1);
        assertEquals("法律援助", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0531-88888888", ((TextView) second.findViewById(R.id.tv_tel)).getText().toString());

        // the row's call button opens the dialer with that number
        tap(second.findViewById(R.id.tv_call_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so the test needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is passed unchanged, dashes included, after the tel: scheme.
        assertEquals("tel:0531-88888888", dial.getData().toString());

        // the common questions open as an H5 page
        tap(activity.findViewById(R.id.rlNormalQuestion));
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("常见问题", faq.getStringExtra("titleName"));
        // The default passed here is true, so a false result shows the screen set the extra to
        // false explicitly.
        assertFalse(faq.getBooleanExtra("hasShare", true));
    }
}
