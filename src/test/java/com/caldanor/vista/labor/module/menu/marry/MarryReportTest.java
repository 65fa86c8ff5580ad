/*
 * Robolectric tests for the report flow: filing a report against a person, the paged list of my
 * reports, and one report's detail. The report form builds a multipart POST from a chosen type, a
 * trimmed description and picked photos, and it refuses emoji or blank text before any request.
 * The list tests use reportRow and reportPage to build page answers, follow paging, open a row's
 * detail and its photos, and check that failed or repeated-401 loads end the refresh. Tests wait
 * on item counts, request counts or the activity finishing, because the requests complete
 * asynchronously.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Backend.fileCount;
import static com.caldanor.vista.labor.Backend.formField;
import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.pickInAlbum;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.albumAllowed;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.base.ShowFullImageActivity;
import com.caldanor.vista.labor.module.common.adapter.PicShowAdapter;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportDetailActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportListActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Reporting a person, my reports and one report's detail. */
@RunWith(RobolectricTestRunner.class)
public class MarryReportTest {
    private static final String BASE = "/api-gateway/marriage-api/base/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * LV9 is the reported person, and the form sends it back as the lvCode field.
     */
    private MarryReportActivity openReport() {
        Intent intent = new Intent(app, MarryReportActivity.class).putExtra("lvCode", "LV9");
        return Robolectric.buildActivity(MarryReportActivity.class, intent).setup().get();
    }

    /**
     * The id also fills the last digit of createTime, so the row only reads as a well-formed time
     * for ids 0 to 9. For example, id 7 gives a createTime ending "-07 10:00".
     */
    private static String reportRow(int id, String name, int status, String statusName) {
        return "{\"id\":\"" + id + "\",\"createTime\":\"2024-03-0" + id + " 10:00\",\"auditStatus\":" + status
                + ",\"auditStatusName\":\"" + statusName + "\",\"taglvname\":\"" + name + "\"}";
    }

    /**
     * Wraps rows in the page envelope the list reads. For example, reportPage(1, 2, a, b) is page
     * 1 of 2 holding rows a and b.
     */
    private static String reportPage(int pageNum, int pages, String... rows) {
        return "{\"code\":\"P00000\",\"data\":{\"pageNum\":" + pageNum + ",\"pages\":" + pages
                + ",\"list\":[" + String.join(",", rows) + "]}}";
    }

