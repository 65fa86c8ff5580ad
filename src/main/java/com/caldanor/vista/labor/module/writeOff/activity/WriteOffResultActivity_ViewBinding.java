/*
 * Connects a WriteOffResultActivity to its inflated views. The constructor assigns all seven
 * annotated fields by looking each id up under the source root, and it routes back-button taps
 * through a debounced listener to onViewClicked. unbind clears those fields and the listener.
 * Construction must happen after the layout is set, and unbind may be called only once.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class WriteOffResultActivity_ViewBinding implements Unbinder {
    private WriteOffResultActivity target;

    /**
     * The back button is retained separately from the activity fields because it has no field of
     * its own but needs its listener removed.
     */
    private View view7f090101;

    @UiThread
    public WriteOffResultActivity_ViewBinding(WriteOffResultActivity target) {
        // Delegates with the decor view as the search root, covering the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteOffResultActivity_ViewBinding(final WriteOffResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.ivWriteOffResult = Utils.findRequiredViewAsType(source, R.id.iv_write_off_result, "field 'ivWriteOffResult'", ImageView.class);
        target.tvWriteOffResult = Utils.findRequiredViewAsType(source, R.id.tv_write_off_result, "field 'tvWriteOffResult'", TextView.class);
        target.tvWriteOffMsg = Utils.findRequiredViewAsType(source, R.id.tv_write_off_msg, "field 'tvWriteOffMsg'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvOrganName = Utils.findRequiredViewAsType(source, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
        // A plain View lookup is enough here because the button is only used as a click source.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffResultActivity target = this.target;
        // Clearing target first marks the binding spent, so any later unbind fails fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCardName = null;
        target.ivWriteOffResult = null;
        target.tvWriteOffResult = null;
        target.tvWriteOffMsg = null;
        target.tvUserName = null;
        target.tvOrganName = null;

        // Detaching the listener drops the anonymous class's reference to the activity along with
        // the fields.
        view7f090101.setOnClickListener(null);
        view7f090101 = null;
    }
}
