/*
 * Connects ApplyNewStatusActivity's view fields and its onViewClicked handler to the views in its
 * layout, and undoes all of this on unbind. The one-argument constructor uses the window's decor
 * view as the root. tvCommit is both a field and a click source, while iv_back is only a click
 * source. Both clicks reach target.onViewClicked, which switches on the view id. unbind nulls the
 * fields and detaches both listeners, and a second unbind throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.menu.work.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ApplyNewStatusActivity_ViewBinding implements Unbinder {
  private ApplyNewStatusActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the fields
   * are nulled.
   */
  private View view7f0b02ba;

  private View view7f0b0418;

  public ApplyNewStatusActivity_ViewBinding(ApplyNewStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyNewStatusActivity_ViewBinding(final ApplyNewStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.statusRecyclerView = Utils.findRequiredViewAsType(source, R.id.statusRecyclerView, "field 'statusRecyclerView'", RecyclerView.class);
    // findRequiredView and castView throw if the view is missing or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view7f0b0418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b02ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyNewStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.statusRecyclerView = null;
    target.tvCommit = null;

    // The listeners are removed here, so a click after unbind no longer reaches the target, whose
    // fields are now null.
    view7f0b0418.setOnClickListener(null);
    view7f0b0418 = null;
    view7f0b02ba.setOnClickListener(null);
    view7f0b02ba = null;
  }
}
