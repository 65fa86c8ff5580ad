/* Stand-in for the yc VideoPlayer library (served by no registry): only the members this app calls. */
package com.yc.video.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shown when playback has finished: a share entry (id "ll_share"). */
public class CustomCompleteView extends FrameLayout {

    public CustomCompleteView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        LinearLayout share = new LinearLayout(context);
        share.setId(ViewIds.byName(context, "ll_share"));
        share.setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText("分享");
        label.setTextColor(Color.WHITE);
        share.addView(label);
        addView(share, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The view holding this component's children. */
    public View getView() {
        return this;
    }
}
