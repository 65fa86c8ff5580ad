/* Stand-in for XXPermissions (com.hjq.permissions, served by no registry): only the members this app calls. */
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request builder. Permissions already held are reported at once through
 * {@link OnPermissionCallback#onGranted}; missing ones are asked for through a headless
 * {@link PermissionFragment} added to the calling activity.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds permissions to the request (duplicates are dropped). */
    public XXPermissions permission(String... names) {
        if (names != null) {
            for (String name : names) {
                if (name != null && !permissions.contains(name)) {
                    permissions.add(name);
                }
            }
        }
        return this;
    }

    /** Checks the permissions and asks for the missing ones; the outcome goes to {@code callback}. */
    public void request(OnPermissionCallback callback) {
        if (callback == null || permissions.isEmpty()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            // Every permission is checked with checkSelfPermission here, special ones included;
            // XXPermissions itself checks special permissions, such as drawing over other apps or
            // all-files access, through their own system calls and asks for them on settings
            // pages.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            // Nothing can show the system dialog: the missing permissions count as refused.
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(missing);
            if (!granted.isEmpty()) {
                callback.onGranted(granted, false);
            }
            callback.onDenied(missing, false);
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionFragment fragment = PermissionFragment.newInstance(permissions, callback);
        fm.beginTransaction().add(fragment, PermissionFragment.TAG).commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof FragmentActivity) {
                return (FragmentActivity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }
}
