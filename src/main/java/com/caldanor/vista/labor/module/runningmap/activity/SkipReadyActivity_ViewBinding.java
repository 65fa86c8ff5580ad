package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class SkipReadyActivity_ViewBinding implements Unbinder {
    private SkipReadyActivity target;

    private View view7f09003f;
    private View view7f0905e8;

    public SkipReadyActivity_ViewBinding(SkipReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkipReadyActivity_ViewBinding(final SkipReadyActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09003f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onViewClicked'");
        view7f0905e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SkipReadyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;

        view7f09003f.setOnClickListener(null);
        view7f09003f = null;
        view7f0905e8.setOnClickListener(null);
        view7f0905e8 = null;
    }
}
