/*
 * Mutable record of one sport sample: map position, step count, and date and long-time strings,
 * with a flag for recording.
 */
package com.caldanor.vista.labor.module.runningmap.common;

import com.amap.api.maps.model.LatLng;

public class SportBean {
    /**
     * Defaults to true, so a new sample counts as recorded until setRecord(false) is called.
     */
    private boolean isRecord = true;
    private LatLng latLng;
    private int mStep;
    /**
     * Both time values are kept as strings; this class does not parse or check their format.
     */
    private String dateTime;
    private String longTime;

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getmStep() {
        return mStep;
    }

    public void setmStep(int mStep) {
        this.mStep = mStep;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLongTime() {
        return longTime;
    }

    public void setLongTime(String longTime) {
        this.longTime = longTime;
    }
}
