/*
 * Carries one media address plus an optional rectangle, reported through getBounds, for the
 * preview library's IThumbViewInfo contract, and lets both cross a Parcel. CREATOR, the protected
 * Parcel constructor and readFromParcel all read url first and bounds second, the same order
 * writeToParcel writes them, so any new field must sit at the same position in all three.
 */
package com.caldanor.vista.labor.module.team.model;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImagePreviewInfo implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public static final Creator<ImagePreviewInfo> CREATOR = new Creator<ImagePreviewInfo>() {
        @Override
        public ImagePreviewInfo createFromParcel(Parcel in) {
            return new ImagePreviewInfo(in);
        }

        @Override
        public ImagePreviewInfo[] newArray(int size) {
            return new ImagePreviewInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Example: "clip.MP4" lowercases to "clip.mp4", matches, and the original "clip.MP4" is
     * returned unchanged; a null url or "a.jpg" yields null, which the no-argument constructor's
     * null url always gives.
     */
    @Override
    public String getVideoUrl() {
        // 以 .mp4 结尾的地址视为视频
        return null != url && url.toLowerCase().endsWith(".mp4") ? url : null;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, flags);
    }

    public void readFromParcel(Parcel source) {
        this.url = source.readString();
        this.bounds = source.readParcelable(Rect.class.getClassLoader());
    }

    public ImagePreviewInfo() {
    }

    public ImagePreviewInfo(String url) {
        this.url = url;
    }

    protected ImagePreviewInfo(Parcel in) {
        this.url = in.readString();
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
