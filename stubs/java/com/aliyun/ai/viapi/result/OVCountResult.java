/* Stand-in for the Aliyun VIAPI vision SDK (served by no registry): only the members this app calls. */
package com.aliyun.ai.viapi.result;

/**
 * The counting result of a sport-detection frame: the repetition count so far and three
 * negative-feedback flags. No detector is here, so it stays empty: count 0, no feedback.
 */
public class OVCountResult {
    private int totalNum;
    private final int[] errorDetails = new int[3];

    /** Resets the result before a new frame. */
    public void clear() {
        totalNum = 0;
        errorDetails[0] = 0;
        errorDetails[1] = 0;
        errorDetails[2] = 0;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /** [0] no person in frame, [1] too close, [2] feedback item index (0 = none). */
    public int[] getErrorDetails() {
        return errorDetails;
    }
}
