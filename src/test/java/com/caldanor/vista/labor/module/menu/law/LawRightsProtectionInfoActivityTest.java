/*
 * Opens the rights-protection news screen and checks two things: the law-article list is requested
 * for the union chosen in UserInfoManager, and a row opens in the web screen. The chosen union id
 * is set before the activity is built, and the test reads it back as the laborId parameter of the
 * list request.
 */
package com.caldanor.vista.labor.module.menu.law;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.law.activity.LawRightsProtectionInfoActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rights-protection news (the legal tab's "weiquanzixun"), a SafeguardingRightsFragment of law articles. */
@RunWith(RobolectricTestRunner.class)
public class LawRightsProtectionInfoActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lawNewsOfTheChosenUnionAreListedAndOpen() {
        UserInfoManager.setCheckLaborId(context, "O3701");
        backend.answer("/law-api/api/lawLawyer/law", "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":["
                + "{\"id\":\"n1\",\"title\":\"劳动合同法解读\",\"url\":\"https://news.example/n1\",\"visitation\":5}]}}");
        LawRightsProtectionInfoActivity activity = Robolectric.buildActivity(LawRightsProtectionInfoActivity.class).setup().get();
        assertEquals("维权资讯", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The list sits in a fragment, so findViewById can return null until the fragment's view
        // exists. The wait checks for null before reading the count.
        Backend.idleUntil(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("O3701", backend.last("/law-api/api/lawLawyer/law").param("laborId"));

        // Clicking a row starts WebLinkActivity with the article's id n1 as itemId.
        Gestures.layOut((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("n1", web.getStringExtra("itemId"));
    }
}
