/*
 * Loads banner images through Glide at high priority, caching only the fetched source data on
 * disk. The default banner drawable shows while loading and on failure.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.labor.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // DATA stores only the original downloaded data on disk, not decoded or transformed
        // results.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.icon_banner_default)
                .error(R.drawable.icon_banner_default);
        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
