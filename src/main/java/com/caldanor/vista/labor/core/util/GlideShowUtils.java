/*
 * Static wrappers that start Glide loads into an ImageView from a caller-supplied RequestManager.
 * They differ in placeholder, error image, disk and memory caching, thumbnail size and
 * transformation. In the methods taking isNull, true enables disk caching and false bypasses both
 * memory and disk caches, so every call loads fresh. An instance only builds a RequestManager tied
 * to the given activity or fragment.
 */
package com.caldanor.vista.labor.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.labor.R;

import java.io.File;

public class GlideShowUtils {
    /**
     * Glide.with binds loads made through this manager to the activity's or fragment's lifecycle,
     * so they pause and are cleared along with it.
     */
    private RequestManager manager;

    private Fragment fragment;
    private Activity activity;

    public GlideShowUtils(Activity activity) {
        this.activity = activity;
        this.manager = Glide.with(activity);
    }

    public GlideShowUtils(Fragment fragment) {
        this.fragment = fragment;
        this.manager = Glide.with(fragment);
    }

    /**
     * 用Glide显示图片
     *
     * @param manager,url,imageView
     * @return void
     */
    public static void GlidePicture(RequestManager manager, String url, ImageView imageView) {
        // No options are set, so Glide's default caching applies and there is no placeholder or
        // error drawable.
        manager.load(url).into(imageView);
    }

    /**
     * glide加载图片，使用默认占位图
     *
     * @param manager
     * @param url
     * @param imageView
     * @param isNull true时缓存，false时不缓存
     */
    public static void GlidePicture(RequestManager manager, String url, ImageView imageView, boolean isNull) {
        // Delegates with the shared default item drawable as the placeholder.
        GlidePicture(manager, url, imageView, R.drawable.icon_activity_item_default, isNull);
    }

    /**
     * glide加载图片
     *
     * @param manager
     * @param url
     * @param imageView
     * @param resID 占位图
     * @param isNull true时缓存，false时不缓存
     */
    public static void GlidePicture(RequestManager manager, String url, ImageView imageView, int resID, boolean isNull) {
        // ALL caches both the source data and transformed results on disk. thumbnail(0.1f) shows a
        // tenth-size version of the same image until the full one arrives.
        if (isNull) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).placeholder(resID);
            manager.load(url).apply(options).thumbnail(0.1f).into(imageView);
        } else {
            // Skipping the memory and disk caches forces a new load on every call; the placeholder
            // still shows meanwhile.
            RequestOptions options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(resID);
            manager.load(url).apply(options).into(imageView);
        }
    }

    public static void GlidePictureNoPlaceHolder(RequestManager manager, String url, ImageView imageView, boolean isNull) {
        // Uses the same two cache modes as the five-argument GlidePicture, with the small menu
        // drawable as placeholder in both.
        if (isNull) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).placeholder(R.drawable.icon_menu_default_small);
            manager.load(url).apply(options).thumbnail(0.1f).into(imageView);
        } else {
            RequestOptions options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.icon_menu_default_small);
            manager.load(url).apply(options).into(imageView);
        }
    }

    public static void GlidePicture(RequestManager manager, String url, ImageView imageView, int resID, int errID, boolean isNull) {
        if (isNull) {
            // DATA keeps only the fetched source on disk, so resized results are decoded again
            // from it. errID replaces the image when the load fails, in both branches.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.HIGH)
                    .placeholder(resID)
                    .error(errID);
            manager.load(url).apply(options).thumbnail(0.1f).into(imageView);
        } else {
            RequestOptions options = new RequestOptions().placeholder(resID).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(errID);
            manager.load(url).apply(options).into(imageView);
        }
    }

    /**
     * 用Glide显示图片
     *
     * @param manager,resID,imageView
     * @return void
     */
    public static void GlidePicture(RequestManager manager, int resID, ImageView imageView) {

        // Loads a drawable resource with default options.
        manager.load(resID).into(imageView);
    }

    public static void GlidePictureFile(RequestManager manager, File file, ImageView imageView, boolean isNull) {
        // Neither branch sets a placeholder or thumbnail. true keeps the file's data in the disk
        // cache, and false bypasses both memory and disk caches.
        if (isNull) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            manager.load(file).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            manager.load(file).apply(options).into(imageView);
        }
    }

    /**
     * 加载远程Url图片，以WEBP格式编码
     *
     * @param manager     manager
     * @param url         远程url
     * @param imageView   imageView
     * @param defaultRes  无图默认资源文件
     */
    public static void loadFromUrl(RequestManager manager, String url,
                                   ImageView imageView, @DrawableRes int defaultRes) {
        // encodeFormat sets the format used when transformed bitmaps are written to the disk
        // cache; thumbnail(0.3F) loads a 30%-size preview first.
        manager.load(url)
                .encodeFormat(Bitmap.CompressFormat.WEBP) /*Bitmap可用WEBP格式压缩*/
                .placeholder(defaultRes)
                .thumbnail(0.3F)
                .into(imageView);
    }

    /**
     * 加载远程Url图片，以WEBP格式编码(全局使用一套占位默认图)
     *
     * @param manager     manager
     * @param url         远程url
     * @param imageView   imageView
     */
    public static void loadFromUrlGlobalPlaceholder(RequestManager manager, String url, ImageView imageView){
        // Same as loadFromUrl, with the shared default item drawable as the placeholder.
        loadFromUrl( manager, url, imageView, R.drawable.icon_activity_item_default);
    }

    /**
     * 加载本地静态资源
     *
     * @param manager     manager
     * @param resource    静态资源
     * @param imageView   imageView
     */
    public static void loadFromResource(RequestManager manager, @DrawableRes int resource,
                                        ImageView imageView) {
        manager.load(resource).into(imageView);
    }

    /**
     * 加载远程Url圆形图片
     *
     * @param manager     manager
     * @param url         远程url
     * @param imageView   imageView
     * @param defaultRes  替补图
     */
    public static void loadCircleImage(RequestManager manager, String url,
                                       ImageView imageView, @DrawableRes int defaultRes) {
        // circleCrop scales and crops the loaded image to a centred circle; no error drawable is
        // set.
        RequestOptions options = new RequestOptions().placeholder(defaultRes).circleCrop();
        manager.load(url).apply(options).into(imageView);
    }

}
