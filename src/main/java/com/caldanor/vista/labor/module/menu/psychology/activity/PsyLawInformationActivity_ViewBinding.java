/*
 * Connects the information screen's views and back-button handler to its fields. The constructor
 * looks up four required views by id and attaches a click listener to the back button that
 * forwards to onViewClicked. unbind clears those fields and that listener, and a second unbind
 * throws.
 */
package com.caldanor.vista.labor.module.menu.psychology.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class PsyLawInformationActivity_ViewBinding implements Unbinder {
  private PsyLawInformationActivity target;

  private View view7f080225;

  public PsyLawInformationActivity_ViewBinding(PsyLawInformationActivity target) {
    // This form searches the activity's whole decor view, so the layout must already be set when
    // it is called.
    this(target, target.getWindow().getDecorView());
  }

  public PsyLawInformationActivity_ViewBinding(final PsyLawInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The back button is kept here so unbind can remove its listener later.
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PsyLawInformationActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind fails at once instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    view7f080225.setOnClickListener(null);
    view7f080225 = null;
  }
}
