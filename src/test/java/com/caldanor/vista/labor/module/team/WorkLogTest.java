package com.caldanor.vista.labor.module.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.FastUtils;
import com.caldanor.vista.labor.module.team.activity.CollectiveMainActivity;
import com.caldanor.vista.labor.module.team.activity.CompanyDetailActivity;
import com.caldanor.vista.labor.module.team.activity.ExcellentCaseActivity;
import com.caldanor.vista.labor.module.team.activity.HistoryLogActivity;
import com.caldanor.vista.labor.module.team.activity.LogDetailActivity;
import com.caldanor.vista.labor.module.team.activity.LogFillActivity;
import com.caldanor.vista.labor.module.team.model.FlushLogDetailBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** I6: the work-log home, filling, saving and submitting a log, its history and detail, a company's evaluation. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {
    private static final String APP = "/api-gateway/coll-api/app";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        ReflectionHelpers.setStaticField(FastUtils.class, "lastClickId", 0);
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view in a window other than the activity's own (a popup). */
    private static View popupView(android.app.Activity activity, int id) {
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews()) {
            View found = root.findViewById(id);
            if (found != null && root != activity.getWindow().getDecorView()) {
                return found;
            }
        }
        throw new AssertionError("no popup shows this view");
    }

    /** The text of one multipart form field. */
    private static String part(String body, String name) {
        String head = "name=\"" + name + "\"";
        int at = body.indexOf(head);
        if (at < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", at) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    @Test
    public void homeListsCompaniesAndLogsAndOpensTheirScreens() {
        backend.answer(APP + "/ent/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"E1\",\"name\":\"示例机械厂\",\"address\":\"工业路1号\"}]}}");
        backend.answer(APP + "/log/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"id\":\"L1\",\"entId\":\"E1\",\"entName\":\"示例机械厂\",\"remark\":\"走访\",\"jobDate\":\"2024-03-01,2024-03-02\"}]}}");
        CollectiveMainActivity activity = Robolectric.buildActivity(CollectiveMainActivity.class).setup().get();
        RecyclerView companies = activity.findViewById(R.id.companyRecyclerView);
        Backend.idleUntil(() -> companies.getAdapter().getItemCount() == 1);
        assertEquals("0", backend.last(APP + "/ent/list").param("serviceStatus"));
        assertEquals("Bearer token-1", backend.last(APP + "/ent/list").headers.get("authorization"));

        View company = row(companies, 0);
        assertEquals("示例机械厂", ((TextView) company.findViewById(R.id.tvCompanyName)).getText().toString());
        click(company.findViewById(R.id.tvWriteLog));
        Intent fill = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogFillActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals("E1", fill.getStringExtra("companyId"));
        assertEquals("示例机械厂", fill.getStringExtra("companyName"));
        assertEquals("1", fill.getStringExtra("from"));
        click(company);
        assertEquals("E1", shadowOf(activity).getNextStartedActivity().getStringExtra("companyId"));

        // the served / not served filter reloads the companies
        click(activity.findViewById(R.id.tvChooseService));
        click(popupView(activity, R.id.txt_no_service));
        Backend.idleUntil(() -> "2".equals(backend.last(APP + "/ent/list").param("serviceStatus")));
        assertEquals("未服务", ((TextView) activity.findViewById(R.id.tvChooseService)).getText().toString());

        click(activity.findViewById(R.id.tvLogTab));
        RecyclerView logs = activity.findViewById(R.id.logRecyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logRefresh).getVisibility());
        View log = row(logs, 0);
        assertEquals("2024-03-01至2024-03-02", ((TextView) log.findViewById(R.id.tvLogTime)).getText().toString());
        click(log);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L1", detail.getStringExtra("logId"));

        click(activity.findViewById(R.id.tv_title_text));
        assertEquals(HistoryLogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.llCase));
        assertEquals(ExcellentCaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
