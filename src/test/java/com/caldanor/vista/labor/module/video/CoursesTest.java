/*
 * Exercises the course-video screens: the grouped course list with its search box, and the player
 * screen that lists a course's episodes. Requests go to paths under the COURSE prefix, answered by
 * the Backend rule. Activities are launched through the StartedScreens rule with the extras a
 * caller would pass. The list test checks three things: each group from the group endpoint gets
 * its own page and list request, typing in the search box refetches every page, and tapping a
 * course hands its id, name and lecturer to the player. The player tests check episode labelling,
 * switching episodes and a course with no episodes.
 */
package com.caldanor.vista.labor.module.video;

import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.video.activity.JobVideoActivity;
import com.caldanor.vista.labor.module.video.activity.VideoPlayActivity;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.yc.video.ui.view.BasisVideoController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Course videos by group with search, and playing a course's episodes. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * Shared prefix of every course endpoint used below.
     */
    private static final String COURSE = "/api-gateway/leader-course-api/open";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        UserInfoManager.setLoginState(context, true);
        // A stored login token is set before each test.
        UserInfoManager.setUserToken(context, "token-1");
    }

    /** The JSON bodies of every course-list request so far. */
    private String courseListBodies() {
        // The Backend rule offers only the latest request per path and a count, so its server
        // field is read by reflection to see every recorded request.
        BackendStandIn server = ReflectionHelpers.getField(backend, "server");
        StringBuilder bodies = new StringBuilder();
        for (BackendStandIn.Request request : server.requests()) {
            if (request.path.equals(COURSE + "/course/v1/list")) {
                // Each body is followed by a newline, so callers can search the joined text for
                // fields from any of the requests.
                bodies.append(request.body).append('\n');
            }
        }
        return bodies.toString();
    }

    @Test
    public void eachGroupListsItsCoursesTheSearchRefreshesThemAndACourseOpens() {
        // Two groups are answered, so the pager should get two pages, one for Z1 and one for Z2.
        backend.answer(COURSE + "/v1/list/group", "{\"code\":\"P00000\",\"data\":[{\"code\":\"Z1\",\"name\":\"技能培训\"},{\"code\":\"Z2\",\"name\":\"创业课堂\"}]}");
        // The same single-course answer serves every list request, whatever group or search text
        // it carries.
        backend.answer(COURSE + "/course/v1/list", "{\"code\":\"P00000\",\"data\":{\"list\":[{\"courseId\":\"C1\",\"courseName\":\"电工入门\","
                + "\"lecturerName\":\"刘老师\",\"totalDuration\":\"150\",\"createTime\":\"2024-02-01\",\"courseCover\":\"https://img.example/c1.png\"}]}}");
        JobVideoActivity activity = screens.start(JobVideoActivity.class, new Intent(context, JobVideoActivity.class)
                .putExtra("titleName", "培训视频").putExtra("code", "employment"));
        assertEquals("培训视频", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.videoViewPager);
        // Each page loads its list separately, so the wait covers the adapter, both pages and one
        // row in each.
        Backend.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 2
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.videoListRecyclerView)).getAdapter().getItemCount() == 1
                && ((RecyclerView) pager.getChildAt(1).findViewById(R.id.videoListRecyclerView)).getAdapter().getItemCount() == 1);
        // The intent's code extra is sent as groupCode.
        assertEquals("employment", backend.last(COURSE + "/v1/list/group").param("groupCode"));
        assertNotNull(withText(activity.findViewById(R.id.videoMagicIndicator), "创业课堂"));
        String bodies = courseListBodies();
        // Each group's list request carries its own zoneCode, so both codes must appear across the
        // recorded bodies.
        assertEquals(true, bodies.contains("\"zoneCode\":\"Z1\"") && bodies.contains("\"zoneCode\":\"Z2\""));
        View course = row(pager.getChildAt(0).findViewById(R.id.videoListRecyclerView), 0);
        // A totalDuration of 150 is expected as 2 minutes, so the 30-second remainder is dropped,
        // not rounded up.
        assertEquals("2分钟", ((TextView) course.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("授课老师：刘老师", ((TextView) course.findViewById(R.id.tvTeacher)).getText().toString());

        // Taken before typing, so the wait below counts only the requests the search triggers.
        int before = backend.count(COURSE + "/course/v1/list");
        ((EditText) activity.findViewById(R.id.etSearchContent)).setText("电工");
        // Changing the search text refetches both group pages, which means two more list requests,
        // not one.
        Backend.idleUntil(() -> backend.count(COURSE + "/course/v1/list") == before + 2);
        assertEquals(true, backend.last(COURSE + "/course/v1/list").body.contains("\"courseName\":\"电工\""));
        // A search restarts from the first page.
        assertEquals(true, backend.last(COURSE + "/course/v1/list").body.contains("\"pageNum\":1"));

        // The row view found earlier is tapped, and it still belongs to the first page's list.
        tap(course);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("C1", play.getStringExtra("courseId"));
        assertEquals("电工入门", play.getStringExtra("courseName"));
        assertEquals("刘老师", play.getStringExtra("lecturerName"));
    }

    @Test
    public void aCoursePlaysItsFirstEpisodeAndATappedOne() {
        // Two episodes are answered, and the introduction is HTML of which the screen is expected
        // to show only the text.
        backend.answer(COURSE + "/course/v1/period/list", "{\"code\":\"P00000\",\"data\":{\"courseIntroduce\":\"<p>安全用电</p>\",\"coursePeriodList\":["
                + "{\"periodName\":\"开篇\",\"videoName\":\"第一讲 开篇\",\"videoPlayUrl\":\"https://video.example/1.mp4\"},"
                + "{\"periodName\":\"接线\",\"videoName\":\"第二讲 接线\",\"videoPlayUrl\":\"https://video.example/2.mp4\"}]}}");
        VideoPlayActivity activity = screens.start(VideoPlayActivity.class, new Intent(context, VideoPlayActivity.class)
                .putExtra("courseId", "C1").putExtra("courseName", "电工入门").putExtra("lecturerName", "刘老师"));
        // The lecturer label comes straight from the intent extra, so it is set before any
        // response.
        assertEquals("授课讲师：刘老师", ((TextView) activity.findViewById(R.id.tvCourseTeacher)).getText().toString());
        TextView intro = activity.findViewById(R.id.tvCourseIntroduce);
        // Trimmed so whitespace left around the paragraph by rendering the HTML does not affect
        // the comparison.
        Backend.idleUntil(() -> "安全用电".contentEquals(intro.getText().toString().trim()));
        assertEquals("C1", backend.last(COURSE + "/course/v1/period/list").param("courseId"));

        View player = activity.findViewById(R.id.video_player);
        // Flushes queued main-thread work, so the first episode has been handed to the player
        // before its title is checked.
        ShadowLooper.idleMainLooper();
        assertNotNull("the first episode plays", withText(player, "第一讲 开篇"));
        // The player's first child is taken as its controller so that the cover thumbnail can be
        // inspected.
        BasisVideoController controller = (BasisVideoController) ((ViewGroup) player).getChildAt(0);
        assertEquals("the cover hides once playing", View.GONE, controller.getThumb().getVisibility());

        RecyclerView episodes = activity.findViewById(R.id.videoRecyclerView);
        TextView first = row(episodes, 0).findViewById(R.id.tvVideoName);
        // Rows are labelled with a two-digit, one-based index, a dash and the period name, so row
        // 0 reads 01-开篇.
        assertEquals("01-开篇", first.getText().toString());
        tap(row(episodes, 1));
        // The tap switches the player to the tapped episode's videoName.
        assertNotNull(withText(activity.findViewById(R.id.video_player), "第二讲 接线"));
        TextView second = row(episodes, 1).findViewById(R.id.tvVideoName);
        assertEquals("02-接线", second.getText().toString());
        // Only the playing episode uses history_color, and the previously playing row goes back to
        // common_text_color.
        assertEquals(activity.getResources().getColor(R.color.history_color), second.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.common_text_color),
                ((TextView) row(episodes, 0).findViewById(R.id.tvVideoName)).getCurrentTextColor());
    }

    @Test
    public void aCourseWithoutEpisodesShowsItsIntroduction() {
        // No coursePeriodList is answered, so only the introduction is available.
        backend.answer(COURSE + "/course/v1/period/list", "{\"code\":\"P00000\",\"data\":{\"courseIntroduce\":\"<p>安全用电</p>\"}}");
        VideoPlayActivity activity = screens.start(VideoPlayActivity.class, new Intent(context, VideoPlayActivity.class)
                .putExtra("courseId", "C2").putExtra("courseName", "电工入门").putExtra("lecturerName", "刘老师"));
        TextView intro = activity.findViewById(R.id.tvCourseIntroduce);
        Backend.idleUntil(() -> "安全用电".contentEquals(intro.getText().toString().trim()));
        ShadowLooper.idleMainLooper();
        // A missing episode list leaves the adapter empty and does not fail.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.videoRecyclerView)).getAdapter().getItemCount());
    }
}
