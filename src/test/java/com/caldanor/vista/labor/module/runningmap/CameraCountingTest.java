/*
 * Runs a camera-counted skipping session with the vision SDK replaced by Vision, whose per-frame
 * total and body the test sets before each frame. startSkipping walks the ready screen, the start
 * request, the camera screen and its countdown, and returns the fragment that receives frames.
 * Frames are then pushed through onDrawFrame, with accelerometer events and pause-dialog taps in
 * between. The tests check the shown count, the end request, the result screen and the locally
 * saved progress. session is shared between startSkipping, the view helpers and endSession, so it
 * must be set before text is used.
 */
package com.caldanor.vista.labor.module.runningmap;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aliyun.ai.viapi.result.OVBodyTrackInfo;
import com.aliyun.ai.viapi.result.OVCountResult;
import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.util.db.DBConversationUtils;
import com.caldanor.vista.labor.core.util.db.entity.HisPaceBean;
import com.caldanor.vista.labor.module.runningmap.activity.JumpRopeActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SkipReadyActivity;
import com.caldanor.vista.labor.module.runningmap.activity.SportResultActivity;
import com.caldanor.vista.labor.module.runningmap.common.PointInterface;
import com.caldanor.vista.labor.module.runningmap.fragment.BodySportFragment;
import com.caldanor.vista.labor.module.runningmap.renderer.track.BodySportRenderer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Skipping counted by the camera — start, countdown, counting from the vision results, pause, shake, submit, result. */
@RunWith(RobolectricTestRunner.class)
public class CameraCountingTest {
    /**
     * Common path prefix of the sports API; join/start and join/end are appended to it.
     */
    private static final String SPORTS = "/api-gateway/labor-sports/api";

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Set by startSkipping and torn down after each test; it stays null when a test never reaches
     * the camera screen.
     */
    private ActivityController<JumpRopeActivity> session;

    /** Stands where the vision SDK reports: the body and the repetition total of one frame. */
    static class Vision extends BodySportRenderer {
        /**
         * Body handed to the fragment on the next frame; null means no person was seen and no
         * point callback is made.
         */
        OVBodyTrackInfo.TrackObject body;
        /**
         * Repetition total written into the result object on the next frame.
         */
        int total;

        Vision(Context context) {
            super(context);
        }

        @Override
        public int processImage(int textureId, byte[] nv21, int width, int height, int cameraFace,
                                OVCountResult countResult, PointInterface pointInterface) {
            // Writes the total into the result object the fragment passes in, the way the SDK
            // would fill it; the field is set by reflection.
            ReflectionHelpers.setField(countResult, "totalNum", total);
            if (body != null) {
                pointInterface.pointSend(body);
            }
            // The input texture is returned unchanged, since no image is drawn here.
            return textureId;
        }
    }

    /** 18 landmarks, all found unless one is missing (x = y = 0). */
    private static OVBodyTrackInfo.TrackObject body(int missing) {
        // Index missing keeps its default point, and every other landmark gets a distinct
        // position; for example index 3 sits at (103, 203).
        OVBodyTrackInfo.BodyPoint[] points = new OVBodyTrackInfo.BodyPoint[18];
        for (int i = 0; i < points.length; i++) {
            points[i] = new OVBodyTrackInfo.BodyPoint();
            if (i != missing) {
                points[i].getPt().x = 100 + i;
                points[i].getPt().y = 200 + i;
            }
        }
        return new OVBodyTrackInfo.TrackObject(new OVBodyTrackInfo.Landmarks(points));
    }

    @Before
    public void setUp() {
        UserInfoManager.setLoginState(app, true);
        UserInfoManager.setUserToken(app, "token-1");
        UserInfoManager.setUserId(app, 7L);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Every media source reports a 100 ms duration with no preparation delay, so any sounds
        // the screens prepare load at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Registers an accelerometer so the screen can find one for shake detection and
        // accelerometer() has a sensor to send events from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void endSession() {
        if (session != null) {
            // Walks the activity through its normal shutdown so each test's camera session ends
            // before the next begins.
            session.pause().stop().destroy();
        }
    }

