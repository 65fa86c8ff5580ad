/* Stand-in for XXPermissions (com.hjq.permissions, served by no registry): only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

/** Result of an {@link XXPermissions} request. */
public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param all         whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that were refused
     * @param never       whether a refused permission may no longer be asked for
     *                    (the system shows no rationale for it)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
