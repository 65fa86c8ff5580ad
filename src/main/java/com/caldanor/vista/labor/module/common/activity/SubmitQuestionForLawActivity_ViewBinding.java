/*
 * Connects the views of a legal-question submit screen to fields on its activity and sends submit
 * and close taps to onViewClicked. Each view is found by id under a root, cast to its field type
 * and assigned to the target; the two clickable views are kept so their listeners can be removed
 * later. unbind nulls the fields and listeners and is valid only once per binding.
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

public class SubmitQuestionForLawActivity_ViewBinding implements Unbinder {
  private SubmitQuestionForLawActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View submitClick;
  private View closeClick;

  public SubmitQuestionForLawActivity_ViewBinding(SubmitQuestionForLawActivity target) {
    // Roots the lookup at the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitQuestionForLawActivity_ViewBinding(final SubmitQuestionForLawActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.checkbox_public = Utils.findRequiredViewAsType(source, R.id.checkbox_public, "field 'checkbox_public'", CheckBox.class);
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.edit_ask = Utils.findRequiredViewAsType(source, R.id.edit_ask, "field 'edit_ask'", EditText.class);
    // Throws when tv_submit is missing from the layout; one lookup serves both the field and the
    // click handler.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitClick = view;
    // Debouncing ignores a second click that comes in before the listener resets, which avoids
    // double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    // iv_close is bound only to the handler and gets no field.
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
    SubmitQuestionForLawActivity target = this.target;
    // Calling unbind a second time raises an IllegalStateException.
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

    // Removing the listeners releases the closures over the activity.
    submitClick.setOnClickListener(null);
    submitClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
  }
}