    /** The ready screen starts the session on the server and opens the camera screen, whose countdown ends. */
    private BodySportFragment startSkipping(Vision vision) throws Exception {
        SkipReadyActivity ready = Robolectric.buildActivity(SkipReadyActivity.class,
                new Intent(app, SkipReadyActivity.class).putExtra("meetId", "M1")).setup().get();
        // The start reply is registered before the tap that sends the request.
        backend.answer(SPORTS + "/join/start", Backend.OK);
        tap(ready.findViewById(R.id.tvKnow));
        // The start request is asynchronous, so the test idles until the ready screen has launched
        // the camera screen.
        Backend.idleUntil(() -> shadowOf(ready).peekNextStartedActivity() != null);
        Intent camera = shadowOf(ready).getNextStartedActivity();
        // The start request body is JSON and names the project skippingRope.
        assertEquals("skippingRope", new JSONObject(backend.last(SPORTS + "/join/start").body).getString("sportsProject"));
        // sportType "1" is what the ready screen passes for skipping; the sit-up introduction
        // passes "2".
        assertEquals("1", camera.getStringExtra("sportType"));

        session = Robolectric.buildActivity(JumpRopeActivity.class, camera).setup();
        BodySportFragment fragment = (BodySportFragment) session.get().getSupportFragmentManager().findFragmentById(R.id.flBodySport);
        // Swaps the fragment's renderer for Vision after setup, once the fragment exists, so every
        // later onDrawFrame goes through Vision.processImage.
        ReflectionHelpers.setField(fragment, "mVideoRenderer", vision);
        // The count label is hidden until the countdown has ended.
        assertEquals(View.GONE, text(R.id.tv_detect_result_count).getVisibility());

        // a frame without the six key points does not start the countdown, a full body does
        vision.body = body(8);
        // Landmark 8 missing is expected to stop the countdown from starting.
        frame(fragment, vision, 0);
        assertEquals(View.GONE, text(R.id.tv_number_anim).getVisibility());
        vision.body = body(-1);
        frame(fragment, vision, 0);
        // The first full-body frame shows the countdown's first number, "3".
        assertEquals("3", text(R.id.tv_number_anim).getText().toString());
        // Four seconds of main-looper time pass so the countdown runs out, after which the timer
        // container is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, session.get().findViewById(R.id.llTimeContainer).getVisibility());
        return fragment;
    }

    private static void frame(BodySportFragment fragment, Vision vision, int total) {
        vision.total = total;
        // The buffer is 1280 × 720 × 3 / 2 = 1,382,400 bytes, the NV21 size for that frame; the
        // texture id passed in is 1.
        fragment.onDrawFrame(new byte[1280 * 720 * 3 / 2], 1, 1280, 720, new float[16], new float[16], 0);
    }

    private TextView text(int id) {
        return session.get().findViewById(id);
    }