    @Test
    public void aReportWithReasonTextAndPhotosIsSentAndTheScreenCloses() throws Exception {
        albumAllowed();
        MarryReportActivity activity = openReport();
        assertEquals("举报", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        tap(activity.findViewById(R.id.ll_choose_type));
        // The report types appear in a dialog. The second entry is picked and confirmed with the
        // dialog's submit button, and it is sent as tipType "2".
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeList = types.findViewById(R.id.recyclerView);
        tap(typeList.findViewHolderForAdapterPosition(1).itemView);
        tap(types.findViewById(R.id.tv_submit));
        assertEquals("诈骗、托儿", ((TextView) activity.findViewById(R.id.tv_choose_type)).getText().toString());

        ((EditText) activity.findViewById(R.id.ed_describe)).setText("  自称单身，实为已婚  ");
        RecyclerView pics = activity.findViewById(R.id.recyclerView_pic);
        // Position 0 of the photo grid is the add tile, so two picked photos give three items.
        tap(pics.findViewHolderForAdapterPosition(0).itemView);
        pickInAlbum(photo("a"), photo("b"));
        assertEquals("two photos and the add tile", 3, pics.getAdapter().getItemCount());

        backend.answer(BASE + "report/v2", Backend.OK);
        tap(activity.findViewById(R.id.rl_btn));
        // A successful report closes the screen, so the test waits for finishing before it reads
        // the request.
        Backend.idleUntil(activity::isFinishing);

        BackendStandIn.Request sent = backend.last(BASE + "report/v2");
        assertEquals("POST", sent.method);
        assertEquals("LV9", formField(sent, "lvCode"));
        assertEquals("自称单身，实为已婚", formField(sent, "content"));
        assertEquals("2", formField(sent, "tipType"));
        assertEquals(2, fileCount(sent, "imgFiles"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureWithoutAFileIsLeftOutSoRemovingAPictureDropsItsOwnFile() throws Exception {
        albumAllowed();
        MarryReportActivity activity = openReport();
        ((EditText) activity.findViewById(R.id.ed_describe)).setText("自称单身");
        RecyclerView pics = activity.findViewById(R.id.recyclerView_pic);
        tap(pics.findViewHolderForAdapterPosition(0).itemView);
        File b = photo("b");
        // The middle pick has an empty path and so no file. The test expects only files that exist
        // to be sent, which with b removed leaves one.
        pickInAlbum(photo("a"), new File(""), b);
        // the user removes picture b, wherever the grid shows it
        List<LocalMedia> shown = ((PicShowAdapter) pics.getAdapter()).getData();
        // Finds b by its real path instead of assuming its position. If b is not in the list, get
        // throws once the index runs past the end.
        int position = 0;
        while (!b.getPath().equals(shown.get(position).getRealPath())) {
            position++;
        }
        tap(row(pics, position).findViewById(R.id.iv_remove));

        backend.answer(BASE + "report/v2", Backend.OK);
        tap(activity.findViewById(R.id.rl_btn));
        Backend.idleUntil(activity::isFinishing);
        BackendStandIn.Request sent = backend.last(BASE + "report/v2");
        assertEquals(1, fileCount(sent, "imgFiles"));
        assertTrue("the file of picture a is sent", sent.body.contains("jpeg-a"));
    }

    @Test
    public void aDescriptionWithEmojiOrNoTextIsNotSent() {
        MarryReportActivity activity = openReport();
        EditText describe = activity.findViewById(R.id.ed_describe);

        // A description containing a surrogate pair is refused with a toast saying not to enter
        // emoji.
        describe.setText("骗子\uD83D\uDE21");
        tap(activity.findViewById(R.id.rl_btn));
        assertEquals("请不要输入表情符号", ShadowToast.getTextOfLatestToast());

        // A description of only spaces counts as empty, and the toast asks for a detailed
        // description.
        describe.setText("   ");
        tap(activity.findViewById(R.id.rl_btn));
        assertEquals("请补充详细描述", ShadowToast.getTextOfLatestToast());

        // After both refusals the button is usable again, the screen stays open, and no report was
        // sent.
        Backend.settle();
        assertTrue("the button is usable again", activity.findViewById(R.id.tv_btn).isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.count(BASE + "report/v2"));
    }

    @Test
    public void myReportsArePagedAndOneOpensItsDetailWithPhotos() {
        // The first page is one of two pages and holds two rows. The request asks for page "1".
        backend.answer(BASE + "audTipList", reportPage(1, 2, reportRow(7, "小红", 1, "已处理"), reportRow(8, "小蓝", 2, "待处理")));
        MarryReportListActivity list = Robolectric.buildActivity(MarryReportListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("我的举报", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", backend.last(BASE + "audTipList").param("page"));

        // The second page's single row is appended, giving three rows, and the request asks for
        // page "2".
        backend.answer(BASE + "audTipList", reportPage(2, 2, reportRow(9, "小绿", 1, "已处理")));
        loadMore(list.findViewById(R.id.smartRefresh), rows);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last(BASE + "audTipList").param("page"));

        // Idles so the rows are bound before their views are read.
        shadowOf(Looper.getMainLooper()).idle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小红", ((TextView) first.findViewById(R.id.tvPersonDetail)).getText().toString());
        assertEquals("已处理", ((TextView) first.findViewById(R.id.tvState)).getText().toString());
        tap(first);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MarryReportDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The row's id is passed to the detail screen as a string extra.
        assertEquals("7", detailIntent.getStringExtra("id"));

        // The detail request puts the id in its path, as the path assertion below checks.
        backend.answer(BASE + "getTipOff/7", "{\"code\":\"P00000\",\"data\":{\"createTime\":\"2024-03-07 10:00\","
                + "\"content\":\"自称单身\",\"tipTypeName\":\"诈骗、托儿\",\"laborName\":\"市总工会\",\"reason\":\"已核实\","
                + "\"auditStatus\":1,\"auditStatusName\":\"已处理\",\"updateTime\":\"2024-03-08 09:00\","
                + "\"taglvname\":\"小红\",\"imgUrl\":\"https://img.example/1.png,https://img.example/2.png\"}}");
        MarryReportDetailActivity detail = Robolectric.buildActivity(MarryReportDetailActivity.class, detailIntent).setup().get();
        TextView reason = detail.findViewById(R.id.tvReason);
        // The detail loads asynchronously, so the test waits until the reason text is filled.
        Backend.idleUntil(() -> reason.getText().length() > 0);
        assertEquals("/api-gateway/marriage-api/base/getTipOff/7", backend.last(BASE + "getTipOff/7").path);
        assertEquals("已核实", reason.getText().toString());
        assertEquals("诈骗、托儿", ((TextView) detail.findViewById(R.id.tvType)).getText().toString());
        assertEquals("小红", ((TextView) detail.findViewById(R.id.tvReportedName)).getText().toString());
        GridLayout photos = detail.findViewById(R.id.glImgContainer);
        // imgUrl is split at the comma into two URLs, and each becomes one child of the grid.
        assertEquals(2, photos.getChildCount());

        // Tapping the second photo opens the full-image screen with every URL and position 1, so
        // it starts on the tapped photo.
        tap(photos.getChildAt(1));
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowFullImageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(Arrays.asList("https://img.example/1.png", "https://img.example/2.png"), full.getSerializableExtra("imgs"));
        assertEquals(1, full.getIntExtra("position", -1));
    }

    @Test
    public void aFailedNextPageEndsTheLoadingSoTheListCanBeRefreshedAgain() {
        backend.answer(BASE + "audTipList", reportPage(1, 3, reportRow(7, "小红", 1, "已处理")));
        MarryReportListActivity list = Robolectric.buildActivity(MarryReportListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefresh);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);

        // From here the list path answers 500. The second request is the failed next page, and the
        // list keeps its one row.
        backend.status(BASE + "audTipList", 500);
        loadMore(refresh, rows);
        Backend.idleUntil(() -> backend.count(BASE + "audTipList") == 2 && refresh.getState() != RefreshState.Loading);
        assertEquals(1, rows.getAdapter().getItemCount());

        backend.answer(BASE + "audTipList", reportPage(1, 3, reportRow(7, "小红", 1, "已处理"), reportRow(8, "小蓝", 2, "待处理")));
        // autoRefresh returning true shows the failed page did not leave the layout loading. The
        // two-row answer then replaces the list.
        assertTrue("a pull-to-refresh starts again", refresh.autoRefresh());
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void myReportsThatKeepAnswering401AreAskedForOnceMoreAndEndTheRefresh() {
        // The list path keeps answering 401 while the token path gives a new token. The list is
        // asked exactly twice, and its refresh ends in None.
        backend.status(BASE + "audTipList", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        MarryReportListActivity list = Robolectric.buildActivity(MarryReportListActivity.class).setup().get();
        Backend.settle();
        assertEquals(2, backend.count(BASE + "audTipList"));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) list.findViewById(R.id.smartRefresh)).getState());
    }
}
