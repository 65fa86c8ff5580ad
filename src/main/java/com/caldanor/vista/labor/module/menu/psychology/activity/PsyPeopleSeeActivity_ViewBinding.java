/*
 * Binds PsyPeopleSeeActivity's annotated fields and back-button handler to views in its layout,
 * and undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id in source and fails with the quoted field or method
 * name if a view is absent or has the wrong type. The back icon gets a debouncing listener that
 * forwards to onViewClicked. unbind nulls every bound field and the listener, and a second call
 * throws IllegalStateException.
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

public class PsyPeopleSeeActivity_ViewBinding implements Unbinder {
  private PsyPeopleSeeActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  private View view7f080225;

  public PsyPeopleSeeActivity_ViewBinding(PsyPeopleSeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PsyPeopleSeeActivity_ViewBinding(final PsyPeopleSeeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PsyPeopleSeeActivity target = this.target;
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
