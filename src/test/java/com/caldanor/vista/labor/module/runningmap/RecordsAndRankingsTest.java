/*
 * Covers the sport meet's side screens against canned replies. These are the record history for
 * each sport, the person and organisation rankings, the rule and news lists, and the finisher
 * certificate. A helper opens a screen with one extra plus meetId M1; each test then waits for its
 * list to fill, reads row views, and checks request parameters. The certificate test goes from the
 * ended meet's detail to the certificate screen, tries both share targets, and saves all images.
 * It retries the save until two files appear in Pictures.
 */
package com.caldanor.vista.labor.module.runningmap;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static com.caldanor.vista.labor.module.runningmap.SportMeetTest.SPORTS;
import static com.caldanor.vista.labor.module.runningmap.SportMeetTest.started;
import static com.caldanor.vista.labor.module.runningmap.SportMeetTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.Manifest;
import android.os.Environment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;
import com.caldanor.vista.labor.module.runningmap.activity.CommonRecordActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportCertificateActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportJoinV2Activity;
import com.caldanor.vista.labor.module.runningmap.activity.SportRankActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportRulesActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportStyleActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportUnitsRankActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Record history per sport, person and organisation rankings, rules and styles, the certificate. */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndRankingsTest {
    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(app, true);
        UserInfoManager.setUserToken(app, "token-1");
    }

    private <T extends Activity> T open(Class<T> screen, String key, String value) {
        // Every screen here also receives meetId M1, which several request-parameter checks rely
        // on.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(key, value)
                .putExtra("meetId", "M1")).setup().get();
    }

    private static int icon(Activity activity) {
        // Returns the resource id the record icon was created from, so sport-specific icons can be
        // compared as ints.
        return shadowOf(((ImageView) activity.findViewById(R.id.ivCommonIcon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recordHistoryShowsEachSportWithItsOwnIcon() {
        // One record whose count, start time and duration are checked against the row below.
        backend.answer(SPORTS + "/join/recordList", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"times\":\"88\",\"sportsDate\":\"2024-05-02\","
                + "\"startTime\":\"2024-05-02 08:00:00\",\"useTime\":\"00:01:05\"}]}}");
        CommonRecordActivity skipping = open(CommonRecordActivity.class, "sportsProject", "skippingRope");
        RecyclerView records = skipping.findViewById(R.id.commonRecyclerView);
        Backend.idleUntil(() -> records.getAdapter().getItemCount() == 1);
        // The project extra is passed on as the sportsProject query parameter, and the first page
        // requested is "1".
        assertEquals("skippingRope", backend.last(SPORTS + "/join/recordList").param("sportsProject"));
        assertEquals("1", backend.last(SPORTS + "/join/recordList").param("page"));
        View record = row(records, 0);
        assertEquals("88", text(record, R.id.tvCiAndBuName));
        // Only the time of day from startTime is shown in the row.
        assertEquals("08:00:00", text(record, R.id.tvTime));
        assertEquals("00:01:05", text(record, R.id.tvHao));
        // The hidden section stays hidden for this record.
        assertEquals(View.GONE, record.findViewById(R.id.llIsShow).getVisibility());
        assertEquals("跳绳记录", text(skipping, R.id.tv_title));
        assertEquals(R.drawable.ic_record_type_jump, icon(skipping));
        // A second screen opened for sitUps with the same reply shows the sit-up icon instead of
        // the skipping one.
        assertEquals(R.drawable.ic_record_type_situp, icon(open(CommonRecordActivity.class, "sportsProject", "sitUps")));

        // An empty list for running is expected to hide the refresh list and show the empty-state
        // layout.
        backend.answer(SPORTS + "/join/recordList", "{\"code\":\"P00000\",\"data\":{\"list\":[]}}");
        CommonRecordActivity empty = open(CommonRecordActivity.class, "sportsProject", "running");
        Backend.idleUntil(() -> empty.findViewById(R.id.smartRefresh).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll3Show).getVisibility());
    }

    @Test
    public void rankingsRulesAndStylesAreListed() {
        // rankNum "2" from the reply becomes the heading sentence, and each user becomes one row.
        backend.answer(SPORTS + "/stat/rank", "{\"code\":\"P00000\",\"data\":[{\"sportsProject\":\"skippingRope\",\"rankNum\":\"2\",\"userList\":["
                + "{\"userName\":\"张三丰\",\"laborName\":\"市总工会\",\"totalNum\":\"300\"},{\"userName\":\"李四\",\"laborName\":\"区工会\",\"totalNum\":\"280\"}]}]}");
        SportRankActivity persons = open(SportRankActivity.class, "from", "join");
        Backend.idleUntil(() -> persons.findViewById(R.id.rankRecyclerView) != null);
        RecyclerView people = persons.findViewById(R.id.rankRecyclerView);
        assertEquals("M1", backend.last(SPORTS + "/stat/rank").param("meetId"));
        assertEquals("—— 您当前排名是第2名 ——", text(persons, R.id.tv_num));
        assertEquals(2, people.getAdapter().getItemCount());
        // The view ids do not match what they hold: ivRankGe shows the organisation name and
        // ivRankGrade the total.
        assertEquals("市总工会", text(row(people, 0), R.id.ivRankGe));
        assertEquals("300", text(row(people, 0), R.id.ivRankGrade));

        backend.answer(SPORTS + "/stat/organRank", "{\"code\":\"P00000\",\"data\":{\"rankList\":[{\"organName\":\"市总工会\",\"totalNum\":\"12000.0\"}]}}");
        SportUnitsRankActivity units = open(SportUnitsRankActivity.class, "from", "join");
        // The organisation list lives inside the screen's first fragment, so it is found through
        // that fragment's view.
        RecyclerView organs = units.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rankRecyclerView);
        Backend.idleUntil(() -> organs.getAdapter().getItemCount() == 1);
        assertEquals("市总工会", text(row(organs, 0), R.id.ivRankName));
        // totalNum "12000.0" is shown without its decimal part as "12000".
        assertEquals("12000", text(row(organs, 0), R.id.ivRankGe));

        backend.answer(SPORTS + "/meet/ruleList", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"newsTitle\":\"跳绳计数规则\",\"publishTime\":\"2024-04-28\","
                + "\"url\":\"https://h5.example/rule1\"}]}}");
        SportRulesActivity rules = open(SportRulesActivity.class, "from", "join");
        RecyclerView ruleRows = rules.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> ruleRows.getAdapter().getItemCount() == 1);
        View rule = row(ruleRows, 0);
        assertEquals("跳绳计数规则", text(rule, R.id.tvTitle));
        // A rule without a cover picture hides the cover area.
        assertEquals(View.GONE, rule.findViewById(R.id.llCoverPic).getVisibility());
        tap(rule);
        // Tapping a rule opens the web screen with that rule's url as the link.
        Intent page = started(rules);
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/rule1", page.getStringExtra("link"));

        backend.answer(SPORTS + "/meet/newsList", "{\"code\":\"P00000\",\"data\":{\"list\":[]}}");
        SportStyleActivity styles = open(SportStyleActivity.class, "from", "join");
        // An empty news list hides the refresh list; the second condition also waits for the
        // request itself to be recorded.
        Backend.idleUntil(() -> styles.findViewById(R.id.smartRefresh).getVisibility() == View.GONE
                && backend.last(SPORTS + "/meet/newsList") != null);
        assertEquals("M1", backend.last(SPORTS + "/meet/newsList").param("meetId"));
    }

    @Test
    public void certificateIsOpenedFromTheEndedMeetAndShared() {
        // state 2 with a certificate makes the certificate entry visible on the meet screen.
        backend.answer(SPORTS + "/meet/detail", "{\"code\":\"P00000\",\"data\":{\"state\":2,\"hasCertificate\":true}}");
        // Both image paths return a picture, so the certificate screen can load the two images
        // that the export reply lists.
        backend.answer("/c1.png", Backend.PICTURE).answer("/c2.png", Backend.PICTURE);
        // The data field is a JSON string that itself holds a JSON array of two image URLs.
        backend.answer(SPORTS + "/stat/exportCertificat", "{\"code\":\"P00000\",\"msg\":\"ok\",\"data\":\"[\\\"https://img.example/c1.png\\\",\\\"https://img.example/c2.png\\\"]\"}");
        SportJoinV2Activity meet = Robolectric.buildActivity(SportJoinV2Activity.class, new Intent(app, SportJoinV2Activity.class)
                .putExtra("meetId", "M1").putExtra("state", 2).putExtra("name", "职工运动会")).setup().get();
        Backend.idleUntil(() -> backend.last(SPORTS + "/meet/detail") != null);
        assertEquals(View.VISIBLE, meet.findViewById(R.id.tvSportZheng).getVisibility());
        tap(meet.findViewById(R.id.tvSportZheng));
        Intent certificate = started(meet);
        assertEquals("M1", backend.last(SPORTS + "/stat/exportCertificat").param("meetId"));
        // The token set in loggedIn goes out as the sid parameter with a "Bearer " prefix.
        assertEquals("Bearer token-1", backend.last(SPORTS + "/stat/exportCertificat").param("sid"));

        SportCertificateActivity shown = Robolectric.buildActivity(SportCertificateActivity.class, certificate).setup().get();
        assertEquals("完赛证书", text(shown, R.id.tv_title));
        // One banner page is made for each image URL in the export reply, two in all.
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.banner_view)).getAdapter().getItemCount());
        tap(shown.findViewById(R.id.ll_share));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.ll_share_wechat_friend));
        // Sharing to a friend is expected to show an install hint, since no such app is present
        // under the test runner.
        assertEquals("请先安装微信", toast());
        tap(shown.findViewById(R.id.tv_title_text));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_space));
        // Sharing to the timeline with two images is expected to be refused with a toast.
        assertEquals("暂不支持多张图片分享到朋友圈", toast());

        // saving all: every loaded certificate image goes to Pictures
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // Saving loads and writes the images asynchronously, so the menu is reopened and the save
        // confirmed on each check until Pictures holds both files.
        Backend.idleUntil(() -> {
            tap(shown.findViewById(R.id.tv_title_text));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_img));
            tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            return pictures.list() != null && pictures.list().length == 2;
        });
        // The final toast confirms the save that produced the two files.
        assertEquals("保存成功", toast());
    }
}
