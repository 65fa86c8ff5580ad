/*
 * Binds MarryReportDetailActivity in the ButterKnife pattern. The constructor looks up ten
 * required views by id in the source view and assigns them to the activity's fields. It then
 * attaches a debounced listener to the back view that forwards clicks to onViewClicked. unbind
 * reverses this by nulling those fields and removing the listener. The single-argument form uses
 * the window's decor view as the source, so the layout must already be set.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;

public class MarryReportDetailActivity_ViewBinding implements Unbinder {
  private MarryReportDetailActivity target;

  private View ivBackView;

  public MarryReportDetailActivity_ViewBinding(MarryReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarryReportDetailActivity_ViewBinding(final MarryReportDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, and
    // names the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLaborName = Utils.findRequiredViewAsType(source, R.id.tvLaborName, "field 'tvLaborName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvDoDate = Utils.findRequiredViewAsType(source, R.id.tvDoDate, "field 'tvDoDate'", TextView.class);
    target.tvReportedName = Utils.findRequiredViewAsType(source, R.id.tvReportedName, "field 'tvReportedName'", TextView.class);
    target.glImgContainer = Utils.findRequiredViewAsType(source, R.id.glImgContainer, "field 'glImgContainer'", GridLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a quick second tap on back does not call finishAty twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarryReportDetailActivity target = this.target;
    // target doubles as the bound flag; once it is cleared, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvLaborName = null;
    target.tvReason = null;
    target.tvState = null;
    target.tvDoDate = null;
    target.tvReportedName = null;
    target.glImgContainer = null;

    // Clearing the listener drops the view's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
