/*
 * Drives the dating home screen's recommendation cards, the list view that can replace them, the
 * profile screen and the who-liked-me tab against canned backend answers. It then checks what the
 * views show and which requests and intents they produce. The static person and page builders
 * write the JSON those answers carry, and other dating tests reuse them along with the scrolling
 * tag check. Each test registers an endpoint's answer before the action that calls it.
 * MarryMainTest.openAsMember supplies the membership answer and returns once the home tab is up.
 */
package com.caldanor.vista.labor.module.menu.marry;

import static com.caldanor.vista.labor.Gestures.loadMore;
import static com.caldanor.vista.labor.Gestures.network;
import static com.caldanor.vista.labor.Gestures.row;
import static com.caldanor.vista.labor.Gestures.tap;
import static com.caldanor.vista.labor.Gestures.text;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.animationsEnd;
import static com.caldanor.vista.labor.module.menu.marry.MarryTestSupport.imageRes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryMainActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryPersonDetailsActivity;
import com.caldanor.vista.labor.module.menu.marry.activity.MarryReportActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recommended people as cards or a list, who liked me, a person's profile, like and shield. */
@RunWith(RobolectricTestRunner.class)
public class MarryBrowseTest {
    /**
     * Shared prefix of the dating endpoints; each test appends the endpoint name, so answers and
     * recorded requests are matched on the full path.
     */
    private static final String BASE = "/api-gateway/marriage-api/base/";

    /**
     * JUnit builds a new test instance for every test, so each test gets its own Backend and no
     * answer or recorded request carries over.
     */
    @Rule
    public final Backend backend = new Backend();


    /**
     * Derives every code from the id: lvCode and targetLvCode become "LV" plus the id and userCode
     * becomes "U" plus the id, so 11 gives "LV11" and "U11", the values the intent and request
     * assertions look for. Age, address, education and the 8000 to 12500 income are the same for
     * everyone.
     */
    static String person(long id, String name, int maritalStatus, int isLove, int isHate) {
        return "{\"id\":" + id + ",\"lvCode\":\"LV" + id + "\",\"userCode\":\"U" + id + "\",\"nickname\":\"" + name + "\","
                + "\"sex\":\"F\",\"age\":28,\"maritalStatus\":" + maritalStatus + ",\"address\":\"山东省,济南市\",\"education\":\"5\","
                + "\"incomeBottom\":8000,\"incomeTop\":12500,\"isLove\":" + isLove + ",\"isHate\":" + isHate
                + ",\"targetLvCode\":\"LV" + id + "\"}";
    }

    /**
     * Wraps people in the paged envelope the list endpoints answer with; giving pages a value
     * above pageNum leaves room for the load-more steps in the tests that page on.
     */
    static String page(int pageNum, int pages, String... people) {
        return "{\"code\":\"P00000\",\"data\":{\"pageNum\":" + pageNum + ",\"pages\":" + pages
                + ",\"list\":[" + String.join(",", people) + "]}}";
    }

    @Test
    public void recommendedPeopleAreShownAsCardsOrAsAListAndTheListPagesOn() {
        // Only page 1 of 2 is answered now; the second page is answered just before the load-more
        // further down.
        backend.answer(BASE + "list", page(1, 2, person(11, "小红", 1, 0, 0)));
        MarryMainActivity activity = MarryMainTest.openAsMember(backend);
        RecyclerView cards = activity.findViewById(R.id.recyclerView_card);
        RecyclerView list = activity.findViewById(R.id.recyclerView_list);
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 1);
        // The first request must ask for pages of ten rows.
        assertEquals("10", backend.last(BASE + "list").param("limit"));

        View card = row(cards, 0);
        assertEquals("小红", text(card, R.id.tv_name));
        assertEquals("未婚", text(card, R.id.tv_marriage_state));
        // Income is shown in thousands with one decimal: incomeBottom 8000 becomes 8.0k and
        // incomeTop 12500 becomes 12.5k.
        assertEquals("月收入8.0k-12.5k", text(card, R.id.tv_money));
        assertEquals("本科", text(card, R.id.tv_education));
        // The comma-separated address is joined without its separator, so "山东省,济南市" shows as
        // "山东省济南市".
        assertEquals("山东省济南市", text(card, R.id.tv_address));

