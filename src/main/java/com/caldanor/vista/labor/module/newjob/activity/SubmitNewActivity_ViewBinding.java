/*
 * Binds SubmitNewActivity's annotated view fields to views found in its layout, and routes taps on
 * the submit and close views to onViewClicked. The constructor looks up every view in the source
 * view and keeps the two clicked views so unbind can detach their listeners; unbind then clears
 * each field and refuses a second call.
 */
package com.caldanor.vista.labor.module.newjob.activity;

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

public class SubmitNewActivity_ViewBinding implements Unbinder {
  private SubmitNewActivity target;

  private View tvSubmitView;
  private View ivCloseView;

  public SubmitNewActivity_ViewBinding(SubmitNewActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitNewActivity_ViewBinding(final SubmitNewActivity target, View source) {
    this.target = target;

    // Required lookups fail with the quoted field description if the id is not in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.checkbox_public = Utils.findRequiredViewAsType(source, R.id.checkbox_public, "field 'checkbox_public'", CheckBox.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.edit_ask = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'edit_ask'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops a tap that follows too closely after another, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitNewActivity target = this.target;
    // Because target is cleared first, any later call ends at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.checkbox_public = null;
    target.recyclerView_pic = null;
    target.edit_ask = null;
    target.tv_submit = null;
    target.view_line = null;
    target.llType = null;
    target.flowLayout = null;
    target.etTitle = null;

    // The listeners are removed so these views no longer hold the activity through their click
    // handlers.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
