/*
 * Robolectric tests of the points shop. They cover the shop screen when the score cannot be read,
 * its goods list loaded page by page, and its links to the rules, a goods row's details and the
 * exchange records. They also cover how the details page treats a pay link no app can open, and a
 * details request that keeps answering 401. Each test registers answers by request path on the
 * Backend rule before building the activity, because setup() already sends the first requests. It
 * then waits on a condition over views and request counts before asserting.
 */
package com.caldanor.vista.labor.module.integralgift;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.Gestures;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.module.integralgift.activity.ExchangeRecordListActivity;
import com.caldanor.vista.labor.module.integralgift.activity.GoodsDetailsActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreExplainActivity;
import com.caldanor.vista.labor.module.integralgift.activity.ScoreShopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreShopActivityTest {
    /**
     * Shared by both list answers and by backend.last, so answering it again with page 2 replaces
     * the first answer for the load-more request.
     */
    private static final String GOODS = "/api-gateway/integral-mall/api/mall/goods/list";

    @Rule
    public final Backend backend = new Backend();

    /**
     * Builds one page of a list fixed at two pages, with one item whose only ticket costs 300 with
     * 8 of 10 left; state picks the exchange label, e.g. goods(1, "7", ..., 1) shows "立即兑换" and
     * goods(2, "8", ..., 2) shows "已兑罄".
     */
    private static String goods(int pageNum, String id, String name, int state) {
        return "{\"code\":\"P00000\",\"data\":{\"pages\":2,\"pageNum\":" + pageNum + ",\"list\":[{\"id\":\"" + id
                + "\",\"name\":\"" + name + "\",\"isPost\":1,\"kind\":2,\"state\":" + state
                + ",\"ticketList\":[{\"integral\":300,\"remainingNo\":8,\"totalNum\":10}]}]}}";
    }

    @Test
    public void showsNoBalanceWhenItCannotLoadAndTheGoodsPageByPageAndOpensRulesDetailsAndRecords() {
        // the current score cannot be read
        backend.answer("/api-gateway/rule-search/api/sce/summarizing/my", "{\"code\":\"S00001\"}");
        // The rules HTML is answered up front; the explain screen built later must show this text
        // in its WebView.
        backend.answer("/api-gateway/integral-mall/api/mall/goods/getMallDesc", "{\"code\":\"P00000\",\"data\":{\"desc\":\"<p>每月限兑一次</p>\"}}");
        backend.answer(GOODS, goods(1, "7", "保温杯", 1));
        // every caller puts the score as an int, which the header does not read as its text
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreShopActivity.class).putExtra("score", 260);
        // setup() runs the activity through create, start and resume, so the score, rules and
        // goods requests are already queued when the wait starts.
        ScoreShopActivity activity = Robolectric.buildActivity(ScoreShopActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TextView read = activity.findViewById(R.id.tvRead);
        // All three must hold: a row bound, the rules link shown and exactly one score request
        // made, so the "--" check sees the failed score handled and not the screen before it
        // answered.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1 && read.getVisibility() == View.VISIBLE
                && backend.count("/api-gateway/rule-search/api/sce/summarizing/my") == 1);
        assertEquals("--", ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());
        View row = list.getChildAt(0);
        assertEquals("保温杯", ((TextView) row.findViewById(R.id.tvGoodsName)).getText().toString());
        // "300" is the ticket's integral and "8/10" its remainingNo over totalNum.
        assertEquals("300", ((TextView) row.findViewById(R.id.tvGoodsScore)).getText().toString());
        assertEquals("8/10", ((TextView) row.findViewById(R.id.tvStorage)).getText().toString());
        assertEquals("立即兑换", ((TextView) row.findViewById(R.id.tvExchange)).getText().toString());

        // the next page is appended
        backend.answer(GOODS, goods(2, "8", "雨伞", 2));
        // Pulling up the refresh layout asks for the next page; the count of 2 shows page 2 is
        // appended rather than replacing page 1.
        Gestures.pushUp(activity.findViewById(R.id.smartRefresh));
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("2", backend.last(GOODS).param("page"));
        assertEquals("已兑罄", ((TextView) list.getChildAt(1).findViewById(R.id.tvExchange)).getText().toString());

        // the rules
        tap(read);
        // getNextStartedActivity consumes the recorded intent, so each later check sees only the
        // screen started after it.
        Intent explain = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreExplainActivity.class.getName(), explain.getComponent().getClassName());
        // Built from the captured intent so the rules screen gets exactly the extras the shop
        // passed.
        ScoreExplainActivity rules = Robolectric.buildActivity(ScoreExplainActivity.class, explain).setup().get();
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("每月限兑一次"));

        // a goods row opens its details
        tap(list.getChildAt(0));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("7", details.getStringExtra("id"));

        // and the exchange records
        tap(activity.findViewById(R.id.llExchange));
        assertEquals(ExchangeRecordListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPayLinkInTheGoodsDetailsWithNoAppToOpenItIsIgnored() {
        // A details answer with state 1, an empty image list and one ticket, enough for the page
        // to bind its name.
        backend.answer("/api-gateway/integral-mall/api/mall/goods/details", "{\"code\":\"P00000\",\"data\":{\"isPost\":1,\"name\":\"保温杯\","
                + "\"exchangeType\":1,\"exchangeNum\":1,\"details\":\"<p>不锈钢</p>\",\"state\":1,\"imgList\":[],"
                + "\"ticketList\":[{\"integral\":300,\"remainingNo\":8,\"totalNum\":10}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", "7");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        // The name appearing shows the details answer has been bound, so the WebView and its
        // client are in place.
        Backend.idleUntil(() -> "保温杯".equals(Gestures.text(goods, R.id.tvGoodsName)));
        WebView web = goods.findViewById(R.id.webView);
        // With activity checking on, Robolectric makes startActivity throw
        // ActivityNotFoundException when nothing resolves the intent; the test passes only if the
        // client neither lets that escape nor returns false for the weixin link.
        shadowOf(goods.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?x"));
    }

    @Test
    public void goodsDetailsThatKeepAnswering401AreAskedForOnceMoreOnly() {
        // Every details request answers 401 while the token path hands out a new token, so the
        // page refreshes once and retries once.
        backend.status("/api-gateway/integral-mall/api/mall/goods/details", 401);
        backend.answer("/uac/oauth/token", "{\"access_token\":\"visit-2\",\"token_type\":\"bearer\"}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", "7");
        Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup();
        // Everything queued is run out, so a third details request would have shown in the count
        // of 2.
        Backend.settle();
        assertEquals(2, backend.count("/api-gateway/integral-mall/api/mall/goods/details"));
    }
}
