/*
 * Checks whether the app still lacks runtime permissions, answering true as soon as any one is
 * denied.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsCheckerUtils {

  private final Context mContext;

  public PermissionsCheckerUtils(Context context) {
    // Keeps the application context so holding this object does not hold on to an Activity.
    mContext = context.getApplicationContext();
  }

  public boolean lacksPermissions(String... permissions) {
    for (String permission : permissions) {
      if (lacksPermission(permission)) {
        return true;
      }
    }
    return false;
  }

  public  boolean lacksPermission(String permission) {
    return ContextCompat.checkSelfPermission(mContext, permission) ==
        PackageManager.PERMISSION_DENIED;
  }
}
