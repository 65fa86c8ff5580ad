/*
 * Checks the two dating news lists, activities and courses, which both load pages from the news
 * search endpoint into a RecyclerView. Each reply's JSON is built by the news and page helpers.
 * The activity test then opens a row in the web screen, checks the extras it carries and the read
 * mark, and loads a second page.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.DBVisitUtils;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryAtyActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryClassActivity;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dating activities and courses lists (news rows) and opening one. */
@RunWith(RobolectricTestRunner.class)
public class MarryNewsListsTest {
    private static final String NEWS = "/api-gateway/es-api/search/news/";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds one news row; pictures is pasted raw between the brackets, so it must already be
     * quoted and comma-joined, and an empty string gives an empty cover list.
     */
    private static String news(String id, String title, String pictures) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"url\":\"https://h5.example/news/" + id + "\","
                + "\"contentType\":\"img\",\"coverPictures\":[" + pictures + "],\"publishedTime\":\"2024-05-01\","
                + "\"laborName\":\"市总工会\",\"visitation\":12}";
    }

    /**
     * Wraps rows in a page reply; a currPage below totalPage, as in page(1, 2), tells the list
     * that more pages exist so load-more stays possible.
     */
    private static String page(int currPage, int totalPage, String... rows) {
        return "{\"code\":\"P00000\",\"data\":{\"currPage\":" + currPage + ",\"totalPage\":" + totalPage
                + ",\"list\":[" + String.join(",", rows) + "]}}";
    }

    @Test
    public void datingActivitiesOfMyUnionArePagedAndOneOpensInTheWebScreen() {
        UserInfoManager.setCheckLaborId(app, "L100");
        backend.answer(NEWS + "marriage_activity", page(1, 2,
                news("n1", "七夕联谊会", "\"https://img.example/1.png\",\"https://img.example/2.png\",\"https://img.example/3.png\""),
                news("n2", "单身青年交友", "")));
        MarryAtyActivity activity = Robolectric.buildActivity(MarryAtyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("婚恋活动", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The union id stored at the start is passed as the oId query parameter, limiting the
        // search to the user's own union.
        assertEquals("L100", backend.last(NEWS + "marriage_activity").param("oId"));
        assertEquals("1", backend.last(NEWS + "marriage_activity").param("page"));

        // Draining the main looper lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("七夕联谊会", ((TextView) first.itemView.findViewById(R.id.tv_type_1_info)).getText().toString());
        tap(first.itemView);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/news/n1", web.getStringExtra("link"));
        assertEquals("n1", web.getStringExtra("itemId"));
        assertEquals("七夕联谊会", web.getStringExtra("itemTitle"));
        assertEquals("information", web.getStringExtra("type"));
        // Of the row's three cover pictures, only the first becomes the share picture.
        assertEquals("https://img.example/1.png", web.getStringExtra("sharePicUrl"));
        assertTrue(web.getBooleanExtra("hasShare", false));
        // Opening a row also stores its id as visited in the local database.
        assertTrue("the row is marked as read", DBVisitUtils.queryVisited("n1"));

        // The page-2 answer must be registered before load-more fires, because the next request
        // picks it up.
        backend.answer(NEWS + "marriage_activity", page(2, 2, news("n3", "相亲大会", "\"https://img.example/4.png\"")));
        loadMore(activity.findViewById(R.id.smartRefresh), list);
        // A count of three rather than one shows that the second page is appended to the first
        // instead of replacing it.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last(NEWS + "marriage_activity").param("page"));
    }

    @Test
    public void datingCoursesComeFromTheCourseSearch() {
        // No union id is set here; the course list is only checked for its title and its first
        // row.
        backend.answer(NEWS + "marriage_course", page(1, 1, news("c1", "婚姻家庭课堂", "")));
        MarryClassActivity activity = Robolectric.buildActivity(MarryClassActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("婚恋课堂", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Course rows put their title in tv_type_3_info, a different view from the tv_type_1_info
        // used by activity rows.
        assertEquals("婚姻家庭课堂", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_type_3_info)).getText().toString());
    }
}
