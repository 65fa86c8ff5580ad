/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yc.video.player.OnVideoStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller laid over a {@code VideoPlayer}: a cover image ({@link #getThumb()}) and the
 * control components stacked above it. The player passes it every play state, and it shows or
 * hides the cover and components to match: cover and prepare view before playback starts, error
 * view on error.
 */
public class BasisVideoController extends FrameLayout implements OnVideoStateListener {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;

    private final ImageView thumb;
    private final List<View> components = new ArrayList<>();
    private int playState = STATE_IDLE;

    public BasisVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The cover image shown until playback starts. */
    public ImageView getThumb() {
        return thumb;
    }

    public void addControlComponent(View component) {
        components.add(component);
        addView(component, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        apply(component);
    }

    public void removeAllControlComponent() {
        for (View component : components) {
            removeView(component);
        }
        components.clear();
    }

    /**
     * Switches between live and on-demand controls. The progress / live bars are not drawn by
     * this stand-in, so there is nothing to switch.
     */
    public void changePlayType() {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        this.playState = playState;
        boolean beforePlayback = playState == STATE_IDLE || playState == STATE_PREPARING;
        thumb.setVisibility(beforePlayback ? VISIBLE : GONE);
        for (View component : components) {
            apply(component);
        }
    }

    private void apply(View component) {
        boolean beforePlayback = playState == STATE_IDLE || playState == STATE_PREPARING;
        if (component instanceof CustomPrepareView) {
            component.setVisibility(beforePlayback ? VISIBLE : GONE);
        } else if (component instanceof CustomErrorView) {
            component.setVisibility(playState == STATE_ERROR ? VISIBLE : GONE);
        }
    }
}
