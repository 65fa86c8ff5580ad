package com.caldanor.vista.labor.module.common;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Lays a list out so its rows exist, and pulls a refresh layout up as a finger would. */
public final class ListGestures {
    private ListGestures() {
    }

    public static RecyclerView shown(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    /** A finger pulls the list up from the bottom (load more when the content cannot scroll further). */
    public static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
