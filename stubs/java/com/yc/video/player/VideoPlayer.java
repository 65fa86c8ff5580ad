/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.video.ui.view.BasisVideoController;

/**
 * The video player view. There is no decoder: the player keeps a URL and a play state, and reports
 * state changes to its controller and its listener on the main looper.
 * <ul>
 * <li>{@link #start()} from idle with a URL: preparing, prepared, playing (without a URL: error);
 * from prepared or paused: playing; while preparing or playing: nothing.</li>
 * <li>{@link #replay(boolean)}: preparing, prepared, playing again for the current URL.</li>
 * <li>{@link #pause()}: paused; {@link #resume()}: playing again after a pause.</li>
 * <li>{@link #release()}: idle, and pending reports are dropped.</li>
 * </ul>
 * The player always stays in normal (not full-screen) mode.
 */
public class VideoPlayer extends FrameLayout {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnVideoStateListener stateListener;
    private BasisVideoController controller;
    private String url;
    private int screenScaleType;
    /** The state reached once the reports already posted have run. */
    private int playState = STATE_IDLE;

    public VideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Shows the controller over the (absent) video; it hears every play state. */
    public void setController(BasisVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller.getParent() instanceof ViewGroup) {
            ((ViewGroup) controller.getParent()).removeView(controller);
        }
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onPlayStateChanged(playState);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOnStateChangeListener(OnVideoStateListener listener) {
        this.stateListener = listener;
    }

    public void start() {
        if (playState == STATE_IDLE || playState == STATE_ERROR) {
            prepareAndPlay();
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED) {
            report(STATE_PLAYING);
        }
    }

    /** Plays the current URL again from the beginning. */
    public void replay(boolean resetPosition) {
        mainHandler.removeCallbacksAndMessages(null);
        prepareAndPlay();
    }

    /** How the video would be fitted to the view; kept only, nothing is drawn. */
    public void setScreenScaleType(int screenScaleType) {
        this.screenScaleType = screenScaleType;
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            report(STATE_PLAYING);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            report(STATE_PAUSED);
        }
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        if (playState != STATE_IDLE) {
            report(STATE_IDLE);
        }
    }

    /** @return true when the player used the back press (to leave full screen); never here */
    public boolean onBackPressed() {
        return false;
    }

    private void prepareAndPlay() {
        if (url == null || url.trim().isEmpty()) {
            report(STATE_ERROR);
            return;
        }
        report(STATE_PREPARING);
        report(STATE_PREPARED);
        report(STATE_PLAYING);
    }

    /** Moves to a state and posts its report to the controller and listener. */
    private void report(final int state) {
        playState = state;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (controller != null) {
                    controller.onPlayStateChanged(state);
                }
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(state);
                }
            }
        });
    }
}
