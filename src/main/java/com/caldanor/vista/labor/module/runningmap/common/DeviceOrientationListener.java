/*
 * Tracks the device's physical rotation in one process-wide static listener. start() installs an
 * OrientationEventListener that snaps each sensor angle to 0, 90, 180 or 270 and stores it.
 * getSensorOrientation() and getOrientation() read that stored value, and stop() disables and
 * drops the listener.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.caldanor.vista.labor.module.runningmap.common.device.DeviceRotation;

public class DeviceOrientationListener {

    private static OrientationEventListener mOrientationListener;

    //0:home向下 90:home向左 180:home向上	270:home向右
    private static int mOrientation;


    public static void start(Context context) {

        // Repeated start calls are no-ops while a listener exists; the first Context given is the
        // one used.
        if (mOrientationListener != null) return;

        mOrientationListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {

                // Unknown readings keep the last value. Snapping adds 45 and rounds down to 90: 44
                // gives 0, 46 gives 90, and 330 gives 360, which the modulo folds to 0.
                if (orientation == ORIENTATION_UNKNOWN) return;
                //四个精准位置
                final int newOrientation = ((orientation + 45) / 90 * 90) % 360;
                if (newOrientation != mOrientation) {
                    mOrientation = newOrientation;
                }
            }
        };

        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            // Cleared when the sensor cannot report orientation, so a later start tries again; the
            // stored value then stays at its last setting, 0 if never set.
            mOrientationListener = null;
        }
    }

    public static void stop() {
        if (null != mOrientationListener) {
            mOrientationListener.disable();
        }
        // The stored orientation is not reset, so readers see the last value after stop.
        mOrientationListener = null;
    }

    public static int getSensorOrientation() {
        return mOrientation;
    }

    public static DeviceRotation getOrientation() {
        // Only 90, 180 and 270 have their own rotation; 0 and any other value map to
        // CLOCKWISE_ROTATION_0.
        switch (mOrientation) {
            case 90:
                return DeviceRotation.CLOCKWISE_ROTATION_90;
            case 180:
                return DeviceRotation.CLOCKWISE_ROTATION_180;
            case 270:
                return DeviceRotation.CLOCKWISE_ROTATION_270;
            default:
                break;
        }
        return DeviceRotation.CLOCKWISE_ROTATION_0;
    }
}
