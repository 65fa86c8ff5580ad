/*
 * Gates location, storage, microphone and camera features behind Android runtime permissions, then
 * starts a one-shot AMap location reading and, in the background-location flow, copies model
 * assets and initialises the VIAPI SDK. Each public entry point checks its permission set. If the
 * set is already held, the caller's listener gets "确定" at once. Otherwise a refusal remembered in
 * UserInfoManager short-circuits to "选择禁止"; failing that, an explanatory dialog is shown whose
 * confirm button leads to an XXPermissions request. All flows share one static dialog slot and one
 * static checker, the location flows share the static AMap client, and outcomes reach the caller
 * only as status strings through onLocationListener.
 */
package com.caldanor.vista.labor.core.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.ai.viapi.core.VIAPICreateApi;
import com.aliyun.ai.viapi.core.VIAPIStatusCode;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.manager.UserInfoManager;
import com.caldanor.vista.labor.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.labor.module.runningmap.gles.util.AssetsProvider;
import com.caldanor.vista.labor.module.runningmap.gles.util.AssetsUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class PermissionsJudgeUtil {

    /**
     * One dialog slot shared by every flow in this class. A flow builds a dialog only while this
     * is null, and both buttons reset it to null. So while any explanation dialog is open, a
     * second call of location, document, audio, camera or locationNew shows nothing and leaves its
     * listener uncalled.
     */
    public static NormalMessageDialog normalMessageDialog;
    /**
     * Replaced with a checker for the current context at the start of each entry point; only the
     * most recent one is kept.
     */
    public static PermissionsCheckerUtils mPermissionsChecker;
    //定位
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    //高德地图 对象
    public static AMapLocationClient mLocationClient = null;
    //高德地图管理参数
    public static AMapLocationClientOption mLocationOption = null;
    //纬度
    private static String latitude = "";
    //经度
    private static String longitude = "";


    /**
     * Callback for every flow in this class, not only location. The strings are "确定" when the
     * permissions are held or a grant is reported, "取消" when the explanation dialog is cancelled,
     * and "禁止" when the system request is denied. "选择禁止" means an earlier refusal is remembered,
     * and "background" comes from locationNew when only background location is missing or denied.
     */
    public interface onLocationListener {
        void onRefresh(String msg);
    }

    /**
     * 获取定位信息
     */
    public static void location(Context context, onLocationListener listener, String agreeContent) {
        mPermissionsChecker = new PermissionsCheckerUtils(context);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            // A non-empty stored refusal means the user already cancelled or denied this request
            // once. The method then reports "选择禁止" without asking again, so the dialog is offered
            // only until one refusal has been saved.
            String locationRefuse = UserInfoManager.getLocationRefuse(context);

            if (!TextUtil.isEmpty(locationRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            // A dialog is built only when none from any flow is open; otherwise this call returns
            // without notifying the listener.
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage(agreeContent);
                // Cancelling records the refusal so later calls take the early "选择禁止" exit, then
                // reports "取消".
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.savaLocationRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                // Confirming only closes the explanation; the system request happens in
                // startPermissionsActivity, whose callback reports the final outcome.
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        startPermissionsActivity(context, listener);
                    }
                });
                // Stores the instance returned by create back into the shared slot, which the null
                // check above tests and the button handlers later clear.
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            // The listener hears "确定" before any location is requested. The coordinates themselves
            // are later written to UserInfoManager and are never passed to the listener.
            listener.onRefresh("确定");
            //定位信息已经存在的话，不需要初始化定位信息
            String parentLat = UserInfoManager.getParentLat(context);
            String parentLon = UserInfoManager.getParentLon(context);
            // A location request starts only when both stored coordinates are empty. For example,
            // with a saved latitude and an empty longitude, no request is made.
            if (TextUtil.isEmpty(parentLat) && TextUtil.isEmpty(parentLon)) {
                initLocation(context);
            }
        }
    }

    private static void startPermissionsActivity(Context context, onLocationListener listener) {
        // Writes "1" as the first-check marker before the system dialog appears; this class only
        // writes the marker and never reads it.
        UserInfoManager.setFirstCheckPermission(context, "1");
        XXPermissions.with(context)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // With a partial grant the listener is not told "确定", yet the privacy
                        // flags and a possible location request below still run.
                        if (allGranted) {
                            listener.onRefresh("确定");
                        }
                        AMapLocationClient.updatePrivacyAgree(context, true);
                        AMapLocationClient.updatePrivacyShow(context, true, true);
                        String parentLat = UserInfoManager.getParentLat(context);
                        String parentLon = UserInfoManager.getParentLon(context);
                        if (TextUtil.isEmpty(parentLat) && TextUtil.isEmpty(parentLon)) {
                            initLocation(context);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A denial is remembered, so the next call to location returns "选择禁止"
                        // without a dialog.
                        UserInfoManager.savaLocationRefuse(context, "已选择");
                        listener.onRefresh("禁止");
                    }
                });
    }

    /**
     * Starts a single fix: the listener stops the client after the first successful location and
     * stores it as the parent position.
     */
    static void initLocation(Context context) {
        // The privacy consent calls come before the client is constructed. Construction can throw,
        // and the catch below absorbs that, leaving no request running and the stored coordinates
        // unchanged.
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        try {
            // Each call replaces the static client. The listener below reads the field when a
            // location arrives, so it stops whichever client the field holds at that moment.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // A null or failed location is ignored and the client keeps running until a
                    // successful one arrives.
                    if (location != null && location.getErrorCode() == 0) {
                        //纬度
                        latitude = String.valueOf(location.getLatitude());
                        //经度
                        longitude = String.valueOf(location.getLongitude());
                        // Stopping before storing makes this a one-shot reading: the first
                        // successful location ends updates. The coordinates are saved as strings
                        // such as "30.27" into the parent position, which the entry points check
                        // before starting another request.
                        mLocationClient.stopLocation();
                        UserInfoManager.setParentLat(context, (String.valueOf(latitude)));
                        UserInfoManager.setParentLon(context, (String.valueOf(longitude)));
                    }
                }
            });
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位场景为签到
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //先停止再启动定位
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Any exception from creating or configuring the client ends the attempt here with
            // only a stack trace.
            e.printStackTrace();
        }

    }


    /**
     * 文件读写
     */
    public static void document(Context context, onLocationListener listener) {
        //初始化
        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // The storage flow follows the same steps as location but has no follow-up work. It shares
        // the document refusal flag with documentForSports, so a refusal in either flow silences
        // both.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_DOCUMENT)) {
            String documentRefuse = UserInfoManager.getDocumentRefuse(context);
            if (!TextUtil.isEmpty(documentRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("申请获取存储权限，用于更换头像、工友圈发帖、问题咨询。");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // This refusal key is the same one documentForSports reads.
                        UserInfoManager.savaDocunmentRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // The system request and its outcome are handled by
                        // documentPermissionsActivity.
                        documentPermissionsActivity(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            // Already held: reports "确定" with no dialog and no request.
            listener.onRefresh("确定");
        }
    }

    /**
     * 文件运动读写
     */
    public static void documentForSports(Context context, onLocationListener listener) {
        //初始化
        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // Same steps as document, with only the dialog message differing; it reads and writes the
        // same document refusal flag.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_DOCUMENT)) {
            String documentRefuse = UserInfoManager.getDocumentRefuse(context);
            if (!TextUtil.isEmpty(documentRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("申请获取文件存储权限，用于完赛证书保存及分享");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.savaDocunmentRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        documentPermissionsActivity(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            listener.onRefresh("确定");
        }
    }

    //文件读写权限
    private static void documentPermissionsActivity(Context context, onLocationListener listener) {
        // Writes the same first-check marker as the location request.
        UserInfoManager.setFirstCheckPermission(context, "1");
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // "确定" is reported from any grant callback, whether or not both storage
                        // permissions were granted.
                        listener.onRefresh("确定");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Saving the refusal makes later document and documentForSports calls
                        // return "选择禁止" directly.
                        UserInfoManager.savaDocunmentRefuse(context, "已选择");
                        listener.onRefresh("禁止");
                    }
                });
    }

    /**
     * Checked by document and documentForSports. As a static field it is initialised when the
     * class loads, before any of these methods runs, even though it is declared after them.
     */
    static final String[] PERMISSIONS_DOCUMENT = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 录音权限
     */
    public static void audio(Context context, onLocationListener listener) {
        //初始化
        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // The microphone flow keeps its own refusal flag, separate from the camera and storage
        // flags.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_AUDIO)) {
            String audioRefuse = UserInfoManager.getAudioRefuse(context);

            if (!TextUtil.isEmpty(audioRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("为了使用麦克风进行视频面试通话，我们需要申请您设备的录音权限以便打开或关闭麦克风。");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.saveAudioRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // Hands off to audioPermissions, which reports "确定" or "禁止".
                        audioPermissions(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            listener.onRefresh("确定");
        }
    }

    //录音权限
    static final String[] PERMISSIONS_AUDIO = {Manifest.permission.RECORD_AUDIO};


    /**
     * 照相权限
     */
    public static void camera(Context context, onLocationListener listener) {
        //初始化
        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // camera and cameraForVideo differ only in dialog text; they share the camera refusal flag
        // and cameraPermissions.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_CAMERA)) {
            String cameraRefuse = UserInfoManager.getCameraRefuse(context);
            if (!TextUtil.isEmpty(cameraRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("为了使用摄像头，进行头像拍摄、二维码扫描、工友圈发帖拍照和问题咨询拍照，我们需要申请您设备的相机权限以便打开或关闭摄像头。");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.savaCameraRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        cameraPermissions(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            listener.onRefresh("确定");
        }
    }

    /**
     * 照相权限
     */
    public static void cameraForVideo(Context context, onLocationListener listener) {
        //初始化
        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // A refusal saved here also silences camera, and the reverse.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_CAMERA)) {
            String cameraRefuse = UserInfoManager.getCameraRefuse(context);
            if (!TextUtil.isEmpty(cameraRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("为了使用摄像头进行视频面试通话，我们需要申请您设备的相机权限以便打开或关闭摄像头。");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.savaCameraRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        cameraPermissions(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            listener.onRefresh("确定");
        }
    }

    //相机权限
    static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};


    //拍照与录音权限
    static final String[] PERMISSIONS_VIDEO = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    //相机权限
    private static void cameraPermissions(Context context, onLocationListener listener) {
        // Requests CAMERA only; unlike the location and storage requests, it does not write the
        // first-check marker.
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Reports "确定" from any grant callback.
                        listener.onRefresh("确定");
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // This refusal is read by both camera and cameraForVideo.
                        UserInfoManager.savaCameraRefuse(context, "已选择");
                        listener.onRefresh("禁止");
                    }
                });
    }

    //录音权限
    private static void audioPermissions(Context context, onLocationListener listener) {
        // Requests RECORD_AUDIO only; a denial saves the audio refusal, so later audio calls
        // return "选择禁止".
        XXPermissions.with(context)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        listener.onRefresh("确定");

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        UserInfoManager.saveAudioRefuse(context, "已选择");
                        listener.onRefresh("禁止");
                    }
                });
    }

    //定位新权限
    static String[] PERMISSIONS_NEW = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION};

    /**
     * 获取定位信息(包含后台定位权限)
     */
    public static void locationNew(Context context, onLocationListener listener) {

        mPermissionsChecker = new PermissionsCheckerUtils(context);

        // On Android 10 (Q) and later, background location is a separate permission, so it joins
        // the checked set. The static array is rebuilt on every call to match the running version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            PERMISSIONS_NEW = new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION};
            // When coarse and fine are held and only background is missing, the caller gets
            // "background" and no dialog or request is made. For example, on Android 11 with
            // foreground location granted but background not, this returns here.
            if (!mPermissionsChecker.lacksPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !mPermissionsChecker.lacksPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && mPermissionsChecker.lacksPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            ) {
                //只剩下后台定位权限未授予
                listener.onRefresh("background");
                return;
            }
        } else {
            // Android低于10.0不需要后台定位权限

            PERMISSIONS_NEW =
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};
        }


        // Otherwise (before Q, or with a foreground permission missing) the dialog flow runs. It
        // uses a new-location refusal flag kept apart from the one location uses.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS_NEW)) {
            String locationRefuse = UserInfoManager.getNewLocationRefuse(context);

            if (!TextUtil.isEmpty(locationRefuse)) {
                listener.onRefresh("选择禁止");
                return;
            }
            if (normalMessageDialog == null) {
                normalMessageDialog = new NormalMessageDialog(context);
                normalMessageDialog.setTitle(context.getString(R.string.prompt));
                normalMessageDialog.setMessage("为了识别您当前所处位置，支持健步走运动轨迹记录和普惠活动推送等工会属地化服务，我们需要申请您设备的位置权限获取GPS定位数据。");
                normalMessageDialog.setCancelButton("取消", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        UserInfoManager.savaNewLocationRefuse(context, "已选择");
                        listener.onRefresh("取消");

                    }
                });
                normalMessageDialog.setConfirmButton("知道了", R.color.red_f13232, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        normalMessageDialog = null;
                        // startPermissionsNew lists background location in its request regardless
                        // of the SDK version.
                        startPermissionsNew(context, listener);
                    }
                });
                normalMessageDialog = normalMessageDialog.create(R.style.dialog_message_normal_white);
                normalMessageDialog.show();
            }
        } else {
            // With everything held, reports "确定" and requests a location only if no parent
            // position is stored. Unlike the full-grant path in startPermissionsNew, it does not
            // call initSDK.
            listener.onRefresh("确定");
            String parentLat = UserInfoManager.getParentLat(context);
            String parentLon = UserInfoManager.getParentLon(context);
            if (TextUtil.isEmpty(parentLat) && TextUtil.isEmpty(parentLon)) {
                initLocation(context);
            }

        }

    }

    //定位权限
    private static void startPermissionsNew(Context context, onLocationListener listener) {
        XXPermissions.with(context)
                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The new-location refusal flag is written even on a grant. So after any
                        // answer, a later locationNew call that still lacks a permission at the
                        // check returns "选择禁止" instead of showing the dialog.
                        UserInfoManager.savaNewLocationRefuse(context, "已选择");
                        // Everything below needs the full grant; with a partial grant this
                        // callback reports nothing to the listener.
                        if (all) {
                            listener.onRefresh("确定");
                            AMapLocationClient.updatePrivacyAgree(context, true);
                            AMapLocationClient.updatePrivacyShow(context, true, true);
                            // Model copying and SDK init run only on this full-grant path, before
                            // the stored location is checked.
                            initSDK(context);
                            //定位信息已经存在的话，不需要初始化定位信息
                            String parentLat = UserInfoManager.getParentLat(context);
                            String parentLon = UserInfoManager.getParentLon(context);
                            if (TextUtil.isEmpty(parentLat) && TextUtil.isEmpty(parentLon)) {
                                initLocation(context);
                            }

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        UserInfoManager.savaNewLocationRefuse(context, "已选择");
                        // A denial counts as background-only when the list holds background
                        // location but not fine location. Denied [background] gives "background",
                        // denied [background, fine] gives "禁止", and denied [coarse] alone gives
                        // "禁止".
                        if (permissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && !permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            //仅后台定位权限被拒绝
                            listener.onRefresh("background");
                        } else {
                            listener.onRefresh("禁止");
                        }
                    }
                });
    }

    /**
     * 视频能力初始化
     */
    private static void initSDK(Context context) {
        //将模型拷贝至本地，拷贝完成后再初始化
        initModeData(context, () -> {
            //初始化
            int result = VIAPICreateApi.getInstance().getVIAPISdkCore().init(context, false);
            // A non-zero init result is a failure. Its text comes from VIAPIStatusCode and is only
            // logged, so callers never learn of it.
            if (result != 0) {
                Log.e("admin", "initSDK: ===" + VIAPIStatusCode.getErrorMsg(result));
            } else {
                Log.e("admin", "初始化: ===成功");
            }
        });
    }


    /**
     * 拷贝模型到本地
     */
    public static void initModeData(Context context, Runnable onCopied) {
        // The source folder inside the APK assets and the destination path on device storage both
        // come from AssetsProvider.
        String assetsPath = AssetsProvider.getResourceRootPath();
        String savedPath = AssetsProvider.getModelsAbsolutePath();

        // The copy runs in the background; onCopied runs on the main thread once it has finished.
        Single.fromCallable(() -> {
            try {
                Log.e("admin", "initModeData: ===成功");
                AssetsUtils.copyAssetsFile(context.getAssets(), assetsPath, savedPath);
            } catch (IOException e) {
                Log.e("admin", "initModeData: ===失败");
                e.printStackTrace();
            }
            return 0;
        }).subscribeOn(Schedulers.io())
                .subscribe(copied -> new Handler(Looper.getMainLooper()).post(onCopied));

    }

}
