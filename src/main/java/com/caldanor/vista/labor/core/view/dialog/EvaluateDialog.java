/*
 * A bottom-sheet rating dialog built entirely by the static show method. show inflates the layout,
 * wires the rating bar and the close and submit views, shows the window and slides the sheet up.
 * Closing through the close view, the submit view or an outside touch runs slideToDown, and the
 * end of that animation dismisses the dialog held in the static field. Because that field and the
 * submit listener are static, every handler acts on the latest show call and the latest listener
 * set. The submit listener receives the rating after the slide-down has started.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.caldanor.vista.labor.R;

public class EvaluateDialog extends Dialog {
    /**
     * Latest dialog created by show. slideToDown and onTouchEvent animate and dismiss this one,
     * whichever instance they were reached through.
     */
    private   static EvaluateDialog dialog;
    /**
     * Set false when show displays the dialog, and set true once the first outside touch starts
     * the slide-down, so further outside touches during the 200 ms animation do not start it
     * again.
     */
    private  static boolean isDismiss;
    private RatingBar ratingBar;
    /**
     * Kept in step with the overridden setCanceledOnTouchOutside so that onTouchEvent can test it.
     */
    private boolean canceledOnTouchOutside = true;
    /**
     * Rating bar height in pixels: the checked star bitmap's height plus 3. If decoding throws, it
     * keeps its previous value, which is 0 on first use.
     */
    private static int starsImgHeight;
    /**
     * Static, so a listener set through any instance is used by the submit handler of the next
     * dialog that show builds.
     */
    private static OnSubmitClickListener mOnSubmitClickListener;
    public void setSubmitClickListener(OnSubmitClickListener mOnSubmitClickListener) {
        EvaluateDialog.mOnSubmitClickListener = mOnSubmitClickListener;
    }

    public EvaluateDialog(Context context) {
        super(context);
    }


    public EvaluateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds and shows a new dialog each call. The overridden setter records
     * isCanceledOnTouchOutside so that onTouchEvent can decide whether an outside touch slides the
     * sheet away.
     */
    public static EvaluateDialog show(Context mContext,boolean isCanceledOnTouchOutside){
        dialog = new EvaluateDialog(mContext);
        dialog.setContentView(R.layout.dialog_evaluate);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // A null background removes the window's default background drawable, so only the layout's
        // own background shows.
        window.setBackgroundDrawable(null);

        final RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
        // Each rating change writes the value as text; for example, a rating of 3.5 shows "3.5".
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                TextView tvScore = dialog.findViewById(R.id.tv_score);
                tvScore.setText(String.valueOf(rating));
            }
        });

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_rating_bar_checked);
            starsImgHeight = bitmap.getHeight() + 3;
        }catch (Exception e){
            e.printStackTrace();
        }
        // The cast requires the rating bar's parent to be a LinearLayout. The height is pinned to
        // starsImgHeight, so the bar is one star image plus 3 pixels tall.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ratingBar.getLayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = starsImgHeight;
        ratingBar.setLayoutParams(layoutParams);

        View iv_close = dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only starts the slide-down; the dialog is dismissed when that animation
                // ends.
                slideToDown(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            }
        });
        View tv_submit = dialog.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide starts first and the listener is called immediately, so it reads the
                // rating before the dialog is dismissed.
                slideToDown(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                if (mOnSubmitClickListener != null){
                    mOnSubmitClickListener.onItemClick(v,ratingBar.getRating());
                }
            }
        });
        // The window is shown before the slide-up starts, and isDismiss is reset so the new dialog
        // accepts one outside-touch dismissal.
        dialog.show();
        isDismiss = false;
        slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    //设置为灰色
    private static void setGray() {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }



    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // The super call keeps Dialog's own state, and the flag is stored because onTouchEvent
        // handles outside touches itself.
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch starts the slide-down at most once per show. Returning false in every
        // case means the event is never reported as handled, and the base Dialog's outside-cancel
        // code does not run here.
        if (canceledOnTouchOutside && isOutOfBounds(getContext(), event)&&!isDismiss) {
            slideToDown(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        // Coordinates are relative to the window. A point is outside when it lies more than the
        // window touch slop beyond an edge; for example, with a slop of 16 and a width of 1080, x
        // = 1097 is outside but x = 1090 is not.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    /**
     * 从底部向上滑动
     */
    public static void slideToUp(View view) {
        // Moves the view from one full own height below its place (Y goes from 1.0 to 0.0 of its
        // height) back to its layout position over 300 ms. fillAfter holds the end position.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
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
     * 从上向底部滑动
     */
    public static void slideToDown(View view) {
        // Moves the view from its layout position down by its own height over 200 ms. fillAfter
        // keeps it there until the end callback dismisses the static dialog.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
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
     * Submit callback, given the clicked view and the rating bar value at the moment of the click.
     */
    public static interface OnSubmitClickListener {
        void onItemClick(View view, float score);
    }



}
