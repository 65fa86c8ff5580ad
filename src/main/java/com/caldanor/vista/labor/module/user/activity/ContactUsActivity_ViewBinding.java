/*
 * Connects ContactUsActivity's recyclerView and tv_title fields to views in its layout and routes
 * clicks on rlNormalQuestion and iv_back to the same onViewClicked method, which switches on the
 * view id. The one-argument constructor searches under the activity window's decor view. Each
 * lookup is required, so a missing id or wrong type fails with a message naming the field or
 * method. unbind can run only once: it clears the fields and removes both listeners.
 */
package com.caldanor.vista.labor.module.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;
    /**
     * Both clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296690;
    private View view2131296662;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlNormalQuestion, "method 'onViewClicked'");
        view2131296690 = view;
        // Debounced, so a rapid burst of taps starts onViewClicked once rather than once for each
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind throws at the check above.
        this.target = null;

        target.recyclerView = null;
        target.tv_title = null;

        view2131296690.setOnClickListener(null);
        view2131296690 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
    }
}
