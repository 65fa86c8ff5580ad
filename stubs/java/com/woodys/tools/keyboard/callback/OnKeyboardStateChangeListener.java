/* Stand-in for KeyboardWatcher (com.woodys.tools.keyboard, served by no registry): only the members this app calls. */
package com.woodys.tools.keyboard.callback;

/** Told when the soft keyboard appears or goes away. */
public interface OnKeyboardStateChangeListener {

    /**
     * @param isShow         whether the keyboard is now shown
     * @param keyboardHeight the keyboard's height in pixels (0 when hidden)
     */
    void onKeyboardStateChange(boolean isShow, int keyboardHeight);
}
