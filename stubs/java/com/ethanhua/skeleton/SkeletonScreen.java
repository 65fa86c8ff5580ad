/* Stand-in for Skeleton (com.ethanhua.skeleton, served by no registry): only the members this app calls. */
package com.ethanhua.skeleton;

/** A shown placeholder that can be taken away again. */
public interface SkeletonScreen {

    /** Removes the placeholder and puts the real content back. */
    void hide();
}
