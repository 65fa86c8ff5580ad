/*
 * Tests the web page screen, which reads a link, the hasTitle, hasShare and hasCollect flags and
 * item fields from its Intent. open() varies only the three flags. The first test checks the
 * title, the loaded URL, the hidden collect control and the share fallback toast. The second logs
 * in, hides the title bar and share icon, and collects the item through the collection endpoints.
 */
package com.caldanor.vista.labor.module.menu.web;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.vista.labor.Backend;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebLinkActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The booleans set visibility for the title bar, the share icon and the collect text; the link
     * and item extras stay fixed.
     */
    private WebLinkActivity open(boolean hasTitle, boolean hasShare, boolean hasCollect) {
        Intent intent = new Intent(context, WebLinkActivity.class)
                .putExtra("link", "https://portal.example/#/newsDetail?id=7")
                .putExtra("titleName", "详情")
                .putExtra("hasTitle", hasTitle)
                .putExtra("hasShare", hasShare)
                .putExtra("hasCollect", hasCollect)
                .putExtra("itemId", "7")
                .putExtra("itemTitle", "新闻标题")
                .putExtra("type", "information");
        return Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTitleLoadsTheLinkAndSharesToWeChat() {
        WebLinkActivity activity = open(true, true, false);

        assertEquals("详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The shadow records the URL passed to the last load call.
        assertEquals("https://portal.example/#/newsDetail?id=7",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // hasCollect false hides the collect text.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_collect).getVisibility());

        tap(activity.findViewById(R.id.iv_share));
        // Share opens a dialog, and the friend entry is taken from the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat_friend));
        // WeChat is not installed here: the code's own message
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsForALoggedInUserAndHidesWhatTheExtrasTurnOff() {
        UserInfoManager.setLoginState(context, true);
        // Data "0" marks the item as not yet collected, so a tap collects it instead of removing
        // it.
        backend.answer("/api-gateway/user-act/api/collection/itemRecordsByUser", "{\"code\":\"P00000\",\"data\":\"0\"}");
        backend.answer("/api-gateway/user-act/api/collection/collect", "{\"code\":\"P00000\"}");

        WebLinkActivity activity = open(false, false, true);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());
        // The collection state is queried once when the screen opens.
        Backend.idleUntil(() -> backend.count("/api-gateway/user-act/api/collection/itemRecordsByUser") == 1);

        TextView collect = activity.findViewById(R.id.tv_collect);
        tap(collect);
        // The label changes only after the collect response arrives, hence the wait.
        Backend.idleUntil(() -> "已收藏".contentEquals(collect.getText()));
        assertEquals("7", backend.last("/api-gateway/user-act/api/collection/collect").param("itemId"));
        assertEquals("1", backend.last("/api-gateway/user-act/api/collection/collect").param("collect"));
        // showedToast matches any toast shown during the test, not only the latest one.
        assertTrue(ShadowToast.showedToast("收藏成功"));
    }
}
