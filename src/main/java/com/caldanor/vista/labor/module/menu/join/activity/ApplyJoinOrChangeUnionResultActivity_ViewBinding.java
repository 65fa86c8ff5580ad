/*
 * Connects ApplyJoinOrChangeUnionResultActivity's annotated fields and click handler to views in
 * its layout, and later releases them. The one-argument constructor searches the activity's window
 * decor view. The two-argument constructor looks up each required view by id and stores it in the
 * target's field. It also attaches click listeners on tv_again and iv_back, both calling
 * onViewClicked. unbind nulls those fields, detaches both listeners, and may run only once.
 */
package com.caldanor.vista.labor.module.menu.join.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class ApplyJoinOrChangeUnionResultActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private ApplyJoinOrChangeUnionResultActivity target;

  /**
   * Kept so unbind can remove the click listener; the activity holds this view in tv_again too.
   */
  private View tvAgainView;

  /**
   * The back icon has no field in the activity, so this reference is the only one kept for
   * removing its listener.
   */
  private View ivBackView;

  public ApplyJoinOrChangeUnionResultActivity_ViewBinding(
      ApplyJoinOrChangeUnionResultActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyJoinOrChangeUnionResultActivity_ViewBinding(
      final ApplyJoinOrChangeUnionResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvExamine1 = Utils.findRequiredViewAsType(source, R.id.tv_examine_1, "field 'tvExamine1'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.ivExamine2 = Utils.findRequiredViewAsType(source, R.id.iv_examine_2, "field 'ivExamine2'", ImageView.class);
    target.tvExamine2 = Utils.findRequiredViewAsType(source, R.id.tv_examine_2, "field 'tvExamine2'", TextView.class);
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
    target.ivExamine3 = Utils.findRequiredViewAsType(source, R.id.iv_examine_3, "field 'ivExamine3'", ImageView.class);
    target.tvExamine3 = Utils.findRequiredViewAsType(source, R.id.tv_examine_3, "field 'tvExamine3'", TextView.class);
    target.tvExamine4 = Utils.findRequiredViewAsType(source, R.id.tv_examine_4, "field 'tvExamine4'", TextView.class);
    target.tvExamine5 = Utils.findRequiredViewAsType(source, R.id.tv_examine_5, "field 'tvExamine5'", TextView.class);
    View view;
    // One lookup serves both the tv_again field and the click registration.
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClicked'");
    target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
    tvAgainView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyJoinOrChangeUnionResultActivity target = this.target;
    // A second unbind call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvExamine1 = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.ivExamine2 = null;
    target.tvExamine2 = null;
    target.viewLine4 = null;
    target.ivExamine3 = null;
    target.tvExamine3 = null;
    target.tvExamine4 = null;
    target.tvExamine5 = null;
    target.tv_again = null;

    // Listeners are detached so the views stop holding callbacks into the activity.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
