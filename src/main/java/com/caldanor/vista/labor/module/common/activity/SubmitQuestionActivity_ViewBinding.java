/*
 * Binds the views of a question-submitting screen into the activity's fields and routes taps on
 * the submit and close views to its onViewClicked. The constructor looks up each view by id under
 * a root view, casts it and stores it on the target, and attaches click listeners. unbind reverses
 * this by clearing the fields and listeners, so it must run once, after binding.
 */
package com.caldanor.vista.labor.module.common.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

import org.apmem.tools.layouts.FlowLayout;

public class SubmitQuestionActivity_ViewBinding implements Unbinder {
  private SubmitQuestionActivity target;

  /**
   * Kept only so unbind can detach the listeners.
   */
  private View submitClick;
  private View closeClick;

  public SubmitQuestionActivity_ViewBinding(SubmitQuestionActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitQuestionActivity_ViewBinding(final SubmitQuestionActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.checkbox_public = Utils.findRequiredViewAsType(source, R.id.checkbox_public, "field 'checkbox_public'", CheckBox.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.edit_ask = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'edit_ask'", EditText.class);
    // Fails with an exception when the id is absent, so the layout must contain every bound view.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitClick = view;
    // The debouncing listener drops a repeat click that arrives before its reset runs, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    // The close view has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitQuestionActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.tv_title = null;
    target.checkbox_public = null;
    target.recyclerView_pic = null;
    target.edit_ask = null;
    target.tv_submit = null;
    target.view_line = null;
    target.llType = null;
    target.flowLayout = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    submitClick.setOnClickListener(null);
    submitClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
  }
}
