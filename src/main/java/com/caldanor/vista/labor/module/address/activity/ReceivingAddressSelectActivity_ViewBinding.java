/*
 * Binds the activity's views and click handling, and later undoes it. The constructor looks up
 * each required view by id, assigns it to the matching field on the target, and sends the
 * title-text, back and confirm clicks to `onViewClicked`. It keeps those three views in fields so
 * `unbind` can remove their listeners after clearing the target's view fields. Calling `unbind` a
 * second time throws.
 */
package com.caldanor.vista.labor.module.address.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.vista.labor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ReceivingAddressSelectActivity_ViewBinding implements Unbinder {
  private ReceivingAddressSelectActivity target;

  private View viewBack;

  private View viewTitleText;

  private View viewConfirm;

  public ReceivingAddressSelectActivity_ViewBinding(ReceivingAddressSelectActivity target) {
    // This one-argument form searches the activity's whole window, using the decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingAddressSelectActivity_ViewBinding(final ReceivingAddressSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.classicsFooter, "field 'classicsFooter'", ClassicsFooter.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // `tv_title_text` is both a bound field and a click source, so it is looked up once, cast for
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText' and method 'onViewClicked'");
    target.tvTitleText = Utils.castView(view, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    viewTitleText = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click; all three listeners call the
    // same `onViewClicked`, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReceivingAddressSelectActivity target = this.target;
    // `target` is nulled at once, so this check makes a second `unbind` fail instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.classicsFooter = null;
    target.smartRefresh = null;
    target.tvTitleText = null;

    // Each listener holds the activity, so removing it lets the views drop their reference to it.
    viewTitleText.setOnClickListener(null);
    viewTitleText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
