/*
 * Static Glide shortcuts that load a url into an ImageView through a context-bound request,
 * optionally with placeholder and error drawables, rounded corners or a priority. Two further
 * calls empty Glide's memory and disk caches.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Glide加载图片用法
     */

    /**
     * 普通加载图片
     *
     * @param mContext
     * @param url
     * @param mImageView
     */
    public static void loadNormalImg(Context mContext, String url,
                                     ImageView mImageView) {
        Glide.with(mContext)
                .load(url)
                .into(mImageView);
    }


    /**
     * 普通加载图片-失败或者加载时占位图片
     * @param mContext
     * @param url
     * @param placeholderId 如R.drawable.##
     * @param errorId  如R.drawable.##
     * @param imageView
     */
    public static void loadNormalImgWithPlaceholderOrError(Context mContext, String url,
                                             int placeholderId, int errorId, ImageView imageView){
        Glide.with(mContext)
                .load(url)
                .placeholder(placeholderId)
                .error(errorId)
                .into(imageView);
    }

    public static void loadNormalImgWithError(Context context, String url, int showImgError, ImageView imgShow) {

        Glide.with(context)
                .load(url).error(showImgError)
                .into(imgShow);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundeCornersImg(Context mContext, String url,
                                            ImageView mImageView, int radius) {
        // RoundedCorners takes the radius in pixels, and bitmapTransform makes it the only
        // transformation applied.
        Glide.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(mImageView);
    }

    /**
     * 清理缓存
     */
    public static void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }
    public static void clearDiskCache(Context context) {
        // Glide requires clearDiskCache to be called off the main thread, since it deletes files
        // from disk.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 设置优先级
     * @param url
     * @param activity
     * @param imageView
     */
    public static void loadImageWithPriority(String url, Context activity, ImageView imageView, Priority priority) {
        // The priority orders this request against others still waiting to run.
        Glide.with(activity)
                .load(url)
                .priority(priority)
                .into(imageView);
    }

}
