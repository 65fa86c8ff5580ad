/*
 * Full-screen image pager. The list of image addresses and the start index come from intent
 * extras, and each page is an ImageView filled by Glide. A counter text tracks the current page as
 * "n/total", and tapping any image finishes the activity.
 */
package com.caldanor.vista.labor.module.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.caldanor.vista.labor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片：参数imgs 图片地址列表，position 打开时显示第几张；点击图片关闭
 */
public class ShowFullImageActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_show_full_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // Anything other than a List under "imgs", including a missing extra, falls back to an
        // empty list, so the pager shows no pages instead of failing.
        final List<String> imgs = getIntent().getSerializableExtra("imgs") instanceof List
                ? (List<String>) getIntent().getSerializableExtra("imgs") : new ArrayList<String>();
        final TextView tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finishAty());
                Glide.with(mContext).load(imgs.get(position)).into(imageView);
                // Pages are built on demand and removed in destroyItem. isViewFromObject can
                // compare by reference because the ImageView itself is returned as the page key.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the counter adds one: page 0 of 4 shows "1/4".
                tvIndex.setText((position + 1) + "/" + imgs.size());
            }
        });
        // Clamps the requested index into range. With 3 images, a position of 5 becomes min(5, 2)
        // = 2 and shows "3/3". With no images, min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), imgs.size() - 1));
        viewPager.setCurrentItem(position);
        // Set directly because the listener does not fire when the pager is already on the start
        // index, such as 0. An empty list leaves the counter blank.
        tvIndex.setText(imgs.isEmpty() ? "" : (position + 1) + "/" + imgs.size());
    }
}
