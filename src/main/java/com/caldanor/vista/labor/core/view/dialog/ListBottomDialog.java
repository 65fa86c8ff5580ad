/*
 * Shows a full-width list dialog anchored to the bottom of the screen, which slides up when shown
 * and slides down before it closes. The static show method builds the dialog, binds the list to an
 * adapter and wires up item and cancel clicks. Both clicks start slideToDown, whose end callback
 * dismisses the dialog, and then notify the listener. The dialog, its views, the list and the
 * listener live in static fields, so each show call replaces them. setCollectState edits the first
 * list item and redraws, so show must already have run with a non-empty list.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.util.EmojiFilterUtils;
import com.caldanor.vista.labor.core.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class ListBottomDialog extends Dialog {

    private static RecyclerView recyclerView;
    private static ListDialogAdapter adapter;
    /**
     * Holds the dialog from the latest show call. slideToDown dismisses this dialog, whichever
     * view it was given to animate.
     */
    private static ListBottomDialog dialog;
    private static TextView tv_cancel;
    private static boolean isDismiss;
    /**
     * Holds the same list object passed to show, assigned in the adapter constructor.
     * setCollectState changes its first item in place.
     */
    public static List<ListDialogItemBean> listData;
    /**
     * Read when a click happens, not captured in show, so it may be set before or after show,
     * through any instance.
     */
    private static OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks fire just after the slide-down animation starts and about 200 ms before
     * dismissal, so the dialog passed to onItemClick is still showing.
     */
    public interface OnItemClickListener {
        void onItemClick(ListBottomDialog dialog, BaseQuickAdapter adapter, View view, int position);

        void onClickCancel();
    }

    public ListBottomDialog(Context context) {
        super(context);
    }

    public ListBottomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds, shows and returns a new dialog on every call. The content view must be set before
     * findViewById and the window changes. A null background removes the default window frame, so
     * the layout's own background is what shows.
     */
    public static ListBottomDialog show(Context context, boolean isCanceled, List<ListDialogItemBean> listData) {
        dialog = new ListBottomDialog(context);
        dialog.setContentView(R.layout.dialog_list);
        dialog.setCancelable(true);
        // Touches outside the dialog do not cancel it, and onTouchEvent also consumes them.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);

        recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new ListDialogAdapter(R.layout.dialog_list_item, listData);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts the 200 ms slide-down, whose end callback does the dismissal, so the
                // listener below runs while the dialog is still visible.
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(dialog, adapter, view, position);
                }
            }
        });
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same exit path as an item click, then calls onClickCancel instead of
                // onItemClick.
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClickCancel();
                }
            }
        });
        isDismiss = false;
        // This overrides the setCancelable(true) above, so the back key does not close the dialog;
        // only an item tap or the cancel button does.
        dialog.setCancelable(false);
        dialog.show();
        // Must run after show so the layout is attached to the window. It moves the layout up from
        // one full height below its place to its resting position.
        slideToUp(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
        return dialog;
    }

    private static void setGray() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        paint.setColorFilter(colorFilter);
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    }

    private static void setDefault() {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(1);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        paint.setColorFilter(colorFilter);
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    }

    /**
     * Replaces Dialog's default touch handling, so an outside touch never cancels the dialog. It
     * returns true, consuming the event, only when the touch lands more than the window touch slop
     * outside the decor view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            return true;
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the decor view, so a touch left of or above it is negative.
        // Example: with a slop of 16 and a decor width of 1080, x = 1100 counts as outside, while
        // x = 1090 and x = -10 do not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * One row of the list. Text is shown after emoji filtering, and textColor is a color resource
     * id where 0 means the default dark color. Only the first row uses state, to choose its
     * collect label.
     */
    public static class ListDialogItemBean implements Serializable {
        private String text;
        private int textColor;
        private boolean state = false;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }

    private static class ListDialogAdapter extends BaseQuickAdapter<ListDialogItemBean, BaseViewHolder> {

        public ListDialogAdapter(int layoutResId, List<ListDialogItemBean> data) {
            super(layoutResId, data);
            // Stores the list in the static field so setCollectState can later reach the first
            // item.
            listData = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDialogItemBean item) {
            // For a row whose text is empty after emoji filtering, this call sets neither text nor
            // color.
            if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(item.getText()))) {
                // textColor is a color resource id; a value of 0 means none was given, and the row
                // uses black_141414.
                if (item.getTextColor() != 0)
                    helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(item.getTextColor()));
                else
                    helper.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.black_141414));
                // Only the row at layout position 0 can show the collect toggle, and only when its
                // unfiltered text equals the collect string. isState then picks one of two fixed
                // labels.
                if (helper.getLayoutPosition() == 0) {
                    if (item.getText().equals(mContext.getString(R.string.collect))) {
                        if (item.isState())
                            helper.setText(R.id.tv_item_name, "取消收藏");
                        else
                            helper.setText(R.id.tv_item_name, "收藏");
                    } else
                        helper.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(item.getText()));
                } else
                    helper.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(item.getText()));
            }
        }
    }

    /**
     * Slides the view in from below, moving its Y offset from 1.0 to 0.0 of its own height over
     * 300 ms. Fill-after keeps it at the end position. The listener is attached after the start
     * and its callbacks are empty.
     */
    public static void slideToUp(View view) {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(300);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the view down by its full height over 200 ms, and fill-after keeps it there, out of
     * sight, until onAnimationEnd dismisses the dialog in the static field. That field holds the
     * latest dialog from show, which is not necessarily the one that holds view.
     */
    public static void slideToDown(View view) {
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(200);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets the first item's state and redraws every row, so the label at position 0 switches
     * between its two collect texts. On an empty list, listData.get(0) throws
     * IndexOutOfBoundsException.
     */
    public void setCollectState(boolean state) {
        if (state)
            listData.get(0).setState(true);
        else
            listData.get(0).setState(false);
        adapter.notifyDataSetChanged();
    }
}
