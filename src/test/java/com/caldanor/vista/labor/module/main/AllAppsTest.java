/*
 * Walks from the home grid's more tile to MainAllModuleActivity and edits the user's own apps.
 * apps builds comma-joined module JSON through UnionHomeTestSupport.module, and moduleData wraps
 * the four module lists into the home's data, which startedBefore stores and answerHub serves.
 * StartedScreens launches each screen. After a successful save, the all-apps screen sets result
 * code 10028, and the home must answer that result by requesting its module data again.
 */
package com.caldanor.vista.labor.module.main;

import static com.caldanor.vista.labor.HubTestSupport.UPDATE_CHECK;
import static com.caldanor.vista.labor.HubTestSupport.answerHub;
import static com.caldanor.vista.labor.UnionHomeTestSupport.module;
import static com.caldanor.vista.labor.HubTestSupport.moduleData;
import static com.caldanor.vista.labor.HubTestSupport.moduleDataPath;
import static com.caldanor.vista.labor.HubTestSupport.nextStarted;
import static com.caldanor.vista.labor.HubTestSupport.runUntil;
import static com.caldanor.vista.labor.HubTestSupport.startedBefore;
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
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.main.activity.MainActivity;
import com.caldanor.vista.labor.module.main.activity.MainAllModuleActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** All apps from the home grid's "more": my apps and the groups; edit, add, remove, save seven. */
@RunWith(RobolectricTestRunner.class)
public class AllAppsTest {
    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Save endpoint; its body lists the chosen app codes.
     */
    private static final String CUSTOM = "/api-gateway/asp-api/api/app/v1/qlgh/custom";

    /**
     * Each code becomes a module named after it, with the other module arguments fixed. No codes
     * gives an empty string, so the JSON array stays empty.
     */
    private static String apps(String... codes) {
        StringBuilder out = new StringBuilder();
        for (String code : codes) {
            out.append(out.length() > 0 ? "," : "").append(module("应用" + code, code, "1", 0, ""));
        }
        return out.toString();
    }

    /** The app (inner row) of a group (outer row) of the group list. */
    private static RecyclerView group(MainAllModuleActivity all, int index) {
        // Takes the outer row at index and returns the inner list holding that group's apps.
        return Gestures.row(all.findViewById(R.id.recyclerView_module_list), index).findViewById(R.id.recyclerView);
    }

    private static void operate(RecyclerView list, int position) {
        // Taps the row's operation icon, which adds the app from a group or removes it from my
        // apps.
        Gestures.tap(Gestures.row(list, position).findViewById(R.id.iv_module_operation));
    }

    @Test
    public void editingMyAppsNeedsExactlySevenAndSavingReloadsTheHome() {
        UserInfoManager.setFirstOpen(context, "1");
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserCode(context, "u1");
        // My apps hold six, including feedback; the common group holds feedback, c1 and c2.
        String data = moduleData("data-1", "\"app_mod\":[" + apps("more") + "]",
                "\"my_app_mod\":[" + apps("feedback", "a2", "a3", "a4", "a5", "a6") + "]",
                "\"common_app_mod\":[" + apps("feedback", "c1", "c2") + "]",
                "\"nearby_mod\":[" + apps("n1") + "]");
        startedBefore(context, data);
        answerHub(backend, data);
        MainActivity main = screens.start(MainActivity.class, new Intent(context, MainActivity.class));
        // Waits until the home has sent its update check before tapping.
        runUntil(() -> backend.count(UPDATE_CHECK) == 1);
        // Row 0 of the home grid is the more tile from app_mod.
        Gestures.row(main.findViewById(R.id.recyclerView_menu), 0).performClick();
        Intent request = nextStarted(main);
        MainAllModuleActivity all = screens.start(MainAllModuleActivity.class, request);

        RecyclerView mine = all.findViewById(R.id.recyclerView_my_module);
        // Six, matching the my_app_mod list.
        assertEquals(6, mine.getAdapter().getItemCount());
        assertEquals("常用应用", ((TextView) Gestures.row(all.findViewById(R.id.recyclerView_module_list), 0)
                .findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("an app of mine is not offered again", 2, group(all, 0).getAdapter().getItemCount());
        // The second group holds n1 alone.
        assertEquals(1, group(all, 1).getAdapter().getItemCount());

        // an app opens its screen as it does from the home grid
        Gestures.row(mine, 0).performClick();
        // The feedback code opens FeedBackActivity.
        assertEquals("com.caldanor.vista.labor.module.main.activity.FeedBackActivity", nextStarted(all).getComponent().getClassName());

        // The same label toggles edit mode and saves. With six apps the save is refused, since
        // exactly seven are needed.
        TextView edit = all.findViewById(R.id.tv_confirm);
        Gestures.tap(edit);
        assertEquals("确定", edit.getText().toString());
        Gestures.tap(edit);
        assertEquals("请设置7个应用", ShadowToast.getTextOfLatestToast());

        operate(group(all, 0), 0);                       // add c1
        assertEquals(7, mine.getAdapter().getItemCount());
        operate(group(all, 1), 0);                       // n1: one too many
        assertEquals("超过设置上限", ShadowToast.getTextOfLatestToast());
        operate(mine, 0);                                // remove feedback: back to the common group
        assertEquals(6, mine.getAdapter().getItemCount());
        // The common group showed c1 and c2. Adding c1 left c2, and removing feedback puts it
        // back, so the group holds two again.
        assertEquals(2, group(all, 0).getAdapter().getItemCount());
        operate(group(all, 1), 0);                       // add n1

        backend.answer(CUSTOM, Backend.OK);
        Gestures.tap(edit);
        runUntil(() -> all.isFinishing());
        // The saved order is a2 to a6 and then c1 and n1 in the order added; spaces are stripped
        // before comparing.
        assertEquals("{\"appCodes\":\"a2,a3,a4,a5,a6,c1,n1\"}", backend.last(CUSTOM).body.replace(" ", ""));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // 10028 is the result code the home reacts to.
        assertEquals(10028, shadowOf(all).getResultCode());

        // the home takes the result and loads its module data again
        int loads = backend.count(moduleDataPath("370000000000"));
        shadowOf(main).receiveResult(request, 10028, null);
        runUntil(() -> backend.count(moduleDataPath("370000000000")) == loads + 1);
    }
}
