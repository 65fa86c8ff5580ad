/*
 * Builds absolute file-system paths under the application's internal files directory for resource
 * folders (effect filters, models, licenses) and for single model and key files inside them. Each
 * absolute getter prefixes its relative path with getModelsAbsolutePath, so the MyApplication
 * singleton must already exist when any of them is called. The layout assumed is <files
 * dir>/resource/..., which is what copying the "resource" asset tree into the files directory with
 * AssetsUtils.copyAssetsFile would produce.
 */
package com.caldanor.vista.labor.module.runningmap.gles.util;

import com.caldanor.vista.labor.core.MyApplication;

import java.io.File;

public class AssetsProvider {

    private static final String RESOURCE_ROOT_PATH = "resource";
    private static final String RES_EFFECT_FILTER = "effect/filter";

    /**
     * Despite its name this is the files directory itself, not the models folder; it is looked up
     * again on every call, with nothing cached.
     */
    public static String getModelsAbsolutePath() {
        return MyApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    /**
     * Example: with a files directory of /x/files this returns /x/files/resource/effect/filter.
     */
    public static String getResourceEffectFilterPath() {
        return getModelsAbsolutePath() + File.separator
                + RESOURCE_ROOT_PATH + File.separator + RES_EFFECT_FILTER;
    }

    /**
     * Both literals hard-code "resource" and "/" instead of using RESOURCE_ROOT_PATH and
     * File.separator, so renaming the root constant alone would split filters and models across
     * different roots.
     */
    private static final String MODELS_PARENT_PATH = "resource/models";
    private static final String LICENSE_PARENT_PATH = "resource/license";

    public static String getModelsRootPath() {
        return getModelsAbsolutePath() + File.separator + MODELS_PARENT_PATH;
    }

    private static final String MODEL_VIDEO_SEG_PATH = "video_seg";

    /**
     * Each model-folder getter joins MODELS_PARENT_PATH and one sub-folder, e.g.
     * /x/files/resource/models/video_seg.
     */
    public static String getVideoSegmentModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_VIDEO_SEG_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_PHOTO_SEG_PATH = "photo_seg";

    public static String getPhotoSegmentModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_PHOTO_SEG_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_BODY_TRACK_PATH = "bodytrack";

    public static String getBodyTrackModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_BODY_TRACK_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_FACE_TRACK_PATH = "facetrack";

    /**
     * Resolves to the "facetrack" folder under models.
     */
    public static String getFaceLMKModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_FACE_TRACK_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_FACE_BEAUTY_PATH = "beauty";

    public static String getFaceBeautyModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_FACE_BEAUTY_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    /**
     * Folder that holds every license and key file named below.
     */
    public static String getResourceLicensePath() {
        return getModelsAbsolutePath() + File.separator + LICENSE_PARENT_PATH;
    }

    private static final String DAMO_OPENSDK_RELEASE_LICENSE = "alibaba-damo-opensdk.license";

    /**
     * Example: /x/files/resource/license/ followed by the release license file name.
     */
    public static String getReleaseLicenseFilePath() {
        String path = LICENSE_PARENT_PATH + File.separator + DAMO_OPENSDK_RELEASE_LICENSE;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String AI_BODY_TRACK_KEY = "body_sport_detect.key";

    /**
     * The key getters differ only in the file name joined under the license folder.
     */
    public static String getAIBodyTrackLicenseFilePath() {
        String path = LICENSE_PARENT_PATH + File.separator + AI_BODY_TRACK_KEY;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String AI_BODY_ACTION_SCORE_KEY = "body_action_score.key";

    public static String getAIBodyActionScoreLicenseFilePath() {
        String path = LICENSE_PARENT_PATH + File.separator + AI_BODY_ACTION_SCORE_KEY;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String AI_BODY_ACTION_COUNTER_KEY = "body_action_counter.key";

    public static String getAIBodyActionCounterLicenseFilePath() {
        String path = LICENSE_PARENT_PATH + File.separator + AI_BODY_ACTION_COUNTER_KEY;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String AI_FACE_TRACK_KEY = "ovp_face_tracking.key";

    public static String getAIFaceTrackLicenseFilePath() {
        String path = LICENSE_PARENT_PATH + File.separator + AI_FACE_TRACK_KEY;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_FACE_CARTOON_PATH = "cartoon";

    public static String getFaceCartoonModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_FACE_CARTOON_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String MODEL_IMAGE_ENHANCE_PATH = "enhance";

    /**
     * Returns the enhance folder only; the next two getters return single files inside this same
     * folder.
     */
    public static String getEnhanceModelsRootPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_IMAGE_ENHANCE_PATH;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String VIDEO_ENHANCE_MNN = "ecbsr_m4c4y_4k_1105_yonly_01.plain.clip255.internal.mnn";

    public static String getVideoEnhanceModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_IMAGE_ENHANCE_PATH;
        // Path of a single model file, so callers get a file path rather than a folder.
        return getModelsAbsolutePath() + File.separator + path + File.separator + VIDEO_ENHANCE_MNN;
    }

    private static final String IMAGE_ENHANCE_MNN = "STSRv2.mnn";

    public static String getImageEnhanceModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_IMAGE_ENHANCE_PATH;
        return getModelsAbsolutePath() + File.separator + path + File.separator + IMAGE_ENHANCE_MNN;
    }

    private static final String BODY_TRACK_LAY_MNN = "M_DAMO_BodyDetAlign_All_Light_9.2.0.nn";

    /**
     * The body model file getters below share the bodytrack folder returned by
     * getBodyTrackModelsPath and differ only in the file name constant.
     */
    public static String getBodyTrackLayModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_BODY_TRACK_PATH
                + File.separator + BODY_TRACK_LAY_MNN;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String BODY_TRACK_STANDING_MNN = "M_DAMO_BodyDetAlign_Stand_7.1.0.nn";

    public static String getBodyTrackStandingModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_BODY_TRACK_PATH
                + File.separator + BODY_TRACK_STANDING_MNN;
        return getModelsAbsolutePath() + File.separator + path;
    }

    private static final String BODY_DET_ALIGN_STANDING_MNN = "M_DAMO_BodyDetAlign_Stand_7.0.0.nn";

    public static String getBodyDetAlignStandingModelsPath() {
        String path = MODELS_PARENT_PATH + File.separator + MODEL_BODY_TRACK_PATH
                + File.separator + BODY_DET_ALIGN_STANDING_MNN;
        return getModelsAbsolutePath() + File.separator + path;
    }

    /**
     * Unlike the other getters, these two return relative paths with no files-directory prefix.
     */
    public static String getModelsParentPath() {
        return MODELS_PARENT_PATH;
    }

    public static String getResourceRootPath() {
        return RESOURCE_ROOT_PATH;
    }
}
