/*
 * Tests the union directory screen, whose page count and district bar depend on the moduleAppCode
 * extra. The laborMatrix code gives three pages with the district bar shown and sends the list
 * request more than once. The enterprise code gives one page, hides the bar and asks for type
 * enterprise. Tapping a listed union fetches that union's details by id before the details screen
 * starts, and the banner it passes comes from that second response.
 */
package com.caldanor.vista.labor.module.menu.union;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnionMatrixActivityTest {
    /**
     * The list endpoint shared by all pages; its type parameter selects the kind of union.
     */
    private static final String LIST = "/app-api/application/index/labor";
    /**
     * The path ends with the stubbed row's ORGAN_ID, so it answers only a tap on that row.
     */
    private static final String UNION = "/api-gateway/cms-api/matrix/information/labor/O3701";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * moduleAppCode is the only extra the screen gets here.
     */
    private UnionMatrixActivity open(String moduleAppCode) {
        Intent intent = new Intent(context, UnionMatrixActivity.class).putExtra("moduleAppCode", moduleAppCode);
        return Robolectric.buildActivity(UnionMatrixActivity.class, intent).setup().get();
    }

    @Test
    public void byDistrictIndustryAndEnterpriseThenAUnionsPage() {
        UserInfoManager.setCheckLaborCode(context, "370100000000");
        // The stored union name becomes the screen title.
        UserInfoManager.setCheckLaborName(context, "济南市总工会");
        // The same stub answers every page, so each page's list holds this one union.
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":[{\"ORGAN_ID\":\"O3701\",\"ORGAN_CODE\":\"370101\",\"ORGAN_NAME\":\"历下区总工会\"}]}");
        backend.answer(UNION, "{\"code\":\"P00000\",\"data\":{\"ORGAN_ID\":\"O3701\",\"ORGAN_CODE\":\"370101\",\"ORGAN_NAME\":\"历下区总工会\",\"banner\":\"https://img.example/b.png\"}}");
        UnionMatrixActivity activity = open("laborMatrix");

        assertEquals("济南市总工会", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_district).getVisibility());
        // Only a lower bound on the number of list requests is checked for the three-page case.
        Backend.idleUntil(() -> backend.count(LIST) >= 2);

        // The pager's first child is taken as the first page; its list needs a layout pass before
        // rows can be read.
        RecyclerView rv = layOut(pager.getChildAt(0).findViewById(R.id.recyclerView));
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        // A second layout is needed because the first pass ran while the adapter was still empty.
        layOut(rv);
        assertEquals("历下区总工会", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        tap(rv.getChildAt(0));
        // The details screen starts only after the detail request returns, so the test waits with
        // peek, which leaves the Intent queued for the next line.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionMatrixDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("O3701", started.getStringExtra("ORGAN_ID"));
        // The list row has no banner, so this value proves the detail response was used.
        assertEquals("https://img.example/b.png", started.getStringExtra("banner"));
    }

    @Test
    public void theEnterpriseCodeShowsOnlyEnterprisesAndAnEmptyList() {
        // An empty data array exercises the placeholder row.
        backend.answer(LIST, "{\"code\":\"P00000\",\"data\":[]}");
        UnionMatrixActivity activity = open("laborMatrixEnterprise");
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_district).getVisibility());
        // Exactly one list request with the enterprise code, which asks for type enterprise.
        Backend.idleUntil(() -> backend.count(LIST) == 1);
        assertEquals("enterprise", backend.last(LIST).param("type"));
        RecyclerView rv = layOut(pager.getChildAt(0).findViewById(R.id.recyclerView));
        // An empty result still yields one adapter row, the placeholder with its name hidden.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        layOut(rv);
        // the adapter's empty placeholder row
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_name).getVisibility());
        // The dialog field inside the activity's dialog holder was never set during this flow.
        assertEquals(null, activity.dialog.dialog);
    }
}
