/* Stand-in for NineGridImageView by Jaeger (served by no registry): only the members this app calls. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** Told when a grid cell is tapped: its view, its index and the whole data list. */
public interface ItemImageClickListener<T> {
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
