package com.caldanor.vista.labor.module.runningmap.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class RunSettingDetailActivity_ViewBinding implements Unbinder {
    private RunSettingDetailActivity target;

    private View view7f09003f;
    private View view7f0905b8;

    public RunSettingDetailActivity_ViewBinding(RunSettingDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RunSettingDetailActivity_ViewBinding(final RunSettingDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09003f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoSetting, "method 'onViewClicked'");
        view7f0905b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RunSettingDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivPicture = null;

        view7f09003f.setOnClickListener(null);
        view7f09003f = null;
        view7f0905b8.setOnClickListener(null);
        view7f0905b8 = null;
    }
}
