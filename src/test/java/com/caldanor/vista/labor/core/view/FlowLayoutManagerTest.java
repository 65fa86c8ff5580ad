package com.caldanor.vista.labor.core.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.vista.labor.Backend;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The filter chips of the dating filter screen wrap to a new row when a row is full. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutManagerTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void chipsWrapToTheNextRowWhenTheRowIsFull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] widths = {400, 500, 300, 900};
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new FlowLayoutManager());
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(widths[position], 100));
            }

            @Override
            public int getItemCount() {
                return widths.length;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());

        int[][] expected = {{0, 0}, {400, 0}, {0, 100}, {0, 200}};//左, 上
        for (int i = 0; i < widths.length; i++) {
            View child = rv.getLayoutManager().findViewByPosition(i);
            assertEquals("item " + i, expected[i][0], child.getLeft());
            assertEquals("item " + i, expected[i][1], child.getTop());
        }
        assertEquals(300, rv.getMeasuredHeight());
    }
}
