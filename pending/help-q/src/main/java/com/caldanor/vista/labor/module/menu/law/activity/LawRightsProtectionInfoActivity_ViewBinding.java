package com.caldanor.vista.labor.module.menu.law.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class LawRightsProtectionInfoActivity_ViewBinding implements Unbinder {
  private LawRightsProtectionInfoActivity target;

  private View view_iv_back;

  public LawRightsProtectionInfoActivity_ViewBinding(LawRightsProtectionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawRightsProtectionInfoActivity_ViewBinding(final LawRightsProtectionInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawRightsProtectionInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
