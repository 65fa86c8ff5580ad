/*
 * Binds the activity's views and clicks. The constructor looks up the title, list, footer and
 * refresh layout as required views and stores them in the activity's fields. It also hooks the
 * back and add views to onViewClicked, and unbind undoes all of it once.
 */
package com.caldanor.vista.labor.module.writeOff.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WriteOffPersonAdministrationActivity_ViewBinding implements Unbinder {
  private WriteOffPersonAdministrationActivity target;

  private View view1f01;

  private View view1a33;

  @UiThread
  public WriteOffPersonAdministrationActivity_ViewBinding(WriteOffPersonAdministrationActivity target) {
    // Looks views up under the window's decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffPersonAdministrationActivity_ViewBinding(final WriteOffPersonAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view1f01 = view;
    // The debouncing listener passes only the first of several clicks arriving together on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_person, "method 'onViewClicked'");
    view1a33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOffPersonAdministrationActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;

    // Listeners are removed so the views no longer refer back to the activity.
    view1f01.setOnClickListener(null);
    view1f01 = null;
    view1a33.setOnClickListener(null);
    view1a33 = null;
  }
}
