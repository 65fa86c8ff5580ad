/*
 * Bottom dialog with three share rows and a cancel button. The static show builds and shows it,
 * and each row closes the dialog and then calls the matching listener if one is set. The listeners
 * are read from their fields at click time, so the setters may be called on the returned dialog
 * after show.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.caldanor.vista.labor.R;

/**
 * 分享图片的弹窗：保存图片、微信好友、微信朋友圈
 */
public class ShareImgDialog extends Dialog {

    /**
     * All three listener interfaces have the same shape, and each is bound to exactly one row.
     */
    public interface OnImgClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatFriendClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatSpaceClickListener {
        void onItemClick(View view);
    }

    /**
     * Any of the three may stay null; a tap on its row then only closes the dialog.
     */
    private OnImgClickListener imgClickListener;
    private OnWeChatFriendClickListener weChatFriendClickListener;
    private OnWeChatSpaceClickListener weChatSpaceClickListener;

    public ShareImgDialog(Context context) {
        super(context);
    }

    public void setImgClickListener(OnImgClickListener listener) {
        imgClickListener = listener;
    }

    public void setWeChatFriendClickListener(OnWeChatFriendClickListener listener) {
        weChatFriendClickListener = listener;
    }

    public void setWeChatSpaceClickListener(OnWeChatSpaceClickListener listener) {
        weChatSpaceClickListener = listener;
    }

    /**
     * 底部弹出，点击一项后关闭
     */
    public static ShareImgDialog show(Context context, boolean isCancel) {
        final ShareImgDialog dialog = new ShareImgDialog(context);
        dialog.setContentView(R.layout.dialog_share_img);
        // isCancel affects only taps outside the dialog. setCancelable is left alone, so Dialog's
        // default applies to the back key.
        dialog.setCanceledOnTouchOutside(isCancel);
        // Docks the window at the bottom, full width and as tall as its content, with no window
        // background.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wl);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.findViewById(R.id.ll_share_img).setOnClickListener(v -> {
            // Dismissing before the callback means the listener runs while the dialog is already
            // closing.
            dialog.dismiss();
            if (dialog.imgClickListener != null) {
                dialog.imgClickListener.onItemClick(v);
            }
        });
        dialog.findViewById(R.id.ll_share_wechat_friend).setOnClickListener(v -> {
            dialog.dismiss();
            if (dialog.weChatFriendClickListener != null) {
                dialog.weChatFriendClickListener.onItemClick(v);
            }
        });
        dialog.findViewById(R.id.ll_share_wechat_space).setOnClickListener(v -> {
            dialog.dismiss();
            if (dialog.weChatSpaceClickListener != null) {
                dialog.weChatSpaceClickListener.onItemClick(v);
            }
        });
        // The cancel button only closes the dialog and calls no listener.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // ShareDialog.slideToUp is applied to the bottom layout after show.
        ShareDialog.slideToUp(dialog.findViewById(R.id.bootom_dialog_layout));
        return dialog;
    }
}