    private void accelerometer(float x, float y, float z) {
        // The event goes to every listener registered on the default accelerometer, including the
        // screen's.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void countRisesFromTheVisionResultsAndIsSubmittedAtTheEnd() throws Exception {
        Vision vision = new Vision(app);
        BodySportFragment fragment = startSkipping(vision);

        frame(fragment, vision, 1);
        frame(fragment, vision, 2);
        frame(fragment, vision, 3);
        // The shown count is the latest counted total, not a sum: totals 1, 2, 3 give "3".
        assertEquals("3", text(R.id.tv_detect_result_count).getText().toString());
        // frames where the person is not fully in view do not count
        vision.body = body(12);
        // Landmark 12 missing makes this frame not count, so its total of 6 is not shown.
        frame(fragment, vision, 6);
        vision.body = null;
        frame(fragment, vision, 6);
        assertEquals("3", text(R.id.tv_detect_result_count).getText().toString());

        // The end reply reports a finished task with no draw chance; the result screen below is
        // expected to show the finish tip and hide the draw button.
        backend.answer(SPORTS + "/join/end", "{\"code\":\"P00000\",\"data\":{\"useTime\":\"65\",\"isFinish\":\"1\",\"canDraw\":\"0\","
                + "\"getDrawChance\":\"0\",\"finishProcessTips\":\"今日已完成打卡\",\"drawProcessTips\":\"再跳20个可获得抽奖机会\"}}");
        // Tapping the timer pauses the session and opens a dialog that shows the current count.
        tap(session.get().findViewById(R.id.llTimeContainer));
        Dialog pause = ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) pause.findViewById(R.id.tvCount)).getText().toString());
        assertEquals("跳绳个数", ((TextView) pause.findViewById(R.id.tvCountDes)).getText().toString());
        // Finishing from the pause dialog sends the end request and then opens the result screen.
        tap(pause.findViewById(R.id.tvSportFinish));

        Backend.idleUntil(() -> shadowOf(session.get()).peekNextStartedActivity() != null);
        JSONObject sent = new JSONObject(backend.last(SPORTS + "/join/end").body);
        assertEquals("M1", sent.getString("meetId"));
        assertEquals("skippingRope", sent.getString("sportsProject"));
        // times is 3, the last counted total, not the 6 from the frames that were ignored.
        assertEquals(3, sent.getInt("times"));
        assertFalse(sent.getString("startTime").isEmpty());
        assertFalse(sent.getString("endTime").isEmpty());
        assertTrue(session.get().isFinishing());

        Intent result = shadowOf(session.get()).getNextStartedActivity();
        // The count reaches the result screen as a string extra, which that screen shows as the
        // result count.
        assertEquals("3", result.getStringExtra("timeOrDistance"));
        SportResultActivity shown = Robolectric.buildActivity(SportResultActivity.class, result).setup().get();
        assertEquals("跳绳", ((TextView) shown.findViewById(R.id.tvSportName)).getText().toString());
        assertEquals("3", ((TextView) shown.findViewById(R.id.tvResultCount)).getText().toString());
        assertEquals("今日已完成打卡", ((TextView) shown.findViewById(R.id.tvFinishTips)).getText().toString());
        // canDraw "0" keeps the draw button hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.tvGoDraw).getVisibility());
    }

    @Test
    public void aRefusedEndKeepsTheProgressSavedOnThePhone() throws Exception {
        Vision vision = new Vision(app);
        BodySportFragment fragment = startSkipping(vision);
        frame(fragment, vision, 2);
        // A local progress row for phone "7" (the user id set in setUp) and meet M1 with two
        // steps, matching the two counted repetitions.
        HisPaceBean saved = new HisPaceBean();
        saved.setPhone("7");
        saved.setMeetId("M1");
        saved.setStepNum(2);
        DBConversationUtils.insertHisPace(saved);

        // A non-success code with a message is expected to be shown as a toast instead of ending
        // the session.
        backend.answer(SPORTS + "/join/end", "{\"code\":\"S10001\",\"msg\":\"提交失败\"}");
        tap(session.get().findViewById(R.id.llTimeContainer));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvSportFinish));
        Backend.idleUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused end, the local row for this user and meet is still present.
        assertNotNull(DBConversationUtils.queryHisPaceForUserId("7", "M1"));
    }

    @Test
    public void countingPausesWhileThePhoneShakesAndWhileTheUserPauses() throws Exception {
        Vision vision = new Vision(app);
        BodySportFragment fragment = startSkipping(vision);
        // Two identical calm readings leave the phone at rest before the first counted frame.
        accelerometer(0, 0, 9.8f);
        accelerometer(0, 0, 9.8f);
        frame(fragment, vision, 5);
        assertEquals("5", text(R.id.tv_detect_result_count).getText().toString());

        // shaking: the hint shows and frames do not count until the phone is calm again
        accelerometer(6, 6, 9.8f);
        assertEquals(View.VISIBLE, text(R.id.tv_tishi).getVisibility());
        frame(fragment, vision, 7);
        assertEquals("5", text(R.id.tv_detect_result_count).getText().toString());
        // A repeated identical reading shows no change between samples, and the next frame counts
        // again.
        accelerometer(6, 6, 9.8f);
        frame(fragment, vision, 7);
        assertEquals("7", text(R.id.tv_detect_result_count).getText().toString());

        // paused by the user: a shake that calms down does not resume counting
        tap(session.get().findViewById(R.id.llTimeContainer));
        Dialog pause = ShadowDialog.getLatestDialog();
        accelerometer(0, 0, 9.8f);
        accelerometer(0, 0, 9.8f);
        // While the pause dialog is open the total of 9 is ignored, even though the phone has
        // calmed down.
        frame(fragment, vision, 9);
        assertEquals("7", text(R.id.tv_detect_result_count).getText().toString());
        // Continuing from the dialog resumes counting, so the next frame's total of 10 is shown.
        tap(pause.findViewById(R.id.tvSportGo));
        frame(fragment, vision, 10);
        Backend.settle();
        assertEquals("10", text(R.id.tv_detect_result_count).getText().toString());
        // Neither pausing nor resuming sends the end request.
        assertNull(backend.last(SPORTS + "/join/end"));
    }
}
