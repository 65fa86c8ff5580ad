/*
 * Loads banner images through Glide, showing the shared default item drawable as both placeholder
 * and error image. Each image is shaped by a GlideRoundTransform built with radiusDp and the
 * application instance rather than the caller's context.
 */
package com.caldanor.vista.labor.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.MyApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * description: 带圆角的图片加载
 */
public class GlideImageCornerLoader extends ImageLoader {

    /**
     * Stays 10 when the no-argument constructor is used.
     */
    private int radiusDp=10;

    public GlideImageCornerLoader(){

    }
    public GlideImageCornerLoader(int radiusDp){
        this.radiusDp=radiusDp;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions roundedCorners=  new RequestOptions()
                //资源未加载完成前显示的图片
                .placeholder(R.drawable.icon_activity_item_default)
                //图片圆角半径
                .transform(new MultiTransformation<Bitmap>(new GlideRoundTransform(MyApplication.getInstance(), radiusDp)))
                //资源加载失败后显示的图片
                .error(R.drawable.icon_activity_item_default);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(path).apply(roundedCorners).into(imageView);
    }
}
