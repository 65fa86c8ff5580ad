/*
 * Robolectric tests of the worker e-home dashboard, run against the Backend rule with a logged-in
 * user whose labor id and name are stored before each test. member() also stores the e-home menu
 * as module data and answers the union info, report and news endpoints. Each test opens the
 * dashboard with no extras and checks the bound union figures, the news list inside the first
 * fragment, the stored menu and the screens its entries and buttons start. One test also covers
 * the news request that keeps failing with 401.
 */
package com.caldanor.vista.labor.module.menu.workerfamily;

import static com.caldanor.vista.labor.Gestures.layOut;
import static com.caldanor.vista.labor.UnionHomeTestSupport.module;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.SPUtils;
import com.caldanor.vista.labor.module.common.activity.SubmitQuestionActivity;
import com.caldanor.vista.labor.module.detail.FamilyMessageActivity;
import com.caldanor.vista.labor.module.menu.union.activity.UnionMatrixDetailsActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilyNewActivity;
import com.caldanor.vista.labor.module.menu.workerfamily.activity.WorkerEFamilySendMessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkerEFamilyTest {
    /**
     * INFO and REPORT end with O3701, the labor id that member() stores, so those answers match
     * the stored user.
     */
    private static final String INFO = "/api-gateway/labor-establish/api/laborunion/getInfo/O3701";
    private static final String REPORT = "/api-gateway/labor-establish/api/laborunion/report/O3701";
    private static final String NEWS = "/api-gateway/es-api/search/news/ehome_information";
    private static final String RECT = "/api-gateway/cms-api/matrix/information/getDistrictOrganId";
    /**
     * RECT_DATA ends with O370102, the organ id that RECT answers with, so the second request
     * follows from the first.
     */
    private static final String RECT_DATA = "/api-gateway/cms-api/matrix/information/labor/O370102";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void member() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setLaborId(context, "O3701");
        UserInfoManager.setLaborName(context, "历下区总工会");
        // the module data the hub stored: the e-home's own menu
        SPUtils.put(context, "APP_HISTORY", "APP_HISTORY_MODULE_DATA", "{\"code\":\"P00000\",\"sign\":\"s1\",\"data\":{\"staff_family_mod\":["
                + module("职工留言板", "message_board", "1", 0, "") + ","
                + module("工会阵地", "laborMatrix", "1", 0, "") + ","
                + module("工会地图", "map", "2", 0, "https://portal.example/#/map") + "]}}");
        // vicechairman is empty and must show "--", and memberRate 85 must show as "入会率 85%".
        backend.answer(INFO, "{\"code\":\"P00000\",\"data\":{\"chairman\":\"李主席\",\"vicechairman\":\"\",\"committeeman\":\"王委员\","
                + "\"branchCount\":3,\"memberRate\":85,\"memberNumber\":120}}");
        backend.answer(REPORT, "{\"code\":\"P00000\",\"data\":\"本月新增会员10人\"}");
        backend.answer(NEWS, "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":[{\"id\":\"n1\",\"title\":\"职工之家揭牌\",\"url\":\"https://portal.example/#/news?id=n1\",\"visitation\":2}]}}");
    }

    private WorkerEFamilyNewActivity open() {
        // the main menu's "workerHome" entry: no extras
        return Robolectric.buildActivity(WorkerEFamilyNewActivity.class, new Intent(context, WorkerEFamilyNewActivity.class)).setup().get();
    }

    @Test
    public void theDashboardShowsTheUnionItsNewsAndItsMenu() {
        WorkerEFamilyNewActivity activity = open();
        TextView chairman = activity.findViewById(R.id.tv_chairman_name);
        // The union info arrives asynchronously, so the test waits for the chairman's name before
        // checking the other figures.
        Backend.idleUntil(() -> "李主席".contentEquals(chairman.getText()));
        assertEquals("--", ((TextView) activity.findViewById(R.id.tv_vice_chairman_name)).getText().toString());
        assertEquals("入会率 85%", ((TextView) activity.findViewById(R.id.tv_join_progress)).getText().toString());
        assertEquals("历下区总工会", ((TextView) activity.findViewById(R.id.tv_organ_name)).getText().toString());
        TextView notice = activity.findViewById(R.id.tv_notice);
        Backend.idleUntil(() -> "本月新增会员10人".contentEquals(notice.getText()));

        // The news list belongs to the first fragment of the activity, not to the activity's own
        // layout.
        RecyclerView news = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> news.getAdapter().getItemCount() == 1);
        // The news search is asked for with the stored labor id as oId.
        assertEquals("O3701", backend.last(NEWS).param("oId"));

        RecyclerView menu = activity.findViewById(R.id.menuRecyclerView);
        // No wait is needed here, since the three entries come from the stored module data.
        assertEquals(3, menu.getAdapter().getItemCount());
        layOut(menu);
        // Row 0, the board, opens FamilyMessageActivity with the entry's name.
        menu.getChildAt(0).performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(FamilyMessageActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("职工留言板", board.getStringExtra("name"));

        // Row 2, the map, opens WebLinkActivity with the link stored in the module data.
        menu.getChildAt(2).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/#/map", web.getStringExtra("link"));
    }

    @Test
    public void newsThatKeepsAnswering401IsAskedForOnceMoreOnly() {
        // Every news request answers 401, and the token endpoint is answered; exactly two news
        // requests must follow, the first and a single retry.
        backend.status(NEWS, 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"user-2\",\"refresh_token\":\"refresh-2\"}");
        open();
        Backend.settle();
        assertEquals(2, backend.count(NEWS));
    }

    @Test
    public void theUnionPositionOfTheUsersDistrictOpensDirectly() {
        // Row 1, the union position, first asks for the organ id of the user's district and then
        // for that organ's data.
        backend.answer(RECT, "{\"code\":\"P00000\",\"data\":\"O370102\"}");
        backend.answer(RECT_DATA, "{\"code\":\"P00000\",\"data\":{\"ORGAN_ID\":\"O370102\",\"ORGAN_CODE\":\"370102\",\"ORGAN_NAME\":\"历下区总工会\",\"banner\":\"https://img.example/b.png\"}}");
        WorkerEFamilyNewActivity activity = open();
        RecyclerView menu = activity.findViewById(R.id.menuRecyclerView);
        Backend.idleUntil(() -> menu.getAdapter().getItemCount() == 3);
        layOut(menu);
        menu.getChildAt(1).performClick();
        // The detail screen starts only after both answers arrive; peek does not consume the
        // intent, so getNextStartedActivity can still read it.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnionMatrixDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("O370102", details.getStringExtra("ORGAN_ID"));
        assertEquals("https://img.example/b.png", details.getStringExtra("banner"));
    }

    @Test
    public void theMailboxThePostFormAndTheFixedArticles() {
        WorkerEFamilyNewActivity activity = open();
        activity.findViewById(R.id.ll_mail_box).performClick();
        // The click's work is posted to the main looper, so the looper is idled before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitQuestionActivity.class.getName(), mail.getComponent().getClassName());
        // The mailbox opens the question form with tag 2 and an empty id.
        assertEquals(2, mail.getIntExtra("tag", 0));
        assertEquals("", mail.getStringExtra("id"));

        activity.findViewById(R.id.iv_add_tips).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(WorkerEFamilySendMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ivGood).performClick();
        ShadowLooper.idleMainLooper();
        Intent article = shadowOf(activity).getNextStartedActivity();
        // ivGood opens a fixed article titled 加入工会十大好处.
        assertEquals("加入工会十大好处", article.getStringExtra("titleName"));
        // The add button is still visible after these clicks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_add_tips).getVisibility());
    }
}
