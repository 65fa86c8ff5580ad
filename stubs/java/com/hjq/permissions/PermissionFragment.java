/* Stand-in for XXPermissions (com.hjq.permissions, served by no registry): only the members this app calls. */
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks the system for permissions once it is created and reports the
 * answer from {@link #onRequestPermissionsResult}, then removes itself.
 */
public final class PermissionFragment extends Fragment {

    static final String TAG = "com.hjq.permissions.PermissionFragment";
    /** Request code used for the system permission request. */
    public static final int REQUEST_CODE = 1025;

    private String[] permissions;
    private OnPermissionCallback callback;
    private boolean requested;

    static PermissionFragment newInstance(List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null || callback == null) {
            // Re-created by the system without its request: nothing to report to.
            removeSelf();
            return;
        }
        if (!requested) {
            requested = true;
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        OnPermissionCallback target = callback;
        callback = null;

        // An empty answer means the request was interrupted: every permission counts as refused.
        String[] asked = names.length > 0 ? names : permissions;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(asked[i]);
        }
        boolean never = false;
        if (getActivity() != null) {
            for (String p : denied) {
                if (!shouldShowRequestPermissionRationale(p)) {
                    never = true;
                    break;
                }
            }
        }
        removeSelf();

        if (denied.isEmpty()) {
            target.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            target.onGranted(granted, false);
        }
        target.onDenied(denied, never);
    }

    private void removeSelf() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
