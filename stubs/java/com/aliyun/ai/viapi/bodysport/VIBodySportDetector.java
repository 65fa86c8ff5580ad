/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.bodysport;

import android.content.Context;

import com.aliyun.ai.viapi.core.VIAPIStatusCode;
import com.aliyun.ai.viapi.result.OVBodyTrackInfo;
import com.aliyun.ai.viapi.result.OVCountResult;

/**
 * Body tracking and repetition counting on camera frames. There is no model or native engine
 * here: loading accepts any paths, and every frame is processed without finding a body, so the
 * track info keeps no tracked object and the count result stays as it was handed in.
 */
public final class VIBodySportDetector {
    private boolean initialized;

    /**
     * @param modelPath  folder of the body models
     * @param datPath    the sport's .damo counting file
     * @param isVertical true for standing (portrait) sports, false for lying (landscape) ones
     */
    public int init(Context context, String modelPath, String datPath, boolean isVertical) {
        if (context == null || modelPath == null || datPath == null) {
            return VIAPIStatusCode.ERROR_INVALID_PARAM;
        }
        initialized = true;
        return VIAPIStatusCode.SUCCESS;
    }

    /**
     * Processes one NV21 frame into the given track info and count result.
     */
    public int process(byte[] nv21, int width, int height, int cameraFace,
                       OVBodyTrackInfo trackInfo, OVCountResult countResult) {
        if (!initialized || nv21 == null || trackInfo == null || countResult == null) {
            return VIAPIStatusCode.ERROR_INVALID_PARAM;
        }
        // width, height and cameraFace are never read here, while the real SDK needs the frame
        // size to read the NV21 data.
        return VIAPIStatusCode.SUCCESS;
    }

    public void release() {
        initialized = false;
    }
}
