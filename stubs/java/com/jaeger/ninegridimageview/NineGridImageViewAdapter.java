/* Stand-in for NineGridImageView by Jaeger (served by no registry): only the members this app calls. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/** Makes and fills the grid's image views. */
public abstract class NineGridImageViewAdapter<T> {
    /** Loads one item into its image view. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** Makes one cell's view; by default a centre-cropped ImageView. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
