/*
 * Looks up TransferApplyActivity's views by id in a root view, stores them in the activity's
 * fields, and wires five views to the activity's single onViewClicked handler. The constructor
 * does all of the binding at once, and unbind later clears those fields and listeners. The five
 * clickable views are kept in this object's own fields so that unbind can detach their listeners,
 * including views such as the back arrow that the activity has no field for. A binding can be
 * unbound only once; a second call throws.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class TransferApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks this binding as
   * spent.
   */
  private TransferApplyActivity target;

  /**
   * These views are held here only so that unbind can remove their click listeners.
   */
  private View rlGoFillView;

  private View ivBackView;

  private View rlNewCompanyAreaView;

  private View rlNewCompanyNameView;

  private View tvNextView;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * content view; call this only after the layout is set.
   */
  public TransferApplyActivity_ViewBinding(TransferApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferApplyActivity_ViewBinding(final TransferApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the description string goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNewCompanyArea = Utils.findRequiredViewAsType(source, R.id.tv_new_company_area, "field 'tvNewCompanyArea'", TextView.class);
    target.tvNewCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_new_company_name, "field 'tvNewCompanyName'", TextView.class);
    target.tvFillName = Utils.findRequiredViewAsType(source, R.id.tvFillName, "field 'tvFillName'", TextView.class);
    // rlGoFill is both stored in a field and made clickable, so it is looked up once and then cast
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.rlGoFill, "field 'rlGoFill' and method 'onViewClicked'");
    target.rlGoFill = Utils.castView(view, R.id.rlGoFill, "field 'rlGoFill'", RelativeLayout.class);
    rlGoFillView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.ivRight1, "field 'ivRight1'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.ivRight2, "field 'ivRight2'", ImageView.class);
    // The back arrow has no field in the activity; it is only wired to the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_company_area, "method 'onViewClicked'");
    rlNewCompanyAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_company_name, "method 'onViewClicked'");
    rlNewCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TransferApplyActivity target = this.target;
    // The null check rejects a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNewCompanyArea = null;
    target.tvNewCompanyName = null;
    target.tvFillName = null;
    target.rlGoFill = null;
    target.ivRight1 = null;
    target.ivRight2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    rlGoFillView.setOnClickListener(null);
    rlGoFillView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlNewCompanyAreaView.setOnClickListener(null);
    rlNewCompanyAreaView = null;
    rlNewCompanyNameView.setOnClickListener(null);
    rlNewCompanyNameView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
