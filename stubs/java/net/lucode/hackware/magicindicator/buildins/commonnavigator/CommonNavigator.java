/* Stand-in for MagicIndicator (served by no registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of the adapter's title views with the adapter's indicator laid over it. In adjust mode
 * the titles share the full width; otherwise they keep their own width and the strip scrolls to
 * keep the current title centred. Page callbacks (forwarded by MagicIndicator) are turned into
 * onEnter/onLeave/onSelected/onDeselected on the titles and passed on to the indicator.
 */
public class CommonNavigator extends FrameLayout {
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private float[] enterPercents = new float[0];
    private int currentIndex;
    private float currentOffset;
    private float lastScroll;
    private int scrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** true: the titles share the full width; false: the strip scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) {
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) {
            build();
        }
    }

    /** Called by MagicIndicator when this navigator is shown: builds the titles and indicator. */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    /** Called by MagicIndicator when another navigator replaces this one. */
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void build() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        int count = adapter == null ? 0 : adapter.getCount();

        FrameLayout content = new FrameLayout(context);
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        int width = adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        content.addView(titleContainer, new LayoutParams(width, LayoutParams.MATCH_PARENT));

        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        enterPercents = new float[count];
        currentIndex = count == 0 ? 0 : Math.max(0, Math.min(currentIndex, count - 1));
        currentOffset = 0f;
        lastScroll = currentIndex;
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        snapTo(currentIndex, false);
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (indicator != null) {
            // Plain Rects are passed here, unlike MagicIndicator, whose onPositionDataProvide
            // takes PositionData objects that also carry each title's content bounds.
            indicator.onPositionDataProvide(bounds);
        }
        followScroll();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        for (int i = 0; i < count; i++) {
            float target = 0f;
            if (i == position) {
                target = 1f - positionOffset;
            } else if (i == position + 1) {
                target = positionOffset;
            }
            dispatchPercent(i, target, leftToRight);
        }
        currentOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        followScroll(position, positionOffset);
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        int old = currentIndex;
        currentIndex = position;
        if (position >= 0 && position < count) {
            if (old != position && old >= 0 && old < count) {
                titles.get(old).onDeselected(old, count);
            }
            titles.get(position).onSelected(position, count);
            if (scrollState == SCROLL_STATE_IDLE) {
                snapTo(position, position > old);
                currentOffset = 0f;
                followScroll();
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE && currentIndex >= 0 && currentIndex < titles.size()) {
            snapTo(currentIndex, lastScroll >= currentIndex);
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** Makes the title at index fully entered and every other one fully left. */
    private void snapTo(int index, boolean leftToRight) {
        for (int i = 0; i < titles.size(); i++) {
            dispatchPercent(i, i == index ? 1f : 0f, leftToRight);
        }
        lastScroll = index;
    }

    private void dispatchPercent(int index, float target, boolean leftToRight) {
        float old = enterPercents[index];
        if (old == target) {
            return;
        }
        enterPercents[index] = target;
        if (target > old) {
            titles.get(index).onEnter(index, titles.size(), target, leftToRight);
        } else {
            titles.get(index).onLeave(index, titles.size(), 1f - target, leftToRight);
        }
    }

    private void followScroll() {
        followScroll(currentIndex, currentOffset);
    }

    /** Non-adjust mode: scrolls so that the (interpolated) current title sits in the middle. */
    private void followScroll(int position, float offset) {
        if (scrollView == null || titleContainer == null || scrollView.getWidth() == 0) {
            return;
        }
        View current = titleContainer.getChildAt(position);
        if (current == null) {
            return;
        }
        float center = current.getLeft() + current.getWidth() / 2f;
        View next = titleContainer.getChildAt(position + 1);
        if (next != null && offset > 0f) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
