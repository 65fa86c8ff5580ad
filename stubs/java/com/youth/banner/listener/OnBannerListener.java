/* Stand-in for Banner 1.4.x by youth5201314 (served by no registry): only the members this app calls. */
package com.youth.banner.listener;

/** Told when a banner page is tapped, with that image's index in the list given to setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
