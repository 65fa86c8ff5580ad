/*
 * Checks the cadre business menu screen, which fills a grouped RecyclerView from the module data
 * of the init request or from a cached copy in SPUtils. Each top-level row is a titled group
 * holding its own RecyclerView of entries. An entry opens WebLinkActivity directly when its scope
 * is 0, sends a user who is not logged in to LoginActivity when it is 2, and when it is 1 requires
 * a member id and a member state that is not refused. Screens are started through StartedScreens,
 * so each is destroyed when its test ends.
 */
package com.caldanor.vista.labor.module.cadre;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.cadre.activity.CadreAdministrationMainActivity;
import com.caldanor.vista.labor.module.login.activity.LoginActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cadre business menu groups its entries and opens each as its scope allows. */
@RunWith(RobolectricTestRunner.class)
public class CadreMenuTest {
    private static final String INIT = "/api-gateway/asp-api/api/app/v1/qlgh/370000000000/1/init";
    /**
     * Three module keys with one web entry each, varying only in scope and needTitle: 0 and 0, 2
     * and 1, 1 and 1. The "sign" value is stored after loading.
     */
    private static final String MENU = "{\"code\":\"P00000\",\"sign\":\"S2\",\"data\":{"
            + "\"cadre_qlgh_mod\":[{\"appName\":\"工会动态\",\"type\":\"2\",\"appLink\":\"https://h5.example/news\",\"scope\":0,\"needTitle\":0}],"
            + "\"cadre_leader_mod\":[{\"appName\":\"培训报名\",\"type\":\"2\",\"appLink\":\"https://h5.example/train\",\"scope\":2,\"needTitle\":1}],"
            + "\"cadre_law_mod\":[{\"appName\":\"法律援助\",\"type\":\"2\",\"appLink\":\"https://h5.example/law\",\"scope\":1,\"needTitle\":1}]}}";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the title of every group row in adapter order.
     */
    private static List<String> groups(RecyclerView menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(menu, i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Taps an entry of a group. */
    private static void tapEntry(RecyclerView menu, int group, int entry) {
        // Finds the group row first, then the entry row inside that group's nested list.
        tap(row(row(menu, group).findViewById(R.id.recyclerView), entry));
    }

    @Test
    public void theMenuIsGroupedAlikeFromTheServerAndFromItsCache() {
        backend.answer(INIT, MENU);
        CadreAdministrationMainActivity first = screens.start(CadreAdministrationMainActivity.class, null);
        RecyclerView menu = first.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> menu.getAdapter().getItemCount() == 3);
        // With nothing cached, the first request sends an empty sign, and the sign from the answer
        // is then kept in SPUtils.
        assertEquals("", backend.last(INIT).param("sign"));
        assertEquals("S2", SPUtils.get(context, "APP_SIGN", "APP_SIGN_MODULE_DATA", ""));
        List<String> fromServer = groups(menu);
        // The JSON holds only module keys; the group titles come from the app itself.
        assertEquals("齐鲁工惠", fromServer.get(0));

        // the next start reads the cached copy and shows the groups in the same order
        CadreAdministrationMainActivity again = screens.start(CadreAdministrationMainActivity.class, null);
        Backend.settle();
        assertEquals(fromServer, groups(again.findViewById(R.id.recyclerView)));
        // One init request in all shows that the second screen used the cached copy instead of
        // asking again.
        assertEquals(1, backend.count(INIT));
    }

    @Test
    public void eachEntryOpensAsItsScopeAllows() {
        // Seeding the cache directly lets the menu build without any init answer, and no idling is
        // needed before reading it.
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", MENU);
        CadreAdministrationMainActivity activity = screens.start(CadreAdministrationMainActivity.class, null);
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        List<String> titles = groups(menu);
        // The tests look groups up by title rather than by a fixed position.
        int qlgh = titles.indexOf("齐鲁工惠");
        int leader = titles.indexOf("干部培训管理");
        int law = titles.indexOf("法律服务");

        tapEntry(menu, qlgh, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/news", page.getStringExtra("link"));
        // needTitle 0 arrives as hasTitle false; the default of true makes sure the extra was
        // actually set.
        assertFalse(page.getBooleanExtra("hasTitle", true));

        // scope 2 needs a login
        tapEntry(menu, leader, 0);
        // No user code has been set in this test, so the scope-2 entry leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // scope 1 needs a member in good standing
        tapEntry(menu, law, 0);
        // Without a member id the scope-1 entry only shows a toast.
        assertEquals(context.getString(R.string.you_are_not_member), ShadowToast.getTextOfLatestToast());
        UserInfoManager.setUserMemberId(context, "M1");
        UserInfoManager.setMemberState(context, "4");
        tapEntry(menu, law, 0);
        assertEquals("会员处于转出状态", ShadowToast.getTextOfLatestToast());
        // State "4" is refused with its own toast, and no screen is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        UserInfoManager.setMemberState(context, "1");
        tapEntry(menu, law, 0);
        Intent law_page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/law", law_page.getStringExtra("link"));
        // needTitle 1 arrives as hasTitle true; the default of false makes sure the extra was
        // actually set.
        assertEquals(true, law_page.getBooleanExtra("hasTitle", false));
    }
}
