/* Stand-in for SmartRefreshLayout 1.x (served by no registry): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (laid out full size) and turns gestures on it into refresh and
 * load-more calls:
 * <ul>
 * <li>a pull down that starts while the content cannot scroll up calls onRefresh;</li>
 * <li>a pull up that ends while the content cannot scroll down, or a RecyclerView in the content
 * scrolling onto its end, calls onLoadMore, if load-more is enabled and no-more-data is not set.</li>
 * </ul>
 * The state stays Refreshing / Loading until the matching finish call. A ClassicsFooter child is
 * kept just below the bottom edge. There is no drag animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Finger travel, in dp, that a pull must exceed to trigger. */
    private static final int TRIGGER_DP = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int triggerDistance;

    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** True once setEnableLoadMore was called; until then setting a load-more listener enables it. */
    private boolean manualLoadMore;
    private boolean noMoreData;
    private boolean enableLoadMoreWhenContentNotFull = true;
    /** Drag and bounce effects are visual only; kept for the callers, not drawn here. */
    private boolean enableOverScrollDrag = true;
    private boolean enableOverScrollBounce = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    private boolean atTopOnDown;
    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener autoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    // ---- listeners and switches ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Setting a listener turns load-more on unless setEnableLoadMore was called before. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.manualLoadMore = true;
        this.enableLoadMore = enabled;
    }

    /** False: no load-more while the content is too short to scroll. */
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        this.enableLoadMoreWhenContentNotFull = enabled;
    }

    public void setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
    }

    public void setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
    }

    /** True stops load-more until it is set false again or a refresh finishes. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public RefreshState getState() {
        return state;
    }

    // ---- refresh ----

    /**
     * Enters Refreshing now and calls the refresh listener (the one set at that time) in a post to
     * the main thread. Does nothing unless idle with refresh enabled.
     */
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        state = RefreshState.Refreshing;
        // The listener runs after a plain post to the main thread. SmartRefreshLayout first
        // animates its header open.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    /** Ends a refresh; also clears no-more-data, as a reloaded first page starts paging again. */
    public void finishRefresh() {
        endRefresh(false);
    }

    /** Ends a refresh and sets no-more-data (the first page was the last). */
    public void finishRefreshWithNoMoreData() {
        endRefresh(true);
    }

    private void endRefresh(boolean noMore) {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
        }
        noMoreData = noMore;
    }

    private void startRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return;
        }
        state = RefreshState.Refreshing;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    // ---- load more ----

    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
    }

    /** Ends loading after the delay in milliseconds (0: now). */
    public void finishLoadMore(int delayed) {
        if (delayed <= 0) {
            finishLoadMore();
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
    }

    /** Ends loading and sets no-more-data, so load-more is not called again. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
    }

    private void startLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return;
        }
        state = RefreshState.Loading;
        loadMoreListener.onLoadMore(this);
    }

    // ---- gestures ----

    /** Watches the gesture without taking it from the content, and acts when the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            atTopOnDown = !canContentScroll(-1, ev.getX(), ev.getY());
        }
        super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > triggerDistance && atTopOnDown && !canContentScroll(-1, ev.getX(), ev.getY())) {
                startRefresh();
            } else if (dy < -triggerDistance && !canContentScroll(1, ev.getX(), ev.getY())) {
                boolean notFull = !canContentScroll(-1, ev.getX(), ev.getY());
                if (enableLoadMoreWhenContentNotFull || !notFull) {
                    startLoadMore();
                }
            }
        }
        return true;
    }

    /** Whether the content can scroll (-1 up, 1 down) where the finger is, or its main list can. */
    private boolean canContentScroll(int direction, float x, float y) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        if (canScrollAt(content, direction, x - content.getLeft(), y - content.getTop())) {
            return true;
        }
        View list = findScrollable(content);
        return list != null && list.canScrollVertically(direction);
    }

    private static boolean canScrollAt(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first scrolling container in the content, depth first. */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A RecyclerView in the content loads more when it scrolls onto its last row. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = getContent();
        View list = content == null ? null : findScrollable(content);
        if (list instanceof RecyclerView && list != watchedList) {
            if (watchedList != null) {
                watchedList.removeOnScrollListener(autoLoadMore);
            }
            watchedList = (RecyclerView) list;
            watchedList.addOnScrollListener(autoLoadMore);
        }
    }

    // ---- layout ----

    /** The first child that is not a footer and not GONE. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsFooter is kept out of the content here, and no header child is
            // recognised. SmartRefreshLayout recognises any RefreshHeader or RefreshFooter child.
            if (!(child instanceof ClassicsFooter) && child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = getContent();
        if (content != null && (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth() + padH, widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight() + padV, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int innerW = Math.max(0, width - padH);
        int innerH = Math.max(0, height - padV);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childW = MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
            if (child instanceof ClassicsFooter) {
                int h = child.getLayoutParams().height;
                child.measure(childW, h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(childW, MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY));
            }
        }
    }

    /** Content children fill the layout; footers sit just below its bottom edge. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child instanceof ClassicsFooter) {
                // The footer is never moved from below the bottom edge, so it is never seen. In
                // SmartRefreshLayout the footer is pulled into view while loading more.
                int footerTop = b - t;
                child.layout(left, footerTop, left + child.getMeasuredWidth(),
                        footerTop + child.getMeasuredHeight());
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
