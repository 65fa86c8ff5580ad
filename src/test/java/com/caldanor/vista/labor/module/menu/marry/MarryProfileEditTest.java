/*
 * Robolectric tests for the dating-profile form, run with a stored nickname, sex and birthday and
 * with the dictionaries answered in @Before. One test fills a first profile from pickers and
 * cached areas, then checks the submitted multipart fields, the broadcasts sent and the form being
 * locked. Another opens a rejected application again from the myApplyInfo answer, where the area
 * list is not cached and has to be fetched, and checks that its stored values are reapplied. The
 * last checks that an empty stored birthday blocks the submit. awaitDictionaries and
 * rejectedProfile put the form into a known state before the taps begin.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Backend.fileCount;
import static com.caldanor.vista.labor.Backend.formField;
import static com.caldanor.vista.labor.Gestures.confirmPicker;
import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static com.caldanor.vista.labor.UnionHomeTestSupport.LOCATIONS;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.albumAllowed;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMyPersonEditActivity;
import com.caldanor.vista.labor.module.menu.marry.bean.MarryCheckStateBean;
import com.caldanor.vista.labor.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Filling in and submitting my dating profile; a rejected one applied again. */
@RunWith(RobolectricTestRunner.class)
public class MarryProfileEditTest {
    private static final String BASE = "/api-gateway/marriage-api/base/";
    private static final String DICT = "/api-gateway/marriage-api/act/dict/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void userAndDictionaries() {
        UserInfoManager.setNickName(app, "小芳");
        UserInfoManager.setSex(app, "F");
        UserInfoManager.setBirthday(app, "1990年5月12日");
        backend.answer(DICT + "income", "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"3000,5000\",\"itemValue\":\"3千-5千\"},"
                + "{\"itemCode\":\"5000,8000\",\"itemValue\":\"5千-8千\"}]}");
        backend.answer(DICT + "education_info", "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"5\",\"itemValue\":\"本科\"},{\"itemCode\":\"6\",\"itemValue\":\"硕士\"}]}");
        backend.answer(DICT + "unit_nature", "{\"code\":\"P00000\",\"data\":[{\"itemCode\":\"1\",\"itemValue\":\"国有企业\"},{\"itemCode\":\"2\",\"itemValue\":\"机关事业单位\"}]}");
        backend.answer(BASE + "isMemberAndEdit", "{\"code\":\"P00000\",\"data\":false}");
    }

    /**
     * The form makes these four requests on start. Waiting for each to be counted once means the
     * pickers have their data before any tap.
     */
    private void awaitDictionaries() {
        Backend.idleUntil(() -> backend.count(DICT + "income") == 1 && backend.count(DICT + "education_info") == 1
                && backend.count(DICT + "unit_nature") == 1 && backend.count(BASE + "isMemberAndEdit") == 1);
    }

    @Test
    public void aFirstProfileIsFilledFromPickersAndTheCachedAreasAndSubmittedForReview() throws Exception {
        // With the location list cached, the area picker needs no request, and the assertion below
        // checks that none was made.
        UserInfoManager.setLocationData(app, LOCATIONS);
        albumAllowed();
        Intent intent = new Intent(app, MarryMyPersonEditActivity.class).putExtra("firstApply", true);
        MarryMyPersonEditActivity activity = Robolectric.buildActivity(MarryMyPersonEditActivity.class, intent).setup().get();
        awaitDictionaries();
        assertEquals("小芳", text(activity, R.id.ed_nick_name));
        // Only the year is shown from the stored birthday. The submit sends it reformatted, so
        // "1990年5月12日" becomes "1990-5-12".
        assertEquals("1990年", text(activity, R.id.tv_years));
        assertEquals("the areas come from the cache", 0, backend.count("/uac/api/v1/pub/cant/list/location"));

        tap(activity.findViewById(R.id.rl_add_pic));
        // The picked photo is later sent as a file part, and the header image becomes visible at
        // once.
        pickInAlbum(photo("me"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_header).getVisibility());

        // Every picker is confirmed without moving, so each keeps its starting entry. For the
        // dictionary pickers that is the first item, for example the income "3千-5千" with code
        // "3000,5000".
        tap(activity.findViewById(R.id.tv_height));
        confirmPicker();
        tap(activity.findViewById(R.id.tv_money));
        confirmPicker();
        tap(activity.findViewById(R.id.tv_education));
        confirmPicker();
        tap(activity.findViewById(R.id.ll_area));
        confirmPicker();
        tap(activity.findViewById(R.id.tv_unit_nature));
        confirmPicker();
        tap(activity.findViewById(R.id.tv_marriage_state));
        confirmPicker();
        tap(activity.findViewById(R.id.tv_has_child));
        confirmPicker();
        assertEquals("165", text(activity, R.id.tv_height));
        assertEquals("3千-5千", text(activity, R.id.tv_money));
        assertEquals("济南市", text(activity, R.id.tv_city));
        assertEquals("历下区", text(activity, R.id.tv_district));
        ((EditText) activity.findViewById(R.id.ed_job)).setText("教师");
        ((EditText) activity.findViewById(R.id.ed_manifesto)).setText("愿得一心人");

        tap(activity.findViewById(R.id.rl_btn));
        // Submitting without the disclaimer checked shows a toast asking to read and accept it,
        // and the form is not sent.
        assertEquals("请查看并同意《免责声明》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        backend.answer(BASE + "createMarriageBase/v2", Backend.OK);
        tap(activity.findViewById(R.id.rl_btn));
        // After the OK answer the button text turns to 审核中, which is the signal the test waits on.
        Backend.idleUntil(() -> "审核中".equals(text(activity, R.id.tv_btn)));

        BackendStandIn.Request sent = backend.last(BASE + "createMarriageBase/v2");
        assertEquals("小芳", formField(sent, "nickname"));
        assertEquals("F", formField(sent, "sex"));
        assertEquals("1990-5-12", formField(sent, "birthday"));
        assertEquals("165", formField(sent, "height"));
        // The income code "3000,5000" is split at the comma into incomeBottom 3000 and incomeTop
        // 5000.
        assertEquals("3000", formField(sent, "incomeBottom"));
        assertEquals("5000", formField(sent, "incomeTop"));
        assertEquals("5", formField(sent, "education"));
        assertEquals("1", formField(sent, "unitNature"));
        // address joins province, city and district with commas, while district carries only the
        // district code.
        assertEquals("山东省,济南市,历下区", formField(sent, "address"));
        assertEquals("370102", formField(sent, "district"));
        assertEquals("1", formField(sent, "maritalStatus"));
        assertEquals("1", formField(sent, "hasChild"));
        assertEquals("教师", formField(sent, "work"));
        assertEquals("愿得一心人", formField(sent, "introduce"));
        // A newly picked photo goes as one displayFile part, and no displayUrl field is sent.
        assertEquals(1, fileCount(sent, "displayFile"));
        assertNull(formField(sent, "displayUrl"));

        List<String> told = new ArrayList<>();
        // Collects the action of every broadcast sent so far so both refresh actions can be
        // checked whatever their order.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            told.add(broadcast.getAction());
        }
        assertTrue(told.contains("refreshMarryMine"));
        assertTrue(told.contains("refreshMarryMainDialog"));
        assertTrue("the form is locked while under review", !activity.findViewById(R.id.tv_height).isEnabled());
    }

    /** My rejected application, shown again as MarryMainActivity opens it, its answers in. */
    private MarryMyPersonEditActivity rejectedProfile() {
        MarryCheckStateBean.DataBean.LvMemberApplyEntityBean history = new MarryCheckStateBean.DataBean.LvMemberApplyEntityBean();
        backend.answer(BASE + "myApplyInfo", "{\"code\":\"P00000\",\"data\":{\"nickname\":\"小芳\",\"sex\":\"F\",\"height\":162,"
                + "\"incomeBottom\":5000,\"incomeTop\":8000,\"income\":\"5000,8000\",\"incomeName\":\"5千-8千\",\"education\":\"6\","
                + "\"educationName\":\"硕士\",\"address\":\"山东省,济南市,市中区\",\"district\":\"370103\",\"maritalStatus\":2,"
                + "\"hasChild\":0,\"work\":\"医生\",\"introduce\":\"真诚交友\",\"unitNature\":\"2\",\"unitNatureName\":\"机关事业单位\","
                + "\"displayUrl\":\"https://img.example/me.png\"}}");
        backend.answer("/uac/api/v1/pub/cant/list/location", LOCATIONS);
        // as MarryMainActivity opens it for a rejected application (isMember 4)
        Intent intent = new Intent(app, MarryMyPersonEditActivity.class).putExtra("history", history)
                .putExtra("type", "againApply").putExtra("firstApply", true);
        MarryMyPersonEditActivity activity = Robolectric.buildActivity(MarryMyPersonEditActivity.class, intent).setup().get();
        awaitDictionaries();
        Backend.idleUntil(() -> "医生".equals(text(activity, R.id.ed_job)));
        return activity;
    }

    @Test
    public void aRejectedProfileIsShownAgainAndReappliedWithItsPhotoAndTheFetchedAreas() {
        MarryMyPersonEditActivity activity = rejectedProfile();
        // The form shows the stored names such as incomeName and educationName, and maritalStatus
        // 2 shows as 离异.
        assertEquals("5千-8千", text(activity, R.id.tv_money));
        assertEquals("硕士", text(activity, R.id.tv_education));
        assertEquals("离异", text(activity, R.id.tv_marriage_state));
        assertEquals("市中区", text(activity, R.id.tv_district));

        // without a cached area list the list is fetched, so the area can be changed
        Backend.idleUntil(() -> backend.count("/uac/api/v1/pub/cant/list/location") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.ll_area));
        confirmPicker();
        assertEquals("市中区", text(activity, R.id.tv_district));

        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(activity.findViewById(R.id.rl_btn));
        Backend.idleUntil(() -> backend.count(BASE + "createMarriageBase/v2") == 1);

        BackendStandIn.Request sent = backend.last(BASE + "createMarriageBase/v2");
        // The stored photo URL is sent again as displayUrl, and every other field is the value
        // from the rejected application.
        assertEquals("https://img.example/me.png", sent.param("displayUrl"));
        assertEquals("162", sent.param("height"));
        assertEquals("5000", sent.param("incomeBottom"));
        assertEquals("8000", sent.param("incomeTop"));
        assertEquals("6", sent.param("education"));
        assertEquals("2", sent.param("unitNature"));
        assertEquals("山东省,济南市,市中区", sent.param("address"));
        assertEquals("370103", sent.param("district"));
        assertEquals("2", sent.param("maritalStatus"));
        assertEquals("0", sent.param("hasChild"));
        assertEquals("真诚交友", sent.param("introduce"));
    }

    @Test
    public void aProfileWithoutAReadableStoredBirthdayIsNotSubmitted() {
        // An empty stored birthday cannot be read, so the submit shows a toast asking to complete
        // the personal data and sends nothing.
        UserInfoManager.setBirthday(app, "");
        MarryMyPersonEditActivity activity = rejectedProfile();
        // Lets the dictionaries and myApplyInfo finish first, so the refusal below comes from the
        // birthday check and not from loading that is still pending.
        Backend.settle();
        ((CheckBox) activity.findViewById(R.id.checkbox_agree)).setChecked(true);
        tap(activity.findViewById(R.id.rl_btn));
        assertEquals("未获取到出生日期，请先完善个人资料", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.count(BASE + "createMarriageBase/v2"));
    }
}
