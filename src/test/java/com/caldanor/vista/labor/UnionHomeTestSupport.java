package com.caldanor.vista.labor;

import static com.caldanor.vista.labor.Gestures.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.robolectric.shadows.ShadowDialog;

/** Helpers for the union, e-home, workmate and truck-driver tests. */
public final class UnionHomeTestSupport {
    private UnionHomeTestSupport() {
    }

    /** Lays a view out on a phone-sized screen so list rows exist as views. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Scrolls the list to its end (or swipes up where it cannot scroll), which asks for the next page. */
    public static void loadMore(SmartRefreshLayout refresh, RecyclerView list) {
        list.scrollBy(0, 1_000_000);
        if (refresh.getState() != RefreshState.Loading) {
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the picker dialog that is open, on the row it opened with. */
    public static void confirmPicker() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A cached location tree: Shandong, Jinan (Lixia, Shizhong) and Qingdao (Shinan). */
    public static final String LOCATIONS = "{\"code\":\"P00000\",\"data\":{\"name\":\"山东省\",\"code\":\"370000\",\"next\":["
            + "{\"name\":\"济南市\",\"code\":\"370100\",\"next\":[{\"name\":\"历下区\",\"code\":\"370102\"},{\"name\":\"市中区\",\"code\":\"370103\"}]},"
            + "{\"name\":\"青岛市\",\"code\":\"370200\",\"next\":[{\"name\":\"市南区\",\"code\":\"370202\"}]}]}}";

    /** One module of the module data (MainFragmentBean) that the hub stores in SP APP_HISTORY. */
    public static String module(String name, String appCode, String type, int scope, String link) {
        return "{\"appName\":\"" + name + "\",\"appCode\":\"" + appCode + "\",\"type\":\"" + type + "\",\"scope\":" + scope
                + ",\"appLink\":\"" + link + "\",\"needTitle\":1,\"translucentBar\":0}";
    }

    /** A page of posts ids p{from}..p{to}, as the workmate list and the message board answer. */
    public static String posts(int from, int to, int pages, int pageNum) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i <= to; i++) {
            if (list.length() > 0) {
                list.append(',');
            }
            list.append("{\"id\":\"p").append(i).append("\",\"question\":\"帖子").append(i)
                    .append("\",\"userCode\":\"u").append(i).append("\",\"nickName\":\"工友").append(i)
                    .append("\",\"shareUrl\":\"https://portal.example/#/post?id=p").append(i)
                    .append("\",\"praiseStatus\":0,\"praisePoints\":").append(i).append(",\"commonQuantity\":0}");
        }
        return "{\"code\":\"P00000\",\"data\":{\"pages\":" + pages + ",\"pageNum\":" + pageNum + ",\"list\":[" + list + "]}}";
    }
}
