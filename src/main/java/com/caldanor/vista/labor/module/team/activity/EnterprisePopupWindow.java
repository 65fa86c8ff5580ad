/*
 * A full-screen, focusable popup that offers three service filters and reports the choice over
 * EventBus. The constructor inflates the layout, sizes the window to match its parent, and loads
 * the in and out animations. It also routes clicks on the background and the three options to
 * onClick. Showing plays the in animation on the root layout. Dismissing plays the out animation
 * first and removes the window only in the animation's end callback, with isDismiss marking that
 * an exit is under way.
 */
package com.caldanor.vista.labor.module.team.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.common.MessageSocket;

import org.greenrobot.eventbus.EventBus;

public class EnterprisePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private Animation animationIn, animationOut;
    private LinearLayout ll_root;
    private FrameLayout fl_content;
    private TextView txtAll,txtHasService,txtNoService;
    private OnItemClickListener onItemClickListener;
    /**
     * True from the start of the exit animation until its end callback; showing resets it.
     */
    private boolean isDismiss = false;

    public EnterprisePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        this.mRegionCode = mRegionCode;
        this.city = city;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_enterprise, null);
        // Matching the parent in both directions lets fl_content cover the area around the options
        // as a tap target.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable());
        this.setContentView(view);
        animationIn = AnimationUtils.loadAnimation(context, R.anim.dialog_in);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.dialog_out);
        ll_root = view.findViewById(R.id.ll_root);
        fl_content = view.findViewById(R.id.fl_content);
        txtAll =  view.findViewById(R.id.txt_all);
        txtHasService =  view.findViewById(R.id.txt_has_service);
        txtNoService =  view.findViewById(R.id.txt_no_service);
        // A tap on the background area fl_content matches no case in onClick, so it only
        // dismisses.
        fl_content.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtHasService.setOnClickListener(this);
        txtNoService.setOnClickListener(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 and above, it places the popup from the anchor's screen position with
            // bottom gravity. For an anchor at x 0, y 300 with height 120, the offsets are 0 and
            // 420. Older versions use offsets 0 and 0. Any exception while showing is printed and
            // swallowed.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                showAtLocation(anchor, Gravity.BOTTOM, location[0], location[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
            // Reset so the next dismiss is not treated as one already in progress.
            isDismiss = false;
            ll_root.startAnimation(animationIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // A call made while the exit animation runs returns at once.
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        ll_root.startAnimation(animationOut);
        dismiss();
        // The listener is attached after the animation starts. It still receives the end callback,
        // because the animation advances on later frames.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the window is removed, so a later show-and-dismiss cycle runs
                // normally.
                isDismiss = false;
                if (Build.VERSION.SDK_INT <= 16) {
                    dismiss4Pop();
                } else {
                    // super.dismiss removes the window without re-entering this animated override.
                    EnterprisePopupWindow.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void dismiss4Pop() {
        // new Handler() uses the calling thread's looper, here the main thread from the animation
        // callback, so super.dismiss runs after that callback has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                EnterprisePopupWindow.super.dismiss();
            }
        });
    }

    private String mRegionCode,city;

    @Override
    public void onClick(View v) {
        // Each option posts a MessageSocket with type 1, a code and its label: "0" with 全部, "1"
        // with 已服务 and "2" with 未服务.
        switch (v.getId()) {
            case R.id.txt_del:
                super.dismiss();
                break;
            case R.id.txt_all:
                EventBus.getDefault().post(new MessageSocket(1,"0", "全部",null));
                break;
            case R.id.txt_has_service:
                EventBus.getDefault().post(new MessageSocket(1,"1", "已服务",null));
                break;
            case R.id.txt_no_service:
                EventBus.getDefault().post(new MessageSocket(1,"2", "未服务",null));
                break;
        }
        // Every click, including one on the background, ends in the animated dismiss.
        dismiss();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
