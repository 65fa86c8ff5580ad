/*
 * Covers the law tab of the my-consultations screen. Both tests log in, answer the my-questions
 * path, start the screen through the StartedScreens rule and find the list by fragment class. The
 * first test opens the rating dialog from a row, submits four stars, and checks the form fields
 * sent to the score path and the button state afterwards. The second test checks that loading more
 * asks for page 2 and appends that page to the same list.
 */
package com.caldanor.vista.labor.module.user;

import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.view.dialog.EvaluateDialog;
import com.caldanor.vista.labor.module.StartedScreens;
import com.caldanor.vista.labor.module.user.activity.UserConsultationActivity;
import com.caldanor.vista.labor.module.user.fragment.UserConsultationFragment;
import com.caldanor.vista.labor.standin.BackendStandIn;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My consultations, law tab: my questions are listed and the asker rates the answer. */
@RunWith(RobolectricTestRunner.class)
public class UserConsultationTest {
    private static final String MY_LAW = "/api-gateway/legal-api/api/lawLawyer/me/question";
    /**
     * The score path sits under a different prefix from the list path, so each is answered
     * separately.
     */
    private static final String SCORE = "/law-api/api/lawLawyer/updateScore";

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final StartedScreens screens = new StartedScreens();

    /**
     * The application context shared by the UserInfoManager setters in both tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void myLawQuestionsAreListedAndTheAskerRatesTheAnswer() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        // User id 7 equals the record's sourceUserId "7", so the listed question is the signed-in
        // user's own.
        UserInfoManager.setUserId(context, 7L);
        backend.answer(MY_LAW, "{\"code\":\"P00000\",\"data\":{\"pages\":1,\"pageNum\":1,\"list\":[{\"id\":\"q1\","
                + "\"question\":\"工资被拖欠怎么办\",\"sourceUserId\":\"7\",\"sourceUserName\":\"我\",\"targetUserName\":\"王律师\"}]}}");
        backend.answer(SCORE, "{\"code\":\"P00000\"}");
        UserConsultationActivity host = screens.start(UserConsultationActivity.class, null);
        RecyclerView mine = lawList(host);
        // Waits on the adapter's item count rather than on child views.
        Backend.idleUntil(() -> mine.getAdapter().getItemCount() == 1);
        // The first load asks for page 1.
        assertEquals("1", backend.last(MY_LAW).param("page"));
        // The evaluate view is captured before the tap, so the checks at the end read that same
        // view after it has been updated.
        TextView evaluate = row(mine, 0).findViewById(R.id.tv_evaluate);
        assertEquals("工资被拖欠怎么办", ((TextView) row(mine, 0).findViewById(R.id.tv_content)).getText().toString());

        tap(evaluate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EvaluateDialog);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        tap(dialog.findViewById(R.id.tv_submit));
        Backend.idleUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        BackendStandIn.Request score = backend.last(SCORE);
        // faqsId carries the question id, q1, read from the form body through Backend.formField.
        assertEquals("q1", Backend.formField(score, "faqsId"));
        assertEquals("4", Backend.formField(score, "score"));
        assertEquals("已评价", evaluate.getText().toString());
        // After a successful rating, the button reads "已评价" and is disabled.
        assertFalse(evaluate.isEnabled());
    }

    @Test
    public void theNextPageOfMyLawQuestionsComesFromTheSameList() {
        UserInfoManager.setLoginState(context, true);
        UserInfoManager.setUserToken(context, "token-1");
        // pages 2 with pageNum 1 leaves one more page to load.
        backend.answer(MY_LAW, "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":1,\"list\":[{\"id\":\"q1\",\"question\":\"工资被拖欠怎么办\"}]}}");
        UserConsultationActivity host = screens.start(UserConsultationActivity.class, null);
        RecyclerView mine = lawList(host);
        Backend.idleUntil(() -> mine.getAdapter().getItemCount() == 1);

        // The answer is replaced before loading more, so the next request receives the second
        // page.
        backend.answer(MY_LAW, "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":2,\"list\":[{\"id\":\"q2\",\"question\":\"加班费怎么算\"}]}}");
        // The SmartRefreshLayout is taken to be the list's direct parent.
        loadMore((SmartRefreshLayout) mine.getParent(), mine);
        Backend.idleUntil(() -> mine.getAdapter().getItemCount() == 2);
        // The page parameter has advanced to 2, and the new item is appended at position 1.
        assertEquals("2", backend.last(MY_LAW).param("page"));
        assertEquals("加班费怎么算", ((TextView) row(mine, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Finds the tab by fragment class, not by index, and throws AssertionError when it is absent.
     */
    private static RecyclerView lawList(UserConsultationActivity host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserConsultationFragment) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no law tab");
    }
}
