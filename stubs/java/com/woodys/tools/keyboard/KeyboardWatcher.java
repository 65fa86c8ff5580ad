/* Stand-in for KeyboardWatcher (com.woodys.tools.keyboard, served by no registry): only the members this app calls. */
package com.woodys.tools.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.woodys.tools.keyboard.callback.OnKeyboardStateChangeListener;

/**
 * Watches a root view's global layout. The tallest visible height seen is the keyboard-less
 * height; when the visible height drops by more than a quarter of it the keyboard counts as
 * shown, and every change of that state is reported to the listener.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private View rootView;
    private OnKeyboardStateChangeListener listener;
    private final Rect frame = new Rect();
    private int fullHeight;
    private int lastWidth;
    private boolean keyboardShown;

    private KeyboardWatcher() {
    }

    /** A new, idle watcher; start it with {@link #init}. */
    public static KeyboardWatcher get() {
        return new KeyboardWatcher();
    }

    /**
     * Starts watching {@code rootView} (normally the activity's decor view).
     *
     * @return this watcher
     */
    public KeyboardWatcher init(Activity activity, View rootView, OnKeyboardStateChangeListener listener) {
        release();
        this.rootView = rootView;
        this.listener = listener;
        this.fullHeight = 0;
        this.lastWidth = 0;
        this.keyboardShown = false;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        int height = visibleHeight();
        if (height <= 0) {
            return;
        }
        if (rootView.getWidth() != lastWidth) {
            // Orientation or window size changed: measure the keyboard-less height afresh.
            lastWidth = rootView.getWidth();
            fullHeight = 0;
        }
        if (height > fullHeight) {
            fullHeight = height;
        }
        int keyboardHeight = fullHeight - height;
        boolean shown = keyboardHeight > fullHeight / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyboardStateChange(shown, shown ? keyboardHeight : 0);
            }
        }
    }

    /** Height of the root view left visible by the window (the keyboard covers the rest). */
    private int visibleHeight() {
        int height = rootView.getHeight();
        frame.setEmpty();
        rootView.getWindowVisibleDisplayFrame(frame);
        if (!frame.isEmpty() && frame.height() < height) {
            height = frame.height();
        }
        return height;
    }

    /** Stops watching and drops the listener. */
    public void release() {
        if (rootView != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }
        rootView = null;
        listener = null;
    }
}
