/*
 * Opens the psychology and legal home pages against a fake backend and checks their titles and the
 * first list request each one makes. Both pages read their menus from the module data answered in
 * the Before step for the checked labor code, where both menus are empty.
 */
package com.caldanor.vista.labor.module.detail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModuleHomePagesTest {
    /**
     * Knowledge list of the psychology home; unlike the other paths it has no api-gateway prefix.
     */
    private static final String KNOWLEDGE = "/law-api/api/mentalityConsultant/knowledge";
    private static final String FAQS = "/api-gateway/legal-api/api/lawLawyer/queryFaqsList";
    /** The module data the help pages read their own menu from. */
    private static final String MODULES = "/api-gateway/asp-api/api/app/v1/qlgh/370000000000/1/init";

    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The checked labor code 370000000000 is the same one that appears in MODULES, which is
     * answered with empty psychology and legal menus.
     */
    @Before
    public void modules() {
        UserInfoManager.setCheckLaborCode(context, "370000000000");
        backend.answer(MODULES, "{\"code\":\"P00000\",\"data\":{\"psychology_mod\":[],\"legal_mod\":[]}}");
    }

    @Test
    public void thePsychologyHomeShowsItsKnowledgeList() {
        // The laborId sent with the knowledge request comes from the checked labor id set here.
        UserInfoManager.setCheckLaborId(context, "O37");
        backend.answer(KNOWLEDGE, "{\"code\":\"P00000\",\"data\":{\"totalPage\":1,\"currPage\":1,\"list\":[{\"id\":\"k1\",\"title\":\"如何缓解焦虑\",\"url\":\"https://portal.example/#/k1\"}]}}");
        // the hub's and the e-home's "psychological" entry pass the module name
        PsyNewActivity activity = Robolectric.buildActivity(PsyNewActivity.class,
                new Intent(context, PsyNewActivity.class).putExtra("name", "心理咨询")).setup().get();
        // The name extra becomes the screen's title.
        assertEquals("心理咨询", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The list sits inside the content frame fl_content, so it is looked up there.
        RecyclerView list = activity.findViewById(R.id.fl_content).findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("O37", backend.last(KNOWLEDGE).param("laborId"));
    }

    @Test
    public void theLegalHomeShowsThePublicQuestions() {
        backend.answer(FAQS, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"id\":\"q1\",\"question\":\"工资被拖欠怎么办\",\"anonymity\":0,\"sourceUserName\":\"张三\"}]}}");
        LawNewActivity activity = Robolectric.buildActivity(LawNewActivity.class,
                new Intent(context, LawNewActivity.class).putExtra("name", "法律服务")).setup().get();
        assertEquals("法律服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Only the request is awaited; the question row itself is not checked.
        Backend.idleUntil(() -> backend.count(FAQS) >= 1);
        // The first request asks for page 1.
        assertEquals("1", backend.last(FAQS).param("page"));
    }
}
