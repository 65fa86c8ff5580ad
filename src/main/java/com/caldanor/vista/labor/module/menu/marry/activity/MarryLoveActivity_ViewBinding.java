/*
 * Binds MarryLoveActivity's annotated fields by finding each id inside a source view, by default
 * the window's decor view, and wires the back button to onViewClicked through a debouncing
 * listener. unbind clears those fields and the click listener; a second call throws because target
 * is already null.
 */
package com.caldanor.vista.labor.module.menu.marry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class MarryLoveActivity_ViewBinding implements Unbinder {
  private MarryLoveActivity target;

  /**
   * Kept so unbind can remove the listener set on the back button.
   */
  private View ivBackView;

  public MarryLoveActivity_ViewBinding(MarryLoveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarryLoveActivity_ViewBinding(final MarryLoveActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an error naming the field given in the
    // description string.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MarryLoveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
