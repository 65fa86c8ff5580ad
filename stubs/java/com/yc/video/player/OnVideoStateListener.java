/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.player;

/**
 * Hears a {@link VideoPlayer}'s states. Player mode (onPlayerStateChanged): 1001 normal,
 * 1002 full screen, 1003 small window. Play state (onPlayStateChanged): -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused.
 */
public interface OnVideoStateListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
