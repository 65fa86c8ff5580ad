/* Stand-in for ZoomPreviewPicture / GPreview (served by no registry): only the members this app calls. */
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and opens an image preview. start() shows a full-screen Dialog (no extra activity) with
 * a swipeable pager of the items' images loaded by Glide, opened at the current index, with an
 * "n/total" counter for IndicatorType.Number. With setSingleFling(true) a tap closes it.
 */
public final class GPreviewBuilder {
    /** How the preview shows which item is open. */
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private IndicatorType type;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        data.clear();
        if (imgUrls != null) {
            data.addAll(imgUrls);
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /** true: a single tap on the image closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    /** Accepted for the callers: this preview has no drag-down-to-close gesture at all. */
    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    /** Opens the preview over the activity. */
    public void start() {
        if (activity == null || activity.isFinishing() || data.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        final List<ImageView> pages = new ArrayList<>();
        for (IThumbViewInfo info : data) {
            // This is a plain ImageView, so it has no pinch zoom, and getBounds and getVideoUrl
            // are never read. ZoomPreviewPicture zooms the image in from the thumbnail bounds and
            // can play video items.
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (singleFling) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            Glide.with(activity).load(info.getUrl()).into(imageView);
            pages.add(imageView);
        }

        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final int total = pages.size();
        final int index = Math.max(0, Math.min(currentIndex, total - 1));
        if (type == IndicatorType.Number) {
            final TextView counter = new TextView(activity);
            counter.setTextColor(Color.WHITE);
            counter.setTextSize(16);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            counter.setPadding(pad, pad, pad, pad);
            counter.setText((index + 1) + "/" + total);
            root.addView(counter, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    counter.setText((position + 1) + "/" + total);
                }
            });
        }
        pager.setCurrentItem(index, false);
        dialog.setContentView(root);
        dialog.show();
    }
}
