/*
 * Drives runtime permission requests for location, camera, album and storage, each with an
 * explanatory dialog shown before the system prompt. A public entry method picks a message string
 * and permission set. A private request method then wires a PermissionListener to the stored
 * refusal flag in AppSettingManager, and check decides among granting at once, failing at once, or
 * showing the dialog. Confirming the dialog hands off to XXPermissions; cancelling it stores the
 * refusal so later calls for that group fail without any dialog. Callers only see onSuccess or
 * onFail.
 */
package com.caldanor.vista.labor.core.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.AppSettingManager;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;

import java.util.List;

/**
 * 权限申请帮助类
 */

public class PermissionUtils {

  private final Context mContext;

  private final String[] PERMISSIONS_LOCATION = {
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION};

  /** 相机 */
  private final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
  /** 文档读取权限 */
  private final String[] PERMISSIONS_DOCUMENT = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE};
  /** 相册 权限 */
  private final String[] PERMISSIONS_ALBUM = {
      Manifest.permission.CAMERA,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};
  /**
   * Holds the dialog currently built for this instance; both buttons clear it so the next check
   * builds a fresh one with its own message and listener.
   */
  private NormalMessageDialog tipsDialog;

  private PermissionUtils(Context context) {
    this.mContext = context;
  }

  /**
   * Each call makes a new object, so tipsDialog is never shared between callers.
   */
  public static PermissionUtils getInstance(Context context) {
    return new PermissionUtils(context);
  }

  /**
   * isRequest receives the stored refusal flag for the group, so true means the user cancelled
   * this dialog before.
   */
  private void check(String messageStr, String[] permissions, boolean isRequest, PermissionListener permissionListener) {
    // True when at least one permission in the set is still denied.
    boolean shouldRequest = checkPermissions(permissions);
    if (shouldRequest) {
      if (!isRequest) {
        // An existing dialog is shown again as-is rather than rebuilt, keeping the message and
        // listener it was built with.
        if (tipsDialog == null) {
          NormalMessageDialog messageDialog = new NormalMessageDialog(mContext);
          messageDialog.setTitle(mContext.getString(R.string.permission_tips_title));
          messageDialog.setMessage(messageStr);
          messageDialog.setCancelButton(mContext.getString(R.string.permission_btn_cancel), R.color.red_f13232, (dialog1, which) -> {
            dialog1.dismiss();
            tipsDialog = null;
            permissionListener.onRefuse();
          });
          messageDialog.setConfirmButton(mContext.getString(R.string.permission_btn_known), R.color.red_f13232, (dialog1, which) -> {
            dialog1.dismiss();
            tipsDialog = null;
            requestPermissions(permissions, permissionListener);
          });
          tipsDialog = messageDialog.create(R.style.dialog_message_normal_white);
        }
        tipsDialog.show();
      } else {
        // Previously refused groups fail straight away without a dialog or system prompt.
        permissionListener.denied();
      }
    } else {
      permissionListener.granted();
    }
  }

  /**
   * Same three-way decision as check without any dialog: a group not yet refused reports onRefuse,
   * a refused one reports denied.
   */
  private void checkOnly(String[] permissions, boolean isRequest, PermissionListener permissionListener) {
    boolean shouldRequest = checkPermissions(permissions);
    if (shouldRequest) {
      if (!isRequest) {
        permissionListener.onRefuse();
      } else {
        permissionListener.denied();
      }
    } else {
      permissionListener.granted();
    }
  }

  /**
   * The onGranted callback reports success only when the all flag is set, so a partial grant is
   * reported through onDenied alone.
   */
  private void requestPermissions(String[] permissions, PermissionListener permissionListener) {
    XXPermissions.with(this.mContext)
        .permission(permissions)
        .request(new OnPermissionCallback() {

          @Override
          public void onGranted(List<String> permissions, boolean all) {
            if (all) {
              permissionListener.onGranted();
            }
          }

          @Override
          public void onDenied(List<String> permissions, boolean never) {
            permissionListener.onDenied();
          }
        });
  }

  private void requestLocation(String messageStr, PermissionResultListener resultListener) {
    // Recorded on every call, before the check, whether or not a dialog or prompt follows.
    AppSettingManager.setLocationPermissionHasRequest(mContext, true);
    check(messageStr, PERMISSIONS_LOCATION,
            AppSettingManager.isRefuseLocation(mContext), new PermissionListener() {
              @Override
              public void onGranted() {
                resultListener.onSuccess();
                // Location setup runs after the caller's success callback, both for an immediate
                // grant and for a grant from the system prompt.
                PermissionsJudgeUtil.initLocation(mContext);
              }

              @Override
              public void granted() {
                resultListener.onSuccess();
                PermissionsJudgeUtil.initLocation(mContext);
              }

              @Override
              public void onDenied() {
                resultListener.onFail();
              }

              @Override
              public void denied() {
                resultListener.onFail();
              }

              @Override
              public void onRefuse() {
                // Persisting the refusal makes later requestLocation calls go to denied without
                // the dialog.
                AppSettingManager.setRefuseLocation(mContext, true);
                resultListener.onFail();
              }
            });
  }


  /**
   * Example: on a first call with location denied, the business settle-in dialog appears; its
   * confirm button leads to the system prompt, while cancel stores the refusal and calls onFail.
   */
  public void requestLocationForBusinessSettleIn(PermissionResultListener resultListener) {
    requestLocation(mContext.getString(R.string.permission_tips_location_business_settle_in), resultListener);
  }

  private void requestCamera(String messageStr, PermissionResultListener permissionResultListener) {
    check(messageStr, PERMISSIONS_CAMERA,
            AppSettingManager.isRefuseCamera(mContext), new PermissionListener() {
              @Override
              public void onGranted() {
                permissionResultListener.onSuccess();
              }

              @Override
              public void granted() {
                permissionResultListener.onSuccess();
              }

              @Override
              public void onDenied() {
                permissionResultListener.onFail();
              }

              @Override
              public void denied() {
                permissionResultListener.onFail();
              }

              @Override
              public void onRefuse() {
                // Cancelling the camera dialog is remembered, so later camera requests fail at
                // once.
                AppSettingManager.setRefuseCamera(mContext, true);
                permissionResultListener.onFail();
              }
            });
  }

  private void requestAlbum(String messageStr, PermissionResultListener listener) {
    // The album set includes the camera and both storage permissions, so one denied entry is
    // enough to show the dialog.
    check(messageStr, PERMISSIONS_ALBUM,
        AppSettingManager.isRefuseAlbum(mContext), new PermissionListener() {
          @Override
          public void onGranted() {
            listener.onSuccess();
          }

          @Override
          public void granted() {
            listener.onSuccess();
          }

          @Override
          public void onDenied() {
            listener.onFail();
          }

          @Override
          public void denied() {
            listener.onFail();
          }

          @Override
          public void onRefuse() {
            AppSettingManager.setRefuseAlbum(mContext, true);
            listener.onFail();
          }
        });
  }

  private void requestDocument(String messageStr, PermissionResultListener permissionResultListener) {
    check(messageStr, PERMISSIONS_DOCUMENT,
            AppSettingManager.isRefuseDocument(mContext), new PermissionListener() {
              @Override
              public void onGranted() {
                permissionResultListener.onSuccess();
              }

              @Override
              public void granted() {
                permissionResultListener.onSuccess();
              }

              @Override
              public void onDenied() {
                permissionResultListener.onFail();
              }

              @Override
              public void denied() {
                permissionResultListener.onFail();
              }

              @Override
              public void onRefuse() {
                // Cancelling the document dialog records the refusal through setRefuseDocument,
                // which requestDocument reads back through isRefuseDocument on later calls.
                AppSettingManager.setRefuseDocument(mContext, true);
                permissionResultListener.onFail();
              }
            });
  }

  /**
   * 运动员证书获取提示
   */
  public void requestDocumentForSportCert(PermissionResultListener listener) {
    requestDocument(mContext.getString(R.string.permission_tips_document_sport_cert), listener);
  }

  public void requestDocumentForImageUpload(PermissionResultListener permissionResultListener) {
    // Asks for the camera permission set only, with the image-upload message.
    requestCamera(mContext.getString(R.string.permission_tips_document_image_upload), permissionResultListener);
  }

  public void requestAlbumForImageUpload(PermissionResultListener permissionResultListener) {
    // Shares the image-upload message with the camera request but checks the wider album set.
    requestAlbum(mContext.getString(R.string.permission_tips_document_image_upload), permissionResultListener);
  }

  /**
   * Returns true if any permission is denied, false only when all are granted; an empty list
   * yields false and so reads as granted.
   */
  private boolean checkPermissions(String... permissions) {
    for (String permission : permissions) {
      if (checkPermission(permission)) {
        return true;
      }
    }
    return false;
  }

  private boolean checkPermission(String permission) {
    return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
  }


  /**
   * 跳转到 系统权限页面
   */
  public void toSelfSetting() {
    Intent intent = new Intent();
    // Needed because mContext may not be an Activity, and starting an activity from other contexts
    // requires a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    // Targets this app's own details page in system settings, where the user can grant permissions
    // refused earlier.
    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
    intent.setData(uri);
    mContext.startActivity(intent);
  }

  /**
   * onGranted and onDenied come from the system prompt result, granted and denied from the check
   * made before any prompt, and onRefuse from cancelling the tips dialog.
   */
  public interface PermissionListener {
    void onGranted();

    void granted();

    void onDenied();

    void denied();

    void onRefuse();
  }

  /**
   * The two outcomes that callers of the public request methods receive; every PermissionListener
   * callback in this class ends in one of them.
   */
  public interface PermissionResultListener {
    void onSuccess();

    void onFail();
  }

  public interface PermissionResult2Listener {
    void onSuccess();
    void onCancel();
    void onFail();
  }

}
