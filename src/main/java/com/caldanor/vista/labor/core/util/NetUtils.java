/*
 * Static helpers that report device network state: whether any network is connected, whether the
 * network or GPS location providers are enabled, and cumulative traffic counters converted to
 * kilobytes. Each call queries the system services or TrafficStats afresh and keeps no state
 * between calls.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

public class NetUtils {

  /**
   * 检测网络是否可用
   */
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivity = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // A missing connectivity service counts as no network.
    if (connectivity == null) {
      return false;
    } else {
      NetworkInfo[] info = connectivity.getAllNetworkInfo();
      if (info != null && info.length > 0) {
        // Returns true on the first entry in CONNECTED state; a null or empty array falls through
        // to false.
        for (int i = 0; i < info.length; i++) {
          if (info[i].getState() == NetworkInfo.State.CONNECTED) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public static boolean isWifiNetwrokType(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Reports whether the network location provider is enabled, not which transport is active.
    boolean wifi = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    if (wifi)
      return true;
    return false;
  }

  public static boolean isGPSNetwrokType(Context context) {
    boolean flag;
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    if (gps) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }


  /**
   * 获取 Android 设备总的接收流量 ( rxBytes )
   */
  public static long getTotalRxBytes() {
    // UNSUPPORTED maps to 0; otherwise integer division by 1024 truncates, so 2,500 bytes gives 2.
    return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
  }

  /**
   * 获取 Android 设备总的发送流量 ( txBytes )
   */
  public static long getTotalTxBytes() {
    return TrafficStats.getTotalTxBytes() == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalTxBytes() / 1024);//转为KB
  }

  /**
   * 获取 Android 设备 Mobile 下载的接收流量 ( rxBytes )
   */
  public static long getMobileRxBytes() {
    return TrafficStats.getMobileRxBytes() == TrafficStats.UNSUPPORTED ? 0 :( TrafficStats.getMobileRxBytes() / 1024);//转为KB
  }
}
