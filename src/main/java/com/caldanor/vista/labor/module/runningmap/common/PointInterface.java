/*
 * Callback that receives one tracked body object from OVBodyTrackInfo.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import com.aliyun.ai.viapi.result.OVBodyTrackInfo;

public interface PointInterface {
    void pointSend(OVBodyTrackInfo.TrackObject trackObject);
}
