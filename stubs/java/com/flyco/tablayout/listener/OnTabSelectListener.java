/* Stand-in for FlycoTabLayout (served by no registry): only the members this app calls. */
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: a different tab, or the one already selected. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
