/*
 * Connects ReceivingAddressAddActivity's annotated fields and clicks to its layout. The
 * constructor looks up each view by id under the source view, which is the window's decor view by
 * default, stores it in the activity, and routes back and save clicks to onViewClicked. unbind
 * reverses this only once: it nulls the activity's fields and detaches the two click listeners,
 * and a second call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.address.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ReceivingAddressAddActivity_ViewBinding implements Unbinder {
    private ReceivingAddressAddActivity target;

    private View ivBackView;

    private View tvSaveView;

    public ReceivingAddressAddActivity_ViewBinding(ReceivingAddressAddActivity target) {
        // The one-argument form searches the whole window, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ReceivingAddressAddActivity_ViewBinding(final ReceivingAddressAddActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type fails here with an error that names the field given in
        // the description string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept so that unbind can remove this view's click listener.
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReceivingAddressAddActivity target = this.target;
        // Clearing target first makes a second unbind call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etName = null;
        target.etPhone = null;
        target.etAddress = null;
        target.cbDefault = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
