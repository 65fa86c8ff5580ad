/* Stand-in for NineGridImageView by Jaeger (served by no registry): only the members this app calls. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to 9 images as square cells: 3 per row (2 per row for exactly 4 images), each cell a
 * third of the width less the gaps. The adapter makes and fills the cells; a tap goes to the
 * ItemImageClickListener.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<T> imagesData = new ArrayList<>();
    private final int gap;
    private int columns;
    private int rows;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4dp and the XML attributes are ignored; NineGridImageView itself
        // reads its gap, maximum count, show style and single-image size from attributes.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }

    /** Shows the first (up to) 9 items, reusing the cells already made. */
    public void setImagesData(List<T> lists) {
        final List<T> data = new ArrayList<>();
        if (lists != null) {
            data.addAll(lists.subList(0, Math.min(lists.size(), MAX_SIZE)));
        }
        imagesData = data;
        // An empty or null list leaves a visible grid of zero rows here; NineGridImageView itself
        // sets the view to GONE for an empty list and back to VISIBLE otherwise.
        int count = data.size();
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;

        while (imageViews.size() < count) {
            ImageView imageView = adapter != null
                    ? adapter.generateImageView(getContext()) : new ImageView(getContext());
            imageViews.add(imageView);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            final ImageView imageView = imageViews.get(i);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemImageClickListener != null) {
                        itemImageClickListener.onItemImageClick(getContext(), imageView, index, imagesData);
                    }
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            if (adapter != null) {
                adapter.onDisplayImage(getContext(), imageView, data.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        cellSize = Math.max(0, (contentWidth - gap * 2) / 3);
        int height = getPaddingTop() + getPaddingBottom();
        if (rows > 0) {
            height += rows * cellSize + (rows - 1) * gap;
        }
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
