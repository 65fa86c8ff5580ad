/*
 * Connects CodeShowActivity's annotated fields to the views in its layout and routes clicks on
 * iv_back to onViewClicked. unbind undoes both connections. The one-argument constructor looks up
 * views under the activity window's decor view. Each lookup is required: a missing id or a wrong
 * view type fails, and the message names the field or method it was for.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.CircleImageView;

public class CodeShowActivity_ViewBinding implements Unbinder {
    private CodeShowActivity target;
    /**
     * Keeps the back view so unbind can remove the click listener it attached.
     */
    private View view2131296662;

    @UiThread
    public CodeShowActivity_ViewBinding(CodeShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeShowActivity_ViewBinding(final CodeShowActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_nickname'", TextView.class);
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
        target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296662 = view;
        // DebouncingOnClickListener drops clicks that arrive in a rapid burst, so onViewClicked
        // runs once for each burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CodeShowActivity target = this.target;
        // unbind is single use; once target has been cleared, a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind hits the check above.
        this.target = null;

        target.tv_title = null;
        target.iv_header = null;
        target.tv_nickname = null;
        target.iv_qr_code = null;
        target.tvAddTime = null;
        target.tv_organization = null;

        // Detaches the listener so the view no longer holds a reference back to the activity
        // through the anonymous class.
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
    }
}
