/*
 * Binds CommitPsyActivity's annotated fields to views by id, routes clicks on the submit and close
 * views to onViewClicked, and undoes all of it in unbind. The one-argument constructor searches
 * from the window's decor view, so the layout must already be set. Each required lookup throws if
 * the id is absent or the view has the wrong type.
 */
package com.caldanor.vista.labor.module.newpsy.activity;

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

public class CommitPsyActivity_ViewBinding implements Unbinder {
  private CommitPsyActivity target;

  private View viewTvSubmit;

  private View viewIvClose;

  public CommitPsyActivity_ViewBinding(CommitPsyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommitPsyActivity_ViewBinding(final CommitPsyActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.checkbox_public = Utils.findRequiredViewAsType(source, R.id.checkbox_public, "field 'checkbox_public'", CheckBox.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.edit_ask = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'edit_ask'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap reaches onViewClicked only once.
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
    // iv_close has no field in the activity, so only its view is kept here, so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommitPsyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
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

    // Clearing the listeners drops the anonymous listeners' reference to target.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