        // iv_btn switches between the two views; one tap shows the list and hides the cards.
        tap(activity.findViewById(R.id.iv_btn));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, cards.getVisibility());
        // The list row puts a work-place label in front of the same joined address, unlike the
        // card.
        assertEquals("工作地：山东省济南市", text(row(list, 0), R.id.tv_address));

        // The answer is swapped before paging, so the load-more request gets page 2 with one more
        // person.
        backend.answer(BASE + "list", page(2, 2, person(12, "小兰", 2, 0, 0)));
        loadMore(activity.findViewById(R.id.smartRefresh), list);
        // The condition reads the page parameter of the last request and the card adapter's count,
        // so a page loaded while the list is shown must also reach the cards.
        Backend.idleUntil(() -> "2".equals(backend.last(BASE + "list").param("page")) && cards.getAdapter().getItemCount() == 2);
        assertEquals("the list shows the next page", "小兰", text(row(list, 1), R.id.tv_name));

        // A second tap switches back to the cards.
        tap(activity.findViewById(R.id.iv_btn));
        assertEquals(View.VISIBLE, cards.getVisibility());
    }

    @Test
    public void aProfileOpenedFromACardIsLikedAndShieldedAndTheCardShowsItOnReturn() {
        // Both people fit on one page (pages is 1), so this test does no paging.
        backend.answer(BASE + "list", page(1, 1, person(11, "小红", 1, 0, 0), person(12, "小兰", 2, 0, 0)));
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        RecyclerView cards = main.findViewById(R.id.recyclerView_card);
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 2);

        // The avatar on the first card opens that person's profile with lvCode, userCode and name
        // as extras.
        tap(row(cards, 0).findViewById(R.id.iv_header));
        animationsEnd();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MarryPersonDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("LV11", open.getStringExtra("lvCode"));
        assertEquals("U11", open.getStringExtra("userCode"));
        assertEquals("小红", open.getStringExtra("userName"));

        // The detail answer is registered before the profile is built, because the profile
        // requests detailnew with the lvCode it received.
        backend.answer(BASE + "detailnew", "{\"code\":\"P00000\",\"data\":{\"base\":{\"id\":11,\"nickname\":\"小红\",\"sex\":\"F\","
                + "\"age\":28,\"height\":165,\"address\":\"山东省,济南市\",\"maritalStatus\":1,\"education\":\"5\",\"incomeBottom\":8000,"
                + "\"incomeTop\":12500,\"hasChild\":0,\"introduce\":\"真诚交友\",\"isLove\":0,\"isHate\":0}}}");
        // The profile is built from the very intent the card started, so it sees the same extras.
        MarryPersonDetailsActivity profile = Robolectric.buildActivity(MarryPersonDetailsActivity.class, open).setup().get();
        // The wait is on the introduction text because it appears only after the detail answer is
        // applied.
        Backend.idleUntil(() -> "真诚交友".equals(((TextView) profile.findViewById(R.id.tv_vow)).getText().toString()));
        assertEquals("LV11", backend.last(BASE + "detailnew").param("lvCode"));
        // Raw values get units or wording: age 28 becomes "28岁", height 165 becomes "165cm", and
        // hasChild 0 becomes the no-children text.
        assertEquals("28岁", ((TextView) profile.findViewById(R.id.tv_old)).getText().toString());
        assertEquals("165cm", ((TextView) profile.findViewById(R.id.tv_height_weight)).getText().toString());
        assertEquals("没有孩子", ((TextView) profile.findViewById(R.id.tv_child)).getText().toString());
        assertEquals("工作地：山东省济南市", ((TextView) profile.findViewById(R.id.tv_address)).getText().toString());

        // Report hands only the lvCode on to the report screen.
        tap(profile.findViewById(R.id.tv_report));
        Intent report = shadowOf(profile).getNextStartedActivity();
        assertEquals(MarryReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("LV11", report.getStringExtra("lvCode"));

        // answer returns the Backend, so both answers chain in one statement; both are in place
        // before either tap.
        backend.answer(BASE + "toLove", Backend.OK).answer(BASE + "toHate", Backend.OK);
        tap(profile.findViewById(R.id.iv_marry_love));
        Backend.idleUntil(() -> imageRes(profile.findViewById(R.id.iv_marry_love)) == R.drawable.icon_marry_love);
        // Liking sends the numeric id, not the lvCode.
        assertEquals("11", backend.last(BASE + "toLove").param("id"));
        animationsEnd();
        tap(profile.findViewById(R.id.iv_marry_shield));
        Backend.idleUntil(() -> imageRes(profile.findViewById(R.id.iv_marry_shield)) == R.drawable.icon_marry_revert);
        assertEquals("11", backend.last(BASE + "toHate").param("id"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // Leaving the profile must finish it with result code 1001 and a non-null result intent;
        // the card below changes only through that result.
        tap(profile.findViewById(R.id.iv_back));
        animationsEnd();
        assertTrue(profile.isFinishing());
        assertEquals(1001, shadowOf(profile).getResultCode());
        Intent result = shadowOf(profile).getResultIntent();
        assertNotNull("the changes go back to the list", result);

        // The result is handed to the main screen with the original intent, as the system does on
        // return; afterwards the first card shows the liked icon and the revert icon where the
        // shield was.
        shadowOf(main).receiveResult(open, shadowOf(profile).getResultCode(), result);
        animationsEnd();
        assertEquals(R.drawable.icon_marry_love, imageRes(row(cards, 0).findViewById(R.id.iv_marry_love)));
        assertEquals(R.drawable.icon_marry_revert, imageRes(row(cards, 0).findViewById(R.id.iv_marry_shield)));
    }

    @Test
    public void onTheCardsALikeIsToggledAndAShieldedPersonLeavesBothViews() {
        backend.answer(BASE + "list", page(1, 1, person(11, "小红", 1, 0, 0), person(12, "小兰", 2, 0, 0)));
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        RecyclerView cards = main.findViewById(R.id.recyclerView_card);
        RecyclerView list = main.findViewById(R.id.recyclerView_list);
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 2);

        backend.answer(BASE + "toLove", Backend.OK).answer(BASE + "toUnLove", Backend.OK).answer(BASE + "toHate", Backend.OK);
        // The first tap on the heart likes the person by id.
        tap(row(cards, 0).findViewById(R.id.iv_marry_love));
        Backend.idleUntil(() -> imageRes(row(cards, 0).findViewById(R.id.iv_marry_love)) == R.drawable.icon_marry_love);
        assertEquals("11", backend.last(BASE + "toLove").param("id"));
        animationsEnd();
        // A second tap on the same heart unlikes, and that request carries the lvCode instead of
        // the id.
        tap(row(cards, 0).findViewById(R.id.iv_marry_love));
        Backend.idleUntil(() -> imageRes(row(cards, 0).findViewById(R.id.iv_marry_love)) == R.drawable.icon_marry_un_love);
        assertEquals("LV11", backend.last(BASE + "toUnLove").param("lvCode"));

        // the list has been shown once before the shield
        tap(main.findViewById(R.id.iv_btn));
        // Reading row 0 makes the list bind its rows, so the shield below must also remove the
        // person from a list that is already filled.
        assertEquals("小红", text(row(list, 0), R.id.tv_name));
        tap(main.findViewById(R.id.iv_btn));
        // Shielding from a card removes the person, where the profile only swaps the icon; the
        // card count drops from 2 to 1.
        tap(row(cards, 0).findViewById(R.id.iv_marry_shield));
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("11", backend.last(BASE + "toHate").param("id"));
        assertEquals("小兰", text(row(cards, 0), R.id.tv_name));

        tap(main.findViewById(R.id.iv_btn));
        assertEquals("the list no longer shows her either", "小兰", text(row(list, 0), R.id.tv_name));
        // No view holder at position 1 means the list now holds a single row.
        assertEquals(null, list.findViewHolderForAdapterPosition(1));
    }

    /** Scrolls row by row to the end; every row of a known status shows its tag, also on reused views. */
    static void everyTagShownWhileScrolling(RecyclerView list, String tag) {
        // Starts at 1 because row 0 of oneUnknownThenDivorced data has the unknown status and no
        // tag; scrolling step by step makes later rows reuse views, so a tag hidden for row 0 that
        // stays hidden after reuse fails here.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View shown = row(list, i).findViewById(R.id.tv_marriage_state);
            assertEquals("row " + i, View.VISIBLE, shown.getVisibility());
            assertEquals(tag, ((TextView) shown).getText().toString());
        }
    }

    /**
     * Ids start at 30; the first person gets marital status 0 and the rest get 2. With count 8 the
     * ids run from 30 to 37, so the last row carries "LV37" and the name 人7.
     */
    static String[] oneUnknownThenDivorced(int count) {
        String[] people = new String[count];
        for (int i = 0; i < count; i++) {
            people[i] = person(30 + i, "人" + i, i == 0 ? 0 : 2, 0, 0);
        }
        return people;
    }

    @Test
    public void cardsScrolledOnShowTheMaritalTagOfEachPerson() {
        backend.answer(BASE + "list", page(1, 1, oneUnknownThenDivorced(8)));
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        RecyclerView cards = main.findViewById(R.id.recyclerView_card);
        Backend.idleUntil(() -> cards.getAdapter().getItemCount() == 8);
        // Status 0 hides the tag rather than showing empty text.
        assertEquals("no tag for an unknown status", View.GONE, row(cards, 0).findViewById(R.id.tv_marriage_state).getVisibility());
        everyTagShownWhileScrolling(cards, "离异");
    }

    @Test
    public void whoLikedMeIsListedAndOpensAProfileAndANetworkLossWhilePagingCanBeRetried() {
        // Only the who-liked-me endpoint is answered; 3 pages leave room for two more load-mores.
        backend.answer(BASE + "lovemelist", page(1, 3, oneUnknownThenDivorced(8)));
        MarryMainActivity main = MarryMainTest.openAsMember(backend);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager's second page is the who-liked-me tab; the looper is idled so the switch
        // settles before the checks.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The switch between cards and list is hidden on this tab.
        assertEquals(View.GONE, main.findViewById(R.id.iv_btn).getVisibility());
        // The list is looked up inside the pager's second child, the page just selected.
        RecyclerView list = pager.getChildAt(1).findViewById(R.id.recyclerView);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("人0", text(row(list, 0), R.id.tv_name));

        tap(row(list, 0));
        animationsEnd();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MarryPersonDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("LV30", open.getStringExtra("lvCode"));
        // Returning with result 0 and no intent must leave the list intact for the scroll check
        // that follows.
        shadowOf(main).receiveResult(open, 0, null);
        animationsEnd();

        everyTagShownWhileScrolling(list, "离异");
        // On this tab the refresh layout is the list's direct parent.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        backend.answer(BASE + "lovemelist", page(2, 3, person(40, "小青", 2, 0, 0)));
        loadMore(refresh, list);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        assertEquals("2", backend.last(BASE + "lovemelist").param("page"));

        // With the network off, a load-more hides the refresh layout and must not stay in the
        // loading state.
        network(false);
        loadMore(refresh, list);
        assertEquals(View.GONE, refresh.getVisibility());
        assertTrue("the paging ends", refresh.getState() != RefreshState.Loading);
        network(true);
        // The retry answer is a fresh first page with one person; tapping the error view reloads
        // from page 1, so the list shrinks to that single row.
        backend.answer(BASE + "lovemelist", page(1, 3, person(21, "小白", 1, 0, 0)));
        tap(pager.getChildAt(1).findViewById(R.id.tv_error));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // autoRefresh returning true shows that a new pull-to-refresh can still start after the
        // retry.
        assertTrue("it can be pulled to refresh again", refresh.autoRefresh());
    }
}
