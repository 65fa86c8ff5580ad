/*
 * A shared singleton that opens the PictureSelector gallery limited to images. Thumbnails load
 * through GlideEngine, and the chosen LocalMedia items go to the caller's listener.
 */
package com.caldanor.vista.labor.core.util;

import android.app.Activity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 打开相册选择图片
 */
public class PictureSelectorUtils {
    private static final PictureSelectorUtils pictureSelectorUtils = new PictureSelectorUtils();

    public static PictureSelectorUtils getInstance() {
        return pictureSelectorUtils;
    }

    /**
     * @param maxNum         最多选几张
     * @param isDisplayCamera 是否显示拍照
     * @param isPreview      是否可预览
     */
    public void openAlbum(Activity activity, int maxNum, boolean isDisplayCamera, boolean isPreview,
                          OnResultCallbackListener<LocalMedia> listener) {
        // forResult delivers the selection asynchronously to listener. maxNum caps how many images
        // can be checked, and the camera tile and image preview follow the two flags.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxNum)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(isPreview)
                .forResult(listener);
    }
}
