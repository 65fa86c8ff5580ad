/* Stand-in for ZoomPreviewPicture / GPreview (served by no registry): only the members this app calls. */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One item to preview: its image URL, its on-screen bounds and a video URL (null if none). */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
