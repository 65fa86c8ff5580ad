/*
 * Drives the home screen's union switch end to end under Robolectric. A fake backend answers the
 * hub, tab and module requests for the province and for one city code. The home is started and its
 * title checked, then the title tap is followed into the picker. The picked city is then checked
 * in three places: the values UserInfoManager returns, the picker's result code and extras, and
 * the home once that result is handed back to it. The reload is proven only by counting the
 * requests made for the city's code.
 */
package com.caldanor.vista.labor.module.city;

import static com.caldanor.vista.labor.HubTestSupport.FIVE_TABS;
import static com.caldanor.vista.labor.HubTestSupport.SITE_LIST;
import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.moduleDataPath;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static com.caldanor.vista.labor.HubTestSupport.startedBefore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.city.activity.ChooseSiteActivity;
import com.caldanor.vista.labor.module.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's title opens the union picker; a union picked is stored and the home reloads with it. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSiteTest {
    /**
     * Each test gets its own backend, which answers by request path and counts and keeps the
     * requests it receives.
     */
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pickingAUnionStoresItAndTheHomeReloadsWithItsName() {
        // The first-open flag and the startedBefore data set the app up as already started before
        // the home opens.
        UserInfoManager.setFirstOpen(context, "1");
        String data = moduleData("data-1");
        startedBefore(context, data);
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_SITE", SITE_LIST);
        answerHub(backend, data);
        // These three answers are for the city code 370200000000 and serve the reload after the
        // pick, so they must be queued before it happens.
        backend.answer("/api-gateway/asp-api/api/module/v1/qlgh/370200000000/init", FIVE_TABS);
        backend.answer("/api-gateway/asp-api/api/boot/v1/qlgh/370200000000/init", "{\"code\":\"P10007\"}");
        backend.answer(moduleDataPath("370200000000"), moduleData("qd-1"));
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        // The title is read only after the update check has been requested once, as a sign that
        // the home's startup requests have run.
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        // The title lives in the fragment placed in fl_main, not in the activity's own layout.
        TextView title = main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(R.id.tv_title);
        assertEquals("山东省总工会", title.getText().toString());

        // The tap goes to the title's container ll_title. The started intent is only recorded, so
        // the picker is then started by hand with that same intent.
        Gestures.tap(main.findViewById(R.id.ll_title));
        Intent request = nextStarted(main);
        // The picker is told the code of the union shown now, the province, not the city that will
        // be picked.
        assertEquals("370000000000", request.getStringExtra("laborCode"));
        ChooseSiteActivity picker = screens.start(ChooseSiteActivity.class, request);

        // the province heads the city group as the current choice; the cities are the grid
        assertEquals("山东省总工会", ((TextView) picker.findViewById(R.id.tv_site_name)).getText().toString());
        // The current choice is marked by white text.
        assertEquals(context.getColor(R.color.white), ((TextView) picker.findViewById(R.id.tv_site_name)).getCurrentTextColor());
        RecyclerView sites = picker.findViewById(R.id.recyclerView);
        // The grid adapter holds two items, and the city sits at position 1.
        assertEquals(2, sites.getAdapter().getItemCount());
        View qingdao = Gestures.row(sites, 1);
        assertEquals("青岛工会", ((TextView) qingdao.findViewById(R.id.tv_name)).getText().toString());

        Gestures.tap(qingdao);
        // One tap both finishes the picker and writes the choice: the code, the id with an O
        // prefix, and the name.
        assertTrue(picker.isFinishing());
        assertEquals("370200000000", UserInfoManager.getCheckLaborCode(context));
        assertEquals("O370200000000", UserInfoManager.getCheckLaborId(context));
        assertEquals("青岛工会", UserInfoManager.getCheckLaborName(context));
        // The result code is 10001, and the same value is what the home is given below.
        assertEquals(10001, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("青岛工会", result.getStringExtra("showName"));

        // Robolectric does not pass results between screens by itself, so the picker's result is
        // delivered to the home by hand. The title changes at once, while the reload requests are
        // only awaited afterwards.
        shadowOf(main).receiveResult(request, 10001, result);
        assertEquals("青岛工会", title.getText().toString());
        // The reload is shown by at least one request for the city's module data and one for its
        // module init; more than one of each is allowed.
        runUntil(() -> backend.count(moduleDataPath("370200000000")) >= 1
                && backend.count("/api-gateway/asp-api/api/module/v1/qlgh/370200000000/init") >= 1);
    }
}
