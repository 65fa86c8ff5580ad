/*
 * Shows a centered invitation prompt built from the caller's name, with two image buttons. The
 * start button only closes the dialog. The end button closes it and, when an info bean was
 * supplied, opens WebLinkActivity on the bean's URL. onCreate stores the instance in a static
 * field, which the static setGray and setDefault methods read to recolor that dialog's window, so
 * those two depend on onCreate having run.
 */
package com.caldanor.vista.labor.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.service.bean.DetailUrlBean;
import com.caldanor.vista.labor.module.menu.web.activity.WebLinkActivity;

public class VideoShowDialog extends Dialog {
    private Context mContext;
    private DetailUrlBean.InfoBean info;
    private String useName;
    private ImageView ivStartVideo, ivEndVideo;
    private TextView tvShowName;

    /**
     * Holds the last dialog whose onCreate ran; it is null until then and is replaced by each
     * newer dialog.
     */
    private static VideoShowDialog videoShowDialog;

    public VideoShowDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * info may be null: the end-button click then only closes the dialog.
     */
    public VideoShowDialog(Context context, int themeResId, DetailUrlBean.InfoBean info, String useName) {
        super(context, themeResId);
        mContext = context;
        this.info = info;
        this.useName = useName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_video);
        videoShowDialog = this;
        tvShowName = findViewById(R.id.tvShowName);
        ivStartVideo = findViewById(R.id.ivStartVideo);
        ivEndVideo = findViewById(R.id.ivEndVideo);
        if (info != null) {
            info.getSenderName();
        }
        // This is plain string concatenation, so a null useName shows as the text null followed by
        // the prompt.
        tvShowName.setText(useName + "邀请您进行视频通话？");
        // A back press or an outside tap closes the dialog without running either button's action.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivEndVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (info == null) {
                    return;
                }
                Intent intent = new Intent(mContext, WebLinkActivity.class);
                // The stored context need not be an Activity, and starting an activity from any
                // other context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("itemTitle", "视频通话");
                intent.putExtra("link", info.getUrl());
                mContext.startActivity(intent);
            }
        });

    }

    private void startVideoPermission() {
    }

    /**
     * Builds a zero-saturation color matrix and sets it as the paint of a hardware layer on the
     * decor view, so the whole window is composited in grayscale. It throws NullPointerException
     * if no dialog has been created yet.
     */
    private static void setGray() {
        Paint ptMain = new Paint();
        ColorMatrix cmMain = new ColorMatrix();
        cmMain.setSaturation(0);
        ptMain.setColorFilter(new ColorMatrixColorFilter(cmMain));
        videoShowDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, ptMain);
    }

    /**
     * Saturation 1 yields the identity matrix, so this restores normal colors while still leaving
     * the decor view on a hardware layer.
     */
    private static void setDefault() {
        Paint ptMain = new Paint();
        ColorMatrix cmMain = new ColorMatrix();
        cmMain.setSaturation(1);
        ptMain.setColorFilter(new ColorMatrixColorFilter(cmMain));
        videoShowDialog.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, ptMain);
    }

}
