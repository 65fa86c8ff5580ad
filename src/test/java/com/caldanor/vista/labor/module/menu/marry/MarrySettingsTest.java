/*
 * Drives the dating filter and privacy screens against answers set with backend.answer, and checks
 * what they show and send. The filter test serves a saved setting and one dictionary per option
 * list, then waits until all five lists have adapters. It reads the preselected rows, changes two
 * choices, and checks the saved JSON body, the toast and the last broadcast. The privacy test
 * reads the hidden flag, then flips it once with an accepted answer and once with a refused one.
 * Each path must be answered before the screen that calls it is built.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryFilterActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPrivateActivity;
import com.caldanor.vista.labor.module.menu.marry.adapter.MarryFilterAdapter;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryFilterBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My match filter saved and applied; the privacy switch. */
@RunWith(RobolectricTestRunner.class)
public class MarrySettingsTest {
    /**
     * Path prefixes for the settings calls and the per-option dictionaries; the option name is
     * appended, as in DICT + "age".
     */
    private static final String BASE = "/api-gateway/marriage-api/base/";
    private static final String DICT = "/api-gateway/marriage-api/act/dict/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a dictionary answer from flat code/value pairs: dict("1", "未婚", "2", "离异") gives two
     * items, itemCode 1 with itemValue 未婚 and itemCode 2 with itemValue 离异. Arguments must come in
     * pairs, because an odd count reads past the end at codeValue[i + 1]. Values go into the JSON
     * unescaped, so they must hold no quotes.
     */
    private static String dict(String... codeValue) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < codeValue.length; i += 2) {
            items.add("{\"itemCode\":\"" + codeValue[i] + "\",\"itemValue\":\"" + codeValue[i + 1] + "\"}");
        }
        return "{\"code\":\"P00000\",\"data\":[" + String.join(",", items) + "]}";
    }

    /**
     * Returns the names of the rows marked selected, in adapter order. The list must already hold
     * a MarryFilterAdapter, which is why callers wait for the adapters first.
     */
    private static List<String> selected(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (MarryFilterBean bean : ((MarryFilterAdapter) list.getAdapter()).getData()) {
            if (bean.isSelected()) {
                names.add(bean.getName());
            }
        }
        return names;
    }

    @Test
    public void theSavedFilterIsShownChangedAndSavedAndTheRecommendationsAreToldToReload() {
        // Set before the screen opens, because it comes back as userCode in the saved body.
        UserInfoManager.setUserCode(app, "U1");
        // From this setting, birthdayDown 2 should preselect 25-30岁 and maritalStatus 1 should
        // preselect 未婚, while the empty heightDown matches no served item.
        backend.answer(BASE + "marSetinglist", "{\"code\":\"P00000\",\"data\":{\"incomeBottom\":\"5000\",\"incomeTop\":\"20000\","
                + "\"education\":\"5\",\"unitNature\":\"\",\"birthdayDown\":\"2\",\"heightDown\":\"\",\"maritalStatus\":\"1\","
                + "\"address\":\"山东省,济南市,历下区\",\"district\":\"370102\"}}");
        backend.answer(DICT + "age", dict("1", "20-25岁", "2", "25-30岁"));
        backend.answer(DICT + "unit_nature", dict("1", "国有企业"));
        backend.answer(DICT + "height_down", dict("160", "160cm以上"));
        backend.answer(DICT + "marital_status", dict("1", "未婚", "2", "离异"));
        backend.answer(DICT + "education", dict("5", "本科", "6", "硕士"));
        MarryFilterActivity activity = Robolectric.buildActivity(MarryFilterActivity.class).setup().get();
        RecyclerView age = activity.findViewById(R.id.rvAge);
        RecyclerView marital = activity.findViewById(R.id.rvMaritalStatus);
        RecyclerView education = activity.findViewById(R.id.rvEducation);
        // The lists fill from separate requests, so nothing is read until every adapter is set.
        Backend.idleUntil(() -> age.getAdapter() != null && marital.getAdapter() != null && education.getAdapter() != null
                && activity.<RecyclerView>findViewById(R.id.rvHeight).getAdapter() != null
                && activity.<RecyclerView>findViewById(R.id.rvUnitNature).getAdapter() != null);

        // The city label is the middle part of the comma-separated saved address.
        assertEquals("济南市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals(Collections.singletonList("25-30岁"), selected(age));
        assertEquals(Collections.singletonList("未婚"), selected(marital));
        // An empty value selects 不限, a row the screen puts ahead of the served items. That extra
        // row is why education row 2 is 硕士 and not a served index.
        assertEquals(Collections.singletonList("不限"), selected(activity.findViewById(R.id.rvHeight)));

        // Row 0 is 不限, so marital status is cleared, and education moves from 本科 (code 5) to 硕士
        // (code 6).
        tap(marital.findViewHolderForAdapterPosition(0).itemView);
        tap(education.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(Collections.singletonList("不限"), selected(marital));
        assertEquals(Collections.singletonList("硕士"), selected(education));

        backend.answer(BASE + "createMarSeting", Backend.OK);
        tap(activity.findViewById(R.id.rl_btn));
        Backend.idleUntil(activity::isFinishing);
        // The body holds the whole filter, untouched fields included: 不限 goes out as an empty
        // string, and the income range, district and address go back as served.
        JsonObject saved = JsonParser.parseString(backend.last(BASE + "createMarSeting").body).getAsJsonObject();
        assertEquals("U1", saved.get("userCode").getAsString());
        assertEquals("2", saved.get("birthdayDown").getAsString());
        assertEquals("", saved.get("maritalStatus").getAsString());
        assertEquals("6", saved.get("education").getAsString());
        assertEquals("", saved.get("heightDown").getAsString());
        assertEquals("5000", saved.get("incomeBottom").getAsString());
        assertEquals("20000", saved.get("incomeTop").getAsString());
        assertEquals("370102", saved.get("district").getAsString());
        assertEquals("山东省,济南市,历下区", saved.get("address").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Only the newest broadcast is checked, so the refresh notice must be the last one the
        // save sends.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("refreshMarryRecommend", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void hidingMyProfileIsReadAndSwitchedAndARefusalLeavesItAsItWas() {
        backend.answer(BASE + "isHiden", "{\"code\":\"P00000\",\"data\":true}");
        MarryPrivateActivity activity = Robolectric.buildActivity(MarryPrivateActivity.class).setup().get();
        CheckBox hide = activity.findViewById(R.id.cb_hide);
        // The flag is read when the screen opens; true shows as a checked box.
        Backend.idleUntil(hide::isChecked);
        assertEquals("隐私设置", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        backend.answer(BASE + "tohiden", Backend.OK);
        tap(activity.findViewById(R.id.ll_hide));
        Backend.idleUntil(() -> !hide.isChecked());
        // The request carries the new value, the opposite of the box before the tap.
        assertEquals("false", backend.last(BASE + "tohiden").param("isHiden"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A refused answer: its msg becomes the toast and the box keeps its state. The request
        // still asked for true, the flip of the unchecked box.
        backend.answer(BASE + "tohiden", "{\"code\":\"P10001\",\"msg\":\"资料审核中，暂不能修改\"}");
        tap(activity.findViewById(R.id.ll_hide));
        Backend.idleUntil(() -> "资料审核中，暂不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", backend.last(BASE + "tohiden").param("isHiden"));
        assertFalse(hide.isChecked());
    }
}
