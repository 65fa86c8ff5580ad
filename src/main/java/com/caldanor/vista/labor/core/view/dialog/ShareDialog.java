/*
 * Presents a bottom share sheet with QQ, WeChat friend, WeChat moments and cancel entries. The
 * static show() builds and displays a new dialog, keeps it and its views in static fields, and
 * slides the panel up. The three setters store static callbacks, and each share click calls its
 * callback after starting the slide-down. slideToDown dismisses whichever dialog is held
 * statically when its animation ends, and onStop clears all static state only if the stopping
 * dialog is still the current one. Outside taps, when allowed, are handled in onTouchEvent, which
 * does not call Dialog's own handler and starts the slide-down.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.labor.R;

/**
 * 分享的弹窗
 */
public class ShareDialog extends Dialog {

    /**
     * These static fields hold the views of the dialog shown most recently, and each call to
     * show() overwrites them. They are cleared when that dialog is dismissed.
     */
    public static LinearLayout ll_share_wechat_friend;
    public static LinearLayout ll_share_wechat_space;
    public static LinearLayout ll_share_qq;
    public static TextView tv_cancel;
    /**
     * The dialog from the latest show(); slideToDown and onTouchEvent act on it, which need not be
     * the instance whose view is animating.
     */
    private static ShareDialog dialog;
    /**
     * Static guard so repeated outside taps start only one slide-down per shown dialog; show()
     * resets it, and share and cancel clicks do not set it.
     */
    private static boolean isDismiss = false;//是否执行消失
    /**
     * Per-instance copy of isCancel, read by onTouchEvent.
     */
    private boolean isCancelOnTouchOutside;


    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnWeChatSpaceClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatFriendClickListener {
        void onItemClick(View view);
    }

    public interface OnQQClickListener {
        void onItemClick(View view);
    }

    //微信朋友圈
    private static OnWeChatSpaceClickListener mOnWeChatSpaceClickListener;
    //微信好友
    private static OnWeChatFriendClickListener mOnWeChatFriendClickListener;
    //QQ
    private static OnQQClickListener mOnQQClickListener;

    /**
     * The listeners are static, so a value set through any instance applies to the current dialog.
     * Each must be set before its entry is tapped, since the click calls it without a null check.
     */
    public void setWeChatSpaceClickListener(OnWeChatSpaceClickListener listener) {
        mOnWeChatSpaceClickListener = listener;
    }

    public void setWeChatFriendClickListener(OnWeChatFriendClickListener listener) {
        mOnWeChatFriendClickListener = listener;
    }

    public void setQQClickListener(OnQQClickListener listener) {
        mOnQQClickListener = listener;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dialog that a newer show() has replaced stops without touching the newer dialog's
        // views and listeners. Once the current dialog stops, the listeners must be set again for
        // the next one.
        if (dialog == this) {
            dialog = null;
            ll_share_wechat_friend = null;
            ll_share_wechat_space = null;
            ll_share_qq = null;
            tv_cancel = null;
            mOnWeChatSpaceClickListener = null;
            mOnWeChatFriendClickListener = null;
            mOnQQClickListener = null;
        }
    }

    /**
     * Back is disabled through setCancelable(false). isCancel only controls whether an outside tap
     * slides the dialog down and dismisses it.
     */
    public static ShareDialog show(Context context, boolean isCancel) {
        // Each call makes a new dialog and replaces the static references; an earlier dialog that
        // is still showing stays open.
        dialog = new ShareDialog(context);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.isCancelOnTouchOutside = isCancel;
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wl);
        // A null background drawable removes the window background, so only the inflated layout is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        // The views can be found before show() because setContentView has already installed the
        // layout.
        ll_share_qq = dialog.findViewById(R.id.ll_share_qq);
        ll_share_wechat_friend = dialog.findViewById(R.id.ll_share_wechat_friend);
        ll_share_wechat_space = dialog.findViewById(R.id.ll_share_wechat_space);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel starts sliding down and the callback runs right away; the dialog is
                // dismissed only when the animation ends.
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                mOnQQClickListener.onItemClick(v);

            }
        });
        ll_share_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                mOnWeChatFriendClickListener.onItemClick(v);
            }
        });
        ll_share_wechat_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
                mOnWeChatSpaceClickListener.onItemClick(v);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
            }
        });
        dialog.show();
        // Reset after every show so the new dialog reacts to its first outside tap.
        isDismiss = false;
        // Started after show() so the panel is attached when the animation begins.
        slideToUp(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
        return dialog;
    }

    private static void setGray() {// 设置屏幕为灰色
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private static void setDefault() {// 去除灰色效果
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(1);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        dialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All three conditions must hold to start the slide-down; isDismiss is then set so later
        // touches do not restart it.
        if (isCancelOnTouchOutside && isOutOfBounds(getContext(), event) && !isDismiss) {
            slideToDown(dialog.getWindow().findViewById(R.id.bootom_dialog_layout));
            isDismiss = true;
        }
        // Returning false means the event is not consumed.
        return false;
    }

    /**
     * Coordinates are relative to the dialog window, so a touch counts as outside only when it
     * lies beyond the decor view's edges by more than the window touch slop. Example: with a slop
     * of 16 px and a decor view 1080 px wide, x = -10 is inside and x = 1100 is outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    // 从下到上平移滑动
    public static void slideToUp(final View view) {
        // Y runs from one full own height below the view's place up to its place over 300 ms;
        // fillAfter keeps the end position.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(300);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }

    // 从上到下平移滑动，结束后关闭弹窗
    public static void slideToDown(final View view) {
        // Moves the view from its place down by its own height over 200 ms; fillAfter holds it
        // there until the dismiss so it does not snap back.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(200);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses the dialog held statically when the animation ends; if onStop has
                // already cleared it, nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
