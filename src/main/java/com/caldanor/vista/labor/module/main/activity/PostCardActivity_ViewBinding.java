/*
 * Connects PostCardActivity's annotated fields to the views of its layout and routes clicks on the
 * submit, close and agreement views to onViewClicked. The one-argument constructor looks the views
 * up under the activity window's decor view. unbind clears the fields and the click listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.caldanor.vista.labor.module.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.caldanor.vista.labor.core.view.PLEditText;

import org.apmem.tools.layouts.FlowLayout;

public class PostCardActivity_ViewBinding implements Unbinder {
  private PostCardActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View tvSubmitView;

  private View ivCloseView;

  private View tvAgreementView;

  public PostCardActivity_ViewBinding(PostCardActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  public PostCardActivity_ViewBinding(final PostCardActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A required lookup fails when the id is missing, and its message uses the quoted description,
    // which names the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which works alongside the submit button
    // being switched off in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView_pic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerView_pic'", RecyclerView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", PLEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PostCardActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_submit = null;
    target.flowLayout = null;
    target.iv_close = null;
    target.recyclerView_pic = null;
    target.ed_content = null;
    target.tvAgreement = null;
    target.checkboxAgree = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
