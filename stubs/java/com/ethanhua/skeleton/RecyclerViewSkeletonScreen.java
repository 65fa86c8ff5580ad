/* Stand-in for Skeleton (com.ethanhua.skeleton, served by no registry): only the members this app calls. */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swaps a list's adapter for one showing placeholder rows inflated from a layout, and puts the
 * list's own adapter back on {@link #hide()}.
 */
public final class RecyclerViewSkeletonScreen implements SkeletonScreen {

    /** Number of placeholder rows shown. */
    private static final int ROW_COUNT = 10;

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;
    private boolean shown;

    private RecyclerViewSkeletonScreen(Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.recyclerView.getAdapter();
        this.placeholderAdapter = new PlaceholderAdapter(builder.layoutRes, ROW_COUNT);
    }

    void show() {
        recyclerView.setAdapter(placeholderAdapter);
        shown = true;
    }

    @Override
    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        recyclerView.setAdapter(actualAdapter);
    }

    /** Collects the placeholder settings for a list. */
    public static final class Builder {
        private final RecyclerView recyclerView;
        private int layoutRes;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The layout resource each placeholder row is inflated from. */
        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Rows inflated from one layout, with no data bound. */
    private static final class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutRes;
        private final int count;

        PlaceholderAdapter(int layoutRes, int count) {
            this.layoutRes = layoutRes;
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated and shown as they are, with no animation, whereas the library
            // wraps each placeholder row in a shimmer animation by default.
            View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
