/*
 * Connects a ChangeTelActivity to its layout. It stores the phone label, the password input and
 * the confirm button on the activity. Clicks on the confirm button and the back icon go to
 * onViewClicked through debounced listeners. unbind nulls those fields and removes both listeners,
 * and it throws if it is called a second time.
 */
package com.caldanor.vista.labor.module.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ChangeTelActivity_ViewBinding implements Unbinder {
  private ChangeTelActivity target;

  /**
   * Kept only so that unbind can detach the confirm button's click listener.
   */
  private View view7f0806db;

  private View view7f080225;

  public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
    this.target = target;

    View view;
    target.tvThisTel = Utils.findRequiredViewAsType(source, R.id.tv_this_tel, "field 'tvThisTel'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    view7f0806db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon gets only a click listener; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeTelActivity target = this.target;
    // Fails on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThisTel = null;
    target.edInput = null;
    target.tvBtn = null;

    view7f0806db.setOnClickListener(null);
    view7f0806db = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
  }
}
