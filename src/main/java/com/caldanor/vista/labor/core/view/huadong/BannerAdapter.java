/*
 * Binds a list of image URL strings to banner items in a RecyclerView. Each bound item's image
 * width is set to the itemWidth fraction of the screen width. Glide then loads the URL into it,
 * showing a local drawable as a thumbnail while the full image loads.
 */
package com.caldanor.vista.labor.core.view.huadong;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.labor.R;

import java.util.List;
import java.util.Random;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    private Random random = new Random();
    /**
     * Held by reference, not copied; it must be non-null, and later changes to it need the usual
     * notify calls.
     */
    private List<String> data;
    private Context context;
    private DisplayMetrics displayMetrics;
    /**
     * A fraction of the screen width; changing it affects only items bound afterwards.
     */
    private float itemWidth = 0.8f;
    private float ratio = 0.5f;
    private RequestOptions options;

    public BannerAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_item,parent,false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.bannerImage.getLayoutParams();
        // Truncated to int, so a 1080-pixel screen at 0.8 gives 864; the holder's existing params
        // object is edited in place.
        layoutParams.width = (int) (displayMetrics.widthPixels * itemWidth);
        options = new RequestOptions()
                .placeholder(R.drawable.loading_anim);

        // The thumbnail request runs in parallel and is shown until the main URL finishes, and
        // this load replaces any earlier load on a reused holder.
        Glide.with(context).load(data.get(position))
                .thumbnail(Glide.with(context).load(R.drawable.ceshi))
                .into(holder.bannerImage);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder{

        ImageView bannerImage;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.banner_image);

        }
    }

    public float getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
