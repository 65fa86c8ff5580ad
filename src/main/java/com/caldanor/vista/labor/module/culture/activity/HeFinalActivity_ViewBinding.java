/*
 * Binds HeFinalActivity's text fields and the llChang container to views found by id under a root
 * view, then gives the back and confirm views debounced click listeners. Both listeners call
 * target.onViewClicked with the clicked view, so that method must tell them apart by the view it
 * receives. The one-argument constructor uses the window's decor view as the root. Calling unbind
 * once nulls every bound field and detaches both listeners. A second call throws.
 */
package com.caldanor.vista.labor.module.culture.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

/**
 * Binds HeFinalActivity's views and routes its clicks to onViewClicked.
 */
public class HeFinalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings are already cleared,
   * which is how unbind detects a second call.
   */
  private HeFinalActivity target;

  /**
   * The back view is kept only so that unbind can remove its listener. view7f0b0197 plays the same
   * role for the confirm view.
   */
  private View view7f0b0154;
  private View view7f0b0197;

  /**
   * Searches the whole window, so it must run after the content view is set, or the required
   * lookups below fail.
   */
  public HeFinalActivity_ViewBinding(HeFinalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeFinalActivity_ViewBinding(final HeFinalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class. The quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCpName = Utils.findRequiredViewAsType(source, R.id.tvCpName, "field 'tvCpName'", TextView.class);
    target.tvHeType = Utils.findRequiredViewAsType(source, R.id.tvHeType, "field 'tvHeType'", TextView.class);
    target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tvNameLabel, "field 'tvNameLabel'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvParam1Label = Utils.findRequiredViewAsType(source, R.id.tvParam1Label, "field 'tvParam1Label'", TextView.class);
    target.tvParam1 = Utils.findRequiredViewAsType(source, R.id.tvParam1, "field 'tvParam1'", TextView.class);
    target.tvParam2Label = Utils.findRequiredViewAsType(source, R.id.tvParam2Label, "field 'tvParam2Label'", TextView.class);
    target.tvParam2 = Utils.findRequiredViewAsType(source, R.id.tvParam2, "field 'tvParam2'", TextView.class);
    target.tvParam3 = Utils.findRequiredViewAsType(source, R.id.tvParam3, "field 'tvParam3'", TextView.class);
    target.tvParam4 = Utils.findRequiredViewAsType(source, R.id.tvParam4, "field 'tvParam4'", TextView.class);
    target.tvParam5Label = Utils.findRequiredViewAsType(source, R.id.tvParam5Label, "field 'tvParam5Label'", TextView.class);
    target.tvParam5 = Utils.findRequiredViewAsType(source, R.id.tvParam5, "field 'tvParam5'", TextView.class);
    target.tvParam6Label = Utils.findRequiredViewAsType(source, R.id.tvParam6Label, "field 'tvParam6Label'", TextView.class);
    target.tvParam6 = Utils.findRequiredViewAsType(source, R.id.tvParam6, "field 'tvParam6'", TextView.class);
    // llChang is bound as a plain View, so the layout may use any view class for it.
    target.llChang = Utils.findRequiredViewAsType(source, R.id.llChang, "field 'llChang'", View.class);
    target.tvChang = Utils.findRequiredViewAsType(source, R.id.tvChang, "field 'tvChang'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0b0154 = view;
    // A DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs. A
    // fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    view7f0b0197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeFinalActivity target = this.target;
    // Fails fast instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvCpName = null;
    target.tvHeType = null;
    target.tvNameLabel = null;
    target.tvName = null;
    target.tvParam1Label = null;
    target.tvParam1 = null;
    target.tvParam2Label = null;
    target.tvParam2 = null;
    target.tvParam3 = null;
    target.tvParam4 = null;
    target.tvParam5Label = null;
    target.tvParam5 = null;
    target.tvParam6Label = null;
    target.tvParam6 = null;
    target.llChang = null;
    target.tvChang = null;

    // Removing the listeners drops the references from the anonymous listeners back to the
    // activity.
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
    view7f0b0197.setOnClickListener(null);
    view7f0b0197 = null;
  }
}
